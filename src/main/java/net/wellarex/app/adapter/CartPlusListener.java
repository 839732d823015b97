/*
 * Handles the plus button of a cart row. It reads the count field, raises the value by one in both
 * the field and the cart line, and sends the increment through CartPlusCallback, which redraws the
 * list once the reply arrives.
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

final class CartPlusListener implements View.OnClickListener {

    final ShopCartAdapter cartAdapter;
    final net.wellarex.app.adapter.ShopCartAdapter.ChildViewHolder viewHolder;
    final ShopTrolleyBean.storeCartList.goodsCartList goodsItem;

    CartPlusListener(ShopCartAdapter shopCartAdapter, ShopCartAdapter.ChildViewHolder childViewHolder, ShopTrolleyBean.storeCartList.goodsCartList goodsCartList) {
        this.cartAdapter = shopCartAdapter;
        this.viewHolder = childViewHolder;
        this.goodsItem = goodsCartList;
    }

    @Override
    public void onClick(View view) {

        LoadingDialog.show((Activity) cartAdapter.context, R.layout.activity_simple_loading);
        // parseInt throws NumberFormatException on empty or non-numeric text.
        int count = Integer.parseInt(viewHolder.countEdit.getText().toString().trim());
        // No upper bound is checked here, so 5 always becomes 6.
        ++count;
        viewHolder.countEdit.setText(Integer.toString(count));
        goodsItem.setCount(count);
        String url = ApiUrls.addCartGoodsUrl;
        int method = 1;
        RequestManager.getInstance().request(method, url, Constants.TIMEOUT_MILLIS, 296, true, new CartPlusCallback(this));
    }
}
