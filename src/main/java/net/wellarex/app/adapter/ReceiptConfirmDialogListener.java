/*
 * On confirming receipt, shows a loading dialog and sends the request to
 * ApiUrls.confirmOrderSaveUrl with a ReceiptRequestCallback.
 */
package net.wellarex.app.adapter;

import android.app.Activity;
import android.content.DialogInterface;

import net.wellarex.app.api.ApiUrls;
import net.wellarex.app.network.LoadingDialog;
import net.wellarex.app.network.RequestManager;
import net.wellarex.app.api.Constants;

class ReceiptConfirmDialogListener implements DialogInterface.OnClickListener {

    final ReceiptConfirmClickListener receiptClick;

    ReceiptConfirmDialogListener(ReceiptConfirmClickListener fromClick) {
        this.receiptClick = fromClick;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The row's context must be an Activity, or this cast throws.
        Activity activity = (Activity) receiptClick.holder.itemView.getContext();
        // ReceiptRequestCallback.onSuccess dismisses this dialog.
        LoadingDialog.show(activity, "");
        RequestManager.getInstance().request(1, ApiUrls.confirmOrderSaveUrl, Constants.TIMEOUT_MILLIS, 0, true, new ReceiptRequestCallback(this));
    }
}
