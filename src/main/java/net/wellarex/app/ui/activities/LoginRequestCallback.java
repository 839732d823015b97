/*
 * Supplies the login request's parameters and handles its outcome. getHeaders packs the username
 * and encoded password into a one-element JSON array under inputJsonStr. On success, onSuccess
 * parses the reply, copies user and address fields into the activity's preferences, sets the login
 * result and finishes, then opens either the page that asked for login or the main screen. A
 * server rejection, a parse error and onFailure all call showLoading and show a toast.
 */
package net.wellarex.app.ui.activities;

import android.content.Intent;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import net.wellarex.app.network.AppUtils;
import net.wellarex.app.ui.ActivityRouter;
import net.wellarex.app.network.PasswordEncoder;
import net.wellarex.app.network.log.Logger;
import net.wellarex.app.request3.HeaderProvider;

class LoginRequestCallback
        implements HeaderProvider {
    private final LoginActivity activity;
    private final String password;
    private final String username;

    LoginRequestCallback(LoginActivity loginActivity, String username, String password) {
        this.activity = loginActivity;
        this.username = username;
        this.password = password;
    }

    @Override
    public Map getHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        // If building the payload throws, the exception is logged and the map comes back without
        // the inputJsonStr entry.
        try {
            JSONObject payload = new JSONObject();
            payload.put("username", this.username);
            payload.put("password", PasswordEncoder.encode(this.password));
            // The brackets make the server receive a one-element array, for example
            // [{"username":"u","password":"<encoded>"}].
            headers.put("inputJsonStr", "[" + payload.toString() + "]");
        } catch (Exception e) {
            Logger.logError(e);
        }
        return headers;
    }

    @Override
    public void onSuccess(String response) {
        Logger.logInfo("response", response);
        try {
            JSONObject jsObj = new JSONObject(response);
            // getBoolean and getString throw when a key is missing, which lands in the catch below
            // rather than in the rejection branch.
            boolean isSuccess = jsObj.getBoolean("isSuccess");
            String reason = jsObj.getString("reason");
            if (isSuccess) {
                AppUtils.showToastNow(this.activity.getContext(), reason);
                // Every key read below is required: a missing one throws into the catch, after the
                // success toast has already appeared.
                JSONObject jsObjUser = jsObj.getJSONObject("user");
                String usrAreaID = jsObjUser.getString("user_area_id");
                long userId = jsObjUser.getLong("id");//用户id
                JSONObject jsObjAddr = jsObjUser.getJSONObject("addressApp");
                long addressId = jsObjAddr.getLong("id");//地址id
                String userName = jsObjUser.getString("userName");
                JSONObject addr = jsObjUser.getJSONObject("addressApp");
                String addressDetail = addr.getString("addressDetail");
                String addressName = addr.getString("addressName");
                Log.i("ssz", "addressName--" + addressName);
                String mobile = addr.getString("mobile");
                Log.i("ssz", "mobile" + mobile);
                String name = addr.getString("name");
                String country = addr.getString("country");
                // The same usrAreaID is stored under usrAreaId and regionId, and userId is kept
                // both as a string and, cast to int, as partyId, where only its low 32 bits
                // survive.
                this.activity.preferences.putString("telePhone", mobile);
                this.activity.preferences.putString("usrAreaId", usrAreaID);
                this.activity.preferences.putString("regionId", usrAreaID);
                this.activity.preferences.putString("realName1", name);
                this.activity.preferences.putBoolean("isLogin", true);
                this.activity.preferences.putString("loginName", userName);
                this.activity.preferences.putString("regionId", usrAreaID);
                this.activity.preferences.putString("userId", userId + "");
                this.activity.preferences.putInt("partyId", (int) userId);
                this.activity.preferences.putString("addressId", addressId + "");
                this.activity.preferences.putString("address", addressName);
                this.activity.preferences.putString("ADDRESSNAME", addressDetail);
                this.activity.preferences.putString("Luser", this.username);
                this.activity.preferences.putString("Lpwd", this.password);
                this.activity.preferences.putString("country", country);
                // screens that opened the login for a result (user centre, cart) refresh on this code
                this.activity.setResult(LoginActivity.loginRequestCode, new Intent());
                // finish runs first; the next screen still starts, since finishing only schedules
                // this activity's teardown.
                this.activity.finish();
                // A positive pageIndex picks the target class through ActivityRouter, and the
                // saved extras go with it.
                if (this.activity.pageIndex > 0) {
                    // the entry that asked for the login opens now, with its extras
                    this.activity.startPage(ActivityRouter.getActivityClass(this.activity.pageIndex), this.activity.extras);
                } else if (this.activity.getCallingActivity() == null) {
                    this.activity.startPage(MainActivity.class, null);
                }
            }
            // A login the server rejects shows the server's own reason text.
            if (!isSuccess) {
                this.activity.showLoading();
                AppUtils.showToastNow(this.activity.getContext(), reason);
            }
        } catch (Exception e2) {
            // Any parse error shows the generic retry message instead of a server reason.
            Logger.logError(e2);
            this.activity.showLoading();
            AppUtils.showToast(this.activity.getContext(), "登录失败，请稍后再试");
        }
    }

    @Override
    public void onFailure(String error) {
        // A transport failure gets the same handling as a parse error.
        this.activity.showLoading();
        Logger.logDebug("登录失败：  " + error);
        AppUtils.showToast(this.activity.getContext(), "登录失败，请稍后再试");
    }
}
