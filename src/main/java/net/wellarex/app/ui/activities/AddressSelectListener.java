/*
 * Handles a long press on an address row in OrdersGoodsAddressActivity. A row whose isSelected is
 * "1" and that is not auditing becomes the chosen address, is returned to the caller, and the
 * screen closes. Any other row ignores the press.
 */
package net.wellarex.app.ui.activities;

import android.content.Intent;
import android.view.View;

import net.wellarex.app.domain.GoodsAddressBean;
import net.wellarex.app.request3.ItemClickListeners;

/**
 * 地址的选择
 */
class AddressSelectListener implements ItemClickListeners.ItemLongClickListener {
    final OrdersGoodsAddressActivity activity;

    AddressSelectListener(OrdersGoodsAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemLongClick(View view, int position) {
        GoodsAddressBean goodsAddressBean = (GoodsAddressBean) activity.adapter.getItem(position);
        // The map is cleared first, so it holds only the position and item keys when it is
        // returned under goodAds with maxCount as the result code.
        if ("1".equals(goodsAddressBean.getIsSelected()) && !goodsAddressBean.getAuditing()) {
            activity.adapter.selectedMap.clear();
            activity.adapter.selectedMap.put("position", position);
            activity.adapter.selectedMap.put("item", goodsAddressBean);
            activity.adapter.notifyDataSetChanged();
            Intent intent = new Intent();
            intent.putExtra("goodAds", activity.adapter.selectedMap);
            activity.setResult(OrdersGoodsAddressActivity.maxCount, intent);
            activity.finish();
        }
    }
}
