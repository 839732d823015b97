/*
 * Passes url and map to a newly built com.android.volley.a.b on each call, using the stored
 * context, and reports the outcome to a Callback through CallbackAdapter.
 */
package net.wellarex.app.network;

import android.content.Context;

import java.util.Map;

public class RequestSender {

    private Context context;

    public RequestSender(Context context) {
        this.context = context;
    }

    public void post(String url, Map<String, Object> map, Callback callback) {

        com.android.volley.a.b helper = new com.android.volley.a.b(context);
        helper.c(url, map, new CallbackAdapter(this, callback));
    }

    public interface Callback {
        void onSuccess(String response);
        void onError(Exception e);
    }
}
