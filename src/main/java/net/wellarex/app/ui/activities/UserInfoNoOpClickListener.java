/*
 * Dialog button listener for the user info screen whose onClick does nothing.
 */
package net.wellarex.app.ui.activities;

import android.content.DialogInterface;

class UserInfoNoOpClickListener implements DialogInterface.OnClickListener {
    final UserInfoActivity activity;

    UserInfoNoOpClickListener(UserInfoActivity userInfoActivity) {
        this.activity = userInfoActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
