/*
 * Sends a map-parameter request when a network connection is reported, and relays the raw response
 * through NetCheckedMapListener. refresh starts a login whose result NetCheckedCallbackAdapter
 * reports to this requester's callback. cancel stops the stored request and clears the callback,
 * which also silences that adapter.
 */
package net.wellarex.app.request2;

import com.android.volley.Request;

import java.util.Map;

import net.wellarex.app.R;
import net.wellarex.app.request3.ResultCallback;
import net.wellarex.app.netstate.NetUtils;
import net.wellarex.app.network.AppUtils;
import net.wellarex.app.network.LoginManager;
import net.wellarex.app.network.RequestManager;
import net.wellarex.app.request.MapRequestHandler;
import net.wellarex.app.ui.WellarexApplication;
import net.wellarex.app.api.Constants;

/**
 * 网络检测后的处理实现
 */
public class NetCheckedMapRequester implements MapRequestHandler {

    private Request<String> request;
    ResultCallback callback;

    public NetCheckedMapRequester(ResultCallback callback) {
        this.callback = callback;
    }

    public void request(String url, Map map, int requestCode, boolean cacheable) {
        if (!NetUtils.isNetworkAvailable(WellarexApplication.getInstance())) {
            // Without a network, onMessage receives the no-network string and the stored request
            // is left unchanged.
            callback.onMessage(AppUtils.getString(R.string.common_no_network_msg));
            return;
        }
        // The fourth argument is 0 here and 1 in NetCheckedGetRequester; cacheable is passed
        // through.
        request = RequestManager.getInstance().request(1, url, Constants.TIMEOUT_MILLIS,
                0, cacheable, new NetCheckedMapListener(this, map,
                        requestCode));
    }

    @Override
    public void refresh() {
        LoginManager.login("", "", new NetCheckedCallbackAdapter(this));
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
