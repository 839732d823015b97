/*
 * Runs splash results on the thread that created it, turning codes from the background threads
 * into activity calls: 0 calls showUpdateDialog, 3 showMustUpdateDialog, 1 finishes the splash,
 * and 2 toasts a failed download, clears the session and goes to login.
 */
package net.wellarex.app.ui.activities;

import android.os.Handler;
import android.os.Message;

import net.wellarex.app.network.AppUtils;

class SplashHandler extends Handler {

    final SplashActivity activity;

    SplashHandler(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Codes other than 0 to 3 are ignored.
        switch (msg.what) {
            case 0:
                // 显示升级对话框
                activity.showUpdateDialog();
                break;
            case 1:
                activity.finish();
                break;
            case 2:
                AppUtils.showToastNow(activity.getApplicationContext(), "下载新版本失败");
                activity.clearSession();
                activity.openPage(LoginActivity.class, null);
                activity.finish();
                break;
            case 3:
                activity.showMustUpdateDialog();
                break;
        }
    }
}
