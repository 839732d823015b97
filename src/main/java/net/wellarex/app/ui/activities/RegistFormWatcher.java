package net.wellarex.app.ui.activities;

import android.text.Editable;
import android.text.TextUtils;

import net.wellarex.app.R;
import net.wellarex.app.request3.watcher.SimpleTextWatcher;

/**
 * Watches one field: empty text disables both the code and next buttons; any text enables the code
 * button.
 */
class RegistFormWatcher extends SimpleTextWatcher {

    final RegistActivity activity;

    RegistFormWatcher(RegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if(TextUtils.isEmpty(editable)) {
            activity.nextButton.setBackgroundResource(R.drawable.btn_bg_diabled);
            activity.getCodeButton.setBackgroundResource(R.drawable.shape_btn_gray);
            activity.nextButton.setEnabled(false);
            activity.getCodeButton.setEnabled(false);
        }else{
            activity.getCodeButton.setEnabled(true);
            activity.getCodeButton.setBackgroundResource(R.drawable.shape_btn_red);
            // Next is enabled only when the trimmed codeInput is also non-empty, so whitespace
            // alone counts as empty.
            if(!TextUtils.isEmpty(activity.codeInput.getText().toString().trim())){
                activity.nextButton.setBackgroundResource(R.drawable.shape_btn_red);
                activity.nextButton.setEnabled(true);
            }else{
                activity.nextButton.setEnabled(false);
            }
        }
    }

}
