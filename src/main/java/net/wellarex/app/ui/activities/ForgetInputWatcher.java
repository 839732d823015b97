package net.wellarex.app.ui.activities;

import android.text.Editable;
import android.text.TextUtils;

import net.wellarex.app.request3.watcher.SimpleTextWatcher;

/**
 * Disables the button of ForgetActivity while the input is empty and
 * updates the button state otherwise.
 */
class ForgetInputWatcher extends SimpleTextWatcher {
    private final ForgetActivity activity;

    ForgetInputWatcher(ForgetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable arg0) {
        // Empty input always disables the button; any other input leaves the decision to
        // updateButtonState.
        if (TextUtils.isEmpty(arg0)) {
            activity.disableButton();
        } else {
            activity.updateButtonState();
        }
    }
}
