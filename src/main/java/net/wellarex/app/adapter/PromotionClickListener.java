/*
 * Opens CommdityDetails for one promotion goods item through the fragment's openPage. It passes
 * the activity end time, the goods id as a string and the user area id read from prefs.
 */
package net.wellarex.app.adapter;

import android.os.Bundle;
import android.view.View;

import net.wellarex.app.domain.RegionPromotionBean;
import net.wellarex.app.ui.activities.CommdityDetails;

class PromotionClickListener implements View.OnClickListener {
    final PromotionAdapter outBack;
    final RegionPromotionBean regionPromotionBean;

    PromotionClickListener(PromotionAdapter promotionAdapter, RegionPromotionBean bean) {
        outBack = promotionAdapter;
        regionPromotionBean = bean;
    }

    @Override
    public void onClick(View v) {
        // One Bundle is shared by every card of the adapter; each tap overwrites the same three
        // keys before the page is opened.
        if (outBack.extras == null) {
            outBack.extras = new Bundle();
        }
        outBack.extras.putLong("ac_end_time", outBack.endTime);
        outBack.extras.putString("itemId", String.valueOf(regionPromotionBean.getGoods_id()));
        outBack.extras.putString("userAreaId", outBack.prefs.getString("usrAreaId"));
        outBack.navigator.openPage(CommdityDetails.class, outBack.extras);
    }
}
