/*
 * Opens OrderDetailActivity for a tapped goods line in an OrdersFragment2 list. It passes the
 * order id and orderform id of that goods entry; the other callback arguments are not used.
 */
package net.wellarex.app.ui.fragments;

import android.content.Intent;
import android.view.View;

import net.wellarex.app.adapter.MyOrdersAdapter;
import net.wellarex.app.adapter.OrderGoodsAdapter;
import net.wellarex.app.domain.MyOrderBean;
import net.wellarex.app.ui.activities.OrderDetailActivity;

// 列表项点击监听
class OrderItemClickListener2 implements MyOrdersAdapter.ChildClickListener {
    final OrdersFragment2 fragment;

    OrderItemClickListener2(OrdersFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChildClick(View v, int oIndex, int sIndex, MyOrderBean order, MyOrderBean.OrderFormAppListBean.GoodsCartAppListBean goodsCart, OrderGoodsAdapter adapter) {
        Intent intent = new Intent(fragment.context, OrderDetailActivity.class);
        // Kept as a boxed Long, so a null from the bean is passed on as is rather than unboxed
        // here.
        Long id = goodsCart.getOrderform_id();
        intent.putExtra("order_id", goodsCart.getOrder_id());
        intent.putExtra("Orderform_id", id);
        fragment.startActivity(intent);
    }
}
