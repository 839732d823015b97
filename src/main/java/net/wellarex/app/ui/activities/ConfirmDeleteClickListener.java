/*
 * Positive button of the delete-message confirmation: it starts the delete request through the
 * shared RequestManager and hands it a DeleteMessageCallback, which builds the request parameters
 * and removes the row on success.
 */
package net.wellarex.app.ui.activities;

import android.content.DialogInterface;

import net.wellarex.app.api.ApiUrls;
import net.wellarex.app.network.RequestManager;
import net.wellarex.app.api.Constants;

class ConfirmDeleteClickListener implements DialogInterface.OnClickListener {
    final DeleteMessageClickListener parent;

    ConfirmDeleteClickListener(DeleteMessageClickListener deleteMessageClickListener) {
        this.parent = deleteMessageClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        RequestManager.getInstance().request(1, ApiUrls.deletePrivateMessageUrl, Constants.TIMEOUT_MILLIS, 1, true, new DeleteMessageCallback(this));
    }
}
