/*
 * Runs a map-parameter request whose response is parsed into a BaseStateBean, and only when the
 * device reports a network connection. The Volley request is stored so cancel can stop it. Cancel
 * also clears the callback that the listener reads on every result.
 */
package net.wellarex.app.request2;

import com.android.volley.Request;

import java.util.Map;

import net.wellarex.app.R;
import net.wellarex.app.request3.ResultCallback;
import net.wellarex.app.domain.BaseStateBean;
import net.wellarex.app.netstate.NetUtils;
import net.wellarex.app.network.AppUtils;
import net.wellarex.app.network.RequestManager;
import net.wellarex.app.request.MapRequestHandler;
import net.wellarex.app.ui.WellarexApplication;
import net.wellarex.app.api.Constants;

public class BaseStateRequester implements MapRequestHandler {

    private Request<String> request;
    ResultCallback<BaseStateBean> callback;

    public BaseStateRequester(ResultCallback<BaseStateBean> callback) {
        this.callback = callback;
    }

    public void request(String url, Map map, int requestCode, boolean shouldCached) {
        // Without a network, the callback gets onMessage with the network-exception string and no
        // request is sent.
        if (!NetUtils.isNetworkAvailable(WellarexApplication.getInstance())) {
            callback.onMessage(AppUtils.getString(R.string.common_network_exception));
            return;
        }
        // The shouldCached argument is not used; true is passed in its place.
        request = RequestManager.getInstance().request(1, url, Constants.TIMEOUT_MILLIS, 0, true, new BaseStateListener(this, map, requestCode));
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
