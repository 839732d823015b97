/*
 * Negative button of the delete-message confirmation: it only dismisses the dialog, leaving the
 * message list untouched and sending no request.
 */
package net.wellarex.app.ui.activities;

import android.content.DialogInterface;

class CancelDeleteClickListener implements DialogInterface.OnClickListener {
    final DeleteMessageClickListener parent;

    CancelDeleteClickListener(DeleteMessageClickListener deleteMessageClickListener) {
        this.parent = deleteMessageClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
