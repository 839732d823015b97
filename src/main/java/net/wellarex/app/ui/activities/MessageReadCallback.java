/*
 * Marks one message as read. getHeaders sends the id of the message at the stored position. When
 * the reply's status is "0", onSuccess flags that message as read, updates the badge view and
 * refreshes the list adapter.
 */
package net.wellarex.app.ui.activities;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import net.wellarex.app.domain.BaseStateBean;
import net.wellarex.app.network.GsonHelper;
import net.wellarex.app.network.log.Logger;
import net.wellarex.app.request3.HeaderProvider;

class MessageReadCallback
        implements HeaderProvider {
    private final MessageListActivity activity;
    /**
     * Index into activity.messages, used both when building the request and when handling the
     * reply, so the list must not shift in between.
     */
    private final int position;

    MessageReadCallback(MessageListActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public Map<String, String> getHeaders() {
        HashMap<String, String> params = new HashMap<>();
        params.put("sendnoId", String.valueOf(this.activity.messages.get(this.position).getId()));
        return params;
    }

    @Override
    public void onSuccess(String response) {
        Log.i("可以了啊", response);
        try {
            // A malformed reply throws into the catch, where only its message is logged; a null
            // bean is skipped.
            BaseStateBean bean = GsonHelper.getInstance().fromJson(response, BaseStateBean.class);
            if (bean != null) {
                String status = bean.getStatus();
                Log.i("status", status);
                // Only a status of "0" changes anything; any other status leaves the message
                // unread.
                if ("0".equals(status)) {
                    this.activity.messages.get(this.position).setIsRead("1");
                    this.activity.badgeView.setRedVisibity(0);
                    this.activity.adapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            Logger.logError(e.getMessage());
        }
    }

    @Override
    public void onFailure(String error) {
        // A failed request is only logged, and the message keeps its unread state.
        Log.i("不可以了啊", error);
    }
}
