/*
 * Dialog button handler that only closes the dialog it was clicked on; the stored store detail
 * activity is not touched by the click.
 */
package net.wellarex.app.ui.activities;

import android.content.DialogInterface;

class DismissDialogListener implements android.content.DialogInterface.OnClickListener {

    final StoreDetailActivity activity;

    DismissDialogListener(StoreDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
