/*
 * When its radio is checked, switches to whole-order mode. It sets partialMode true, checks
 * allRadio and sets allSelected. It then hides the item list and header and shows the full-refund
 * and footer layouts.
 */
package net.wellarex.app.ui.activities;

import android.view.View;
import android.widget.CompoundButton;

class AplyReturnFirstCheckListener implements CompoundButton.OnCheckedChangeListener {
    private final AplyReturnActivity activity;

    AplyReturnFirstCheckListener(AplyReturnActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // An uncheck event falls through with no change to any state.
        if (isChecked) {
            this.activity.partialMode = true;
            this.activity.allRadio.setChecked(isChecked);
            this.activity.allSelected = isChecked;
            this.activity.returnListView.setVisibility(View.GONE);
            this.activity.headerLayout.setVisibility(View.GONE);
            this.activity.allRefundLayout.setVisibility(View.VISIBLE);
            this.activity.footerLayout.setVisibility(View.VISIBLE);
        }
    }
}
