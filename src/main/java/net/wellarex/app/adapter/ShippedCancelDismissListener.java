/*
 * Negative button of the non-pending cancel dialog: it closes the dialog without sending anything
 * and leaves reasonIndex as last set.
 */
package net.wellarex.app.adapter;

import android.content.DialogInterface;

class ShippedCancelDismissListener implements DialogInterface.OnClickListener {

    final CancelOrderClickListener parent;

    ShippedCancelDismissListener(CancelOrderClickListener cancelOrderClickListener) {
        this.parent = cancelOrderClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
