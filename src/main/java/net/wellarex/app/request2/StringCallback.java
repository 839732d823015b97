/*
 * Relays a StringLoader reply to the loader's ResultCallback, tagging successes with the stored
 * request code.
 */
package net.wellarex.app.request2;

import java.util.Map;

import net.wellarex.app.request3.HeaderProvider;

class StringCallback implements HeaderProvider {
    final StringLoader loader;
    final int requestCode;

    StringCallback(StringLoader loader, int requestCode) {
        this.loader = loader;
        this.requestCode = requestCode;
    }

    @Override
    public Map getHeaders() {
        // Returns null rather than a map, so unlike the map-backed callbacks it supplies no header
        // entries.
        return null;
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
