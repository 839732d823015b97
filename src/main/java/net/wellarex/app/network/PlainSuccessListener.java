/*
 * Volley success listener for RequestManager's GET path; it hands the response body string
 * unchanged to the HeaderProvider's onSuccess.
 */
package net.wellarex.app.network;

import com.android.volley.Response;

import net.wellarex.app.request3.HeaderProvider;

class PlainSuccessListener implements Response.Listener<String>{
    final RequestManager owner;
    final HeaderProvider listener;

    PlainSuccessListener(RequestManager owner, HeaderProvider listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onResponse(String str) {
        listener.onSuccess(str);
    }
};
