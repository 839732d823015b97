/*
 * Loads the user's profile for the user info screen. getHeaders sends the stored user id as a
 * one-element JSON array under inputJsonStr. onSuccess maps the reply to UserInfoBean, posts the
 * first user's sex code to the activity's handler, and fills the nickname and real-name views from
 * qQ and trueName.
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

class UserInfoLoadCallback implements HeaderProvider {
    final UserInfoActivity activity;

    UserInfoLoadCallback(UserInfoActivity userInfoActivity) {
        this.activity = userInfoActivity;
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
            // A sex of 2, or any value other than 1, 0 and -1, posts nothing; the posted what
            // values are exactly the ones UserSexHandler turns into labels.
            if (userBean.getUserList().get(0).getSex() != 2) {
                int sex = userBean.getUserList().get(0).getSex();
                if (sex == 1) {
                    // Posting to the handler queues the label change on the handler's looper
                    // instead of setting sexView directly here.
                    this.activity.handler.sendEmptyMessage(1);
                } else if (sex == 0) {
                    this.activity.handler.sendEmptyMessage(0);
                } else if (sex == -1) {
                    this.activity.handler.sendEmptyMessage(-1);
                }
            }
            // Each of the two text views is set only when its value is not null, so a null value
            // keeps whatever the view already showed.
            if (userBean.getUserList().get(0).getqQ() != null) {
                this.activity.nicknameView.setText(userBean.getUserList().get(0).getqQ());
            }
            if (userBean.getUserList().get(0).getTrueName() != null) {
                this.activity.realnameView.setText(userBean.getUserList().get(0).getTrueName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(String response) {
    }
}
