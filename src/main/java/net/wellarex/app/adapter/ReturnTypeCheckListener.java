package net.wellarex.app.adapter;

import android.widget.CompoundButton;

class ReturnTypeCheckListener implements CompoundButton.OnCheckedChangeListener {
    final ReturnShipPopup owner;

    ReturnTypeCheckListener(ReturnShipPopup owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only checking exchangeRadio sets 29. Unchecking leaves lastClickTime unchanged.
        if (isChecked) {
            owner.holder.outer.lastClickTime = 29L;
        }

    }
}
