/*
 * Prefills the nickname editor with the user's trueName. getHeaders wraps the stored user id in a
 * one-element JSON array under inputJsonStr. onSuccess converts the reply to UserInfoBean and, if
 * the first user's trueName is not null, writes it into the field and moves the cursor to its end.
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

class UpdateNicknameTrueNameCallback implements HeaderProvider {
    final UpdateNicknameActivity activity;

    UpdateNicknameTrueNameCallback(UpdateNicknameActivity updateNicknameActivity) {
        this.activity = updateNicknameActivity;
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
            // Non-JSON replies and an empty user list both throw before any field change and end
            // in the catch, which only logs them; a null trueName also leaves the field alone.
            UserInfoBean userBean = (UserInfoBean) GsonHelper.getInstance().fromJson(jsonObject.toString(), UserInfoBean.class);
            if (userBean.getUserList().get(0).getTrueName() != null) {
                this.activity.nicknameEdit.setText(userBean.getUserList().get(0).getTrueName());
                this.activity.nicknameEdit.setSelection(userBean.getUserList().get(0).getTrueName().length());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(String response) {
    }
}
