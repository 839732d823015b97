/*
 * Opens CommdityDetails for the long-clicked browse-history row. It passes regionId, promotionType
 * and itemId in a Bundle.
 */
package net.wellarex.app.ui.activities;

import android.os.Bundle;
import android.view.View;

import net.wellarex.app.domain.CommodityBean;
import net.wellarex.app.request3.ItemClickListeners.ItemLongClickListener;

class BrowseRecordItemClickListener implements ItemLongClickListener {
    private final BrowseRecordActivity activity;

    BrowseRecordItemClickListener(BrowseRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemLongClick(View view, int position) {
        CommodityBean bean = (CommodityBean) this.activity.adapter.getItem(position);
        Bundle bundle = new Bundle();
        bundle.putString("regionId", bean.getRegionId());
        bundle.putString("promotionType", bean.getPromotionType());
        // String.valueOf stores itemId as a string whatever its type, so 305 becomes "305". The
        // receiving screen must read it with getString.
        bundle.putString("itemId", String.valueOf(bean.getItemId()));
        this.activity.openActivity(CommdityDetails.class, bundle);
    }
}
