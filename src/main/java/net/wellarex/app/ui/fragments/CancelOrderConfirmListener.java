/*
 * Positive-button handler of the cancel confirmation. It shows a loading dialog and sends the
 * cancel-order request; its callback reads the order bean and position held here.
 */
package net.wellarex.app.ui.fragments;

import android.app.Activity;
import android.content.DialogInterface;

import net.wellarex.app.api.ApiUrls;
import net.wellarex.app.domain.MyOrderBean;
import net.wellarex.app.network.LoadingDialog;
import net.wellarex.app.network.RequestManager;
import net.wellarex.app.api.Constants;

class CancelOrderConfirmListener implements DialogInterface.OnClickListener {

    final AllOrdersChildClickListener listener;

    final MyOrderBean bean;

    final int position;

    CancelOrderConfirmListener(AllOrdersChildClickListener listener, MyOrderBean bean, int position) {
        this.listener = listener;
        this.bean = bean;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // Shown before the request so that the callback's dismiss, on success or failure, has a
        // dialog to close. The owner's context must be an Activity for the cast.
        LoadingDialog.show((Activity) listener.owner.context, "");

        RequestManager.getInstance().request(1, ApiUrls.cancelOrderUrl,
                Constants.TIMEOUT_MILLIS, 1, true,
                new CancelOrderCallback(this));
    }
}
