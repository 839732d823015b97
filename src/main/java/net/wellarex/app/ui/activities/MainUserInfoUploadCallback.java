/*
 * Builds the parameters for the user info upload and records its success in the main screen's
 * preferences.
 */
package net.wellarex.app.ui.activities;

import java.util.HashMap;
import java.util.Map;

import net.wellarex.app.request3.HeaderProvider;

class MainUserInfoUploadCallback
        implements HeaderProvider {
    private final MainActivity activity;
    private final String userAppId;

    MainUserInfoUploadCallback(MainActivity activity, String userAppId) {
        this.activity = activity;
        this.userAppId = userAppId;
    }

    @Override
    public Map getHeaders() {
        HashMap parameters = new HashMap();
        // flag and type are fixed at "1"; only userAppId varies between calls.
        parameters.put("flag", "1");
        parameters.put("type", "1");
        parameters.put("userAppId", this.userAppId);
        return parameters;
    }

    @Override
    public void onSuccess(String response) {
        // The upUserInfo flag is set only here, so a failed upload leaves it as it was.
        this.activity.preferences.putBoolean("upUserInfo", true);
    }

    @Override
    public void onFailure(String error) {
    }
}
