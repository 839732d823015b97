/*
 * Issues a plain GET through RequestManager.get. The caller's map rides along in MapCallback as
 * the header source. Results reach the stored ResultCallback. refresh does nothing, and cancel
 * stops the pending request and clears the callback.
 */
package net.wellarex.app.request2;

import com.android.volley.Request;

import java.util.Map;

import net.wellarex.app.request.MapRequestHandler;
import net.wellarex.app.request3.ResultCallback;
import net.wellarex.app.network.RequestManager;

public class MapLoader implements MapRequestHandler {
    ResultCallback callback;
    private Request<String> request;

    public MapLoader(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void request(String url, Map map, int requestCode, boolean isNeedCache) {

        // No network check is made. RequestManager's simple get is used, so no method, timeout or
        // cache arguments are passed.
        request = RequestManager.getInstance().get(url,
                new MapCallback(this, map, requestCode));
    }

    @Override
    public void refresh() {

    }

    @Override
    public void cancel() {
        if (request != null) {
            request.cancel();
            request = null;
        }
        callback = null;
    }
}
