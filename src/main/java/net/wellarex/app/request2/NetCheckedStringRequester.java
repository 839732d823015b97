/*
 * Issues a parameterless request through RequestManager.getDefault after checking for a network
 * connection, and relays the raw response through NetCheckedStringListener. Cancel stops the
 * stored request and clears the callback.
 */
package net.wellarex.app.request2;

import com.android.volley.Request;

import net.wellarex.app.R;
import net.wellarex.app.request3.ResultCallback;
import net.wellarex.app.netstate.NetUtils;
import net.wellarex.app.network.AppUtils;
import net.wellarex.app.network.RequestManager;
import net.wellarex.app.request.RequestHandler;
import net.wellarex.app.ui.WellarexApplication;

/**
 * 检测网络后的不带参数请求的实现
 */
public class NetCheckedStringRequester implements RequestHandler {

    private Request<String> request;
    ResultCallback callback;

    public NetCheckedStringRequester(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void request(String url, int requestCode, boolean shouldCache) {
        if (!NetUtils.isNetworkAvailable(WellarexApplication.getInstance())) {
            // Without a network, the callback gets the network-exception string and nothing is
            // sent.
            callback.onMessage(AppUtils.getString(R.string.common_network_exception));
            return;
        }
        // shouldCache is not passed on, because getDefault takes only the URL and the listener.
        request = RequestManager.getInstance().getDefault(url, new NetCheckedStringListener(this, requestCode));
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
