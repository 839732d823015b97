/*
 * Sends a request whose area parameter comes from RegionId rather than from the caller. It uses
 * RequestManager.getDefault after a network check. RegionCallback builds the headers and forwards
 * the result. Cancel stops the pending request and clears the callback.
 */
package net.wellarex.app.request2;

import com.android.volley.Request;

import net.wellarex.app.R;
import net.wellarex.app.request.RequestHandler;
import net.wellarex.app.netstate.NetUtils;
import net.wellarex.app.request3.ResultCallback;
import net.wellarex.app.ui.WellarexApplication;
import net.wellarex.app.network.AppUtils;
import net.wellarex.app.network.RequestManager;

public class RegionLoader implements RequestHandler {
    ResultCallback callback = null;
    private Request<String> request;

    public RegionLoader(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void request(String url, int requestCode, boolean isNeedCache) {
        // If the network is unavailable, onMessage receives the no-network string and nothing is
        // queued.
        if (!NetUtils.isNetworkAvailable(WellarexApplication.getInstance())) {
            callback.onMessage(AppUtils.getString(R.string.common_no_network_msg));
            return;
        }
        // getDefault is used here, unlike the get and request calls in the other loaders. Only the
        // URL and callback are passed.
        request = RequestManager.getInstance()
                .getDefault(url, new RegionCallback(this, requestCode));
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
