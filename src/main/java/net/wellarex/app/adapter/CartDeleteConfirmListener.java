/*
 * Runs when the delete dialog is confirmed. It shows the loading dialog on the adapter's context,
 * which must be an Activity for the cast, and sends the delete request to deleteCartGoodsUrl.
 * CartDeleteCallback is given this listener so that it can reach the cart line and its positions.
 */
package net.wellarex.app.adapter;

import android.app.Activity;
import android.content.DialogInterface;

import net.wellarex.app.R;
import net.wellarex.app.api.ApiUrls;
import net.wellarex.app.network.LoadingDialog;
import net.wellarex.app.network.RequestManager;

final class CartDeleteConfirmListener implements DialogInterface.OnClickListener {
    final CartDeleteListener deleteListener;

    CartDeleteConfirmListener(CartDeleteListener cartDeleteListener) {
        this.deleteListener = cartDeleteListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        LoadingDialog.show((Activity) deleteListener.cartAdapter.context, R.layout.activity_simple_loading);
        RequestManager.getInstance().request(1, ApiUrls.deleteCartGoodsUrl, 5000, 2, true, new CartDeleteCallback(this));
    }
}
