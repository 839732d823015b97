/*
 * Recomputes one store's cart total whenever an item selection changes. The total adds two sums:
 * prices already held in the shared cartItemMap for goods of the store at the fixed position, and,
 * for each checked goods entry of that store, count times a unit price chosen from up to three
 * quantity tiers. The map belongs to the caller and one of its entries is rewritten during the
 * pass. The result is written to totalPriceView with two decimals.
 */
package net.wellarex.app.adapter;

import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.wellarex.app.domain.NameValAuePair;
import net.wellarex.app.domain.ShopTrolleyBean;

public class CartTotalUpdater implements ShopCartAdapter2.ItemSelectListener {

    private ConcurrentHashMap<String, List<NameValAuePair>> cartItemMap;
    private TextView totalPriceView;
    private int position;
    private ShopCartAdapter2 cartAdapter;
    private StoreCartAdapter cartHost;
    private List<ShopTrolleyBean.storeCartList> storeCarts;

    /**
     * Leaves every field null, so onSelected needs the full constructor.
     */
    public CartTotalUpdater() {
    }

    public CartTotalUpdater(StoreCartAdapter cartHost, ShopCartAdapter2 cartAdapter, TextView totalPriceView, int position, ConcurrentHashMap<String, List<NameValAuePair>> cartItemMap, List<ShopTrolleyBean.storeCartList> storeCarts) {
        this.totalPriceView = totalPriceView;
        this.position = position;
        this.cartItemMap = cartItemMap;
        this.storeCarts = storeCarts;
        this.cartAdapter = cartAdapter;
        this.cartHost = cartHost;
    }


    @Override
    public void onSelected(long cartId, int position) {
        Set<String> keys = cartItemMap.keySet();
        double otherOneTotalPrice = 0;
        ShopTrolleyBean.storeCartList store = storeCarts.get(this.position);

        for (ShopTrolleyBean.storeCartList.goodsCartList goodsCartList : store.getGoodsCartList()) {
            long goodsCartId = goodsCartList.getGoodsCartId();

            for (String key : keys) {
                // Keys are cart ids as decimal strings, so cart id 42 matches key "42".
                if (key.equals(goodsCartId + "")) {
                    if (key.equals(cartId + "")) {
                        //不做change动作
                        String value = cartItemMap.get(key).get(position).getValue();
                        // The pair is rebuilt with the same key and value and written back at the
                        // same index, so the stored value stays the same and is what gets summed.
                        // The value must parse as a double, or Double.valueOf throws
                        // NumberFormatException.
                        NameValAuePair nameValAuePair = new NameValAuePair();
                        nameValAuePair.setKey(key);
                        nameValAuePair.setValue(value);
                        cartItemMap.get(key).set(position, nameValAuePair);

                        otherOneTotalPrice += (Double.valueOf(value));
                    } else {
                        // Every other goods entry of this store contributes the first price in its
                        // list.
                        otherOneTotalPrice += (Double.valueOf(cartItemMap.get(key).get(0).getValue()));
                    }
                }

            }
        }

        double thisOneTotalPrice = 0;
        double itemPrice = 0;
        int total = 0;
        //判断商品目前选中数量 在阶梯价格上的位置
        for (ShopTrolleyBean.storeCartList.goodsCartList goodsCartList : store.getGoodsCartList()) {

            if (goodsCartList.ischecked()) {
                int count = goodsCartList.getCount();
                itemPrice = goodsCartList.getPrice();

                int store_count1_begin = goodsCartList.getGoodsApp().getStore_count1_begin();
                int store_count1_end = goodsCartList.getGoodsApp().getStore_count1_end();

                int store_count2_begin = goodsCartList.getGoodsApp().getStore_count2_begin();
                int store_count2_end = goodsCartList.getGoodsApp().getStore_count2_end();

                int store_count3_begin = goodsCartList.getGoodsApp().getStore_count3_begin();
                int store_count3_end = goodsCartList.getGoodsApp().getStore_count3_end();

                // The tier checks run in order and each match overwrites itemPrice, so the last
                // matching tier wins, and an end of 0 means the tier has no upper bound. Example:
                // tiers 1-9, 10-49 and 50 up with count 12: tier 1 fails, tier 2 matches, tier 3
                // fails, so price2 is used.
                if ((count >= store_count1_begin && count <= store_count1_end) || (count >= store_count1_begin && store_count1_end == 0)) {
                    itemPrice = goodsCartList.getGoodsApp().getStore_price1();
                }

                // A begin of 0 turns tier 2 off; tier 3 below uses the same rule.
                if (store_count2_begin != 0 && ((count >= store_count2_begin && count <= store_count2_end) || (count >= store_count2_begin && store_count2_end == 0))) {
                    itemPrice = goodsCartList.getGoodsApp().getStore_price2();

                }

                if ((count >= store_count3_begin) && (store_count3_begin != 0)) {
                    itemPrice = goodsCartList.getGoodsApp().getStore_price3();
                }

                // With no first tier defined, the plain goods price is used even if a later tier
                // matched.
                if (store_count1_begin == 0 && store_count1_end == 0) {
                    itemPrice = goodsCartList.getPrice();
                }

                // Line total is unit price times count, e.g. 2.5 times 12 gives 30.0.
                thisOneTotalPrice += (itemPrice * count);
                total += count;
            }
        }

        // The pattern always shows two decimals and rounds half-even, so 30.0 prints as "30.00".
        DecimalFormat df = new DecimalFormat("0.00");

        totalPriceView.setText(df.format(otherOneTotalPrice + thisOneTotalPrice));
    }
}
