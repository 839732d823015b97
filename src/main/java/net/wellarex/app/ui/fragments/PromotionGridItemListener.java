/*
 * Opens CommdityDetails for a tapped grid cell. The bean is read from the list handed in at
 * construction, not from the adapter, and the goods id and area id are passed in the fragment's
 * shared extras bundle.
 */
package net.wellarex.app.ui.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.util.List;

import net.wellarex.app.domain.RegionPromotionBean;
import net.wellarex.app.ui.activities.CommdityDetails;

class PromotionGridItemListener implements AdapterView.OnItemClickListener {

    final RegionPromotionGridFragment fragment;
    final List items;

    PromotionGridItemListener(RegionPromotionGridFragment fragment, List items) {
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        if (fragment.extras == null) {
            fragment.extras = new Bundle();
        }

        // position indexes the captured list, so that list must be the one the grid's adapter
        // shows; showPromotion builds a new listener each time it sets a new adapter.
        RegionPromotionBean bean = (RegionPromotionBean) items.get(position);
        fragment.extras.putString("itemId", String.valueOf(bean.getGoods_id()));
        fragment.extras.putString("userAreaId", fragment.userInfo.getString("usrAreaId"));
        fragment.openPage(CommdityDetails.class, fragment.extras);
    }
}
