/*
 * Mirrors a check box into the address activity's defaultFlag, writing 1 when checked and 0 when
 * unchecked, so the flag follows the latest check change.
 */
package net.wellarex.app.ui.activities;

import android.widget.CompoundButton;

class AddGoodsAddressCheckListener implements CompoundButton.OnCheckedChangeListener {

    final AddGoodsAddressActivity activity;

    AddGoodsAddressCheckListener(AddGoodsAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.defaultFlag = 1;
        } else {
            activity.defaultFlag = 0;
        }
    }
}
