/*
 * Dialog button handler that drops the stored session, opens the login page and finishes the
 * splash, so going back does not return to it.
 */
package net.wellarex.app.ui.activities;

import android.content.DialogInterface;

class SplashLoginClickListener implements DialogInterface.OnClickListener {

    final SplashActivity activity;

    SplashLoginClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.clearSession();
        activity.openPage(LoginActivity.class, null);
        activity.finish();
    }
}
