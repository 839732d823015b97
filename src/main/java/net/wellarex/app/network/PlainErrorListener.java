/*
 * Volley error listener that forwards only the error's message text to the HeaderProvider's
 * onFailure.
 */
package net.wellarex.app.network;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import net.wellarex.app.request3.HeaderProvider;

/**
 * Used by getWithRetryPolicy; passes the error message on to the provider's onFailure.
 */
class PlainErrorListener implements Response.ErrorListener {
    final RequestManager owner;
    final HeaderProvider listener;

    PlainErrorListener(RequestManager owner, HeaderProvider listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // A null error, or an error without a message, both reach onFailure as null.
        listener.onFailure(volleyError == null ? null : volleyError.getMessage());
    }
}
