/*
 * Runnable that AppUtils.showToast posts from background threads, so showToastNow runs on the main
 * thread with the captured context and text.
 */
package net.wellarex.app.network;

import android.content.Context;

final class ToastTask implements Runnable{
    final Context context;
    final String text;
    ToastTask(Context context , String text) {
        this.context = context;
        this.text = text;
    }

    @Override
    public void run() {
        AppUtils.showToastNow(context, text);
    }
};
