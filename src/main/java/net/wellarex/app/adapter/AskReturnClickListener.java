/*
 * Starts the return-request screen for one order when the row's return button is tapped, passing
 * the order's getOrder_id value under the "orderId" extra.
 */
package net.wellarex.app.adapter;

import android.content.Intent;
import android.view.View;

import net.wellarex.app.domain.MyOrderBean;
import net.wellarex.app.ui.activities.AplyReturnActivity;

class AskReturnClickListener implements View.OnClickListener {
    final MyOrdersAdapter adapter;
    final MyOrderBean.OrderFormAppListBean orderBean;

    AskReturnClickListener(MyOrdersAdapter myOrdersAdapter, MyOrderBean.OrderFormAppListBean items) {
        this.adapter = myOrdersAdapter;
        this.orderBean = items;
    }

    @Override
    public void onClick(View v) {
        // Uses the adapter's stored context rather than the tapped view's context.
        Intent intent = new Intent(adapter.context, AplyReturnActivity.class);
        intent.putExtra("orderId", orderBean.getOrder_id());
        adapter.context.startActivity(intent);
    }
}
