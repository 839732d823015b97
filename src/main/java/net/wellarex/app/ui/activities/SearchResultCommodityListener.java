/*
 * Opens the detail screen for a long-clicked result item, copying its region, promotion and id
 * fields plus the user's area id into the activity's bundle.
 */
package net.wellarex.app.ui.activities;

import android.os.Bundle;
import android.view.View;

import net.wellarex.app.domain.CommodityBean;
import net.wellarex.app.network.log.Logger;
import net.wellarex.app.request3.ItemClickListener;

class SearchResultCommodityListener implements ItemClickListener {

    final SearchResultActivity activity;

    SearchResultCommodityListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemLongClick(View view, int position) {
        Logger.debug("到商品详情");
        // The bundle is created once and reused, so keys from earlier clicks stay; each key below
        // is overwritten every time.
        if (activity.bundle == null) {
            activity.bundle = new Bundle();
        }
        CommodityBean bean = (CommodityBean) activity.commodityAdapter.getItem(position);
        activity.bundle.putString("regionId", bean.getRegionId());
        activity.bundle.putString("promotionType", bean.getPromotionType());
        // itemId and promotionId are stored as strings, e.g. promotionId 12 becomes "12".
        activity.bundle.putString("itemId", String.valueOf(bean.getItemId()));
        activity.bundle.putString("promotionId", Integer.toString(bean.getPromotionId()));
        activity.bundle.putString("userAreaId", activity.prefs.getString("usrAreaId"));
        activity.openActivity(CommdityDetails.class, activity.bundle);
    }
}
