/*
 * Reacts to each edit of a ForgetActivity field. An empty value disables the activity's button at
 * once; any text defers to the activity's updateButtonState.
 */
package net.wellarex.app.ui.activities;

import android.text.Editable;
import android.text.TextUtils;

import net.wellarex.app.request3.watcher.SimpleTextWatcher;

/**
 * Another text watcher for ForgetActivity with the same behaviour.
 */
class ForgetInputWatcherAlt extends SimpleTextWatcher {
    private final ForgetActivity activity;

    ForgetInputWatcherAlt(ForgetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable arg0) {
        if (TextUtils.isEmpty(arg0)) {
            activity.disableButton();
        } else {
            activity.updateButtonState();
        }
    }
}
