/*
 * Positive button of the cancel dialog for orders not awaiting payment. It sends the request to
 * ApiUrls.cancelOrderUrl, the same address the pending path uses, with a
 * ShippedCancelRequestCallback that builds the parameters and handles the reply.
 */
package net.wellarex.app.adapter;

import android.content.DialogInterface;
import android.widget.EditText;

import net.wellarex.app.api.ApiUrls;
import net.wellarex.app.network.RequestManager;
import net.wellarex.app.api.Constants;

class ShippedCancelConfirmListener implements DialogInterface.OnClickListener {

    final CancelOrderClickListener parent;
    final EditText emsInput;

    ShippedCancelConfirmListener(CancelOrderClickListener cancelOrderClickListener, EditText edtInput) {
        this.parent = cancelOrderClickListener;
        this.emsInput = edtInput;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        RequestManager.getInstance().request(1, ApiUrls.cancelOrderUrl, Constants.TIMEOUT_MILLIS, 1, true, new ShippedCancelRequestCallback(this));
    }
}
