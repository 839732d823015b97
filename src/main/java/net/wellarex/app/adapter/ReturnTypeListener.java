package net.wellarex.app.adapter;

import android.widget.CompoundButton;

class ReturnTypeListener implements CompoundButton.OnCheckedChangeListener {
    final LogisticsPopup owner;

    ReturnTypeListener(LogisticsPopup owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The second option becoming checked sets id 29; unchecking it, as the first is chosen,
        // sets 30 again.
        if (isChecked) {
            owner.parentPage.adapter.pendingTime = 29;
        } else {
            owner.parentPage.adapter.pendingTime = 30;
        }
    }
}
