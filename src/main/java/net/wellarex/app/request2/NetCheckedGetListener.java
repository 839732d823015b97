/*
 * Relays a NetCheckedGetRequester's response to its callback with the request code and writes it
 * to the debug log; the parameter map is exposed as the request headers.
 */
package net.wellarex.app.request2;

import java.util.Map;

import net.wellarex.app.request3.HeaderProvider;
import net.wellarex.app.network.log.Logger;

class NetCheckedGetListener implements HeaderProvider {

    final NetCheckedGetRequester requester;

    final Map params;

    final int requestCode;

    NetCheckedGetListener(NetCheckedGetRequester requester, Map params, int requestCode) {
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
        // The log runs after the callback, so an exception from the callback skips it; on failure
        // the log is written first.
        Logger.debug("请求成功：  " +  result);
    }

    @Override
    public void onFailure(String error) {
        Logger.debug("请求失败：  " +  error);
        requester.callback.onFailure(error);
    }
}
