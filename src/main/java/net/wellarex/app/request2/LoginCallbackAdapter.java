/*
 * Passes a login result to a ReloadingMapLoader's callback: success triggers onStart and failure
 * forwards the error. Both are skipped when the callback has been cleared.
 */
package net.wellarex.app.request2;

import net.wellarex.app.request3.StringCallback;

class LoginCallbackAdapter implements StringCallback {

    final ReloadingMapLoader loader;

    LoginCallbackAdapter(ReloadingMapLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onSuccess(String message) {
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
