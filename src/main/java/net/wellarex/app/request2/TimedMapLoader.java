/*
 * Sends GET requests with a caller-supplied map and fixed numeric request arguments. Results
 * arrive via TimedMapCallback at the stored ResultCallback. refresh does nothing, and cancel stops
 * the pending request and clears the callback.
 */
package net.wellarex.app.request2;

import com.android.volley.Request;

import java.util.Map;

import net.wellarex.app.request.MapRequestHandler;
import net.wellarex.app.request3.ResultCallback;
import net.wellarex.app.network.RequestManager;

public class TimedMapLoader implements MapRequestHandler {

    ResultCallback callback;
    private Request<String> request;

    public TimedMapLoader(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void request(String url, Map map, int requestCode, boolean isNeedCache) {
        // Passes a literal 5000 where the other loaders pass Constants.TIMEOUT_MILLIS, and 1 where
        // they pass 0. isNeedCache is forwarded.
        request = RequestManager.getInstance()
                .request(Request.Method.GET, url, 5000, 1, isNeedCache,
                        new TimedMapCallback(this, map, requestCode));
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
