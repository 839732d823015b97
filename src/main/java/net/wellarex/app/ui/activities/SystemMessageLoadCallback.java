/*
 * Loads all system messages for the stored user and shows them unfiltered. getHeaders builds the
 * inputJsonStr parameter as a one-element JSON array holding user_id. onSuccess parses the reply
 * into the activity's messageBean with Gson and, only when isIsSuccess is true, shows the
 * empty-state text for an empty list or hides it otherwise, then binds a new adapter; onFailure
 * leaves the screen unchanged.
 */
package net.wellarex.app.ui.activities;

import android.util.Log;
import android.view.View;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import net.wellarex.app.domain.SystemMessageBean;
import net.wellarex.app.request3.HeaderProvider;
import net.wellarex.app.network.PrefsHelper;

import org.json.JSONObject;

class SystemMessageLoadCallback implements HeaderProvider {
    final SystemMessageActivity activity;

    SystemMessageLoadCallback(SystemMessageActivity systemMessageActivity) {
        this.activity = systemMessageActivity;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> params = new HashMap();
        try {
            JSONObject inputJsonObject = new JSONObject();
            inputJsonObject.put("user_id", PrefsHelper.getInstance(this.activity.context).getString("userId"));
            params.put("inputJsonStr", "[" + inputJsonObject.toString() + "]");
            Log.i("response", params.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }

    @Override
    public void onSuccess(String response) {
        Log.i("response", response);
        // messageBean is replaced before the success check, so later reads of it, such as the
        // delete flow's lookup by position, see this reply even when it reports failure.
        this.activity.messageBean = new Gson().fromJson(response, SystemMessageBean.class);
        if (this.activity.messageBean.isIsSuccess()) {
            if (this.activity.messageBean.getMessagaAppList().size() == 0) {
                this.activity.showStateText.setVisibility(View.VISIBLE);
            } else {
                this.activity.showStateText.setVisibility(View.INVISIBLE);
            }
            SystemMessageActivity.MessageAdapter adapter = this.activity.new MessageAdapter();
            // Each successful reply sets a new adapter rather than refreshing the old one.
            this.activity.listView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailure(String response) {
    }
}
