package net.wellarex.app.ui.fragments;

import android.content.Intent;
import android.view.View;

import net.wellarex.app.R;
import net.wellarex.app.adapter.MyOrdersAdapter;
import net.wellarex.app.domain.MyOrderBean;
import net.wellarex.app.network.ConfirmDialog;
import net.wellarex.app.ui.activities.OrdersCancelProcessActivity;

// 取消订单点击监听
class CancelOrderClickListener implements MyOrdersAdapter.OrderActionListener {
    /**
     * Holds the fragment so the dialog and callback chain can reach its context and adapter.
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
            intent.putExtra("order_id", order);
            fragment.startActivityForResult(intent, 1);
            // The confirm listener carries the order and list position so the network step can
            // remove that row after success.
            ConfirmDialog.create(fragment.context, "\u786e\u8ba4\u53d6\u6d88\u8be5\u8ba2\u5355\u5417\uff1f", new CancelConfirmListener(this, order, position)).show();
        }
    }
}
