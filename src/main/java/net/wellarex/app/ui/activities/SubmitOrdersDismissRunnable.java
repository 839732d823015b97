/*
 * Closes the order activity's loading dialog when run, wrapped as a Runnable so the call can be
 * posted to run later.
 */
package net.wellarex.app.ui.activities;

import net.wellarex.app.network.LoadingDialog;

class SubmitOrdersDismissRunnable implements java.lang.Runnable {

    final SubmitOrdersActivity activity;

    SubmitOrdersDismissRunnable(SubmitOrdersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        LoadingDialog.dismiss(activity);
    }
}
