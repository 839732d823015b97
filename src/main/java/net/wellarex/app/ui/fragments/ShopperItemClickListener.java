/*
 * Opens StoreDetailActivity for a long-pressed store row of ProvinceShopperFragment. It copies the
 * row's region, name, keeper, amount, image URL and store id into the fragment's shared extras
 * bundle, which is reused across presses.
 */
package net.wellarex.app.ui.fragments;

import android.os.Bundle;
import android.view.View;

import net.wellarex.app.domain.CommodityBean;
import net.wellarex.app.request3.ItemClickListeners.ItemLongClickListener;
import net.wellarex.app.ui.activities.StoreDetailActivity;

class ShopperItemClickListener implements
		ItemLongClickListener {

	final ProvinceShopperFragment fragment;

	ShopperItemClickListener(ProvinceShopperFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemLongClick(View view, int postion) {
		if (fragment.extras == null) {
			fragment.extras = new Bundle();
		}
		// position indexes the adapter that showPagedItems last set, and that adapter is the one
		// holding this listener.
		CommodityBean bean = (CommodityBean) fragment.adapter.getItem(postion);
		fragment.extras.putString("regionId", bean.getRegionId());
		fragment.extras.putString("storeName", bean.getStoreName());
		fragment.extras.putString("storeKeeper", bean.getShopKeeper());
		// The amount is sent as a decimal string, e.g. 12 becomes "12", while the store id is sent
		// as a long.
		fragment.extras.putString("storeNumber",
				Integer.toString(bean.getAmount()));
		fragment.extras.putString("storeImagUrl", bean.getImageUrl());
		fragment.extras.putLong("storeId", bean.getStoreId());
		fragment.openPage(StoreDetailActivity.class, fragment.extras);
	}
}
