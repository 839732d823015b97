/*
 * Loads the stored user's profile to preselect an option on the sex editor. getHeaders builds
 * inputJsonStr as a one-element JSON array with user_id. onSuccess reads the first user's sex from
 * UserInfoBean and hands it to selectSex. Parse errors and an empty user list are caught and only
 * logged.
 */
package net.wellarex.app.ui.activities;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import net.wellarex.app.domain.UserInfoBean;
import net.wellarex.app.request3.HeaderProvider;
import net.wellarex.app.network.GsonHelper;

import org.json.JSONException;
import org.json.JSONObject;

class UpdateUsersexCallback implements HeaderProvider {
    final UpdateUsersexActivity activity;

    UpdateUsersexCallback(UpdateUsersexActivity updateUsersexActivity) {
        this.activity = updateUsersexActivity;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> params = new HashMap();
        JSONObject inputJsonObject = new JSONObject();
        try {
            inputJsonObject.put("user_id", this.activity.prefsHelper.getString("userId"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("inputJsonStr", "[" + inputJsonObject.toString() + "]");
        return params;
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            Log.i("ssz", response);
            UserInfoBean userBean = (UserInfoBean) GsonHelper.getInstance().fromJson(jsonObject.toString(), UserInfoBean.class);
            // Only the codes 1, 0 and -1 reach selectSex, each as the first argument with 1 as the
            // second; any other code, such as the 2 that UserInfoLoadCallback also skips, leaves
            // the selection as it is.
            if (userBean.getUserList().get(0).getSex() == 1) {
                this.activity.selectSex(1, 1);
            } else if (userBean.getUserList().get(0).getSex() == 0) {
                this.activity.selectSex(0, 1);
            } else if (userBean.getUserList().get(0).getSex() == -1) {
                this.activity.selectSex(-1, 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(String response) {
    }
}
