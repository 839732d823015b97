/*
 * Receives the messages posted by VersionCheckThread and DownloadThread and runs the UI reaction
 * on the thread it was created on. STATUS_IDLE opens the update dialog, STATUS_LOADING shows a
 * check-failed toast and STATUS_DONE a download-failed toast; other codes are ignored.
 */
package net.wellarex.app.ui.fragments;

import android.os.Handler;
import android.os.Message;

import net.wellarex.app.network.AppUtils;

class UserCenterHandler extends Handler {
    final UserCenterFragment fragment;

    UserCenterHandler(UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case UserCenterFragment.STATUS_IDLE:
                // 更新
                fragment.showUpdateDialog();
                break;
            case UserCenterFragment.STATUS_LOADING:
                AppUtils.showToastNow(fragment.getContext(), "获取服务器更新信息失败");
                break;
            case UserCenterFragment.STATUS_DONE:
                AppUtils.showToastNow(fragment.getContext(), "下载新版本失败");
                break;
        }
    }
}
