/*
 * Sends GET requests with a caller-supplied parameter map and logs the URL and map before each
 * send. Results come back through LoggedMapCallback to the stored ResultCallback. refresh does
 * nothing. Cancel stops the pending request and clears the callback.
 */
package net.wellarex.app.request2;

import com.android.volley.Request;

import java.util.Map;

import net.wellarex.app.request.MapRequestHandler;
import net.wellarex.app.request3.ResultCallback;
import net.wellarex.app.network.RequestManager;
import net.wellarex.app.network.log.Logger;
import net.wellarex.app.api.Constants;

public class LoggedMapLoader implements MapRequestHandler {

    ResultCallback callback;
    private Request<String> request;

    public LoggedMapLoader(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void request(String url, Map map, int requestCode, boolean isNeedCache) {
        // The map is logged through its toString, so every entry appears in the log.
        Logger.info("url：" + url + ",map：" + map);
        // Unlike the POST loaders, isNeedCache is passed through here. No network check is made
        // first.
        request = RequestManager.getInstance()
                .request(Request.Method.GET, url, Constants.TIMEOUT_MILLIS, 0, isNeedCache,
                        new LoggedMapCallback(this, map, requestCode));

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
