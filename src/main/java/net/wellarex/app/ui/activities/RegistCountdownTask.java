package net.wellarex.app.ui.activities;

import java.util.TimerTask;

class RegistCountdownTask extends TimerTask {

    final RegistActivity activity;

    RegistCountdownTask(RegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Runs on the timer thread, so each tick goes to the activity's handler instead of touching
        // views here.
        activity.handler.sendEmptyMessage(0);
    }

}
