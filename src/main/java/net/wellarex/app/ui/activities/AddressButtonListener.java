/*
 * Routes taps on an address row's buttons to the owning OrdersGoodsAddressActivity, passing the
 * row's bean and, where needed, its position. The delete button goes through confirmDelete, the
 * edit button goes to editAddress, and the default button calls deleteAddress with the bean and
 * position. Any other view id is ignored.
 */
package net.wellarex.app.ui.activities;

import android.view.View;

import net.wellarex.app.R;
import net.wellarex.app.adapter.AddressAdapter;
import net.wellarex.app.domain.GoodsAddressBean;

/**
 * 子项中的点击
 */
class AddressButtonListener implements AddressAdapter.OnAddressClickListener {
    final OrdersGoodsAddressActivity activity;

    AddressButtonListener(OrdersGoodsAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAddressClick(View view, int position, GoodsAddressBean info) {
        switch (view.getId()) {
            case R.id.btn_addres_del:
                activity.confirmDelete(info, position);
                break;
            case R.id.btn_addres_edit:
                activity.editAddress(info);
                break;
            case R.id.btn_addres_default:
                activity.deleteAddress(info, position);
                break;
        }
    }
}
