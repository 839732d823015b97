/*
 * Handles the action buttons on an order in OrdersSearchActivity, and each one opens a screen for
 * result. Comment passes the whole MyOrderBean under mob, pay passes the total price and order id,
 * and cancel passes the order id as tradeId. The checks are separate ifs on the view id, so an
 * unknown id opens nothing.
 */
package net.wellarex.app.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import net.wellarex.app.R;
import net.wellarex.app.adapter.MyOrdersAdapter;
import net.wellarex.app.domain.MyOrderBean;

/**
 * 订单上面的操作
 */
class OrderButtonListener implements MyOrdersAdapter.OrderActionListener {
    final OrdersSearchActivity activity;

    OrderButtonListener(OrdersSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOrderAction(View view, int groupPosition, MyOrderBean info) {
        if (view.getId() == R.id.btn_order_comment) {
            Intent intent = new Intent(activity.context, OrderCommentActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("mob", info);
            intent.putExtras(bundle);
            activity.startActivityForResult(intent, 1);
        }
        /**
         * 付款
         */
        if (view.getId() == R.id.btn_order_pay) {
            Intent intent = new Intent(activity.context, PayWayActivity.class);
            // groupPosition indexes info's order list and must lie within it, or get throws. The
            // same entry supplies both extras.
            intent.putExtra("totalprice", info.getOrderFormAppList().get(groupPosition).getTotal_price());
            intent.putExtra("orderId", info.getOrderFormAppList().get(groupPosition).getOrder_id());
            activity.startActivityForResult(intent, PayWayActivity.PAY_REQUEST_CODE);
        }

        /**
         * 取消
         */
        if (view.getId() == R.id.btn_order_cancel) {
            Intent intent2 = new Intent(activity.context, OrdersCancelProcessActivity.class);
            intent2.putExtra("tradeId", info.getOrderFormAppList().get(groupPosition).getOrder_id());
            activity.startActivityForResult(intent2, 1);
        }

    }
}
