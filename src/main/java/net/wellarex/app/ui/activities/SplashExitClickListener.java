/*
 * Dialog button handler that logs the session out through SessionUtil; it does not finish or
 * navigate the splash activity itself.
 */
package net.wellarex.app.ui.activities;

import android.content.DialogInterface;

import net.wellarex.app.network.SessionUtil;

class SplashExitClickListener implements DialogInterface.OnClickListener {

    final SplashActivity activity;

    SplashExitClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SessionUtil.logout();
    }
}
