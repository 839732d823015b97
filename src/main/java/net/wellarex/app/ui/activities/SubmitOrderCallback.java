/*
 * Sends the order submission and handles its reply. The parameters are the map handed in by the
 * activity, returned as they are. A successful reply collects every sub-order id into one string
 * and opens the payment page with it, the parent order id and the total, then closes the order
 * page. A rejected or unreadable reply toasts the server reason and leaves the page open; on every
 * outcome isChecked is reset so the submit button can fire again.
 */
package net.wellarex.app.ui.activities;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import java.util.Map;

import net.wellarex.app.network.LoadingDialog;
import net.wellarex.app.network.PrefsHelper;
import net.wellarex.app.request3.HeaderProvider;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SubmitOrderCallback implements HeaderProvider {

    final SubmitOderActivity activity;
    final Map map;

    SubmitOrderCallback(SubmitOderActivity activity, Map map) {
        this.activity = activity;
        this.map = map;
    }

    @Override
    public Map<String, String> getHeaders() {
        return map;
    }

    @Override
    public void onSuccess(String s) {
        activity.isChecked = false;
        Log.i("ssz", s);
        LoadingDialog.dismiss(activity);

        try {
            JSONObject jsonObject = new JSONObject(s);
            // Stored first so the catch and failure paths toast this reason once it is read;
            // before that, they show whatever payMessage already held.
            activity.payMessage = jsonObject.getString("reason");
            boolean isSuccess = jsonObject.getBoolean("isSuccess");
            if (isSuccess) {

                String parent_order_id = jsonObject.getString("parent_order_id");
                Double goods_total_prices = jsonObject.getDouble("goods_total_prices");
                StringBuffer orderIdBuffer = new StringBuffer();
                JSONArray jsonArray = jsonObject.getJSONArray("orderFormAppList");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject json = jsonArray.getJSONObject(i);
                    String orederId = json.getString("order_id");
                    // Each id is followed by an underscore, so ids 11 and 12 give "11_12_",
                    // trailing underscore included.
                    orderIdBuffer.append(orederId + "_");
                }
                final String orderIds = orderIdBuffer.toString();
                // The activity's context field must be this order activity, or the cast throws.
                SubmitOderActivity addGoodsAddressActivity = (SubmitOderActivity) activity.context;
                Intent intent = new Intent(addGoodsAddressActivity, PayWayActivity.class);
                intent.putExtra("orderId", orderIds);
                intent.putExtra("parent_order_id", parent_order_id);
                intent.putExtra("totalprice", goods_total_prices);
                addGoodsAddressActivity.startActivity(intent);
                // the ordered goods have left the cart on the server: the cart reloads on this broadcast
                addGoodsAddressActivity.sendBroadcast(new Intent("net.wellarex.app"));
                addGoodsAddressActivity.finish();
                LoadingDialog.dismiss(addGoodsAddressActivity);
                // The isOrder flag in preferences is cleared only once the order has been placed.
                PrefsHelper.getInstance(activity.context).putBoolean("isOrder", false);

            } else {
                Toast.makeText(activity, activity.payMessage, Toast.LENGTH_SHORT).show();
                activity.goodsIdBuffer = new StringBuffer();
            }

        } catch (JSONException e2) {
            Toast.makeText(activity, activity.payMessage, Toast.LENGTH_SHORT).show();
            e2.printStackTrace();
        }
    }

    @Override
    public void onFailure(String s) {
        activity.isChecked = false;
        Toast.makeText(activity, activity.payMessage, Toast.LENGTH_SHORT).show();
        LoadingDialog.dismiss(activity);
    }
}
