/*
 * Negative button of the payment-pending cancel dialog: it closes the dialog without sending a
 * request and leaves reasonIndex as the last choice set it.
 */
package net.wellarex.app.adapter;

import android.content.DialogInterface;

class PendingCancelDismissListener implements DialogInterface.OnClickListener {

    final CancelOrderClickListener parent;

    PendingCancelDismissListener(CancelOrderClickListener cancelOrderClickListener) {
        this.parent = cancelOrderClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
