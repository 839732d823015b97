/*
 * Builds the area header for RegionLoader from the current RegionId value and relays the reply to
 * the loader's callback with its request code.
 */
package net.wellarex.app.request2;

import java.util.HashMap;
import java.util.Map;

import net.wellarex.app.domain.RegionId;
import net.wellarex.app.request3.HeaderProvider;
import net.wellarex.app.network.log.Logger;

import org.json.JSONObject;

class RegionCallback implements HeaderProvider {
    final RegionLoader loader;
    final int requestCode;

    RegionCallback(RegionLoader loader, int requestCode) {
        this.loader = loader;
        this.requestCode = requestCode;
    }

    @Override
    public Map getHeaders() {
        // The region is read each time headers are built, not when the callback is created. Id "7"
        // gives inputJsonStr = [{"area_id":"7"}].
        Map headers = new HashMap();
        try {
            String region = RegionId.getRegionId();
            // Logs the fixed text "area_id", not the region value.
            Logger.debug("area_id");
            JSONObject json = new JSONObject();
            json.put("area_id", region);

            headers.put("inputJsonStr", "[" + json.toString() + "]");
        } catch (Exception ex) {
            // Any failure is logged and the empty map is returned, so the request proceeds without
            // inputJsonStr.
            Logger.error(ex);
        }
        return headers;
    }

    @Override
    public void onSuccess(String response) {
        loader.callback.onSuccess(requestCode, response);
    }

    @Override
    public void onFailure(String error) {
        loader.callback.onFailure(error);
    }
}
