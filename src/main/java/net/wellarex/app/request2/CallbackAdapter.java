package net.wellarex.app.request2;

/**
 * Maps login results to callbacks. Success triggers onStart, not onSuccess, and failures pass
 * straight through.
 */
class CallbackAdapter implements net.wellarex.app.request3.StringCallback {
    final ListLoader loader;

    CallbackAdapter(ListLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onSuccess(String response) {
         loader.callback.onStart();
    }

    @Override
    public void onFailure(String error) {
        loader.callback.onFailure(error);
    }
}
