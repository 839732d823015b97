/*
 * Sends a GET for a single area's data through RequestManager after a network check. The caller
 * gets one ResultCallback. A new AreaCallback carries the area and request code and delivers the
 * outcome back through this loader's callback field. Cancel drops the in-flight request and clears
 * the callback.
 */
package net.wellarex.app.request2;

import com.android.volley.Request;

import net.wellarex.app.R;
import net.wellarex.app.netstate.NetUtils;
import net.wellarex.app.request.ExtendedRequestHandler;
import net.wellarex.app.request3.ResultCallback;
import net.wellarex.app.ui.WellarexApplication;
import net.wellarex.app.network.AppUtils;
import net.wellarex.app.network.RequestManager;

public class AreaLoader implements ExtendedRequestHandler {

    ResultCallback callback = null;
    private Request<String> request;

    public AreaLoader(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void request(String url, int requestCode, boolean isNeedCache, String area) {
        // With no network the caller gets the no-network message through onMessage and nothing is
        // sent.
        if (!NetUtils.isNetworkAvailable(WellarexApplication.getInstance())) {
            callback.onMessage(AppUtils.getString(R.string.common_no_network_msg));
            return;
        }
        // The returned request is kept so cancel can stop it.
        request = RequestManager.getInstance()
                .get(url, new AreaCallback(this, area, requestCode));
    }

    @Override
    public void requestPage(String url, int requestCode, boolean isNeedCache, String area, int currentPage, int pageSize) {

    }

    @Override
    public void cancel() {
        // The reference is nulled after cancelling, so a second cancel does nothing.
        if (request != null) {
            request.cancel();
            request = null;
        }
        callback = null;
    }
}
