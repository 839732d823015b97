/*
 * On check, enters partial-return mode with the item list. It sets partialMode true, checks
 * headerPartialRadio and clears allSelected. It shows the list and hides the full-refund and
 * footer layouts. Unchecking is ignored.
 */
package net.wellarex.app.ui.activities;

import android.view.View;
import android.widget.CompoundButton;

class AplyReturnSecondCheckListener implements CompoundButton.OnCheckedChangeListener {
    private final AplyReturnActivity activity;

    AplyReturnSecondCheckListener(AplyReturnActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            this.activity.partialMode = true;
            this.activity.headerPartialRadio.setChecked(isChecked);
            this.activity.allSelected = false;
            this.activity.returnListView.setVisibility(View.VISIBLE);
            this.activity.allRefundLayout.setVisibility(View.GONE);
            this.activity.footerLayout.setVisibility(View.GONE);
        }
    }
}
