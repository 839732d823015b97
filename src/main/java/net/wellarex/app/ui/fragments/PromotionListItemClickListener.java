/*
 * Grid item-click handler that opens CommdityDetails for the RegionPromotionBean at the clicked
 * position, passing its goods id and the stored user area id in the fragment's shared bundle.
 */
package net.wellarex.app.ui.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.util.List;

import net.wellarex.app.domain.RegionPromotionBean;
import net.wellarex.app.ui.activities.CommdityDetails;

class PromotionListItemClickListener implements AdapterView.OnItemClickListener {
    final RegionPromotionFragment fragment;

    final List items;

    PromotionListItemClickListener(RegionPromotionFragment fragment, List items) {
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (fragment.clickBundle == null) {
            fragment.clickBundle = new Bundle();
        }
        // Positions index the list given at construction, which showPromotion passes as the same
        // list it hands to the new adapter.
        RegionPromotionBean regionPromotionBean = (RegionPromotionBean) items.get(position);
        fragment.clickBundle.putString("itemId", String.valueOf(regionPromotionBean.getGoods_id()));
        fragment.clickBundle.putString("userAreaId", fragment.preferences.getString("usrAreaId"));
        fragment.openPage(CommdityDetails.class, fragment.clickBundle);
    }
}
