/*
 * Enables sureCompanyButton with a red background only while both the edited text and the
 * activity's companyName are non-empty. Otherwise it disables the button and sets a gray
 * background. companyName is read only on each edit, so changing it alone does not refresh the
 * button.
 */
package net.wellarex.app.ui.activities;

import android.text.Editable;

import net.wellarex.app.R;
import net.wellarex.app.network.StringUtils;
import net.wellarex.app.request3.watcher.SimpleTextWatcher;

class WriteTrackingNumWatcher extends SimpleTextWatcher {
    private final WriteTrackingNumActivity activity;

    WriteTrackingNumWatcher(WriteTrackingNumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (!StringUtils.isEmpty(editable) && !StringUtils.isEmpty(activity.companyName)) {
            activity.sureCompanyButton.setEnabled(true);
            activity.sureCompanyButton.setBackgroundResource(R.drawable.shape_btn_red);
        } else {
            activity.sureCompanyButton.setEnabled(false);
            activity.sureCompanyButton.setBackgroundResource(R.drawable.shape_btn_gray);
        }
    }
}
