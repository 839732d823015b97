/*
 * Drives the next button from a sixth field: empty text disables next directly, while non-empty
 * text leaves the decision to updateNextButtonState on the activity.
 */
package net.wellarex.app.ui.activities;

import android.text.Editable;
import android.text.TextUtils;

import net.wellarex.app.request3.watcher.SimpleTextWatcher;

class RegistNextToggleWatcher6 extends SimpleTextWatcher {

    final RegistNextActivity activity;

    RegistNextToggleWatcher6(RegistNextActivity activity) {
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
