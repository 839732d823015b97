/*
 * Opens OrderDetailActivity for one returned-goods line when its row is tapped, passing that
 * line's order_id and Orderform_id as extras. ReturnProductAdapter attaches a new one to each row
 * in createItemView and supplies the context used to start the activity.
 */
package net.wellarex.app.adapter;

import android.content.Intent;
import android.view.View;

import net.wellarex.app.domain.ReturnProBean;
import net.wellarex.app.ui.activities.OrderDetailActivity;

class OrderDetailClickListener implements View.OnClickListener {
    final ReturnProductAdapter adapter;
    final ReturnProBean.OrderFormAppListBean.GoodsCartAppListBean item;

    OrderDetailClickListener(ReturnProductAdapter adapter, ReturnProBean.OrderFormAppListBean.GoodsCartAppListBean item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(adapter.context, OrderDetailActivity.class);
        i.putExtra("order_id", item.getOrder_id());
        i.putExtra("Orderform_id", item.getOrderform_id());
        adapter.context.startActivity(i);
    }
}
