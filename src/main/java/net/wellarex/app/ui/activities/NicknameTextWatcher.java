/*
 * After each edit, tells the nickname screen whether its field is empty, passing 1 to
 * updateOkState for empty or null text and 2 for any other text.
 */
package net.wellarex.app.ui.activities;

import android.text.Editable;
import android.text.TextUtils;

import net.wellarex.app.request3.watcher.SimpleTextWatcher;

class NicknameTextWatcher extends SimpleTextWatcher {
    final UpdateNicknameActivity activity;

    NicknameTextWatcher(UpdateNicknameActivity updateNicknameActivity) {
        this.activity = updateNicknameActivity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (TextUtils.isEmpty(editable)) {
            this.activity.updateOkState(1);
        } else {
            this.activity.updateOkState(2);
        }
    }
}
