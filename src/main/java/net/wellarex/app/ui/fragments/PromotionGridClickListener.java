/*
 * Opens CommdityDetails for a long-pressed cell of the region promotion grid. It passes the cell's
 * goods id and the user's area id through the fragment's shared extras bundle.
 */
package net.wellarex.app.ui.fragments;

import android.os.Bundle;
import android.view.View;

import net.wellarex.app.domain.RegionPromotionBean;
import net.wellarex.app.request3.ItemClickListeners.ItemLongClickListener;
import net.wellarex.app.ui.activities.CommdityDetails;

class PromotionGridClickListener implements
		ItemLongClickListener {

	final RegionPromotionGridFragment fragment;

	PromotionGridClickListener(RegionPromotionGridFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemLongClick(View view, int postion) {

		// The bundle is created once and then reused, so each press overwrites the same two keys.
		if (fragment.extras == null) {
			fragment.extras = new Bundle();
		}

		RegionPromotionBean bean = (RegionPromotionBean) fragment.adapter
				.getItem(postion);
		fragment.extras.putString("itemId", String.valueOf(bean.getGoods_id()));
		// The area id is read from the preference key "usrAreaId" but sent under "userAreaId".
		fragment.extras.putString("userAreaId", fragment.userInfo.getString("usrAreaId"));
		fragment.openPage(CommdityDetails.class, fragment.extras);
	}
}
