/*
 * Handles a tap on a goods row inside an order group. It first records, in fields of the owning
 * OrdersNoReceivingFragment, which goods adapter and child position were tapped. It then starts
 * OrderDetailActivity for that row's order.
 */
package net.wellarex.app.ui.fragments;

import android.content.Intent;
import android.view.View;

import net.wellarex.app.adapter.MyOrdersAdapter;
import net.wellarex.app.adapter.OrderGoodsAdapter;
import net.wellarex.app.domain.MyOrderBean;
import net.wellarex.app.ui.activities.OrderDetailActivity;

class OrderItemClickListener implements MyOrdersAdapter.ChildClickListener {

    final OrdersNoReceivingFragment fragment;

    OrderItemClickListener(OrdersNoReceivingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChildClick(View view, int groupPosition, int childPosition,
                             MyOrderBean groupBean, MyOrderBean.OrderFormAppListBean.GoodsCartAppListBean childBean,
                             OrderGoodsAdapter orderChildAdapters) {
        fragment.clickedGoodsAdapter = orderChildAdapters;
        fragment.clickedPosition = childPosition;
        Intent mIntent = new Intent(fragment.context, OrderDetailActivity.class);
        Long mOrderFromId = childBean.getOrderform_id();
        // The extras keys are "order_id" and "Orderform_id", with that exact case, and
        // OrderDetailActivity must read the same keys.
        mIntent.putExtra("order_id", childBean.getOrder_id());
        mIntent.putExtra("Orderform_id", mOrderFromId);
        fragment.startActivity(mIntent);
    }
}
