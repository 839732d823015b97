/*
 * Routes taps on an address row's buttons to the address screen, picking the action by the id of
 * the tapped view and passing on the row's item and position.
 */
package net.wellarex.app.ui.activities;

import android.view.View;

import net.wellarex.app.R;
import net.wellarex.app.adapter.AddressAdapter2;
import net.wellarex.app.domain.GoodsAddressBean;

class GoodsAddressActionListener
        implements AddressAdapter2.AddressClickListener {
    private final GoodsAddressActivity activity;

    GoodsAddressActionListener(GoodsAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAddressClick(View view, int position, GoodsAddressBean item) {
        // Each known button id maps to one activity method, and views with any other id do
        // nothing.
        switch (view.getId()) {
            case R.id.btn_addres_del:
                activity.confirmDelete(item, position);
                break;
            case R.id.btn_addres_edit:
                activity.editAddress(item);
                break;
            case R.id.btn_addres_default:
                activity.deleteAddress(item, position);
                break;
            default:
                break;
        }
    }
}
