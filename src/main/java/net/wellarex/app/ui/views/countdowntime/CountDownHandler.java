/*
 * Runs CountDownView.tick on the handler's thread for each message CountDownTask posts, whatever
 * the message holds.
 */
package net.wellarex.app.ui.views.countdowntime;

import android.os.Handler;
import android.os.Message;

class CountDownHandler extends Handler {
    final CountDownView view;

    CountDownHandler(CountDownView view) {
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        view.tick();
    }
}
