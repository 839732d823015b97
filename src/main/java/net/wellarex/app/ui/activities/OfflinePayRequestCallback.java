/*
 * Sends the offline payment submission and handles its reply. getHeaders wraps the stored user id
 * and the activity's orderId in a one-element JSON array under inputJsonStr. onSuccess dismisses
 * the progress dialog and clears the submitting flag. On isSuccess it opens the result screen with
 * the price and order ids and finishes; otherwise it shows the server's reason in a toast.
 */
package net.wellarex.app.ui.activities;

import android.content.Intent;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import net.wellarex.app.R;
import net.wellarex.app.network.PrefsHelper;
import net.wellarex.app.request3.HeaderProvider;

class OfflinePayRequestCallback
        implements HeaderProvider {
    private final OfflinePayActivity activity;

    OfflinePayRequestCallback(OfflinePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public Map<String, String> getHeaders() {
        PrefsHelper prefsHelper = PrefsHelper.getInstance(this.activity);
        HashMap<String, String> params = new HashMap<>();
        JSONObject jsobj = new JSONObject();
        // A JSONException is printed and the partly filled object is still sent.
        try {
            jsobj.put("user_id", prefsHelper.getString("userId"));
            jsobj.put("order_ids", this.activity.orderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The brackets make the server receive a one-element array, for example
        // [{"user_id":"7","order_ids":"..."}].
        params.put("inputJsonStr", "[" + jsobj.toString() + "]");
        return params;
    }

    @Override
    public void onSuccess(String response) {
        this.activity.progressDialog.dismiss();
        try {
            // submitting is cleared before parsing, so the user can submit again whether or not
            // the reply parses.
            this.activity.submitting = false;
            JSONObject json = new JSONObject(response);
            if (json.getBoolean("isSuccess")) {
                Intent offlinePayResultIntent = new Intent();
                offlinePayResultIntent.putExtra("price", this.activity.totalPrice);
                offlinePayResultIntent.putExtra("orderId", this.activity.parentOrderId);
                offlinePayResultIntent.putExtra("orderIds", this.activity.orderId);
                offlinePayResultIntent.setClass(this.activity, OfflinePayResultActivity.class);
                this.activity.startActivity(offlinePayResultIntent);
                this.activity.finish();
                return;
            }
            // Reached only when isSuccess is false; a missing reason key throws, and the generic
            // request_fail message shows instead.
            String reason = json.getString("reason");
            Toast.makeText(this.activity, reason, Toast.LENGTH_SHORT).show();
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(this.activity, R.string.request_fail, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(String error) {
    }
}
