/*
 * Runs on its own thread. It fetches the file at the app info URL through downloadApk, waits three
 * seconds, passes the file to installApk and closes the progress dialog. Any exception sends
 * message code 2 to the splash handler, which reports the failure and returns to the login page.
 */
package net.wellarex.app.ui.activities;

import android.app.ProgressDialog;
import android.os.Message;

import java.io.File;

class ApkDownloadThread extends Thread {

    final SplashActivity activity;
    final ProgressDialog dialog;

    ApkDownloadThread(SplashActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        try {
            //下载apk安装包
            File file = activity.downloadApk(activity.appInfo.getUrl(), dialog);
            sleep(3000);
            // 安装apk
            activity.installApk(file);
            dialog.dismiss();
        } catch (Exception e) {
            Message msg = new Message();
            msg.what = 2;
            activity.handler.sendMessage(msg);
            e.printStackTrace();
        }
    }
}
