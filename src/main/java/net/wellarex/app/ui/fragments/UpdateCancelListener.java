/*
 * Negative-button handler for the update dialog. It does nothing itself; AlertDialog closes on
 * button clicks, so no download starts.
 */
package net.wellarex.app.ui.fragments;

import android.content.DialogInterface;

class UpdateCancelListener implements DialogInterface.OnClickListener {
    final UserCenterFragment fragment;

    UpdateCancelListener(UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
