/*
 * Sends a map-parameter request and hands the raw response string to the callback through
 * GetMapListener, which returns the map as headers. Cancel stops the stored request and clears the
 * callback.
 */
package net.wellarex.app.request2;

import com.android.volley.Request;

import java.util.Map;

import net.wellarex.app.request3.ResultCallback;
import net.wellarex.app.network.RequestManager;
import net.wellarex.app.request.MapRequestHandler;
import net.wellarex.app.api.Constants;

/**
 * 用于带参数请求数据的执行器
 */
public class GetMapRequester implements MapRequestHandler {

    private Request<String> request;
    ResultCallback callback;

    public GetMapRequester(ResultCallback callback) {
        this.callback = callback;
    }

    public void request(String url, Map map, int requestCode, boolean shouldCached) {
        // The fourth argument is 1 here, where SimpleMapRequester passes 0; the caller's
        // shouldCached flag is passed through.
        request = RequestManager.getInstance().request(1, url, Constants.TIMEOUT_MILLIS, 1, shouldCached, new GetMapListener(this, map, requestCode));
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
