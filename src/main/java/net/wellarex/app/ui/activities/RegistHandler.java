package net.wellarex.app.ui.activities;

import android.os.Handler;
import android.os.Message;

class RegistHandler extends Handler {
    final RegistActivity activity;

    RegistHandler(RegistActivity activity) {
        this.activity = activity;
    }

    /**
     * Every message advances the countdown until time_completed is set. The message contents are
     * not read.
     */
    @Override
    public void handleMessage(Message msg) {
        if (!activity.time_completed) {
            activity.onCountdownTick();
        }
    }
}
