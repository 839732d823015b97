package net.wellarex.app.ui.activities;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * 订单里面商品的点击
 */
class OrderGoodsClickListener implements AdapterView.OnItemClickListener {
    final OrdersInfoNoActivity activity;

    OrderGoodsClickListener(OrdersInfoNoActivity activity) {
        this.activity = activity;
    }

    /**
     * Opens the commodity detail screen for every row. The tapped position and id are not passed
     * on.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity.context,CommdityDetails.class);
        activity.startActivity(intent);
    }
}
