package net.wellarex.app.ui.fragments;

import android.content.Intent;
import android.view.View;

import net.wellarex.app.R;
import net.wellarex.app.adapter.MyOrdersAdapter;
import net.wellarex.app.domain.MyOrderBean;
import net.wellarex.app.ui.activities.OrdersCancelProcessActivity;

// 取消订单点击监听
class CancelOrderClickListener implements MyOrdersAdapter.OrderActionListener {
    /**
     * Holds the fragment, which starts the cancel progress screen for its result.
     */
    final OrdersFragment fragment;

    CancelOrderClickListener(OrdersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onOrderAction(View view, int position, MyOrderBean order) {
        // Only the cancel button reacts; every other action view is ignored.
        if (view.getId() == R.id.btn_order_cancel) {
            Intent intent = new Intent(fragment.context, OrdersCancelProcessActivity.class);
            intent.putExtra("tradeId", order.getOrderFormAppList().get(position).getOrder_id());
            // Kept on the fragment so the row is still known when the started activity returns.
            fragment.removedPosition = position;
            fragment.startActivityForResult(intent, 1);
        }
    }
}
