/*
 * Opens the cancel-reason dialog for one order row. Orders in status 10 get the Pending listener
 * trio, whose successful cancel sets status 0. Every other status gets the Shipped trio, which
 * sets status 42 instead. Both dialogs share the adapter's reasons array and its single
 * reasonIndex field, so a confirm sends whatever index the last choice in any dialog stored.
 */
package net.wellarex.app.adapter;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import net.wellarex.app.R;
import net.wellarex.app.domain.MyOrderBean;

class CancelOrderClickListener implements View.OnClickListener {

    final MyOrdersAdapter adapter;
    final MyOrderBean.OrderFormAppListBean orderBean;
    final MyOrdersAdapter.OrderViewHolder holder;
    final int position;

    /**
     * The position is the row index at bind time and is used later to remove or refresh that row.
     */
    CancelOrderClickListener(MyOrdersAdapter orderFormAppListBean, MyOrderBean.OrderFormAppListBean orderFormAppListBean1, MyOrdersAdapter.OrderViewHolder orderViewHolder, int i) {
        this.adapter = orderFormAppListBean;
        this.orderBean = orderFormAppListBean1;
        this.holder = orderViewHolder;
        this.position = i;
    }

    @Override
    public void onClick(View v) {
        /*待付款取消*/
        if (orderBean.getOrder_status() == 10) {
            AlertDialog.Builder builder = new AlertDialog.Builder(holder.itemView.getContext());
            builder.setTitle("请选择取消订单的理由");
            View viewDialog = LayoutInflater.from(adapter.context).inflate(R.layout.dialog_msg, null);//获取自定义布局
            final EditText edtInput = (EditText) viewDialog.findViewById(R.id.edtInput);
            // The free-text box starts hidden, and the reason choice listener shows it only when
            // the last reason is picked.
            edtInput.setVisibility(View.GONE);
            builder.setView(viewDialog);
            // Item 0 is checked on open, but reasonIndex only changes when a choice is tapped.
            builder.setSingleChoiceItems(adapter.reasons, 0, new PendingReasonChoiceListener(this, edtInput));
            builder.setNegativeButton("取消", new PendingCancelDismissListener(this));
            builder.setPositiveButton("确定", new PendingCancelConfirmListener(this, edtInput));
            builder.show();
            /**其他状态取消*/
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(holder.itemView.getContext());
            builder.setTitle("请选择取消订单的理由");
            View viewDialog = LayoutInflater.from(adapter.context).inflate(R.layout.dialog_msg, null);//获取自定义布局
            final EditText edtInput = (EditText) viewDialog.findViewById(R.id.edtInput);
            edtInput.setVisibility(View.GONE);
            builder.setView(viewDialog);
            builder.setSingleChoiceItems(adapter.reasons, 0, new ShippedReasonChoiceListener(this, edtInput));
            builder.setNegativeButton("取消", new ShippedCancelDismissListener(this));
            builder.setPositiveButton("确定", new ShippedCancelConfirmListener(this, edtInput));
            builder.show();
        }


    }
}
