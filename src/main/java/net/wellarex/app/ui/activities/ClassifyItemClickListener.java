/*
 * Handles long clicks on the result list of ClassifySearchResultActivity. It copies the clicked
 * CommodityBean's region, promotion and item fields, plus the usrAreaId preference, into the
 * activity's arguments Bundle, then opens CommdityDetails with that Bundle.
 */
package net.wellarex.app.ui.activities;

import android.os.Bundle;
import android.view.View;

import net.wellarex.app.domain.CommodityBean;
import net.wellarex.app.network.log.Logger;
import net.wellarex.app.event.callback.CommodityClickCallback;

/**
 * Opens the detail page of the commodity at the clicked position.
 */
class ClassifyItemClickListener implements CommodityClickCallback {
    private final ClassifySearchResultActivity activity;

    ClassifyItemClickListener(ClassifySearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemLongClick(View view, int position) {
        Logger.print("到商品详情");
        // The Bundle is created once and reused, so each click overwrites the same five keys and
        // passes on any other keys already in it.
        if (activity.arguments == null) {
            activity.arguments = new Bundle();
        }
        CommodityBean commodityBean = (CommodityBean) activity.productAdapter.getItem(position);
        activity.arguments.putString("regionId", commodityBean.getRegionId());
        activity.arguments.putString("promotionType", commodityBean.getPromotionType());
        activity.arguments.putString("itemId", String.valueOf(commodityBean.getItemId()));
        activity.arguments.putString("promotionId", Integer.toString(commodityBean.getPromotionId()));
        activity.arguments.putString("userAreaId", activity.preferences.getString("usrAreaId"));
        activity.openPage(CommdityDetails.class, activity.arguments);
    }
}
