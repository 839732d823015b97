/*
 * Requests a URL through RequestManager.getDefault and delivers the outcome via StringCallback to
 * the stored ResultCallback. Cancel stops the pending request and clears the callback.
 */
package net.wellarex.app.request2;

import com.android.volley.Request;

import net.wellarex.app.request.RequestHandler;
import net.wellarex.app.request3.ResultCallback;
import net.wellarex.app.network.RequestManager;

public class StringLoader implements RequestHandler {

    ResultCallback callback;
    private Request<String> request;

    public StringLoader(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void request(String url, int requestCode, boolean isNeedCache) {
        // No network check is made.
        request = RequestManager.getInstance()
                .getDefault(url, new StringCallback(this, requestCode));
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
