/*
 * Forwards a tap on one goods row of an order to the outer adapter's childClickListener. It passes
 * the tapped view, the goods index, the order's position, the order, the tapped goods bean and the
 * goods adapter. The bean is read from the list captured at construction, so that list must match
 * the rows shown.
 */
package net.wellarex.app.adapter;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

import net.wellarex.app.domain.MyOrderBean;

class OrderItemClickListener implements AdapterView.OnItemClickListener {
    final MyOrdersAdapter outer;
    final List items;
    final int position;
    final MyOrderBean order;
    final OrderGoodsAdapter adapter;

    OrderItemClickListener(MyOrdersAdapter outer, List items, int position, MyOrderBean order, OrderGoodsAdapter adapter) {
        this.outer = outer;
        this.items = items;
        this.position = position;
        this.order = order;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {
        MyOrderBean.OrderFormAppListBean.GoodsCartAppListBean product = (MyOrderBean.OrderFormAppListBean.GoodsCartAppListBean) items.get(position1);
        outer.childClickListener.onChildClick(view, position1, position, order, product, adapter);
    }
}
