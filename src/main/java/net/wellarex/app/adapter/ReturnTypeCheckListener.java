/*
 * Keeps the shared lastClickTime, which SubmitReturnCallback2 sends as return_ec_id, in step with
 * the radios; it is attached only to exchangeRadio, so the return choice is seen as exchangeRadio
 * being unchecked.
 */
package net.wellarex.app.adapter;

import android.widget.CompoundButton;

class ReturnTypeCheckListener implements CompoundButton.OnCheckedChangeListener {
    final ReturnShipPopup owner;

    ReturnTypeCheckListener(ReturnShipPopup owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checking exchangeRadio sets 29; unchecking it, as returnRadio is chosen, sets 30 again.
        if (isChecked) {
            owner.holder.outer.lastClickTime = 29L;
        } else {
            owner.holder.outer.lastClickTime = 30L;
        }

    }
}
