/*
 * Volley string request that sends whatever headers are in its own map, which each constructor
 * starts out empty. setCookie puts a Cookie entry there, replacing any earlier one, and getHeaders
 * returns that same map when Volley builds the request.
 */
package net.wellarex.app.request3;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class CookieStringRequest extends StringRequest {
    Map headers;

    public CookieStringRequest(String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(url, listener, errorListener);
        headers = new HashMap();
    }

    public CookieStringRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        headers = new HashMap();
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return headers;
    }

    public void setCookie(String cookie) {
        headers.put("Cookie", cookie);
    }
}
