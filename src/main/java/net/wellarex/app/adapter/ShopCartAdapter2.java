/*
 * Renders cart goods rows for a ListView, each with a picture, name, quantity-tiered unit price,
 * count, specification text and a spinner of shipping methods. Shipping options come from
 * shipMethods, keyed by goodsCartId text; getView turns the matching list into labels and
 * preselects the goods' current method. A ShipSpinnerListener created on each bind writes the
 * picked method back into the goods and notifies the static ShipChangeListener. Both listener
 * fields are static, so setting one on any instance replaces it for all instances.
 */
package net.wellarex.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.wellarex.app.R;
import net.wellarex.app.domain.NameValAuePair;
import net.wellarex.app.domain.ShopTrolleyBean;
import net.wellarex.app.ui.views.ViewFinder;

public class ShopCartAdapter2 extends BaseAdapter {

    /**
     * Overwritten on every getView call, so it holds the unit price of whichever row was bound
     * last.
     */
    public double price = 0;  //价格
    private List<ShopTrolleyBean.storeCartList.goodsCartList> cartGoods = new ArrayList<>();  //当前显示的商品数据
    private List<String> shipNames = new ArrayList<>();
    private ArrayAdapter<String> shipSpinnerAdapter;
    private StringBuffer textBuffer = new StringBuffer();

    private Context context;
    /**
     * Handed unchanged to ShipChangeListener.onShipChanged with every spinner pick.
     */
    Map shipSelections = new HashMap();
    /**
     * The list order under each key defines the spinner positions, which ShipSpinnerListener uses
     * to index back into the same list.
     */
    ConcurrentHashMap<String, List<NameValAuePair>> shipMethods = new ConcurrentHashMap<>();  //实例化物流方式的map集合

    /**
     * Package-visible so ShipSpinnerListener can read it, and shared by every adapter instance.
     */
    static ShipChangeListener shipChangeListener;  //物流方式的接口

    private static ItemSelectListener itemSelectListener;

    /**
     * Leaves context null, while getView inflates rows and builds spinner adapters through it, so
     * rows need the three-argument constructor.
     */
    public ShopCartAdapter2() {

    }

    /**
     * Keeps the caller's list and map themselves, so the row count and the shipping options follow
     * whatever the caller puts in them.
     */
    public ShopCartAdapter2(Context mContext, List<ShopTrolleyBean.storeCartList.goodsCartList> cartGoods, ConcurrentHashMap<String, List<NameValAuePair>> shipMethods) {

        this.context = mContext;
        this.shipMethods = shipMethods;
        this.cartGoods = cartGoods;
    }

    public void setShipChangeListener(ShipChangeListener listener) {
        shipChangeListener = listener;
    }

    public void setItemSelectListener(ItemSelectListener listener) {
        itemSelectListener = listener;
    }

    public interface ItemSelectListener {
        void onSelected(long goodsCartId, int position);
    }

    public interface ShipChangeListener {
        void onShipChanged(long goodsCartId, int position, Map shipSelections);
    }

    @Override
    public int getCount() {
        return cartGoods.size();
    }

    @Override
    public Object getItem(int position) {
        return cartGoods.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_submit_orders, null);
        }
        ImageView goodsIcon = ViewFinder.findView(convertView,
                R.id.imv_suborder_headimg);
        TextView goodsName = ViewFinder.findView(convertView,
                R.id.tv_suborder_name);
        TextView goodsPrice = ViewFinder.findView(convertView,
                R.id.tv_suborder_price);
        TextView goodsCount = ViewFinder.findView(convertView,
                R.id.tv_suborder_count);
        TextView prodType = ViewFinder.findView(convertView,
                R.id.tv_shopcarts_child_prodType);
        TextView gooddsSpec = ViewFinder.findView(convertView,
                R.id.tv_spec);
        Spinner taketheir = ViewFinder.findView(convertView,
                R.id.tv_taketheir);

        final ShopTrolleyBean.storeCartList.goodsCartList goodsData = cartGoods.get(position);

        //循环以goodsCartId为key的物流方式map，以得到对应的物流集合
        ConcurrentHashMap shipMap = new ConcurrentHashMap<String, String>();
        // Every key is scanned and compared as text with this goods' id, and only the matching
        // list becomes labels.
        Iterator it = shipMethods.keySet().iterator();
        List<String> shipNameList = new ArrayList<String>();
        int shipSelection = 0;
        while (it.hasNext()) {
            String cartGoodsId = (String) it.next();
            if (cartGoodsId.equals(goodsData.getGoodsCartId() + "")) {
                List<NameValAuePair> methods = shipMethods.get(cartGoodsId);
                for (int i = 0; i < methods.size(); i++) {
                    String key = methods.get(i).getKey();
                    String shipType = "";
                    // Keys 0 to 3 map to seller-paid, express, surface mail and EMS; any other key
                    // gives an empty name.
                    if (key.equals("0")) {
                        shipType = "商家承担";
                    } else if (key.equals("1")) {
                        shipType = "快递";
                    } else if (key.equals("2")) {
                        shipType = "平邮";
                    } else if (key.equals("3")) {
                        shipType = "EMS";
                    }
                    if (key.equals(goodsData.getShip_tpye())) {
                        // The list size before this entry is added equals its index, so the
                        // spinner starts on the method the goods already carry; with no match it
                        // stays at 0.
                        shipSelection = shipNameList.size();
                    }
                    String value = methods.get(i).getValue();
                    // A price of "0" adds no suffix, and any other value is appended: key "1" with
                    // value "10" shows "快递 :10", while key "0" with value "0" shows "商家承担".
                    if (value.equals("0")) {
                        value = "";
                    } else {
                        value = " :" + value;
                    }
                    shipNameList.add(shipType + value);
                }
            }

        }
        // A new adapter and a new listener are created on every bind; the spinner starts again at
        // the method the goods already carry, or at the first entry.
        shipSpinnerAdapter = new ArrayAdapter<String>(context,
                android.R.layout.simple_spinner_item, shipNameList);
        shipSpinnerAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        taketheir.setAdapter(shipSpinnerAdapter);
        taketheir.setSelection(shipSelection);
        // Spinner also reports its initial selection, so that method is written to the goods
        // without any tap.
        taketheir
                .setOnItemSelectedListener(new ShipSpinnerListener(this, goodsData));

        // The picture URL is the fixed host, then the accessory path, a slash, the accessory name
        // and "_small.jpg".
        ImageLoader.getInstance().displayImage(
                "http://imgs.shop.example/" +
                        cartGoods.get(position).getGoodsApp()
                                .getAccessoryApp().getPath() + "/"
                        + cartGoods.get(position).getGoodsApp()
                        .getAccessoryApp().getName()
                        + "_small.jpg", goodsIcon);
        goodsName.setText(cartGoods.get(position).getGoodsApp()
                .getGoods_name());

        int count = goodsData.getCount();  //当前商品数
        int store_count1_begin = goodsData.getGoodsApp()
                .getStore_count1_begin();
        int store_count1_end = goodsData.getGoodsApp().getStore_count1_end();
        int store_count2_begin = goodsData.getGoodsApp()
                .getStore_count2_begin();
        int store_count2_end = goodsData.getGoodsApp().getStore_count2_end();
        int store_count3_begin = goodsData.getGoodsApp()
                .getStore_count3_begin();
        int store_count3_end = goodsData.getGoodsApp().getStore_count3_end();


        // Tiers are checked in order, and a later match overwrites an earlier one; an end of 0
        // means open-ended. E.g. tier 1 is 1–9 and tier 2 is 10–0: a count of 12 gets price2 and a
        // count of 5 gets price1. With no tier matching, the cart price is used.
        price = goodsData.getPrice();
        if ((count >= store_count1_begin && count <= store_count1_end)
                || (count >= store_count1_begin && store_count1_end == 0)) {
            price = goodsData.getGoodsApp().getStore_price1();
        }
        if ((count >= store_count2_begin && count <= store_count2_end)
                || (count >= store_count2_begin && store_count2_end == 0 && store_count2_begin != 0)) {
            price = goodsData.getGoodsApp().getStore_price2();
        }
        // Tier 3 has only a start check, so any count from that start upward gets price3 whatever
        // its end value.
        if (count >= store_count3_begin && store_count3_begin != 0) {
            price = goodsData.getGoodsApp().getStore_price3();
        }
        // A tier 1 of 0–0 resets the result to the cart price even after tier 2 or 3 matched. For
        // example, tiers 0–0 and 10–0 with a count of 12 still show the cart price.
        if (store_count1_begin == 0 && store_count1_end == 0) {
            price = goodsData.getPrice();
        }
        if (net.wellarex.app.network.StringUtils.isEmpty(Double.toString(price))) {
            goodsPrice.setText("￥0");
        } else {
            // Double.toString always shows a decimal part, so 12 becomes "￥12.0".
            goodsPrice.setText("￥" + Double.toString(price));
        }

        goodsCount.setText(Integer.toString(cartGoods.get(position).getCount()));
        StringBuffer specName = new StringBuffer();
        // Hidden first and shown only if some pair has both a name and a value. A null value
        // appends the bare name with no gap, and any other pair appends "name:value" plus two
        // spaces, so color=red then size=null gives "color:red  size".
        gooddsSpec.setVisibility(View.GONE);
        for (int i = 0; i < cartGoods.get(position).getGoodsSpecPropertyList().size(); i++) {
            if (cartGoods.get(position).getGoodsSpecPropertyList().get(i)
                    .getName() != null
                    && cartGoods.get(position).getGoodsSpecPropertyList()
                    .get(i).getValue() != null) {
                gooddsSpec.setVisibility(View.VISIBLE);
            }
            String value = cartGoods.get(position).getGoodsSpecPropertyList()
                    .get(i).getValue();
            String name = cartGoods.get(position).getGoodsSpecPropertyList()
                    .get(i).getName();
            String spec = name + ":" + value;
            if (value == null) {
                specName.append(name);
            } else
                specName.append(spec + "  ");
        }
        gooddsSpec.setText(specName.toString());
        return convertView;
    }

}
