package net.wellarex.app.request2;

import net.wellarex.app.request3.StringCallback;

/**
 * Forwards re-login results from refresh: success becomes onStart, failure becomes onFailure.
 */
class NetCheckedCallbackAdapter implements StringCallback {

    final NetCheckedMapRequester requester;

    NetCheckedCallbackAdapter(NetCheckedMapRequester requester) {
        this.requester = requester;
    }

    @Override
    public void onSuccess(String message) {
        requester.callback.onStart();
    }

    @Override
    public void onFailure(String error) {
        requester.callback.onFailure(error);
    }

}
