package net.wellarex.app.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import net.wellarex.app.adapter.MyOrdersAdapter;
import net.wellarex.app.adapter.OrderGoodsAdapter;
import net.wellarex.app.domain.MyOrderBean;

/**
 * 子项里面的商品
 */
class OrderRowClickListener implements MyOrdersAdapter.ChildClickListener {
    final OrdersSearchActivity activity;

    OrderRowClickListener(OrdersSearchActivity activity) {
        this.activity = activity;
    }

    /**
     * Any goods row opens the order info screen with the whole MyOrderBean under "info" and the
     * goods' order id under "Orderform_id". The positions and adapter are not used.
     */
    @Override
    public void onChildClick(View view, int groupPosition, int childPosition, MyOrderBean mob, MyOrderBean.OrderFormAppListBean.GoodsCartAppListBean info, OrderGoodsAdapter adapter) {
        Intent onfo = new Intent(activity.context, OrdersInfoNoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("info", mob);
        bundle.putLong("Orderform_id", info.getOrderform_id());
        onfo.putExtras(bundle);
        activity.startActivity(onfo);
    }
}
