/*
 * Drives the next button from another registration field: empty text disables it directly, and
 * non-empty text hands the choice to updateNextButtonState on the activity.
 */
package net.wellarex.app.ui.activities;

import android.text.Editable;
import android.text.TextUtils;

import net.wellarex.app.request3.watcher.SimpleTextWatcher;

class RegistNextToggleWatcher2 extends SimpleTextWatcher {

    final RegistNextActivity activity;

    RegistNextToggleWatcher2(RegistNextActivity activity) {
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
