/*
 * Builds the header map for an area query and relays the reply. AreaLoader creates one per
 * request. The request layer reads getHeaders, then calls onSuccess or onFailure, which forward to
 * the loader's ResultCallback, with the request code added on success.
 */
package net.wellarex.app.request2;

import java.util.HashMap;
import java.util.Map;

import net.wellarex.app.request3.HeaderProvider;
import net.wellarex.app.network.log.Logger;

import org.json.JSONObject;

class AreaCallback implements HeaderProvider {
    final AreaLoader loader;
    final String area;
    final int requestCode;

    AreaCallback(AreaLoader loader, String area, int requestCode) {
        this.loader = loader;
        this.area = area;
        this.requestCode = requestCode;
    }

    @Override
    public Map getHeaders() {
        // For area "12" this yields inputJsonStr = [{"area_id":"12"}]. If anything in the try
        // throws, the error is logged and the empty map is returned.
        Map headers = new HashMap();
        try {
            JSONObject json = new JSONObject();
            json.put("area_id", area);

            // the server expects the parameters wrapped in a JSON array
            headers.put("inputJsonStr", "[" + json.toString() + "]");
        } catch (Exception ex) {
            Logger.error(ex);
        }
        return headers;
    }

    @Override
    public void onSuccess(String response) {
        // The loader's stored request code is passed back so the caller can tell which of its
        // requests this response answers.
        loader.callback.onSuccess(requestCode, response);
    }

    @Override
    public void onFailure(String error) {
        loader.callback.onFailure(error);
    }
}
