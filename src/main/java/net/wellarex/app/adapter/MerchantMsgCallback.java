/*
 * Writes a message returned from the merchant message screen into the clicked row's text view and
 * into its store cart bean. Both come from the click listener that created this callback; position
 * is not used.
 */
package net.wellarex.app.adapter;

import net.wellarex.app.ui.activities.MerchantMsgActivity;

class MerchantMsgCallback implements MerchantMsgActivity.MessageListener {
    final StoreOrderClickListener clickListener;

    MerchantMsgCallback(StoreOrderClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onMessage(String str, int position) {
        clickListener.textView.setText(str);
        clickListener.storeCart.setMsg(str);
    }
}
