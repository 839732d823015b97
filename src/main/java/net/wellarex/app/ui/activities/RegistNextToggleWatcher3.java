/*
 * Drives the next button from a third field: empty text calls disableNextButton, while any text,
 * whitespace included, calls updateNextButtonState to decide.
 */
package net.wellarex.app.ui.activities;

import android.text.Editable;
import android.text.TextUtils;

import net.wellarex.app.request3.watcher.SimpleTextWatcher;

class RegistNextToggleWatcher3 extends SimpleTextWatcher {

    final RegistNextActivity activity;

    RegistNextToggleWatcher3(RegistNextActivity activity) {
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
