package net.wellarex.app.api;

import com.easemob.EMCallBack;

/**
 * Forwards success and error to the caller's callback, if one was given. Progress updates are not
 * forwarded.
 */
class LogoutCallback implements EMCallBack {

    final ChatHelper helper;
    final EMCallBack callback;
    LogoutCallback(ChatHelper helper, EMCallBack callback) {
        this.helper = helper;
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        // Cleared before the caller is told, so the caller already sees the logged-out state.
        helper.easeUI = null;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    @Override
    public void onError(int i, String s) {
        if (callback != null) {
            callback.onError(i, s);
        }
    }

    @Override
    public void onProgress(int i, String s) {

    }
}
