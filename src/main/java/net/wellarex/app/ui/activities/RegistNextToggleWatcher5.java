/*
 * Drives the next button from a fifth field: empty text calls disableNextButton, and any other
 * text defers to updateNextButtonState for the final state.
 */
package net.wellarex.app.ui.activities;

import android.text.Editable;
import android.text.TextUtils;

import net.wellarex.app.request3.watcher.SimpleTextWatcher;

class RegistNextToggleWatcher5 extends SimpleTextWatcher {

    final RegistNextActivity activity;

    RegistNextToggleWatcher5(RegistNextActivity activity) {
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
