/*
 * Dialog button handler that moves the splash activity on through enterMain instead of taking the
 * step the dialog offered.
 */
package net.wellarex.app.ui.activities;

import android.content.DialogInterface;

class SplashCancelClickListener implements DialogInterface.OnClickListener {

    final SplashActivity activity;

    SplashCancelClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.enterMain();
    }
}
