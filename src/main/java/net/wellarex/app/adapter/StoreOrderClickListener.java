/*
 * Handles a click on a store's message field. It registers a MerchantMsgCallback on the adapter's
 * msgActivity, then starts MerchantMsgActivity with a fixed "msg" extra and the row position as
 * "tag". The fields keep the row's text view and store bean for that callback.
 */
package net.wellarex.app.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import net.wellarex.app.domain.ShopTrolleyBean;
import net.wellarex.app.ui.activities.MerchantMsgActivity;

class StoreOrderClickListener implements View.OnClickListener {
    final StoreCartAdapter adapter;
    final TextView textView;
    final ShopTrolleyBean.storeCartList storeCart;
    final int position;

    StoreOrderClickListener(StoreCartAdapter adapter, TextView textView, ShopTrolleyBean.storeCartList storeCart, int position) {
        this.adapter = adapter;
        this.textView = textView;
        this.storeCart = storeCart;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The callback is registered before startActivity, so it is set by the time the screen can
        // return a message.
        adapter.msgActivity.setListener(new MerchantMsgCallback(this));
        Intent tagintent = new Intent(adapter.context, MerchantMsgActivity.class);
        tagintent.putExtra("msg", "hedanzhifu_msg");//msg 内容
        tagintent.putExtra("tag", position);//当前点击位置
        adapter.context.startActivity(tagintent);
    }
}
