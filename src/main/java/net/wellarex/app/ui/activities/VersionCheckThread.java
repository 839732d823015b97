/*
 * Checks for an app update on a background thread and routes the splash screen by the result. It
 * reads the update description over HTTP, parses it through the splash activity and compares the
 * server version with the installed one as strings. An equal version clears the session and calls
 * checkLoginState; a different one posts message 3 or 0 to the splash handler depending on the
 * must-update flag. Any error toasts and posts message 1 three seconds later, which finishes the
 * splash.
 */
package net.wellarex.app.ui.activities;

import android.os.Message;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import net.wellarex.app.network.AppUtils;
import net.wellarex.app.network.log.Logger;

class VersionCheckThread extends Thread {
    final SplashActivity activity;

    VersionCheckThread(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        HttpURLConnection conn = null;
        try {
            URL url = new URL("http://update.example/download/app.xml");
            // 联网
            conn = (HttpURLConnection) url.openConnection();
            // Only the connect phase is bounded, at 5 seconds; no read timeout is set here.
            conn.setConnectTimeout(5000);
            int code = conn.getResponseCode();
            if (code == 200) {
                // 联网成功
                activity.inputStream = conn.getInputStream();
                // 解析xml文件 --> 把xml文件当做服务器数据元素
                activity.appInfo = SplashActivity.parseAppInfo(activity.inputStream);
                // 与版本号比对
                activity.versionName = activity.getVersionName();
                // A version name with anything but digits and dots throws here and takes the error
                // path.
                Integer.parseInt(activity.versionName.replace(".", ""));
                activity.mustUpdate = activity.appInfo.getIsMustUpate();
                Logger.info("version", "info.getVersion()：" + activity.appInfo.getVersion() + "----versionname" + activity.versionName);
                // Holds the splash on screen for at least 1.5 seconds before moving on.
                sleep(1500);
                if (activity.appInfo.getVersion().equals(activity.versionName)) {
                    Logger.info(SplashActivity.TAG, "版本号相同无需升级");
                    activity.clearSession();
                    activity.checkLoginState();
                } else if (activity.mustUpdate == 1) {
                    Logger.info(SplashActivity.TAG, "版本必须升级 ");
                    Message msg = new Message();
                    msg.what = 3;
                    activity.handler.sendMessage(msg);
                } else {
                    Logger.info(SplashActivity.TAG, "版本号不同 ,提示用户升级 ");
                    Message msg = new Message();
                    msg.what = 0;
                    activity.handler.sendMessage(msg);
                }

            } else {
                // A non-200 status is raised so it shares the error path in the catch below.
                throw new IOException("HTTP " + code);
            }
        } catch (Exception e) {
            Message msg = new Message();
            msg.what = 1;
            AppUtils.showToastNow(activity.getApplicationContext(),"获取服务器更新信息失败");
            activity.handler.sendMessageDelayed(msg, 3000);

            e.printStackTrace();
        } finally {
            // 关闭资源
            if (conn != null) {
                conn.disconnect();
            }
            if (activity.inputStream != null) {
                try {
                    activity.inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
