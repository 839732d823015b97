/*
 * Opens DialogActivity for a cart line, passing the quantity shown in the row's count field as
 * "num", the goods item id as "goods_id" and the comma-joined spec property ids as "specpro".
 */
package net.wellarex.app.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import net.wellarex.app.domain.ShopTrolleyBean;
import net.wellarex.app.ui.activities.DialogActivity;

final class CartEditDialogListener implements View.OnClickListener {
    final ShopCartAdapter cartAdapter;
    final ShopCartAdapter.ChildViewHolder viewHolder;
    final ShopTrolleyBean.storeCartList.goodsCartList goodsItem;

    CartEditDialogListener(ShopCartAdapter shopCartAdapter, ShopCartAdapter.ChildViewHolder childViewHolder, ShopTrolleyBean.storeCartList.goodsCartList goodsCartList) {
        this.cartAdapter = shopCartAdapter;
        this.viewHolder = childViewHolder;
        this.goodsItem = goodsCartList;
    }

    @Override
    public void onClick(View view) {
        Intent i = new Intent(cartAdapter.context, DialogActivity.class);
        Bundle bundle = new Bundle();
        // Integer.valueOf throws NumberFormatException if the field is empty or not a number.
        bundle.putInt("num", Integer.valueOf(viewHolder.countEdit.getText().toString().trim()));
        StringBuffer sb = new StringBuffer("");
        String specpro = "";
        if (goodsItem.getGoodsSpecPropertyList().size() > 0) {
            for (int h = 0; h < goodsItem.getGoodsSpecPropertyList().size(); h++) {
                sb.append(goodsItem.getGoodsSpecPropertyList().get(h).getId())
                        .append(",");
            }
            // The trailing comma is removed, so ids 12 and 15 give "12,15," and then "12,15". The
            // empty-list branch keeps deleteCharAt(-1), which would throw, from running.
            specpro = sb.deleteCharAt(sb.length() - 1).toString();
        } else {
            specpro = "";
        }
        bundle.putString("goods_id", goodsItem.getGoodsApp().getItemId() + "");
        bundle.putString("specpro", specpro);
        i.putExtras(bundle);
        // The same bundle serves as both the intent extras and the options argument.
        cartAdapter.context.startActivity(i, bundle);
    }

}
