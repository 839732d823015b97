/*
 * ListView adapter for order submission with one row per store in the cart. Each row shows the
 * store name, a message field, and a nested list of that store's goods through ShopCartAdapter2,
 * which shares the goodsAttributes map. Clicking the message field opens MerchantMsgActivity
 * through StoreOrderClickListener, and the returned text comes back through the adapter's
 * msgActivity instance.
 */
package net.wellarex.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import net.wellarex.app.R;
import net.wellarex.app.domain.NameValAuePair;
import net.wellarex.app.domain.ShopTrolleyBean;
import net.wellarex.app.ui.activities.MerchantMsgActivity;
import net.wellarex.app.ui.views.CustomListView;

public class StoreCartAdapter extends BaseAdapter {
    public static int DEFAULT_FLAG = 1;
    Context context;//上下文
    private TextView payView, discountView, freightView, totalPriceView;
    private List<ShopTrolleyBean.storeCartList> storeCarts = new ArrayList<>();
    private ShopTrolleyBean trolleyBean;
    private String message = "";
    public double totalAmount = 0;//总金额
    private ConcurrentHashMap<String, List<NameValAuePair>> goodsAttributes = new ConcurrentHashMap<>();

    /**
     * Leaves context null. getView and the click listener both use context, so rows need the
     * three-argument constructor.
     */
    public StoreCartAdapter() {
    }

    public StoreCartAdapter(Context context, List<ShopTrolleyBean.storeCartList> storeCarts, ConcurrentHashMap<String, List<NameValAuePair>> goodsAttributes) {
        this.context = context;
        this.storeCarts = storeCarts;
        this.goodsAttributes = goodsAttributes;
    }

    @Override
    public int getCount() {
        return storeCarts.size();
    }

    @Override
    public Object getItem(int position) {
        return storeCarts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new view is inflated on every call and convertView is ignored, so each row always gets
        // a fresh click listener and nested adapter.
        convertView = LayoutInflater.from(context).inflate(R.layout.item_submibt_order, null);
        TextView tagView = (TextView) convertView.findViewById(R.id.tv_suborder_msg);//订单留言
        TextView ownerView = (TextView) convertView.findViewById(R.id.shopper_owner);//店家名称
        CustomListView listView = (CustomListView) convertView.findViewById(R.id.rv_myorder_child_list);//商品的
        ShopTrolleyBean.storeCartList storeBean = storeCarts.get(position);

        // The listener keeps this row's text view and store bean so the message callback can write
        // into them.
        tagView.setOnClickListener(new StoreOrderClickListener(this, tagView, storeBean, position));

        List<ShopTrolleyBean.storeCartList.goodsCartList> goodsCartLists = this.storeCarts.get(position).getGoodsCartList();
        ownerView.setText(storeBean.getStore_name());
        listView.setAdapter(new ShopCartAdapter2(context, goodsCartLists, goodsAttributes));
        return convertView;
    }

    /**
     * StoreOrderClickListener registers its callback on this instance before starting the message
     * screen.
     */
    MerchantMsgActivity msgActivity = new MerchantMsgActivity();
}
