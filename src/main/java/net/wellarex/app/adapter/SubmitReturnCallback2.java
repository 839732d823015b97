/*
 * Builds and handles the request that submits a return shipment. getHeaders packs the order id,
 * the typed tracking number, the courier code from lastClickTime and the stored region into a
 * one-element JSON array under inputJsonStr. onSuccess shows the server's reason text and closes
 * the popup when isSuccess is true.
 */
package net.wellarex.app.adapter;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import net.wellarex.app.request3.HeaderProvider;
import net.wellarex.app.network.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

class SubmitReturnCallback2 implements HeaderProvider {
    final SubmitReturnClickListener owner;

    SubmitReturnCallback2(SubmitReturnClickListener owner) {
        this.owner = owner;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> params = new HashMap<>();
        JSONObject json = new JSONObject();
        try {
            json.put("order_id", String.valueOf(owner.holder.orderBean.getOrder_id()));
            json.put("return_shipCode", owner.holder.outer.emsEdit.getText());
            // lastClickTime holds 30 or 29, set by ReturnShipPopup and ReturnTypeCheckListener;
            // being a Long, it goes into the JSON as a number, while the lookup request sends "0"
            // as a string.
            json.put("return_ec_id", owner.holder.outer.lastClickTime);
            json.put("area_id", owner.holder.outer.prefs.getString("regionId"));
            params.put("inputJsonStr", "[" + json.toString() + "]");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    @Override
    public void onSuccess(String tag) {
        Log.i("ssz", tag);
        try {
            JSONObject object = new JSONObject(tag);
            boolean isSuccess = object.getBoolean("isSuccess");
            // When isSuccess is false or the reply is not valid JSON, no toast appears and the
            // popup stays open.
            if (isSuccess) {
                AppUtils.showToastNow(owner.holder.holder.itemView.getContext(), object.getString("reason"));
                owner.holder.outer.popupWindow.dismiss();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(String tag) {

    }
}
