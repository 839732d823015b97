/*
 * Handles action buttons inside a row of the owning fragment's order list. Only the cancel button
 * reacts: it opens the cancel-process screen with that order form's order id as "tradeId" and
 * waits for a result under request code 1. Any other view id is ignored.
 */
package net.wellarex.app.ui.fragments;

import android.content.Intent;
import android.view.View;

import net.wellarex.app.R;
import net.wellarex.app.adapter.MyOrdersAdapter;
import net.wellarex.app.domain.MyOrderBean;
import net.wellarex.app.ui.activities.OrdersCancelProcessActivity;

class AllOrdersChildClickListener implements MyOrdersAdapter.OrderActionListener {
    final OrdersNoDeliverFragment owner;

    AllOrdersChildClickListener(OrdersNoDeliverFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onOrderAction(View view, int groupPosition, MyOrderBean orderBean) {
        if (view.getId() == R.id.btn_order_cancel) {
            Intent intent = new Intent(owner.context, OrdersCancelProcessActivity.class);
            // groupPosition indexes the bean's order-form list, so it must be within that list's
            // size.
            intent.putExtra("tradeId", orderBean.getOrderFormAppList().get(groupPosition).getOrder_id());
            owner.startActivityForResult(intent, 1);
        }
    }
}
