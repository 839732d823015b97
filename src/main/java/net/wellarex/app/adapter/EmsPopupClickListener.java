/*
 * Builds the logistics popup behind the button shown for status 46. It inflates the popup layout
 * and publishes its input and title views on the adapter's emsInput and emsTitle fields. It then
 * requests logistics info with a LogisticsPopup callback that receives the popup and its controls,
 * and wires the submit button to SubmitReturnListener with the two radio buttons.
 */
package net.wellarex.app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import net.wellarex.app.R;
import net.wellarex.app.api.ApiUrls;
import net.wellarex.app.domain.MyOrderBean;
import net.wellarex.app.network.RequestManager;
import net.wellarex.app.api.Constants;

class EmsPopupClickListener implements View.OnClickListener {


    final MyOrdersAdapter adapter;
    final MyOrdersAdapter.OrderViewHolder holder;
    final MyOrderBean.OrderFormAppListBean orderBean;

    EmsPopupClickListener(MyOrdersAdapter myOrdersAdapter, MyOrdersAdapter.OrderViewHolder orderViewHolder, MyOrderBean.OrderFormAppListBean items) {
        this.adapter   = myOrdersAdapter;
        this.holder = orderViewHolder;
        this.orderBean = items;
    }

    @Override
    public void onClick(View v) {
        View popupView = LayoutInflater.from(holder.itemView.getContext()).inflate(R.layout.ems_popwindow, null);
        // These adapter fields are overwritten on every tap, so they point at the most recently
        // inflated popup.
        adapter.emsInput = (EditText) popupView.findViewById(R.id.ems_edit);
        adapter.emsTitle = (TextView) popupView.findViewById(R.id.ems_title);
        // Both radio buttons are handed to the logistics callback and to the submit listener.
        final RadioButton receive_goods = (RadioButton) popupView.findViewById(R.id.radioButton1);
        final RadioButton come_back = (RadioButton) popupView.findViewById(R.id.radioButton2);
        Button commit_ems = (Button) popupView.findViewById(R.id.commit_ems);

        TextView unsee_btn = (TextView) popupView.findViewById(R.id.unsee_btn);
        /**
         * 先请求物流信息再显示弹窗选项
         */
        RequestManager.getInstance().request(1, ApiUrls.logisticsInfoUrl, Constants.TIMEOUT_MILLIS, 1, true, new LogisticsPopup(this, popupView, receive_goods, come_back, commit_ems, unsee_btn));
        /**
         * 提交按钮
         */
        commit_ems.setOnClickListener(new SubmitReturnListener(this, receive_goods, come_back));
    }
}
