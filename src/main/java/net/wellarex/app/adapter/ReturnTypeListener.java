package net.wellarex.app.adapter;

import android.widget.CompoundButton;

class ReturnTypeListener implements CompoundButton.OnCheckedChangeListener {
    final LogisticsPopup owner;

    ReturnTypeListener(LogisticsPopup owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the second option becoming checked sets id 29. Unchecking it leaves pendingTime as
        // is.
        if (isChecked) {
            owner.parentPage.adapter.pendingTime = 29;
        }
    }
}
