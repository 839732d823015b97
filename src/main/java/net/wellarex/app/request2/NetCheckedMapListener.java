/*
 * Relays a NetCheckedMapRequester's raw response and errors to its callback, tagged with the
 * request code, and returns the parameter map as the headers.
 */
package net.wellarex.app.request2;

import java.util.Map;

import net.wellarex.app.request3.HeaderProvider;

class NetCheckedMapListener implements HeaderProvider {

    final NetCheckedMapRequester requester;

    final Map params;

    final int requestCode;

    NetCheckedMapListener(NetCheckedMapRequester requester, Map params, int requestCode) {
        this.requester = requester;
        this.params = params;
        this.requestCode = requestCode;
    }

    @Override
    public Map getHeaders() {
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
