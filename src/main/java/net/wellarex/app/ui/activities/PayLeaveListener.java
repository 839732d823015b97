/*
 * Finishes the pay screen from the leave dialog's confirm button, whatever button index is passed.
 */
package net.wellarex.app.ui.activities;

import android.content.DialogInterface;

class PayLeaveListener implements DialogInterface.OnClickListener {
    final PayWayActivity activity;

    PayLeaveListener(PayWayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
