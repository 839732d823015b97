/*
 * Passes a login result to a PostMapRequester's callback: success becomes onStart and failure
 * forwards the error. Both are skipped after cancel has cleared the callback.
 */
package net.wellarex.app.request2;

import net.wellarex.app.request3.StringCallback;

class PostCallbackAdapter implements StringCallback {

    final PostMapRequester requester;

    PostCallbackAdapter(PostMapRequester requester){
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
