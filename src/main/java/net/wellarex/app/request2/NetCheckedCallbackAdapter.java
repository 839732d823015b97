/*
 * Reports a login result to a NetCheckedMapRequester's callback: success calls onStart and failure
 * forwards the error. Nothing happens once cancel has cleared the callback.
 */
package net.wellarex.app.request2;

import net.wellarex.app.request3.StringCallback;

class NetCheckedCallbackAdapter implements StringCallback {

    final NetCheckedMapRequester requester;

    NetCheckedCallbackAdapter(NetCheckedMapRequester requester) {
        this.requester = requester;
    }

    @Override
    public void onSuccess(String message) {
        if (requester.callback != null) {
            requester.callback.onStart();
        }
    }

    @Override
    public void onFailure(String error) {
        if (requester.callback != null) {
            requester.callback.onFailure(error);
        }
    }

}
