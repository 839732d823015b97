/*
 * Run by the view's Timer each second; it only sends message 0, so tick runs off the timer thread.
 */
package net.wellarex.app.ui.views.countdowntime;

import java.util.TimerTask;

class CountDownTask extends TimerTask {
    final CountDownView view;

    CountDownTask(CountDownView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.handler.sendEmptyMessage(0);
    }
}
