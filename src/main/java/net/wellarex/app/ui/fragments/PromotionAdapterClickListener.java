/*
 * Long-click handler for the promotion adapter: it takes the RegionPromotionBean at the clicked
 * position, writes its goods id and the stored user area id into the fragment's shared bundle, and
 * opens CommdityDetails with it.
 */
package net.wellarex.app.ui.fragments;

import android.os.Bundle;
import android.view.View;

import net.wellarex.app.domain.RegionPromotionBean;
import net.wellarex.app.request3.ItemClickListeners;
import net.wellarex.app.ui.activities.CommdityDetails;

class PromotionAdapterClickListener implements ItemClickListeners.ItemLongClickListener {
    final RegionPromotionFragment fragment;
    PromotionAdapterClickListener(RegionPromotionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemLongClick(View itemView, int position) {
        // The bundle is created once and reused, so each click overwrites the same two keys.
        if (fragment.clickBundle == null) {
            fragment.clickBundle = new Bundle();
        }
        RegionPromotionBean regionPromotionBean = (RegionPromotionBean) this.fragment.adapter.getItem(position);
        fragment.clickBundle.putString("itemId", String.valueOf(regionPromotionBean.getGoods_id()));
        fragment.clickBundle.putString("userAreaId", fragment.preferences.getString("usrAreaId"));
        fragment.openPage(CommdityDetails.class, fragment.clickBundle);
    }
}
