/*
 * Handles a press, reported through onItemLongClick, in the town popup of the pickup-point screen:
 * it shows the chosen town's name, closes the popup, stores the town id as a string and reloads
 * the pickup points for that town.
 */
package net.wellarex.app.ui.activities;

import android.view.View;

import net.wellarex.app.domain.AddressPCCTBean;
import net.wellarex.app.request3.ItemLongClickListener;

class TakeTheirAddressClickListener implements ItemLongClickListener {
    final TakeTheirActivity activity;

    TakeTheirAddressClickListener(TakeTheirActivity takeTheirActivity) {
        this.activity = takeTheirActivity;
    }

    @Override
    public void onItemLongClick(View v, int position) {
        AddressPCCTBean addressPCCTBean = (AddressPCCTBean) this.activity.popupAdapter.getItem(position);
        this.activity.townText.setText(addressPCCTBean.getName());
        this.activity.townPopup.dismiss();
        this.activity.townId = Integer.toString(addressPCCTBean.getId());
        this.activity.requestTakeTheirList(this.activity.townId);
    }
}
