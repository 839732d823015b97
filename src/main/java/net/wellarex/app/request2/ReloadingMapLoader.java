/*
 * Sends POST requests with a caller-supplied map. Each response is handled by a
 * PersonCenterListener built from this loader, the map and the request code. refresh starts a
 * login whose result goes to a LoginCallbackAdapter wrapping this loader. Cancel stops the pending
 * request and clears the callback.
 */
package net.wellarex.app.request2;

import com.android.volley.Request;

import java.util.Map;

import net.wellarex.app.request.MapRequestHandler;
import net.wellarex.app.request3.ResultCallback;
import net.wellarex.app.network.LoginManager;
import net.wellarex.app.network.RequestManager;
import net.wellarex.app.api.Constants;

public class ReloadingMapLoader implements MapRequestHandler {

    ResultCallback callback;
    private Request<String> request;

    public ReloadingMapLoader(ResultCallback callback) {
        if (this.callback == null) {
            this.callback = callback;
        }
    }

    @Override
    public void request(String url, Map map, int requestCode, boolean isNeedCache) {
        // Uses the same POST arguments as ListLoader, with Constants.TIMEOUT_MILLIS, 0 and true,
        // but makes no network check.
        request = RequestManager.getInstance()
                .request(Request.Method.POST, url, Constants.TIMEOUT_MILLIS, 0, true,
                        new PersonCenterListener(this, map, requestCode));
    }

    @Override
    public void refresh() {
        // The login outcome is delivered through LoginCallbackAdapter built around this loader.
        LoginManager.login("", "", new LoginCallbackAdapter(this));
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
