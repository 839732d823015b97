/*
 * Builds the order-submission parameters for MapRequester and relays the raw response or error to
 * its callback with the request code.
 */
package net.wellarex.app.request2;

import java.util.Map;

import net.wellarex.app.request3.HeaderProvider;
import net.wellarex.app.network.log.Logger;

import org.json.JSONObject;

class OrderSubmitListener implements HeaderProvider {

    final MapRequester requester;
    final Map params;
    final int requestCode;

    OrderSubmitListener(MapRequester requester, Map params, int requestCode) {
        this.requester = requester;
        this.params = params;
        this.requestCode = requestCode;
    }

    @Override
    public Map getHeaders() {
        // Copies goods_id, count, specpro, username and buy_type into a JSON object. It then
        // stores that object, wrapped as a one-element array like [{...}], under inputJsonStr in
        // the same map. The caller's map is therefore modified, and each call overwrites that key.
        try {
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("goods_id", params.get("goods_id"));
            jsonObj.put("count", params.get("count"));
            jsonObj.put("specpro", params.get("specpro"));
            jsonObj.put("username", params.get("username"));
            jsonObj.put("buy_type", params.get("buy_type"));
            params.put("inputJsonStr", "[" + jsonObj.toString() + "]");
        } catch (Exception e) {
            // On a JSON error the map is returned without an updated inputJsonStr entry.
            Logger.error(e);
        }
        return params;
    }

    @Override
    public void onSuccess(String result) {
        requester.callback.onSuccess(requestCode, result);
    }

    @Override
    public void onFailure(String error) {
        requester.callback.onFailure(error);
    }
}
