package net.wellarex.app.ui.activities;

import android.text.Editable;

import net.wellarex.app.R;
import net.wellarex.app.network.StringUtils;
import net.wellarex.app.request3.watcher.SimpleTextWatcher;

/**
 * Like WriteTrackingNumWatcher, but requires trackNumEdit's trimmed text instead of the company
 * name.
 */
class WriteTrackingNumTrimWatcher extends SimpleTextWatcher {
    private final WriteTrackingNumActivity activity;

    WriteTrackingNumTrimWatcher(WriteTrackingNumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Reads trackNumEdit directly. Whitespace-only input such as "   " trims to empty and keeps
        // the button disabled.
        String trimedContent = activity.trackNumEdit.getText().toString().trim();
        if (!StringUtils.isEmpty(editable) && !StringUtils.isEmpty(trimedContent)) {
            activity.sureCompanyButton.setEnabled(true);
            activity.sureCompanyButton.setBackgroundResource(R.drawable.shape_btn_red);
        } else {
            activity.sureCompanyButton.setEnabled(false);
            activity.sureCompanyButton.setBackgroundResource(R.drawable.shape_btn_gray);
        }
    }

}
