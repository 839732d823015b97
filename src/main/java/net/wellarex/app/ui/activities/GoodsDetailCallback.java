/*
 * Sends the caller-built buy-now parameters of CommdityDetails and turns a successful reply into
 * the jsonData extra for SubmitOrdersActivity. onSuccess reads the spec pairs, count and cart id
 * from goodsCartApp, and the picture fields from goodsApp.accessoryApp. It stores the count and
 * recalculates the total on details, then passes everything to details.buildCartJson before
 * starting the order page.
 */
package net.wellarex.app.ui.activities;

import android.content.Intent;
import android.widget.Toast;

import java.util.Map;

import net.wellarex.app.R;
import net.wellarex.app.network.log.Logger;
import net.wellarex.app.request3.HeaderProvider;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the "buy now" result of CommdityDetails and opens the order
 * submission page with the cart data.
 */
class GoodsDetailCallback implements HeaderProvider {
    private final CommdityDetails details;
    /**
     * getHeaders returns this map unchanged; it is a raw type, so nothing checks that its entries
     * are strings.
     */
    private final Map map;

    GoodsDetailCallback(CommdityDetails details, Map map) {
        this.details = details;
        this.map = map;
    }

    @Override
    public Map<String, String> getHeaders() {
        return map;
    }

    @Override
    public void onSuccess(String response) {
        Logger.log("response", response);
        try {
            JSONObject resultObject = new JSONObject(response);
            boolean isSuccess = resultObject.getBoolean("isSuccess");
            String state = resultObject.getString("reason");
            if (isSuccess) {
                // Parse goodsCartApp to get data needed by CommdityDetails
                JSONObject goodsCartApp = resultObject.getJSONObject("goodsCartApp");
                // Build specs string
                JSONArray goodsSpecPropertyList = goodsCartApp.getJSONArray("goodsSpecPropertyList");
                StringBuffer specsString = new StringBuffer();
                for (int k = 0; k < goodsSpecPropertyList.length(); k++) {
                    JSONObject jsonObject = goodsSpecPropertyList.getJSONObject(k);
                    String name = jsonObject.getString("name");
                    String value = jsonObject.getString("value");
                    // Each pair ends with two spaces, e.g. Color/Red and Size/L give "Color:Red
                    // Size:L  ", with the trailing spaces kept.
                    specsString.append(name + ":" + value + "  ");
                }
                String specsStr = specsString.toString();
                // Parse accessoryApp for url/path/name
                JSONObject goodsApp = resultObject.getJSONObject("goodsApp");
                JSONObject accessoryApp = goodsApp.getJSONObject("accessoryApp");
                String path = "";
                // The three picture fields are optional: a missing key leaves an empty string
                // instead of aborting the order.
                try { path = accessoryApp.getString("ext"); } catch (Exception e) { }
                String path2 = "";
                try { path2 = accessoryApp.getString("path"); } catch (Exception e) { }
                String name = "";
                try { name = accessoryApp.getString("name"); } catch (Exception e) { }
                // Parse count and goods_cart_id from goodsCartApp
                details.buyCount = goodsCartApp.getInt("count");
                // buyCount is written just before this call, so the total is recalculated after
                // the server's count is stored.
                details.calculateTotal();
                // getLong throws when goodsCartId is missing, which ends in the request-fail toast
                // without opening the order page.
                long cart_id = goodsCartApp.getLong("goodsCartId");
                Logger.log("immediately", isSuccess + "\n" + state + "\n" + details.buyCount + "\n" + cart_id);
                Logger.log("url", path + "\n" + path2 + "\n" + name);
                JSONObject jsonObject2 = details.buildCartJson(cart_id, path, path2, name, specsStr);
                Logger.log("jsonObject2", jsonObject2.toString());
                Intent intent = new Intent(details, SubmitOrdersActivity.class);
                intent.putExtra("jsonData", jsonObject2.toString());
                details.startActivity(intent);
            } else {
                Toast.makeText(details.context, state, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // Any missing required key lands here, such as goodsCartApp, goodsApp, accessoryApp,
            // count or goodsCartId; changes already made on details stay.
            e.printStackTrace();
            Toast.makeText(details.context, R.string.request_fail, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(String errorMessage) {
    }
}
