/*
 * On check, shows the whole-order refund view. It sets partialMode false, checks allRadio and sets
 * allSelected, hides the item list and header, and shows the full-refund and footer layouts. It
 * differs from the first listener only in leaving partialMode false. An uncheck changes nothing.
 */
package net.wellarex.app.ui.activities;

import android.view.View;
import android.widget.CompoundButton;

class AplyReturnThirdCheckListener implements CompoundButton.OnCheckedChangeListener {
    private final AplyReturnActivity activity;

    AplyReturnThirdCheckListener(AplyReturnActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            this.activity.partialMode = false;
            this.activity.allRadio.setChecked(isChecked);
            this.activity.allSelected = isChecked;
            this.activity.returnListView.setVisibility(View.GONE);
            this.activity.headerLayout.setVisibility(View.GONE);
            this.activity.allRefundLayout.setVisibility(View.VISIBLE);
            this.activity.footerLayout.setVisibility(View.VISIBLE);
        }
    }
}
