/*
 * Checks stock for the order in PayWayActivity before paying. getHeaders sends the activity's
 * orderId as order_ids inside a one-element JSON array. onSuccess starts the payment thread with
 * the returned value only when the server reports success and no goods entry is out of stock. A
 * false isSuccess shows the server's reason, while a parse error or a failed request shows
 * nothing.
 */
package net.wellarex.app.ui.activities;

import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

import net.wellarex.app.network.log.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

class OrderStockCallback implements net.wellarex.app.request3.HeaderProvider {
    final PayWayActivity activity;

    OrderStockCallback(PayWayActivity activity) {
        this.activity = activity;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> paramsMap = new HashMap<String, String>();
        String strJson = "";
        try {
            JSONObject inputJsonObj = new JSONObject();
            inputJsonObj.put("order_ids", activity.orderId);
            strJson = "[" + inputJsonObj.toString() + "]";
        } catch (Exception e) {
            Logger.error(e);
        }
        paramsMap.put("inputJsonStr", strJson);
        Logger.info("inputJsonStr", paramsMap.toString());
        return paramsMap;
    }

    @Override
    public void onSuccess(String response) {
        Logger.verbose("response", "response:" + response);
        try {
            JSONObject jsonObject = new JSONObject(response);
            // Missing keys throw JSONException, which is caught below, so a malformed answer never
            // reaches startPayThread.
            boolean isSuccess1 = jsonObject.getBoolean("isSuccess");
            if (isSuccess1) {
                String value = jsonObject.getString("value");
                // wxPay is read as an array of arrays. For [[{goodsName, goods_stocks:"false"}]]
                // the toast appears and the method returns before paying. An entry without
                // goodsName never stops payment, but every entry needs goods_stocks, or the whole
                // check ends in the catch.
                JSONArray jsonArray = jsonObject.getJSONArray("wxPay");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONArray jsonArray1 = (JSONArray) jsonArray.get(i);
                    for (int j = 0; j < jsonArray1.length(); j++) {
                        JSONObject jsonArray2 = jsonArray1.getJSONObject(j);
                        String goodsStocks = jsonArray2.getString("goods_stocks");
                        if (jsonArray2.has("goodsName") && goodsStocks.equals("false")) {
                            Toast.makeText(activity, "库存不足，请重新下单购买!", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                }
                activity.startPayThread(value);
            } else {
                Toast.makeText(activity.context, jsonObject.getString("reason"), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    @Override
    public void onFailure(String error) {

    }
}
