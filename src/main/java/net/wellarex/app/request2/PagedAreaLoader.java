/*
 * Fetches one page of an area listing by GET after checking the network. Each call builds a
 * PagedAreaCallback carrying area, page and page size. The reply returns through this loader's
 * callback field. Only requestPage sends anything, and cancel stops the pending request and clears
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

public class PagedAreaLoader implements ExtendedRequestHandler {
    private Request<String> request;

    ResultCallback callback = null;

    public PagedAreaLoader(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void request(String url, int requestCode, boolean isNeedCache, String area) {

    }

    @Override
    public void requestPage(String url, int requestCode, boolean isNeedCache, String area, int currentPage, int pageSize) {
        // No network means the no-network message goes to onMessage and the method returns before
        // any request is created.
        if (!NetUtils.isNetworkAvailable(WellarexApplication.getInstance())) {
            callback.onMessage(AppUtils.getString(R.string.common_no_network_msg));
            return;
        }
        // Argument order matters: PagedAreaCallback takes currentPage before pageSize, and
        // pageSize lands in its pageCount field.
        request = RequestManager.getInstance()
                .get(url, new PagedAreaCallback(this, area,  currentPage, pageSize, requestCode));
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
