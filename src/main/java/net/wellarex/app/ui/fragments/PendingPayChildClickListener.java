/*
 * Handles the pay and cancel buttons inside a row of the owning fragment's order list. Pay opens
 * the payment screen with the order id and total price; cancel opens the cancel-process screen
 * with the order id. Both wait for a result.
 */
package net.wellarex.app.ui.fragments;

import android.content.Intent;
import android.view.View;

import net.wellarex.app.R;
import net.wellarex.app.adapter.MyOrdersAdapter;
import net.wellarex.app.domain.MyOrderBean;
import net.wellarex.app.ui.activities.OrdersCancelProcessActivity;
import net.wellarex.app.ui.activities.PayWayActivity;

class PendingPayChildClickListener implements MyOrdersAdapter.OrderActionListener {
    final OrdersNoPayFragment owner;

    PendingPayChildClickListener(OrdersNoPayFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onOrderAction(View view, int groupPosition, MyOrderBean orderBean) {

        if (view.getId() == R.id.btn_order_pay) {//点击->付款
            Intent intent = new Intent(owner.context, PayWayActivity.class);
            // groupPosition picks the order form from the bean's list, and the same index feeds
            // both extras.
            intent.putExtra("orderId", orderBean.getOrderFormAppList().get(groupPosition).getOrder_id());
            intent.putExtra("totalprice", orderBean.getOrderFormAppList().get(groupPosition).getTotal_price());
            // Request code is PayWayActivity.MAX_RETRY while cancel uses 1, letting the fragment
            // tell the two results apart.
            owner.startActivityForResult(intent, PayWayActivity.MAX_RETRY);
        }
        if (view.getId() == R.id.btn_order_cancel) {//点击->取消
            Intent intent = new Intent(owner.context, OrdersCancelProcessActivity.class);
            intent.putExtra("tradeId", orderBean.getOrderFormAppList().get(groupPosition).getOrder_id());
            owner.startActivityForResult(intent, 1);
        }
    }
}
