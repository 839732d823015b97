/*
 * Handles a click on one cart item's check box. It flips that item's checked flag, then sets the
 * owning store's flag to whether all of that store's items are now checked, recomputes the cart
 * totals and redraws the list.
 */
package net.wellarex.app.adapter;

import android.view.View;

import net.wellarex.app.domain.ShopTrolleyBean.storeCartList.goodsCartList;

class ChildCheckClickListener implements View.OnClickListener {
    final ShopCartAdapter adapter;
    final goodsCartList goods;
    final int position;

    ChildCheckClickListener(ShopCartAdapter shopCartAdapter, goodsCartList goodsCartList, int i) {
        adapter = shopCartAdapter;
        goods = goodsCartList;
        position = i;
    }

    @Override
    public void onClick(View view) {

        boolean ischecked = goods.ischecked();
        goods.setIschecked(!ischecked);
        boolean groupAllChecked = adapter.isGroupAllChecked(position);
        adapter.storeCarts.get(position).setIschecked(groupAllChecked);
        adapter.updateTotal();
        adapter.notifyDataSetChanged();
    }
}
