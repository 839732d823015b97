/*
 * Dialog listener that, on any button, sends the delete request for one address through the
 * activity's presenter, with parameters from buildParams.
 */
package net.wellarex.app.ui.activities;

import android.content.DialogInterface;

import net.wellarex.app.api.ApiUrls;
import net.wellarex.app.domain.GoodsAddressBean;

/**
 * 删除
 */
class AddressDeleteListener implements DialogInterface.OnClickListener {
    final OrdersGoodsAddressActivity activity;
    final int position;
    final GoodsAddressBean address;

    AddressDeleteListener(OrdersGoodsAddressActivity activity, int position, GoodsAddressBean address) {
        this.activity = activity;
        this.position = position;
        this.address = address;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The row position is stored on the activity before the request starts, so it is already
        // in place when any answer arrives.
        activity.selectedIndex = position;
        activity.presenter.load(ApiUrls.deleteAddressUrl, activity.buildParams(address),
                256,
                true, 30);
    }
}
