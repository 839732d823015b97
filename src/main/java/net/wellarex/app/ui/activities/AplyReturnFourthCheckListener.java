/*
 * On check, switches to the item-list view. It clears partialMode and allSelected, checks
 * partialRadio, shows the list, and hides the full-refund and footer layouts. headerLayout's
 * visibility is left as it was, and an uncheck does nothing.
 */
package net.wellarex.app.ui.activities;

import android.view.View;
import android.widget.CompoundButton;

class AplyReturnFourthCheckListener implements CompoundButton.OnCheckedChangeListener {
    private final AplyReturnActivity activity;

    AplyReturnFourthCheckListener(AplyReturnActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            this.activity.partialMode = false;
            this.activity.partialRadio.setChecked(isChecked);
            this.activity.allSelected = false;
            this.activity.returnListView.setVisibility(View.VISIBLE);
            this.activity.allRefundLayout.setVisibility(View.GONE);
            this.activity.footerLayout.setVisibility(View.GONE);
        }
    }
}
