/*
 * Confirm handler for the logout dialog. It opens LoginActivity with isCancleLogin set, logs out
 * of chat with no callback, ends the stored session and then closes the dialog.
 */
package net.wellarex.app.ui.fragments;

import android.content.Intent;
import android.view.View;

import net.wellarex.app.api.ChatHelper;
import net.wellarex.app.network.SessionUtil;
import net.wellarex.app.ui.activities.LoginActivity;
import net.wellarex.app.ui.views.NiftyDialogBuilder.NiftyDialog;

class LogoutConfirmListener implements View.OnClickListener {
    final UserCenterFragment fragment;
    final NiftyDialog dialog;

    LogoutConfirmListener(UserCenterFragment fragment, NiftyDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(fragment.getActivity(), LoginActivity.class);
        // The clear-cache branch of UserCenterFragment.onClick sends this same extra to
        // LoginActivity.
        i.putExtra("isCancleLogin", true);
        fragment.startActivity(i);
        ChatHelper.getInstance().logout(null);
        SessionUtil.logout();
        dialog.dismiss();
    }
}
