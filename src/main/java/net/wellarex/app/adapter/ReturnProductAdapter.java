/*
 * Lists the goods lines of one order on the return-goods screen. createItemView fills each row
 * with name, price, quantity, a spec summary and a thumbnail, and makes the row open the order
 * detail screen. The adapter also keeps cart-style state, checkedStates and the per-position price
 * maps, which updateCartItem brings in line with a server cart response. It also declares listener
 * interfaces for clicks, check changes and count changes, and keeps the owning OrderReturnAdapter
 * and its view holder.
 */
package net.wellarex.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.wellarex.app.R;
import net.wellarex.app.domain.ReturnProBean;
import net.wellarex.app.domain.ShopCartsBean;
import net.wellarex.app.network.PrefsHelper;
import net.wellarex.app.ui.WellarexApplication;

import org.json.JSONException;
import org.json.JSONObject;

public class ReturnProductAdapter extends BaseListAdapter<ReturnProBean.OrderFormAppListBean.GoodsCartAppListBean> {
    public static int MODE_SINGLE = 0x01;
    public static int MODE_MULTI = 0x02;
    public static int MODE_NONE = 0x00;

    private int pendingState;
    /**
     * minCount is the count at which the count buttons get their disabled look; see
     * updateLeftButton.
     */
    private int minCount = 1;
    private int maxCount = 2;
    private int defaultCount = 0;

    private ItemClickListener itemClickListener;
    private CheckChangeListener checkChangeListener;
    private CountChangeListener countChangeListener;
    public ArrayList<Boolean> checkedStates = new ArrayList<>();
    public Map<Integer, String> itemPrices = new HashMap<>(); //根据加入到listview 的position存放商品的价格
    public Map<Integer, String> itemSubtotals = new HashMap<>();
    protected ImageLoader imageLoader3 = ImageLoader.getInstance();
    private PrefsHelper prefs;
    private OrderReturnAdapter parent;
    private OrderReturnAdapter.OrderReturnViewHolder shipCodeHolder;
    public ReturnProductAdapter(Context context, OrderReturnAdapter parent, OrderReturnAdapter.OrderReturnViewHolder shipCodeHolder) {
        super(context);
        prefs = PrefsHelper.getInstance(context);
        this.parent = parent;
        this.shipCodeHolder = shipCodeHolder;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setCheckChangeListener(CheckChangeListener checkChangeListener) {
        this.checkChangeListener = checkChangeListener;
    }

    @Override
    protected View createItemView(LayoutInflater inflater, View itemView, Object itemObj, int position) {
        // A recycled row is reused as given; a new one is inflated without a parent, so layout
        // params on the XML root are not applied.
        if (itemView == null) {
            itemView = LayoutInflater.from(context).inflate(R.layout.item_return_pro, null);
        }
        final FrameLayout flIcon;
        final ImageView imvIcon;
        final TextView tvName;
        final TextView tvPrice;
        final TextView tvQuantity;
        final TextView tvProName;
        final TextView tvIdentifier;
        // Views are looked up on every call, reused rows included, because no holder is cached on
        // the row.
        flIcon = (FrameLayout) itemView.findViewById(R.id.fl_commdoity_icon);
        imvIcon = (ImageView) itemView.findViewById(R.id.imv_commodity_icon);
        tvName = (TextView) itemView.findViewById(R.id.tv_commodity_name);
        tvPrice = (TextView) itemView.findViewById(R.id.tv_commodity_price);
        tvQuantity = (TextView) itemView.findViewById(R.id.tv_commodity_num);
        tvProName = (TextView) itemView.findViewById(R.id.tv_commodity_spec);
        tvIdentifier = (TextView) itemView.findViewById(R.id.tv_order_child_prodType);


        ReturnProBean.OrderFormAppListBean.GoodsCartAppListBean entity = getItem(position);
        final StringBuffer stringBuffer = new StringBuffer();
        // The spec line starts hidden and turns visible only if at least one property has both a
        // name and a value.
        tvProName.setVisibility(View.GONE);
        for (int i = 0; i < entity.getGoodsSpecPropertyList().size(); i++) {
            if (entity.getGoodsSpecPropertyList().get(i).getName() != null && entity.getGoodsSpecPropertyList().get(i).getValue() != null) {
                tvProName.setVisibility(View.VISIBLE);
            }

            String proValue = entity.getGoodsSpecPropertyList().get(i).getValue();
            String proName = entity.getGoodsSpecPropertyList().get(i).getName();
            String proString = proName + ":" + proValue;
            // A property with no value adds only its name and no separator, while one with a value
            // adds "name:value" and two spaces, e.g. Color=Red then Size=null gives "Color:Red
            // Size".
            if (proValue == null) {
                stringBuffer.append(proName);
            } else {
                stringBuffer.append(proString + "  ");
            }
        }
        tvProName.setText(stringBuffer.toString());

        tvName.setText(entity.getGoodsApp().getGoods_name());
        tvPrice.setText("\u00A5" + entity.getPrice());
        tvQuantity.setText("x" + entity.getCount());
        // The thumbnail URL joins the accessory's path, name and extension with a _small suffix,
        // e.g. path a/b, name c, ext jpg gives .../a/b/c_small.jpg.
        String imgSrc = "http://imgs.mall.example/" + entity.getGoodsApp().getAccessoryApp().getPath() + "/" + entity.getGoodsApp().getAccessoryApp().getName() + "_small." + entity.getGoodsApp().getAccessoryApp().getExt();
        imageLoader.displayImage(imgSrc, imvIcon);

        // A new listener is set on every bind, so a recycled row opens the entity now shown at
        // this position.
        itemView.setOnClickListener(new OrderDetailClickListener(this, entity));

        return itemView;
    }


    public void setCountChangeListener(CountChangeListener countChangeListener) {
        this.countChangeListener = countChangeListener;
    }

    /**
     * 购物车数字框变化监听
     */
    public interface CountChangeListener {
        public void onCountChanged(int position, int count, int action);
    }

    /**
     * 选择状态变化监听
     */
    public interface CheckChangeListener {
        public void onCheckChanged(CompoundButton buttonView, boolean isChecked, int position, String itemPrice, double subtotal);
    }

    public interface ItemClickListener {
        public void onItemClick(View view, int position);
    }

    /**
     * The object parameter is replaced by its "value" child, so all later reads come from it;
     * itemInfoPo sits inside value, and cartNum is saved as the global cart badge count
     * "shopcarnum". Products of prodType 10 take the quantity and the tiered start/end counts and
     * prices from itemInfoPo, while all others take only value.quantity. A checked row's
     * itemPrices entry becomes price times quantity as text, e.g. 12.5 * 3 gives "37.5", and an
     * unchecked row loses its entry. checkedStates is updated by remove then insert at the index,
     * which needs position below its size; remove(int) removes by index, not by Boolean value.
     */
    private void updateCartItem(JSONObject object, ShopCartsBean.CartItemsEntity.MerProductVoEntity product, ShopCartsBean.CartItemsEntity cartItems, CheckBox cbCheck, int position) throws JSONException {
        object = object.getJSONObject("value");
        JSONObject itemInfoObj = object.getJSONObject("itemInfoPo");
        int cartNum = object.getInt("cartNum");
        PrefsHelper prs = PrefsHelper.getInstance(WellarexApplication.getInstance());
        prs.putInt("shopcarnum", cartNum);

        if (!product.getProdType().equals("10")) {
            cartItems.setItemNum(object.getInt("quantity"));
        } else {
            product.setItemNum(itemInfoObj.getInt("buyNum"));
            product.setEndNum(itemInfoObj.getInt("endNum"));
            product.setEndNumPrice(itemInfoObj.getDouble("endNumPrice"));
            product.setStartNum(itemInfoObj.getInt("startNum"));
            product.setStartNumPrice(itemInfoObj.getDouble("startNumPrice"));
            product.setItemPrice(itemInfoObj.getDouble("itemPrice"));
        }
        notifyDataSetChanged();

        if (cbCheck.isChecked()) {
            itemPrices.remove(position);
            if (!product.getProdType().equals("10")) {
                itemPrices.put(position, Double.toString(product.getItemPrice() * cartItems.getItemNum()));
            } else {
                itemPrices.put(position, Double.toString(product.getItemPrice() * product.getItemNum()));
            }

        } else {
            itemPrices.remove(position);
        }

        checkedStates.remove(position);
        checkedStates.add(position, cbCheck.isChecked());
    }

    /**
     * Builds the string fields for a cart quantity update, e.g. goodsNum 3 gives quantity "3";
     * prodType is passed through unchanged.
     */
    private Map<String, String> buildCartParams(ShopCartsBean.CartItemsEntity cartItems, ShopCartsBean.CartItemsEntity.MerProductVoEntity product, int goodsNum) {
        Map<String, String> params = new HashMap<>();
        params.put("cartItemId", Integer.toString(cartItems.getInfoId()));
        params.put("quantity", Integer.toString(goodsNum));
        params.put("itemId", Long.toString(product.getItemId()));
        params.put("regionId", Integer.toString(cartItems.getRegionId()));
        params.put("prodType", product.getProdType());
        return params;
    }

    private void updateRightButton(ImageView right, int goodsNum) {
        right.setClickable(goodsNum != minCount);
        right.setBackgroundResource(goodsNum == minCount ? R.drawable.btn_count_right_disabled : R.drawable.btn_count_right);
    }

    /**
     * With minCount 1, a count of 1 makes the left button unclickable and gives it the disabled
     * background; any other count enables it again.
     */
    private void updateLeftButton(ImageView left, int goodsNum) {
        left.setClickable(goodsNum != minCount);
        left.setBackgroundResource(goodsNum == minCount ? R.drawable.btn_count_left_disabled : R.drawable.btn_count_left);
    }
}
