/*
 * Dialog click listener for PayWayActivity whose click does nothing, so the dialog's own behaviour
 * is the only effect.
 */
package net.wellarex.app.ui.activities;

import android.content.DialogInterface;

class PayCancelListener implements DialogInterface.OnClickListener {
    final PayWayActivity activity;

    PayCancelListener(PayWayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
