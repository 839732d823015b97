package net.wellarex.app.adapter;

import android.view.View;

import net.wellarex.app.domain.ReturnProBean;

/**
 * An after-sale button of a return row. Type "1" asks for the application form of the order's
 * return and another type for its tracking, both through OnEmsSubmitListener; no type asks for the
 * tracking number screen through OnItemActionListener.
 */
class ReturnActionClickListener implements View.OnClickListener {
    final OrderReturnAdapter adapter;
    final ReturnProBean.OrderFormAppListBean order;
    final String type;
    final int position;

    ReturnActionClickListener(OrderReturnAdapter adapter, ReturnProBean.OrderFormAppListBean order, String type, int position) {
        this.adapter = adapter;
        this.order = order;
        this.type = type;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (type == null) {
            if (adapter.actionListener != null) {
                adapter.actionListener.onItemAction(order.getReturn_id(), position);
            }
        } else if (adapter.submitListener != null) {
            adapter.submitListener.onEmsSubmit(v, "", type, Long.parseLong(order.getParent_order_id()),
                    Long.parseLong(order.getOrder_id()), order.getReturn_id());
        }
    }
}
