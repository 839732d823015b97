/*
 * Starts PayWayActivity from the outer adapter's context for one order. The order's total price
 * goes under "totalprice" and its id under "orderId". The bean is fixed when the listener is
 * built.
 */
package net.wellarex.app.adapter;

import android.content.Intent;
import android.view.View;

import net.wellarex.app.domain.MyOrderBean;
import net.wellarex.app.ui.activities.PayWayActivity;

class PayClickListener implements View.OnClickListener {
    final MyOrdersAdapter outer;
    final MyOrderBean.OrderFormAppListBean bean;

    PayClickListener(MyOrdersAdapter outer, MyOrderBean.OrderFormAppListBean bean) {
        this.outer = outer;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(outer.context, PayWayActivity.class);
        intent.putExtra("totalprice", bean.getTotal_price());
        intent.putExtra("orderId", bean.getOrder_id());
        bean.getTotal_price();
        outer.context.startActivity(intent);
    }
}
