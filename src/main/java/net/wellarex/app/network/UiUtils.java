package net.wellarex.app.network;

import android.content.Context;

/**
 * Resource and toast shortcuts over AppUtils.
 */
public class UiUtils {

    public static String getString(int resId) {
        return AppUtils.getString(resId);
    }

    /**
     * Safe from any thread: off the main thread the toast is posted to it.
     */
    public static void showToast(Context context, String text) {
        AppUtils.showToast(context, text);
    }
}
