/*
 * Long-click handler for RegionShopperFragment's list: it copies the clicked CommodityBean's
 * region id, store name, keeper, amount, image URL and store id into the fragment's shared bundle
 * and opens StoreDetailActivity with it.
 */
package net.wellarex.app.ui.fragments;

import android.os.Bundle;
import android.view.View;

import net.wellarex.app.domain.CommodityBean;
import net.wellarex.app.request3.ItemClickListeners;
import net.wellarex.app.ui.activities.StoreDetailActivity;

class ShopperItemClickListener2 implements ItemClickListeners.ItemLongClickListener {
final RegionShopperFragment fragment;

ShopperItemClickListener2(RegionShopperFragment fragment) {
        this.fragment = fragment;
        }

@Override
public void onItemLongClick(View itemView, int position) {
        // Created once and reused, so every click overwrites the same keys.
        if (fragment.clickBundle == null) {
        fragment.clickBundle = new Bundle();
        }
        CommodityBean commodityBean = (CommodityBean) this.fragment.adapter.getItem(position);
        fragment.clickBundle.putString("regionId", commodityBean.getRegionId());
        fragment.clickBundle.putString("storeName", commodityBean.getStoreName());
        fragment.clickBundle.putString("storeKeeper", commodityBean.getShopKeeper());
        // The amount is passed as text, so 12 becomes "12"; only the store id goes in as a long.
        fragment.clickBundle.putString("storeNumber", Integer.toString(commodityBean.getAmount()));
        fragment.clickBundle.putString("storeImagUrl", commodityBean.getImageUrl());
        fragment.clickBundle.putLong("storeId", commodityBean.getStoreId());
        fragment.openPage(StoreDetailActivity.class, fragment.clickBundle);
        }
        }
