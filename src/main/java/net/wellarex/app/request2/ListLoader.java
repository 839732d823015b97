/*
 * Sends POST requests whose parameters come from a caller-supplied map and delivers results
 * through a ResultCallback. Each request is wrapped in a ListCallback. refresh runs a login whose
 * result reaches the same callback through CallbackAdapter. Cancel stops the pending request and
 * clears the callback.
 */
package net.wellarex.app.request2;

import com.android.volley.Request;

import java.util.Map;

import net.wellarex.app.R;
import net.wellarex.app.netstate.NetUtils;
import net.wellarex.app.request.MapRequestHandler;
import net.wellarex.app.request3.ResultCallback;
import net.wellarex.app.ui.WellarexApplication;
import net.wellarex.app.network.AppUtils;
import net.wellarex.app.network.LoginManager;
import net.wellarex.app.network.RequestManager;
import net.wellarex.app.api.Constants;

public class ListLoader implements MapRequestHandler {

    ResultCallback callback;
    private Request<String> request;

    public ListLoader(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void request(String url, Map map, int requestCode, boolean isNeedCache) {
        // Without network the no-network message goes to onMessage and no request is made.
        if (!NetUtils.isNetworkAvailable(WellarexApplication.getInstance())) {
            callback.onMessage(AppUtils.getString(R.string.common_no_network_msg));
            return;
        }
        // POST uses Constants.TIMEOUT_MILLIS, 0 and true for RequestManager's other arguments,
        // whatever the caller passes as isNeedCache.
        request = RequestManager.getInstance()
                .request(Request.Method.POST, url, Constants.TIMEOUT_MILLIS, 0, true,
                        new ListCallback(this, map, requestCode));

    }

    @Override
    public void refresh() {
        // The login result goes to CallbackAdapter. Its success triggers onStart on this loader's
        // callback, not onSuccess.
        LoginManager.login("", "", new CallbackAdapter(this));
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
