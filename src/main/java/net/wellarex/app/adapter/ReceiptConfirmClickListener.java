/*
 * Handles the confirm-receipt button of a shipped order by showing a confirmation dialog. Its
 * positive action is ReceiptConfirmDialogListener, which reaches this object for the adapter,
 * holder, order and row position.
 */
package net.wellarex.app.adapter;

import android.view.View;

import net.wellarex.app.domain.MyOrderBean;
import net.wellarex.app.network.ConfirmDialog;

class ReceiptConfirmClickListener implements View.OnClickListener {

    final MyOrdersAdapter adapter;
    final MyOrdersAdapter.OrderViewHolder holder;
    final MyOrderBean.OrderFormAppListBean orderBean;
    final int position;

    ReceiptConfirmClickListener(MyOrdersAdapter adapter, MyOrdersAdapter.OrderViewHolder holder, MyOrderBean.OrderFormAppListBean items, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.orderBean = items;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Nothing is sent until the dialog is confirmed.
        ConfirmDialog.create(holder.itemView.getContext(), "确认签收该订单吗？", new ReceiptConfirmDialogListener(this))
                .show();

    }
}
