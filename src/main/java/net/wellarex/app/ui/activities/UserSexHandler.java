/*
 * Turns a sex code posted as Message.what into the label in the user info screen's sexView: -1
 * shows 保密 (private), 0 shows 女 (female), 1 shows 男 (male); any other code is ignored.
 */
package net.wellarex.app.ui.activities;

import android.os.Handler;
import android.os.Message;

class UserSexHandler extends Handler {
    final UserInfoActivity activity;

    UserSexHandler(UserInfoActivity userInfoActivity) {
        this.activity = userInfoActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case -1:
                this.activity.sexView.setText("保密");
                return;
            case 0:
                this.activity.sexView.setText("女");
                return;
            case 1:
                this.activity.sexView.setText("男");
                return;
            default:
                return;
        }
    }
}
