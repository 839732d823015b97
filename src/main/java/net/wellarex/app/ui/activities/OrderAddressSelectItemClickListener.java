/*
 * Steps through address levels on the selection screen, where a long-pressed item's type says
 * which level it belongs to. For types 1 to 3, the item's name and id are saved on the activity
 * and the id is sent to addressChangeSubmitUrl behind a loading dialog. Type 4 saves the town and
 * returns the result at once, with no request.
 */
package net.wellarex.app.ui.activities;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

import net.wellarex.app.api.ApiUrls;
import net.wellarex.app.domain.AddressPCCTBean;
import net.wellarex.app.network.LoadingDialog;
import net.wellarex.app.request3.ItemClickListeners;

class OrderAddressSelectItemClickListener
        implements ItemClickListeners.ItemLongClickListener {
    private final OrderAddressSelectActivity activity;

    OrderAddressSelectItemClickListener(OrderAddressSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemLongClick(View view, int position) {
        AddressPCCTBean item = (AddressPCCTBean) this.activity.addressAdapter.getItem(position);
        Map params = new HashMap<String, String>();
        // Example: a type 2 item with id 12 sets cityName and cityId, and the request is sent with
        // {cityId=12}.
        if (item.getType() == 1) {
            this.activity.provinceName = item.getName();
            this.activity.provinceId = item.getId();
            params.put("provinceId", Integer.toString(item.getId()));
        }
        if (item.getType() == 2) {
            this.activity.cityName = item.getName();
            this.activity.cityId = item.getId();
            params.put("cityId", Integer.toString(item.getId()));
        }
        if (item.getType() == 3) {
            this.activity.countyName = item.getName();
            this.activity.countyId = item.getId();
            params.put("countyId", Integer.toString(item.getId()));
        }
        // Type 4 is the last level handled, and returning here skips the request below.
        if (item.getType() == 4) {
            this.activity.townId = item.getId();
            this.activity.townName = item.getName();
            this.activity.returnResult();
            return;
        }
        // Any type other than 1 to 4 reaches this point with empty params and still sends the
        // request.
        LoadingDialog.show(this.activity, "");
        this.activity.addressPresenter.load(ApiUrls.addressChangeSubmitUrl, params, 256, false, 0);
    }
}
