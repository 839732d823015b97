/*
 * Sends a map-parameter request, logging the URL and the map first, and relays the raw response
 * through PostMapListener. refresh starts a login whose result is reported through
 * PostCallbackAdapter. cancel stops the stored request and clears the callback, so the adapter
 * stays silent afterwards.
 */
package net.wellarex.app.request2;

import com.android.volley.Request;

import java.util.Map;

import net.wellarex.app.request3.ResultCallback;
import net.wellarex.app.network.LoginManager;
import net.wellarex.app.network.PrefsHelper;
import net.wellarex.app.network.RequestManager;
import net.wellarex.app.network.log.Logger;
import net.wellarex.app.request.MapRequestHandler;
import net.wellarex.app.api.Constants;

/**
 * 用于使用POST方式处理请求的实现.
 */
public class PostMapRequester implements MapRequestHandler {

    private Request<String> request;
    private PrefsHelper prefs;
    ResultCallback callback;

    public PostMapRequester(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void request(String url, Map map, int requestCode, boolean shouldCached) {
        // The map is logged through its toString, so every entry appears in the debug log.
        Logger.debug("POST方式 提交url：" + url + ",参数map：" + map);
        // The third argument is 15000 here, the same as used by the other map requesters.
        request = RequestManager.getInstance().request(1, url, Constants.TIMEOUT_MILLIS, 0, shouldCached, new PostMapListener(this, map, requestCode));
    }

    @Override
    public void refresh() {
        LoginManager.login("", "", new PostCallbackAdapter(this));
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
