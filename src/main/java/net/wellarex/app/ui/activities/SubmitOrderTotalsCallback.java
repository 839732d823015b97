/*
 * Recomputes the order page's totals whenever a shipping choice changes. It walks every checked
 * goods line in the activity's store cart list, picks a unit price from the goods' quantity tiers
 * and adds the line's shipping value to couponTotal. The goods count, goods price, shipping and
 * goods plus shipping are then written to the text views with two decimals. Totals are rebuilt
 * from the full list each time rather than adjusted by the change.
 */
package net.wellarex.app.ui.activities;

import java.text.DecimalFormat;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.wellarex.app.adapter.ShopCartAdapter2;
import net.wellarex.app.domain.ShopTrolleyBean;

class SubmitOrderTotalsCallback implements ShopCartAdapter2.ShipChangeListener {

    final SubmitOderActivity activity;

    SubmitOrderTotalsCallback(SubmitOderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShipChanged(long shopID, int type, final Map shipChildMap) {
        double price = 0;
        double pricecount = 0;
        // Reset so shipping is summed afresh on each call.
        activity.couponTotal = 0;
        int countgoods = 0;
        Iterator it = activity.storeCartList.iterator();
        //计算价格和数量
        while (it.hasNext()) {
            ShopTrolleyBean.storeCartList storeCartBean = (ShopTrolleyBean.storeCartList) it.next();
            List<ShopTrolleyBean.storeCartList.goodsCartList> goodsList = storeCartBean.getGoodsCartList(); // 全部的数据
            for (ShopTrolleyBean.storeCartList.goodsCartList goods : goodsList) {  // 如果数据被选中
                if (goods.ischecked()) {
                    int num = goods.getCount();
                    pricecount = goods.getPrice();
                    int store_count1_begin = goods.getGoodsApp().getStore_count1_begin();
                    int store_count1_end = goods.getGoodsApp().getStore_count1_end();
                    int store_count2_begin = goods.getGoodsApp().getStore_count2_begin();
                    int store_count2_end = goods.getGoodsApp().getStore_count2_end();
                    int store_count3_begin = goods.getGoodsApp().getStore_count3_begin();
                    goods.getGoodsApp().getStore_count3_end();

                    goods.getShip_tpye();
                    String value = goods.getShip_value();
                    if (value != null) {
                        // The shipping value must be a number string; otherwise Double.valueOf
                        // throws.
                        activity.couponTotal += Double.valueOf(value);
                    }
                    //判断商品打折梯度，计算商品的价格
                    if ((num >= store_count1_begin && num <= store_count1_end) || (num >= store_count1_begin && store_count1_end == 0)) {
                        pricecount = goods.getGoodsApp().getStore_price1();
                    }
                    if (store_count2_begin != 0 && ((num >= store_count2_begin && num <= store_count2_end) || (num >= store_count2_begin && store_count2_end == 0))) {
                        pricecount = goods.getGoodsApp().getStore_price2();
                    }
                    if (num >= store_count3_begin && store_count3_begin != 0) {
                        pricecount = goods.getGoodsApp().getStore_price3();
                    }
                    // With no first tier set, the goods' plain price is used whatever the other
                    // tiers say.
                    if (store_count1_begin == 0 && store_count1_end == 0) {
                        pricecount = goods.getPrice();
                    }
                    // 商品单价*数量
                    price += num * pricecount;
                    countgoods += num;
                }
            }
        }
        activity.goodsCountView.setText(countgoods + "");
        activity.goodsPriceView.setText("￥" + new DecimalFormat("0.00").format(price));
        activity.shipPriceView.setText("￥" + new DecimalFormat("0.00").format(activity.couponTotal));

        activity.totalPriceView1.setText("￥" + new DecimalFormat("0.00").format(price + activity.couponTotal));
        activity.totalPriceView.setText("￥" + new DecimalFormat("0.00").format(price + activity.couponTotal));
    }
}
