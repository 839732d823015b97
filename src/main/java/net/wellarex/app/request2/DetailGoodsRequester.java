/*
 * Fetches goods detail by URL and delivers a parsed DetailGoodBean to a ResultCallback through
 * DetailGoodsListener. The Volley request is kept so cancel can stop it, and cancel also drops the
 * callback.
 */
package net.wellarex.app.request2;

import com.android.volley.Request;

import net.wellarex.app.request3.ResultCallback;
import net.wellarex.app.domain.DetailGoodBean;
import net.wellarex.app.network.RequestManager;
import net.wellarex.app.request.RequestHandler;
import net.wellarex.app.api.Constants;

public class DetailGoodsRequester implements RequestHandler {

    private Request<String> request;
    ResultCallback<DetailGoodBean> callback;

    public DetailGoodsRequester(ResultCallback callback) {
        if (this.callback == null) {
            this.callback = callback;
        }
    }

    public void request(String url, int requestCode, boolean shouldCache) {
        // shouldCache is not used and true is passed instead; unlike the map requesters, the first
        // argument is 0.
        request = RequestManager.getInstance().request(0, url, Constants.TIMEOUT_MILLIS,
                0, true, new DetailGoodsListener(this, requestCode));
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
