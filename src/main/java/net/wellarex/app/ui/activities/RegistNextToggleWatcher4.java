/*
 * Drives the next button from a fourth field: empty text disables next at once, and otherwise
 * updateNextButtonState on the activity sets its state.
 */
package net.wellarex.app.ui.activities;

import android.text.Editable;
import android.text.TextUtils;

import net.wellarex.app.request3.watcher.SimpleTextWatcher;

class RegistNextToggleWatcher4 extends SimpleTextWatcher {

    final RegistNextActivity activity;

    RegistNextToggleWatcher4(RegistNextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (TextUtils.isEmpty(s)) {
            activity.disableNextButton();
        } else {
            activity.updateNextButtonState();
        }
    }
}
