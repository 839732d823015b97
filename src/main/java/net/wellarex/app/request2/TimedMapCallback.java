/*
 * Relays a TimedMapLoader GET. It hands the caller's map over as headers and logs an info line
 * before forwarding a successful response with its request code.
 */
package net.wellarex.app.request2;

import java.util.Map;

import net.wellarex.app.request3.HeaderProvider;
import net.wellarex.app.network.log.Logger;

class TimedMapCallback implements HeaderProvider {
    final TimedMapLoader loader;
    final Map map;
    final int requestCode;

    TimedMapCallback(TimedMapLoader loader, Map map, int requestCode) {
        this.loader = loader;
        this.map = map;
        this.requestCode = requestCode;
    }

    @Override
    public Map getHeaders() {
        // Returns the same map object given to TimedMapLoader.request.
        return map;
    }

    @Override
    public void onSuccess(String response) {
        Logger.info("请求数据成功");
        loader.callback.onSuccess(requestCode, response);
    }

    @Override
    public void onFailure(String error) {
        loader.callback.onFailure(error);
    }
}
