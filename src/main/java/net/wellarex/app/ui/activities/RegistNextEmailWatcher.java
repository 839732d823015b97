/*
 * Enables getCodeButton when the watched text is non-empty and disables it when empty; nothing is
 * trimmed, so whitespace-only text counts as non-empty here.
 */
package net.wellarex.app.ui.activities;

import android.text.Editable;
import android.text.TextUtils;

import net.wellarex.app.request3.watcher.SimpleTextWatcher;

class RegistNextEmailWatcher extends SimpleTextWatcher {

    final RegistNextActivity activity;

    RegistNextEmailWatcher(RegistNextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (TextUtils.isEmpty(s)) {
            activity.getCodeButton.setEnabled(false);
        } else {
            activity.getCodeButton.setEnabled(true);
        }
    }
}
