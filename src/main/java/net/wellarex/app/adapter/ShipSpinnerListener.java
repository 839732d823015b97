/*
 * Handles a shipping-method pick in one cart row's spinner. It finds that row's method list in the
 * adapter's shipMethods and copies the picked entry's key and price into the cart goods. It then
 * reports the goods id, the position and the adapter's shipSelections map to the shared static
 * listener. Without a registered listener nothing is updated, including the goods.
 */
package net.wellarex.app.adapter;

import android.view.View;
import android.widget.AdapterView;

import java.util.Iterator;
import java.util.List;

import net.wellarex.app.domain.NameValAuePair;
import net.wellarex.app.domain.ShopTrolleyBean;

class ShipSpinnerListener implements AdapterView.OnItemSelectedListener {

    final ShopCartAdapter2 cartAdapter;
    final ShopTrolleyBean.storeCartList.goodsCartList cartGoods;

    ShipSpinnerListener(ShopCartAdapter2 cartAdapter, ShopTrolleyBean.storeCartList.goodsCartList cartGoods) {
        this.cartAdapter = cartAdapter;
        this.cartGoods = cartGoods;
    }

    //选中事件
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        String key = "";
        String value = "";
        if (null != ShopCartAdapter2.shipChangeListener) {

            Iterator it = cartAdapter.shipMethods.keySet().iterator();
            while (it.hasNext()) {
                String cartGoodsId = (String) it.next();
                // Map keys are goodsCartId as decimal text, so id 42 matches "42". position
                // indexes the same list, in the same order, that getView turned into the spinner
                // labels.
                if (cartGoodsId.equals(cartGoods.getGoodsCartId() + "")) {
                    List<NameValAuePair> methods = cartAdapter.shipMethods.get(cartGoodsId);
                    key = methods.get(position).getKey();
                    value = methods.get(position).getValue();//物流方式的价格值
                    cartGoods.setShip_tpye(key);//设置物流方式值，0商家 1快递 2平邮 3EMS
                    cartGoods.setShip_value(value);
                }
            }
            // Reported even when no key matched, in which case the goods keep their earlier
            // method.
            ShopCartAdapter2.shipChangeListener.onShipChanged(
                    cartGoods.getGoodsCartId(), position, cartAdapter.shipSelections);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
