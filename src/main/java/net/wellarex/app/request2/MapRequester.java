/*
 * Submits a map-parameter request through OrderSubmitListener, which adds a JSON-encoded field to
 * the map before it is sent as headers, and relays the raw response. refresh starts a login whose
 * outcome ActionCallbackAdapter reports to this requester's callback. cancel stops the stored
 * request and clears the callback.
 */
package net.wellarex.app.request2;

import com.android.volley.Request;

import java.util.Map;

import net.wellarex.app.request3.ResultCallback;
import net.wellarex.app.network.LoginManager;
import net.wellarex.app.network.RequestManager;
import net.wellarex.app.request.MapRequestHandler;
import net.wellarex.app.api.Constants;

/**
 * 用于带参数请求数据的执行器
 */
public class MapRequester implements MapRequestHandler {

    private Request<String> request;
    ResultCallback callback;

    public MapRequester(ResultCallback callback) {
        if (this.callback == null) {
            this.callback = callback;
        }
    }

    public void request(String url, Map map, int requestCode, boolean shouldCached) {
        // shouldCached is not used; true is passed in its place.
        request = RequestManager.getInstance().request(1, url, Constants.TIMEOUT_MILLIS, 0, true, new OrderSubmitListener(this, map, requestCode));
    }

    @Override
    public void refresh() {
        // ActionCallbackAdapter reads callback when the login completes, not when refresh is
        // called, so a cancel in between silences it.
        LoginManager.login("", "", new ActionCallbackAdapter(this));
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
