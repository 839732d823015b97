/*
 * Click handler for the logout dialog's cancel button: it only dismisses the NiftyDialog it was
 * given and leaves the login state untouched.
 */
package net.wellarex.app.ui.fragments;

import android.view.View;

import net.wellarex.app.ui.views.NiftyDialogBuilder.NiftyDialog;

class DialogDismissListener implements View.OnClickListener {
    final UserCenterFragment fragment;
    final NiftyDialog dialog;

    DialogDismissListener(UserCenterFragment fragment, NiftyDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
