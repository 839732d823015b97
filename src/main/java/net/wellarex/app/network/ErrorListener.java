/*
 * Volley error listener that passes a non-null error's message, which may itself be null, to the
 * HeaderProvider's onFailure; a null error reports nothing.
 */
package net.wellarex.app.network;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import net.wellarex.app.request3.HeaderProvider;

class ErrorListener implements Response.ErrorListener{
    final RequestManager owner;
    final HeaderProvider listener;

    ErrorListener(RequestManager owner, HeaderProvider listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        if (volleyError != null) {
            listener.onFailure(volleyError.getMessage());
        }
    }
};
