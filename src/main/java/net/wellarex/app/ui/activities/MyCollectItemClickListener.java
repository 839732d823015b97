/*
 * Opens the goods detail page for a long-pressed favourite, passing the goods id as itemId and
 * promotionType "0" in a fresh bundle.
 */
package net.wellarex.app.ui.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import net.wellarex.app.domain.GoodsCollectListBean;
import net.wellarex.app.request3.ItemClickListeners;

class MyCollectItemClickListener
        implements ItemClickListeners.ItemLongClickListener {
    private final MyCollectActivity activity;
    public RelativeLayout rootLayout;

    MyCollectItemClickListener(MyCollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemLongClick(View view, int position) {
        GoodsCollectListBean.OrderFormAppListBean dataListBean;
        // The adapter item at this position is cast to OrderFormAppListBean, so any other item
        // type throws ClassCastException.
        dataListBean = (GoodsCollectListBean.OrderFormAppListBean) activity.adapter.getItem(position);
        Bundle extras = new Bundle();
        extras.putString("promotionType", "0");
        // Concatenating with an empty string turns the goods id into the string the detail page
        // reads.
        extras.putString("itemId", dataListBean.getGoods_id()+"");
        this.activity.startPage(CommdityDetails.class, extras);

    }
}
