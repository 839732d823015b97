/*
 * Drives the next button from a seventh field: empty text calls disableNextButton, and any text,
 * even whitespace, calls updateNextButtonState to settle it.
 */
package net.wellarex.app.ui.activities;

import android.text.Editable;
import android.text.TextUtils;

import net.wellarex.app.request3.watcher.SimpleTextWatcher;

class RegistNextToggleWatcher7 extends SimpleTextWatcher {

    final RegistNextActivity activity;

    RegistNextToggleWatcher7(RegistNextActivity activity) {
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
