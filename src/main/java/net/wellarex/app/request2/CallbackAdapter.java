/*
 * Adapts a login result to ListLoader's callback, forwarding success as onStart and failure as
 * onFailure.
 */
package net.wellarex.app.request2;

class CallbackAdapter implements net.wellarex.app.request3.StringCallback {
    final ListLoader loader;

    CallbackAdapter(ListLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onSuccess(String response) {
        // Both methods check for null because ListLoader.cancel clears the callback; after a
        // cancel the login result is dropped.
        if (loader.callback != null) {
            loader.callback.onStart();
        }
    }

    @Override
    public void onFailure(String error) {
        if (loader.callback != null) {
            loader.callback.onFailure(error);
        }
    }
}
