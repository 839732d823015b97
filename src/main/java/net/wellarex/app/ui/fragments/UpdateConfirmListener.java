/*
 * Positive-button handler for the update dialog. It calls downloadUpdate, which shows the progress
 * dialog and starts DownloadThread.
 */
package net.wellarex.app.ui.fragments;

import android.content.DialogInterface;

class UpdateConfirmListener implements DialogInterface.OnClickListener {
    final UserCenterFragment fragment;

    UpdateConfirmListener(UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.downloadUpdate();
    }
}
