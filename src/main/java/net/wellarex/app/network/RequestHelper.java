package net.wellarex.app.network;

import android.content.Context;

/**
 * Per-process request helper handed to every screen; it keeps the application context and reaches
 * the network through RequestManager.
 */
public class RequestHelper {
    private static RequestHelper instance;
    private final Context context;

    private RequestHelper(Context context) {
        Context appContext = context.getApplicationContext();
        this.context = appContext != null ? appContext : context;
    }

    public static synchronized RequestHelper getInstance(Context context) {
        if (instance == null) {
            instance = new RequestHelper(context);
        }
        return instance;
    }
}
