/*
 * Request callback for submitting a return shipment. getHeaders packs four values into one JSON
 * object: the order id, the tracking code typed into the adapter's field, the company id held in
 * pendingTime and the region id. onSuccess shows the server's reason and closes the popup when
 * isSuccess is true.
 */
package net.wellarex.app.adapter;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import net.wellarex.app.network.AppUtils;
import net.wellarex.app.request3.HeaderProvider;

import org.json.JSONException;
import org.json.JSONObject;

class SubmitReturnCallback implements HeaderProvider {
    final SubmitReturnListener owner;

    SubmitReturnCallback(SubmitReturnListener owner) {
        this.owner = owner;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> maps = new HashMap<String, String>();
        JSONObject obj = new JSONObject();
        try {
            obj.put("order_id", String.valueOf(owner.outer.orderBean.getOrder_id()));
            obj.put("return_shipCode", owner.outer.adapter.emsInput.getText());
            // The empty-string prefix sends the id as text, so 29 becomes "29".
            obj.put("return_ec_id", "" + owner.outer.adapter.pendingTime);
            obj.put("area_id", owner.outer.adapter.prefs.getString("regionId"));
            maps.put("inputJsonStr", "[" + obj.toString() + "]");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return maps;
    }

    @Override
    public void onSuccess(String s) {
        Log.i("ssz", s);
        try {
            JSONObject data = new JSONObject(s);
            // A reply with isSuccess false leaves the popup open and shows nothing.
            if (data.getBoolean("isSuccess")) {
                AppUtils.showToastNow(owner.outer.holder.itemView.getContext(), data.getString("reason"));
                owner.outer.adapter.popupWindow.dismiss();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(String s) {

    }
}
