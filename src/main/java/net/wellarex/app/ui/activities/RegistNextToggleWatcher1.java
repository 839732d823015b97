/*
 * Drives the next button from one registration field: empty text calls disableNextButton at once,
 * and any other text leaves the decision to updateNextButtonState.
 */
package net.wellarex.app.ui.activities;

import android.text.Editable;
import android.text.TextUtils;

import net.wellarex.app.request3.watcher.SimpleTextWatcher;

class RegistNextToggleWatcher1 extends SimpleTextWatcher {

    final RegistNextActivity activity;

    RegistNextToggleWatcher1(RegistNextActivity activity) {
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
