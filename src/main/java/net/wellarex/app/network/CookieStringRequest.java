/*
 * A Volley string request that can carry a stored cookie and form parameters. With withCookie set,
 * the outgoing headers hold only the saved cookie. A response to ApiUrls.loginUrl then writes its
 * Set-Cookie value into the same PrefsHelper store, so later cookie-carrying requests send it.
 */
package net.wellarex.app.network;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

import net.wellarex.app.api.ApiUrls;
import net.wellarex.app.network.log.Logger;
import net.wellarex.app.request3.HeaderProvider;

class CookieStringRequest extends StringRequest{
    final RequestManager manager;
    final boolean withCookie;
    final PrefsHelper cookieStore;
    final HeaderProvider callback;
    final String url;

    CookieStringRequest(RequestManager manager, int method, String url, Response.Listener success, Response.ErrorListener failure, boolean withCookie, PrefsHelper cookieStore, HeaderProvider callback, String url2) {
        super(method, url, success, failure);
        this.manager = manager;
        this.withCookie = withCookie;
        this.cookieStore = cookieStore;
        this.callback = callback;
        this.url = url2;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map headers;
        // Without the flag, Volley's default headers are used; with it, a fresh map holds only the
        // Cookie header and nothing from super is kept.
        if (!this.withCookie) {
            headers = super.getHeaders();
        } else {
            headers = new HashMap();
            String cookie = this.cookieStore.getString("cookie");

            Logger.debug("Volley Cookie getHeaders");

            headers.put("Cookie", cookie);
        }
        return headers;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        // The HeaderProvider's getHeaders() map is sent as the request's form parameters, not as
        // HTTP headers; a null or empty map becomes an empty one.
        Map params = this.callback.getHeaders();
        if (params == null || params.isEmpty()) {
            params = new HashMap();
        } else {

            Logger.debug("Volley Cookie getParams=" + this.url + "，getParams=    " + params.keySet().toString());
        }
        return params;
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        // Only a cookie-carrying request to the login URL takes the cookie-saving path; every
        // other request uses default parsing.
        if (!this.withCookie || !this.url.equals(ApiUrls.loginUrl)) {
            return super.parseNetworkResponse(response);
        }
        // 登录请求时保存服务器返回的Cookie
        try {
            String resultCookie = response.headers.get("Set-Cookie");

            Logger.debug("Volley Cookie parseNetworkResponse");

            // An absent or empty Set-Cookie leaves the saved cookie unchanged. The body is then
            // decoded as UTF-8 whatever charset the response declares, and any exception falls
            // back to default parsing.
            if (!StringUtils.isEmpty(resultCookie)) {
                this.cookieStore.putString("cookie", resultCookie);
            }
            return Response.success(new String(response.data, "UTF-8"), HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            return super.parseNetworkResponse(response);
        }
    }
};
