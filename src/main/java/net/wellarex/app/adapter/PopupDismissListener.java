/*
 * Restores full opacity when the logistics popup closes. It writes alpha 1 into the same
 * attributes object that LogisticsPopup dimmed to 0.3.
 */
package net.wellarex.app.adapter;

import android.app.Activity;
import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    final LogisticsPopup owner;

    PopupDismissListener(LogisticsPopup owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss() {
        owner.parentPage.adapter.popupLayoutParams.alpha = 1f;
        ((Activity) owner.parentPage.holder.itemView.getContext()).getWindow().setAttributes(owner.parentPage.adapter.popupLayoutParams);
    }
}
