/*
 * Click handler for a cart row that keeps the adapter, the cart line and the line's group and
 * child positions. Only a click on the imv_shopcarts_child_del view opens the confirmation dialog.
 * The dialog's confirm listener and CartDeleteCallback then read these fields to build and apply
 * the delete.
 */
package net.wellarex.app.adapter;

import android.view.View;

import net.wellarex.app.R;
import net.wellarex.app.domain.ShopTrolleyBean;
import net.wellarex.app.network.ConfirmDialog;

final class CartDeleteListener implements View.OnClickListener {
    final ShopCartAdapter cartAdapter;
    final ShopTrolleyBean.storeCartList.goodsCartList goodsItem;
    final int groupPosition;
    final int childPosition;

    CartDeleteListener(ShopCartAdapter shopCartAdapter, ShopTrolleyBean.storeCartList.goodsCartList goodsCartList, int groupPosition, int childPosition) {
        this.cartAdapter = shopCartAdapter;
        this.goodsItem = goodsCartList;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imv_shopcarts_child_del:
                ConfirmDialog dialog = ConfirmDialog.create(cartAdapter.context, "确认删除吗？", new CartDeleteConfirmListener(this));
                dialog.show();
                break;
        }
    }

}
