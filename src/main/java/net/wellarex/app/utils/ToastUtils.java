package net.wellarex.app.utils;

import android.content.Context;

import net.wellarex.app.network.AppUtils;

public class ToastUtils {

    /**
     * Shows the text at once on the main thread, or posts it there from any other thread.
     */
    public static void showToastNow(Context context, String text) {
        AppUtils.showToast(context, text);
    }
}
