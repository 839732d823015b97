/*
 * Supplies the parameters for deleting one private message and updates the list afterwards. Both
 * getHeaders and onSuccess reach the message list by walking the parent links back to the
 * adapter's activity, and both use the row position held by DeleteMessageClickListener.
 */
package net.wellarex.app.ui.activities;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import net.wellarex.app.request3.HeaderProvider;
import net.wellarex.app.network.PrefsHelper;

import org.json.JSONObject;

class DeleteMessageCallback implements HeaderProvider {
    final ConfirmDeleteClickListener parent;

    DeleteMessageCallback(ConfirmDeleteClickListener confirmDeleteClickListener) {
        this.parent = confirmDeleteClickListener;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap();
        try {
            JSONObject inputJsonObject = new JSONObject();
            inputJsonObject.put("user_id", PrefsHelper.getInstance(this.parent.parent.adapter.activity.context).getString("userId"));
            // Any exception here, such as no list or a position past its end, is caught and
            // logged, and the map is returned without inputJsonStr.
            inputJsonObject.put("id", this.parent.parent.adapter.activity.messageBean.getMessagaAppList().get(this.parent.parent.position).getId());
            headers.put("inputJsonStr", "[" + inputJsonObject.toString() + "]");
            Log.i("response", headers.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return headers;
    }

    @Override
    public void onSuccess(String response) {
        // Removal uses the position captured at click time, so the list must still hold the same
        // rows when the reply arrives; notifyDataSetChanged then redraws them.
        this.parent.parent.adapter.activity.messageBean.getMessagaAppList().remove(this.parent.parent.position);
        this.parent.parent.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(String response) {
    }
}
