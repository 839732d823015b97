/*
 * Carries one login request for the splash screen: it supplies the request parameters and handles
 * the reply. The parameters hold the username and the encoded password as a one-element JSON array
 * under inputJsonStr. A reply marked successful opens the main page; a rejected, unreadable or
 * failed reply opens the login page instead, and in every case the splash activity finishes. The
 * reply time is stored on the activity before a timing thread reads it.
 */
package net.wellarex.app.ui.activities;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import net.wellarex.app.network.AppUtils;
import net.wellarex.app.network.PasswordEncoder;
import net.wellarex.app.network.log.Logger;
import net.wellarex.app.request3.HeaderProvider;

import org.json.JSONObject;

class LoginCallback implements HeaderProvider {

    final SplashActivity activity;
    final String username, password;

    LoginCallback(SplashActivity activity, String username, String password) {
        this.activity = activity;
        this.username = username;
        this.password = password;
    }

    @Override
    public Map getHeaders() {
        Map map = new HashMap();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("username", username);
            jsonObject.put("password", PasswordEncoder.encode(password));
            map.put("inputJsonStr", "[" + jsonObject.toString() + "]");
        } catch (Exception e) {
            Logger.error(e);
        }
        return map;
    }

    @Override
    public void onSuccess(String s) {
        try {
            JSONObject jsonObject = new JSONObject(s);
            boolean isSuccess = jsonObject.getBoolean("isSuccess");
            String reason = jsonObject.getString("reason");
            Date endDate = new Date();
            // Must be set before the thread below starts, since that thread reads endTime minus
            // startTime.
            activity.endTime = endDate.getTime();
            LoginDelayThread loginThread = new LoginDelayThread(this);
            loginThread.start();
            if (isSuccess) {
                activity.openPage(MainActivity.class, null);

                Logger.info("endTime - startTime", Long.valueOf(activity.endTime - activity.startTime));
                AppUtils.showToastNow(activity.getContext(), reason);
                activity.finish();
            } else {
                activity.hideLoading();
                activity.openPage(LoginActivity.class, null);
                activity.finish();
                AppUtils.showToastNow(activity.getContext(), reason);
            }
        } catch (Exception e) {
            Logger.error(e);
            activity.hideLoading();
            activity.openPage(LoginActivity.class, null);
            activity.finish();
        }
    }

    @Override
    public void onFailure(String s) {
        Logger.debug("登录失败：  " + s);
        activity.hideLoading();
        activity.openPage(LoginActivity.class, null);
        activity.finish();
        AppUtils.showToast(activity.getContext(), "登录失败，请稍后再试");

    }
}
