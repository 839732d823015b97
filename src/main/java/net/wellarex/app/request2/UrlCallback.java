/*
 * Relays a UrlLoader reply to the loader's ResultCallback, adding the request code on success.
 */
package net.wellarex.app.request2;

import java.util.Map;

import net.wellarex.app.request3.HeaderProvider;

class UrlCallback implements HeaderProvider {
    final UrlLoader loader;
    final int requestCode;

    UrlCallback(UrlLoader loader, int requestCode) {
        this.loader = loader;
        this.requestCode = requestCode;
    }

    @Override
    public Map getHeaders() {
        // Returns null, so no header map accompanies the URL.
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
