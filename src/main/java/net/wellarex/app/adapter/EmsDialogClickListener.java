/*
 * Handles a tap on a return row's tracking-number button. It inflates the ems_popwindow layout and
 * stores its edit and title views in fields of the owning OrderReturnAdapter. It then starts a
 * logistics-company request whose ReturnShipPopup callback receives the popup view, both radio
 * buttons and both action buttons. The commit button's handler is attached after the request call
 * returns; it gets this listener and the two radio buttons.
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
import net.wellarex.app.domain.ReturnProBean;
import net.wellarex.app.network.RequestManager;
import net.wellarex.app.api.Constants;

class EmsDialogClickListener implements View.OnClickListener {
    final OrderReturnAdapter outer;
    final OrderReturnAdapter.OrderReturnViewHolder holder;
    final ReturnProBean.OrderFormAppListBean  orderBean;
    EmsDialogClickListener(OrderReturnAdapter adapter,OrderReturnAdapter.OrderReturnViewHolder holder, ReturnProBean.OrderFormAppListBean order){
        outer = adapter;
        this.holder = holder;
        orderBean  = order;
    }
    @Override
    public void onClick(View view) {
        final LayoutInflater inflater = LayoutInflater.from(holder.itemView.getContext());
        // Inflating with a null root means the layout params declared on the popup's root element
        // are not applied to it.
        final View popview = inflater.inflate(R.layout.ems_popwindow, null);
        // These views are held on the adapter, not per row, so each tap replaces the views kept
        // from any earlier tap on any row.
        outer. emsEdit = (EditText) popview.findViewById(R.id.ems_edit);
        outer. emsTitle = (TextView)popview.findViewById(R.id.ems_title);
        RadioButton  radioButton1 = (RadioButton) popview.findViewById(R.id.radioButton1);
        RadioButton   radioButton2 = (RadioButton) popview.findViewById(R.id.radioButton2);
        final Button commitButton = (Button) popview.findViewById(R.id.commit_ems);
        final TextView unseeButton  = (TextView) popview.findViewById(R.id.unsee_btn);
        //物流公司
        RequestManager.getInstance().request(1, ApiUrls.logisticsInfoUrl
                , Constants.TIMEOUT_MILLIS, 1, true,
                new ReturnShipPopup(this, popview, radioButton1, radioButton2, commitButton, unseeButton));
        // Passing this listener gives the submit handler the row's holder and order bean along
        // with the two company radio buttons.
        commitButton.setOnClickListener(new SubmitReturnClickListener(this,radioButton1,radioButton2));
    }
}
