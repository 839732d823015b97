/*
 * Opens the product detail screen for a cart item, passing the region and user area stored in
 * preferences, the item id and the calling screen's class name.
 */
package net.wellarex.app.adapter;

import android.content.Intent;
import android.view.View;

import net.wellarex.app.domain.ShopTrolleyBean.storeCartList.goodsCartList;
import net.wellarex.app.ui.activities.CommdityDetails;

class DetailClickListener implements View.OnClickListener {
    final ShopCartAdapter adapter;
    final goodsCartList goods;

    DetailClickListener(ShopCartAdapter shopCartAdapter, goodsCartList goodsCartList) {
        adapter = shopCartAdapter;
        goods = goodsCartList;
    }

    @Override
    public void onClick(View view) {

        Intent intent = new Intent(adapter.context, CommdityDetails.class);
        intent.putExtra("regionId", adapter.prefs.getString("regionId"));
        // The item id is a long but is sent as a string extra.
        intent.putExtra("itemId", Long.toString(goods.getGoodsApp().getItemId()));
        intent.putExtra("userAreaId", adapter.prefs.getString("usrAreaId"));
        // The product page's cart icon goes back when it was opened from the cart screen.
        intent.putExtra("from_code", adapter.context.getClass().getSimpleName());
        // Started from the adapter's context, which is the screen that built the adapter.
        adapter.context.startActivity(intent);
    }
}
