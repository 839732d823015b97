/*
 * Runs on any click of the dialog it is attached to, since which is not checked. It shows a
 * loading dialog over the owning OrdersFragment's activity, then sends the cancel request with a
 * CancelOrderCallback2. That callback reads this listener's order and position to build the
 * request and to drop the row.
 */
package net.wellarex.app.ui.fragments;

import android.app.Activity;
import android.content.DialogInterface;

import net.wellarex.app.api.ApiUrls;
import net.wellarex.app.domain.MyOrderBean;
import net.wellarex.app.network.LoadingDialog;
import net.wellarex.app.network.RequestManager;
import net.wellarex.app.api.Constants;

// 取消订单确认监听
class CancelConfirmListener implements DialogInterface.OnClickListener {
    final CancelOrderClickListener owner;
    final MyOrderBean order;
    final int position;

    CancelConfirmListener(CancelOrderClickListener owner, MyOrderBean order, int position) {
        this.owner = owner;
        this.order = order;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        LoadingDialog.show((Activity) owner.fragment.context, "");
        RequestManager.getInstance().request(1, ApiUrls.cancelOrderUrl, Constants.TIMEOUT_MILLIS, 1, true, new CancelOrderCallback2(this));
    }
}
