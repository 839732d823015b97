/*
 * Restores full window opacity when the return-shipping popup closes, undoing the 0.3 dimming that
 * ReturnShipPopup.onSuccess set through the same shared popupParams.
 */
package net.wellarex.app.adapter;

import android.app.Activity;
import android.widget.PopupWindow;

class PopupDismissListener2 implements PopupWindow.OnDismissListener {
    final ReturnShipPopup owner;

    PopupDismissListener2(ReturnShipPopup owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss() {
        owner.holder.outer.popupParams.alpha = 1.0f;
        ((Activity) owner.holder.holder.itemView.getContext()).getWindow().setAttributes(owner.holder.outer.popupParams);
    }
}
