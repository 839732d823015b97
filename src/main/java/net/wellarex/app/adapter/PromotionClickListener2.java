/*
 * Opens the goods detail page for a tapped promotion, passing the activity end time, the goods id
 * and the user's area id in a Bundle.
 */
package net.wellarex.app.adapter;

import android.os.Bundle;
import android.view.View;

import net.wellarex.app.ui.activities.CommdityDetails;

class PromotionClickListener2 implements View.OnClickListener {
    final PromotionAdapter2 adapter;
    final int position;
    PromotionClickListener2(PromotionAdapter2 adapter,int position){
        this.adapter=adapter;
        this.position=position;
    }
    @Override
    public void onClick(View v) {
        // The Bundle is created on the first click and kept on the adapter, so later clicks reuse
        // it and overwrite the same three keys.
        if (null==adapter.extras){
            adapter.extras =new Bundle();
        }
        adapter.extras.putLong("ac_end_time",adapter.endTime);
        adapter.extras.putString("itemId", String.valueOf(adapter.promotions.get(position).getGoods_id()));
        // userPrefs is set in getView, which has already run for the tapped cell.
        adapter.extras.putString("userAreaId",adapter.userPrefs.getString("usrAreaId"));
        adapter.navigator.openPage(CommdityDetails.class, adapter.extras);
    }
}
