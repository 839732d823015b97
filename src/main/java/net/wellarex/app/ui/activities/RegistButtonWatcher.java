package net.wellarex.app.ui.activities;

import android.text.Editable;
import android.text.TextUtils;

import net.wellarex.app.R;
import net.wellarex.app.request3.watcher.SimpleTextWatcher;

class RegistButtonWatcher extends SimpleTextWatcher {

    final RegistActivity activity;

    RegistButtonWatcher(RegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Empty text disables the code button. Other text enables it only if the trimmed
        // phoneInput is non-empty; otherwise the state is left as is.
        if (TextUtils.isEmpty(editable)) {
            activity.getCodeButton.setBackgroundResource(R.drawable.shape_btn_gray);
            activity.getCodeButton.setEnabled(false);
        } else if (!TextUtils.isEmpty(activity.phoneInput.getText().toString().trim())) {
            activity.getCodeButton.setBackgroundResource(R.drawable.shape_btn_red);
            activity.getCodeButton.setEnabled(true);
        }
    }
}
