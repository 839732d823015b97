/*
 * Dialog button handler that runs the splash activity's enterMain again, the same step the cancel
 * handler takes.
 */
package net.wellarex.app.ui.activities;

import android.content.DialogInterface;

class SplashRetryClickListener implements DialogInterface.OnClickListener {

    final SplashActivity activity;

    SplashRetryClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.enterMain();
    }
}
