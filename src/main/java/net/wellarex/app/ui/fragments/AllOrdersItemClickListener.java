package net.wellarex.app.ui.fragments;

import android.content.Intent;
import android.view.View;

import net.wellarex.app.adapter.MyOrdersAdapter;
import net.wellarex.app.adapter.OrderGoodsAdapter;
import net.wellarex.app.domain.MyOrderBean;
import net.wellarex.app.ui.activities.OrderDetailActivity;

/**
 * Opens the order detail screen when a goods line inside an order row is tapped. It passes that
 * goods line's order id and order-form id; the positions, order bean and goods adapter it receives
 * go unused.
 */
class AllOrdersItemClickListener implements MyOrdersAdapter.ChildClickListener {

    final OrdersNoDeliverFragment owner;

    AllOrdersItemClickListener(OrdersNoDeliverFragment owner) {

        this.owner = owner;
    }

    @Override
    public void onChildClick(View view, int groupPosition, int childPosition,
                             MyOrderBean myOrderBean, MyOrderBean.OrderFormAppListBean.GoodsCartAppListBean goods, OrderGoodsAdapter goodsAdapter) {
        /**
         * 设置跳转查看详情
         *
         */
        Class<?> targetClass = OrderDetailActivity.class;
        Intent intent = new Intent(owner.context, targetClass);
        Long order_id = goods.getOrderform_id();
        intent.putExtra("order_id", goods.getOrder_id()); //订单id
        // The boxed Long selects the Serializable overload of putExtra, so a null order-form id is
        // stored as null instead of being unboxed.
        intent.putExtra("Orderform_id", order_id);
        owner.startActivity(intent);
    }
}
