/*
 * Relays a MapLoader request, supplying the caller's map as headers and forwarding the outcome to
 * the loader's callback.
 */
package net.wellarex.app.request2;

import java.util.Map;

import net.wellarex.app.request3.HeaderProvider;

class MapCallback implements HeaderProvider {
    final MapLoader loader;
    final Map map;
    final int requestCode;

    MapCallback(MapLoader loader, Map map, int requestCode) {
        this.loader = loader;
        this.map = map;
        this.requestCode = requestCode;
    }

    @Override
    public Map getHeaders() {
        // Returns the exact map given to MapLoader.request.
        return map;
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
