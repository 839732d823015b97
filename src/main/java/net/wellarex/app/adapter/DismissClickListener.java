/*
 * Closes the shared popup window held by the outer adapter when the popup's back button is tapped.
 */
package net.wellarex.app.adapter;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final ReturnShipPopup owner;

    DismissClickListener(ReturnShipPopup owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.holder.outer.popupWindow.dismiss();
    }
}
