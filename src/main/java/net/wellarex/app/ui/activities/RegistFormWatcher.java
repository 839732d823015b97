/*
 * Keeps the registration screen's get-code and next buttons in step with one watched field. An
 * empty field disables both, while any text enables get-code and leaves next to depend on
 * code_view.
 */
package net.wellarex.app.ui.activities;

import android.text.Editable;
import android.text.TextUtils;

import net.wellarex.app.R;
import net.wellarex.app.request3.watcher.SimpleTextWatcher;

class RegistFormWatcher extends SimpleTextWatcher {

    final RegistActivity activity;

    RegistFormWatcher(RegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Empty means null or zero-length text; both buttons get the grey drawable and are
        // disabled together, so look and enabled state match.
        if(TextUtils.isEmpty(editable)) {
            activity.btn_next.setBackgroundResource(R.drawable.btn_bg_diabled);
            activity.btn_getcode.setBackgroundResource(R.drawable.shape_btn_gray);
            activity.btn_next.setEnabled(false);
            activity.btn_getcode.setEnabled(false);
        }else{
            // Get-code depends only on this field, so it is turned on before code_view is checked
            // for next.
            activity.btn_getcode.setEnabled(true);
            activity.btn_getcode.setBackgroundResource(R.drawable.shape_btn_red);
            // Next is enabled only when the trimmed code_view is also non-empty, so whitespace
            // alone counts as empty.
            if(!TextUtils.isEmpty(activity.code_view.getText().toString().trim())){
                activity.btn_next.setBackgroundResource(R.drawable.shape_btn_red);
                activity.btn_next.setEnabled(true);
            }else{
                activity.btn_next.setBackgroundResource(R.drawable.btn_bg_diabled);
                activity.btn_next.setEnabled(false);
            }
        }
    }

}
