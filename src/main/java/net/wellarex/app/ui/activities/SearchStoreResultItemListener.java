/*
 * Opens StoreDetailActivity for a long-clicked store result, filling the activity's savedState
 * bundle with the store's region, name, keeper, amount, image URL and id.
 */
package net.wellarex.app.ui.activities;

import android.os.Bundle;
import android.view.View;

import net.wellarex.app.domain.CommodityBean;
import net.wellarex.app.request3.ItemClickListeners;

class SearchStoreResultItemListener implements ItemClickListeners.ItemLongClickListener{

    final SearchStoreResultActivity activity;

    SearchStoreResultItemListener(SearchStoreResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemLongClick(View view, int position) {
        // savedState is created on first use and reused afterwards, with each key overwritten on
        // every click.
        if (activity.savedState == null) {
            activity.savedState = new Bundle();
        }
        CommodityBean bean = (CommodityBean) activity.adapter.getItem(position);
        activity.savedState.putString("regionId", bean.getRegionId());
        activity.savedState.putString("storeName", bean.getStoreName());
        activity.savedState.putString("storeKeeper", bean.getShopKeeper());
        // The amount goes in as a string under storeNumber, e.g. 5 becomes "5", while storeId
        // stays a long.
        activity.savedState.putString("storeNumber", Integer.toString(bean.getAmount()));
        activity.savedState.putString("storeImagUrl", bean.getImageUrl());
        activity.savedState.putLong("storeId", bean.getStoreId());
        activity.openActivity(StoreDetailActivity.class, activity.savedState);
    }
}
