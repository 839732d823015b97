/*
 * Handles the minus button of a cart row. When the count field holds more than 1, it lowers both
 * the field and the cart line's count by one, sends the decrement through CartMinusCallback and
 * redraws the list at once, before any reply. At 1 or below, nothing is sent and the loading
 * dialog just shown is closed again.
 */
package net.wellarex.app.adapter;

import android.app.Activity;
import android.view.View;

import net.wellarex.app.R;
import net.wellarex.app.api.ApiUrls;
import net.wellarex.app.domain.ShopTrolleyBean;
import net.wellarex.app.network.LoadingDialog;
import net.wellarex.app.network.RequestManager;
import net.wellarex.app.api.Constants;

final class CartMinusListener implements View.OnClickListener {
    final ShopCartAdapter cartAdapter;
    final ShopCartAdapter.ChildViewHolder viewHolder;
    final ShopTrolleyBean.storeCartList.goodsCartList goodsItem;

    CartMinusListener(ShopCartAdapter shopCartAdapter, ShopCartAdapter.ChildViewHolder childViewHolder, ShopTrolleyBean.storeCartList.goodsCartList goodsCartList) {
        this.cartAdapter = shopCartAdapter;
        this.viewHolder = childViewHolder;
        this.goodsItem = goodsCartList;
    }

    @Override
    public void onClick(View view) {

        LoadingDialog.show((Activity) cartAdapter.context, R.layout.activity_simple_loading);
        // parseInt throws NumberFormatException on empty or non-numeric text.
        int count = Integer.parseInt(viewHolder.countEdit.getText().toString().trim());
        // 1 is the floor: a field of 3 becomes 2 and a request goes out, while a field of 1 stays
        // as it is.
        if (count > 1) {
            --count;
            viewHolder.countEdit.setText(Integer.toString(count));
            goodsItem.setCount(count);
            String url = ApiUrls.addCartGoodsUrl;
            int method = 1;
            RequestManager.getInstance().request(method, url, Constants.TIMEOUT_MILLIS, 296, true, new CartMinusCallback(this));
            cartAdapter.notifyDataSetChanged();
        } else {
            LoadingDialog.dismiss((Activity) cartAdapter.context);
        }
    }

}
