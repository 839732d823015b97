/*
 * Background update check started by checkUpdate. It fetches an XML file from the update server
 * with 5-second connect and read timeouts and parses it with parseUpdataInfo. The result goes into
 * the fragment's updateInfo and the installed versionName into currentVersion; the update dialog
 * and DownloadThread read these later. Only a differing version posts a message; the up-to-date
 * case just shows a toast.
 */
package net.wellarex.app.ui.fragments;

import android.os.Message;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import net.wellarex.app.network.log.Logger;
import net.wellarex.app.network.AppUtils;

class VersionCheckThread extends Thread {
    final UserCenterFragment fragment;

    VersionCheckThread(UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // 服务器路径
        String path = "http://update.shop.example/download/app.xml";
        HttpURLConnection conn = null;
        try {
            URL url = new URL(path);
            // 链接网络
            conn = (HttpURLConnection) url.openConnection();
            // 设置网络连接超时
            conn.setConnectTimeout(5 * 1000);
            conn.setReadTimeout(5 * 1000);
            // 读取网络数据流
            InputStream is = conn.getInputStream();
            // 将xml文件的数据解析到实体类的字段里面
            fragment.updateInfo = UserCenterFragment.parseUpdataInfo(is);
            // 获取当前应用的版本名称
            fragment.currentVersion = fragment.getVersionName();
            // 服务器上的版本号与当前版本号对比，不一致表示需要更新
            Logger.log("version", "info.getVersion()：" + fragment.updateInfo.getVersion() + "----versionname" + fragment.currentVersion);

            // This is an exact string comparison. Any difference counts as a new version,
            // including a lower server version or a different format such as "1.2" against
            // "1.2.0".
            if (fragment.updateInfo.getVersion().equals(fragment.currentVersion)) {
                // 已是最新版本
                AppUtils.showToast(fragment.context, "已是最新版本");
            } else {
                // 版本已更新
                AppUtils.showToast(fragment.context, "查询到新版本,需要升级!");
                Message msg = new Message();
                msg.what = UserCenterFragment.STATUS_IDLE;
                fragment.updateHandler.sendMessage(msg);
            }
        } catch (Exception e) {
            // Catches network, parse and version-name failures alike; each posts STATUS_LOADING,
            // which shows the check-failed toast.
            Message msg = new Message();
            msg.what = UserCenterFragment.STATUS_LOADING;
            fragment.updateHandler.sendMessage(msg);
            e.printStackTrace();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
