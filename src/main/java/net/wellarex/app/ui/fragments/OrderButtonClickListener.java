/*
 * Routes the pay and cancel buttons of an OrdersFragment2 row, chosen by the clicked view's id, to
 * PayWayActivity or OrdersCancelProcessActivity. Both are started for a result so the fragment can
 * act afterwards.
 */
package net.wellarex.app.ui.fragments;

import android.content.Intent;
import android.view.View;

import net.wellarex.app.R;
import net.wellarex.app.adapter.MyOrdersAdapter;
import net.wellarex.app.domain.MyOrderBean;
import net.wellarex.app.ui.activities.OrdersCancelProcessActivity;
import net.wellarex.app.ui.activities.PayWayActivity;

// 订单按钮点击监听
class OrderButtonClickListener implements MyOrdersAdapter.OrderActionListener {
    final OrdersFragment2 fragment;

    OrderButtonClickListener(OrdersFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onOrderAction(View view, int position, MyOrderBean order) {
        if (view.getId() == R.id.btn_order_pay) {
            Intent intent = new Intent(fragment.context, PayWayActivity.class);
            // Both extras come from the getOrderFormAppList entry at position, so position must be
            // a valid index there.
            intent.putExtra("totalprice", order.getOrderFormAppList().get(position).getTotal_price());
            intent.putExtra("orderId", order.getOrderFormAppList().get(position).getOrder_id());
            // MAX_RETRY is the request code here; OrdersFragment2.onActivityResult refreshes when
            // the result code equals it.
            fragment.startActivityForResult(intent, PayWayActivity.MAX_RETRY);
        }
        if (view.getId() == R.id.btn_order_cancel) {
            Intent intent = new Intent(fragment.context, OrdersCancelProcessActivity.class);
            intent.putExtra("tradeId", order.getOrderFormAppList().get(position).getOrder_id());
            fragment.startActivityForResult(intent, 1);
        }
    }
}
