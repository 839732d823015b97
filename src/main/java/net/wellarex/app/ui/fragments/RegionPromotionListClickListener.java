/*
 * Long-click handler for RegionPromotionListFragment: it reads the RegionPromotionBean at the
 * clicked position from the fragment's adapter, stores its goods id and the user area id from
 * userInfo in the fragment's extras bundle, and opens CommdityDetails.
 */
package net.wellarex.app.ui.fragments;

import android.os.Bundle;
import android.view.View;

import net.wellarex.app.domain.RegionPromotionBean;
import net.wellarex.app.request3.ItemClickListeners;
import net.wellarex.app.ui.activities.CommdityDetails;

class RegionPromotionListClickListener implements ItemClickListeners.ItemLongClickListener {
    final RegionPromotionListFragment fragment;
    RegionPromotionListClickListener(RegionPromotionListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemLongClick(View itemView, int position) {
        // extras is created on first use and reused, so each click overwrites the same keys.
        if (fragment.extras == null) {
            fragment.extras = new Bundle();
        }
        RegionPromotionBean regionPromotionBean = (RegionPromotionBean) this.fragment.adapter.getItem(position);
        fragment.extras.putString("itemId", String.valueOf(regionPromotionBean.getGoods_id()));
        fragment.extras.putString("userAreaId", this.fragment.userInfo.getString("usrAreaId"));
        fragment.openPage(CommdityDetails.class, fragment.extras);
    }
}
