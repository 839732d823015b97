/*
 * Keeps the login button in step with the username field: an empty field disables it, and any text
 * lets the activity recheck it through updateLoginButton.
 */
package net.wellarex.app.ui.activities;

import android.text.Editable;
import android.text.TextUtils;

import net.wellarex.app.request3.watcher.SimpleTextWatcher;

class LoginUsernameWatcher
        extends SimpleTextWatcher {
    private final LoginActivity activity;

    LoginUsernameWatcher(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (TextUtils.isEmpty(editable)) {
            this.activity.disableLoginButton();
        } else {
            this.activity.updateLoginButton();
        }
    }
}
