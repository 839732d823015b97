/*
 * Relays a ListLoader POST. The caller's map is handed to the request layer as headers, and the
 * outcome goes to the loader's callback.
 */
package net.wellarex.app.request2;

import java.util.Map;

import net.wellarex.app.request3.HeaderProvider;

class ListCallback implements HeaderProvider {
    final ListLoader loader;
    final Map map;
    final int requestCode;

    ListCallback(ListLoader loader, Map map, int requestCode) {
        this.loader = loader;
        this.map = map;
        this.requestCode = requestCode;
    }

    @Override
    public Map getHeaders() {
        // Returns the same map passed to ListLoader.request, without copying it.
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
