/*
 * Loads the stored user's system messages and shows only those whose type is not 1. getHeaders
 * sends the user id as a one-element JSON array under inputJsonStr. onSuccess parses the reply
 * with Gson into the activity's messageBean and, when isIsSuccess is true, drops every type 1
 * entry in place, sets the empty-state text and binds a new adapter; onFailure does nothing.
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

class SystemMessageHideReadCallback implements HeaderProvider {
    final SystemMessageActivity activity;

    SystemMessageHideReadCallback(SystemMessageActivity systemMessageActivity) {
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
        this.activity.messageBean = new Gson().fromJson(response, SystemMessageBean.class);
        if (this.activity.messageBean.isIsSuccess()) {
            SystemMessageActivity.MessageAdapter adapter = this.activity.new MessageAdapter();
            for (int i = 0; i < this.activity.messageBean.getMessagaAppList().size(); i++) {
                if (this.activity.messageBean.getMessagaAppList().get(i).getType() == 1) {
                    this.activity.messageBean.getMessagaAppList().remove(i);
                    // Stepping i back after remove makes the loop check the element that slid into
                    // slot i; e.g. types [1,1,0] end as [0], while a bare i++ would jump over the
                    // second 1.
                    i--;
                }
            }
            // The empty check runs after filtering, so a reply holding only type 1 messages shows
            // the empty-state text.
            if (this.activity.messageBean.getMessagaAppList().size() == 0) {
                this.activity.showStateText.setVisibility(View.VISIBLE);
            } else {
                this.activity.showStateText.setVisibility(View.INVISIBLE);
            }
            this.activity.listView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailure(String response) {
    }
}
