/*
 * Sends a parameterless request through RequestManager.getDefault and relays the raw response
 * through StringListener. There is no network check, and cancel stops the stored request and
 * clears the callback.
 */
package net.wellarex.app.request2;

import com.android.volley.Request;

import net.wellarex.app.request3.ResultCallback;
import net.wellarex.app.network.RequestManager;
import net.wellarex.app.request.RequestHandler;

/**
 * <ul>
 * <li>描述： 不带参数的请求的实现</li>
 * </ul>
 */
public class StringRequester implements RequestHandler {

    private Request<String> request;
    ResultCallback callback;

    public StringRequester(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void request(String url, int requestCode, boolean shouldCache) {
        // shouldCache is not used; only the URL and the listener reach getDefault.
        request = RequestManager.getInstance().getDefault(url, new StringListener(this, requestCode));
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
