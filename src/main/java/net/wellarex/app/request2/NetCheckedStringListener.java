/*
 * Relays the raw response or error of a NetCheckedStringRequester to its callback with the request
 * code; no headers are supplied.
 */
package net.wellarex.app.request2;

import java.util.Map;

import net.wellarex.app.request3.HeaderProvider;

class NetCheckedStringListener implements HeaderProvider {

    final NetCheckedStringRequester requester;

    final int requestCode;

    NetCheckedStringListener(NetCheckedStringRequester requester, int requestCode) {
        this.requester = requester;
        this.requestCode = requestCode;
    }

    @Override
    public Map getHeaders() {
        return null;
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
