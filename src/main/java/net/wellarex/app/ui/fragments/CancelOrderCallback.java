/*
 * Callback for the cancel-order request sent from the confirm dialog. It supplies the request's
 * parameter map and, when the reply arrives, closes the loading dialog and reports the outcome. It
 * reaches the fragment through the confirm listener and its click listener. On success it removes
 * the cancelled entry from the adapter.
 */
package net.wellarex.app.ui.fragments;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

import net.wellarex.app.network.AppUtils;
import net.wellarex.app.network.LoadingDialog;
import net.wellarex.app.request3.HeaderProvider;

import org.json.JSONException;
import org.json.JSONObject;

class CancelOrderCallback implements HeaderProvider {
    final CancelOrderConfirmListener confirmListener;

    CancelOrderCallback(CancelOrderConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public Map getHeaders() {
        Map<String, String> map = new HashMap<>();

        JSONObject json = new JSONObject();
        try {
            // Builds a one-element JSON array string: an order-form id of 42 gives [{"id":"42"}].
            // If building the JSON fails, the map comes back empty.
            json.put("id", String.valueOf(confirmListener.bean.getOrderFormAppList().get(
                    confirmListener.position).getId()));
            map.put("inputJsonStr", "[" + json.toString() + "]");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return map;

    }

    @Override
    public void onSuccess(String response) {
        LoadingDialog.dismiss((Activity) confirmListener.listener.owner.context);
        try {
            JSONObject json = new JSONObject(response);
            boolean result = json.getBoolean("success");
            // A missing field or unparsable reply throws JSONException, which is caught with no
            // toast, though the loading dialog is already closed.
            if (result) {
                AppUtils.showToastNow(confirmListener.listener.owner.context, "取消成功！");

                // Removes the adapter item at the same position that picked the order-form id in
                // getHeaders.
                confirmListener.listener.owner.orderAdapter.getItems().remove(confirmListener.position);
                confirmListener.listener.owner.orderAdapter.notifyDataSetChanged();

            } else {
                AppUtils.showToastNow(confirmListener.listener.owner.context, "取消失败！");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(String msg) {
        LoadingDialog.dismiss((Activity) confirmListener.listener.owner.context);
        AppUtils.showToastNow(confirmListener.listener.owner.context, "取消失败！");
    }
}
