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
        // phone_textview is non-empty; otherwise the state is left as is.
        if (TextUtils.isEmpty(editable)) {
            activity.btn_getcode.setBackgroundResource(R.drawable.shape_btn_gray);
            activity.btn_getcode.setEnabled(false);
        } else if (!TextUtils.isEmpty(activity.phone_textview.getText().toString().trim())) {
            activity.btn_getcode.setBackgroundResource(R.drawable.shape_btn_red);
            activity.btn_getcode.setEnabled(true);
        }
    }
}
