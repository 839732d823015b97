/*
 * Sends a GET for a bare URL with Constants.TIMEOUT_MILLIS and fixed extra arguments. UrlCallback
 * returns the result to the stored ResultCallback. Cancel stops the pending request and clears the
 * callback.
 */
package net.wellarex.app.request2;

import com.android.volley.Request;

import net.wellarex.app.request.RequestHandler;
import net.wellarex.app.request3.ResultCallback;
import net.wellarex.app.network.RequestManager;
import net.wellarex.app.api.Constants;

public class UrlLoader implements RequestHandler {

    ResultCallback callback;
    private Request<String> request;

    public UrlLoader(ResultCallback callback) {
        if (this.callback == null) {
            this.callback = callback;
        }
    }

    @Override
    public void request(String url, int requestCode, boolean isNeedCache) {
        // true is passed in the cache position whatever isNeedCache says. No network check is
        // made.
        request = RequestManager.getInstance()
                .request(Request.Method.GET, url, Constants.TIMEOUT_MILLIS, 0, true,
                        new UrlCallback(this, requestCode));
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
