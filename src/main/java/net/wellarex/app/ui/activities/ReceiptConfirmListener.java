/*
 * Dialog listener that, on any button click, sends the receipt confirmation request through
 * RequestManager. It passes ReceiptConfirmCallback, which reads the order id from this listener's
 * activity and handles the answer.
 */
package net.wellarex.app.ui.activities;

import android.content.DialogInterface;

import net.wellarex.app.api.ApiUrls;
import net.wellarex.app.network.RequestManager;

/**
 * 签收确认
 */
class ReceiptConfirmListener implements DialogInterface.OnClickListener {
    final OrdersInfoNoActivity activity;

    ReceiptConfirmListener(OrdersInfoNoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        RequestManager.getInstance().request(1, ApiUrls.confirmOrderSaveUrl, 5000, 2,
                true, new ReceiptConfirmCallback(this));
    }
}
