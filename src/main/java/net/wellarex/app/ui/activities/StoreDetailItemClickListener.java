/*
 * On a long press of a store's goods item, copies that item's region, promotion and id fields into
 * a bundle and opens the commodity details page with it.
 */
package net.wellarex.app.ui.activities;

import android.os.Bundle;
import android.view.View;

import net.wellarex.app.domain.CommodityBean;
import net.wellarex.app.network.log.Logger;
import net.wellarex.app.request3.ItemClickListeners;

class StoreDetailItemClickListener implements ItemClickListeners.ItemLongClickListener {

    final StoreDetailActivity activity;

    StoreDetailItemClickListener(StoreDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemLongClick(View view, int position) {
        Logger.debug("到商品详情");
        // The bundle is created once and reused by later presses; each press writes the same keys,
        // so older values are replaced rather than kept.
        if (activity.savedArgs == null) {
            activity.savedArgs = new Bundle();
        }

        // position indexes the activity's adapter, which must hold CommodityBean items or the cast
        // fails.
        CommodityBean commodity = (CommodityBean) activity.adapter.getItem(position);
        activity.savedArgs.putString("regionId", commodity.getRegionId());
        activity.savedArgs.putString("promotionType", commodity.getPromotionType());
        activity.savedArgs.putString("itemId", String.valueOf(commodity.getItemId()));
        activity.savedArgs.putString("promotionId", Integer.toString(commodity.getPromotionId()));
        activity.savedArgs.putString("itemId", String.valueOf(commodity.getGoodsId()));
        activity.openPage(CommdityDetails.class, activity.savedArgs);
    }
}
