/*
 * Background worker started by downloadUpdate. It downloads the update with the fragment's
 * downloadFile, which feeds byte progress into the given dialog, and then hands the file to
 * installApk. On any exception it dismisses the dialog and posts STATUS_DONE to updateHandler,
 * which shows the download-failed toast.
 */
package net.wellarex.app.ui.fragments;

import android.app.ProgressDialog;
import android.os.Message;

import java.io.File;

class DownloadThread extends Thread {
    final UserCenterFragment fragment;
    final ProgressDialog progressDialog;

    DownloadThread(UserCenterFragment fragment, ProgressDialog progressDialog) {
        this.fragment = fragment;
        this.progressDialog = progressDialog;
    }

    @Override
    public void run() {
        try {
            // 下载更新
            File file = fragment.downloadFile(fragment.updateInfo.getUrl(), progressDialog);
            // Keeps the full progress bar on screen for three seconds before the installer starts.
            sleep(3000);
            // 安装APK
            fragment.installApk(file);
            // 结束掉进度条对话框
            progressDialog.dismiss();
        } catch (Exception e) {
            // the progress dialog cannot be cancelled, so it goes with the failure
            progressDialog.dismiss();
            Message msg = new Message();
            msg.what = UserCenterFragment.STATUS_DONE;
            fragment.updateHandler.sendMessage(msg);
            e.printStackTrace();
        }
    }
}
