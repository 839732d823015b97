/*
 * Opens the goods detail page for a long-pressed often-bought item, passing the goods id as itemId
 * and promotionType "0" in a fresh bundle.
 */
package net.wellarex.app.ui.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import net.wellarex.app.domain.MyOftenBuyBean;
import net.wellarex.app.request3.ItemClickListeners;

class MyOftenBuyItemClickListener
        implements ItemClickListeners.ItemLongClickListener {
    private final MyOftenBuyActivity activity;
    public RelativeLayout rootLayout;

    MyOftenBuyItemClickListener(MyOftenBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemLongClick(View view, int position) {
        MyOftenBuyBean.GoodsAppListBean dataListBean;
        // The adapter item at this position is cast to GoodsAppListBean, so any other item type
        // throws ClassCastException.
        dataListBean = (MyOftenBuyBean.GoodsAppListBean) activity.adapter.getItem(position);
        Bundle extras = new Bundle();
        extras.putString("promotionType", "0");
        // Concatenating with an empty string turns the goods id into the string the detail page
        // reads.
        extras.putString("itemId", dataListBean.getGoods_id()+"");
        this.activity.startPage(CommdityDetails.class, extras);

    }
}
