/*
 * Handles a tap on a region list item. The item's type picks the level: 1 province, 2 city, 3
 * county, 4 street. The first three levels store the name and id on the activity and load the next
 * level with a request keyed by that id. A street stores its values and hands the chosen region
 * back.
 */
package net.wellarex.app.ui.activities;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

import net.wellarex.app.api.ApiUrls;
import net.wellarex.app.domain.AddressPCCTBean;
import net.wellarex.app.request3.ItemClickListeners.ItemLongClickListener;

class AddressSelectItemClickListener implements ItemLongClickListener {
    private final AddressSelectActivity activity;

    AddressSelectItemClickListener(AddressSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemLongClick(View view, int position) {
        // The adapter must hold only AddressPCCTBean items, or this cast fails.
        AddressPCCTBean bean = (AddressPCCTBean) this.activity.regionAdapter.getItem(position);

        // The request is sent for every type but a street (4). For any other value this map
        // stays empty.
        Map<String, String> requestMap = new HashMap<String, String>();
        // 当前点击的是省
        if (bean.getType() == 1) {
            this.activity.provinceName = bean.getName();
            this.activity.provinceId = bean.getId();
            requestMap.put("provinceId", Integer.toString(bean.getId()));
        }
        // 当前点击的是市
        if (bean.getType() == 2) {
            this.activity.cityName = bean.getName();
            this.activity.cityId = bean.getId();
            requestMap.put("cityId", Integer.toString(bean.getId()));
        }
        // 当前点击的是区县
        if (bean.getType() == 3) {
            this.activity.countyName = bean.getName();
            this.activity.countyId = bean.getId();
            requestMap.put("countyId", Integer.toString(bean.getId()));
        }
        // 当前点击的是街道
        if (bean.getType() == 4) {
            this.activity.townId = bean.getId();
            this.activity.townName = bean.getName();
            // For a street, the region is returned and no request is sent.
            this.activity.returnSelectedRegion();
            return;
        }
        // For example, a city item with id 12 sets cityName to its name and cityId to 12, then
        // sends {cityId=12}. Names and ids already stored for other levels are left as they are.
        this.activity.presenter.load(ApiUrls.addressChangeSubmitUrl, requestMap, 256, true, 0);
    }
}
