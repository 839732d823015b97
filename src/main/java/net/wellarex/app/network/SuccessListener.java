/*
 * Volley success listener for RequestManager's cookie-aware requests; it passes the response body
 * string straight to the HeaderProvider's onSuccess.
 */
package net.wellarex.app.network;

import com.android.volley.Response;

import net.wellarex.app.request3.HeaderProvider;

class SuccessListener implements Response.Listener<String>{
    final RequestManager owner;
    final HeaderProvider listener;

    SuccessListener(RequestManager owner, HeaderProvider listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onResponse(String data) {
        listener.onSuccess(data);
    }
};
