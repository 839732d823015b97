/*
 * ListView adapter that shows one row per cart item of an order, with image, title, price, count
 * and order id. A row is inflated once and its views are cached in a holder stored as the view's
 * tag, so a recycled row only has its image and text reset. The rating buttons and content field
 * are looked up but not bound here.
 */
package net.wellarex.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import net.wellarex.app.R;
import net.wellarex.app.domain.MyOrderBean;

public class GoodsCommentAdapter extends BaseAdapter {
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    private LayoutInflater inflater;
    /**
     * The constructor replaces this empty list with its argument. getCount calls size on it, so
     * the list passed in must not be null.
     */
    private List<MyOrderBean.OrderFormAppListBean.GoodsCartAppListBean> goodsCartList = new ArrayList<>();
    private int selectedCount;
    private double priceC;
    private double priceB;
    private double priceA;
    private Context context;

    public GoodsCommentAdapter(List<MyOrderBean.OrderFormAppListBean.GoodsCartAppListBean> goodsCartList, Context context) {
        this.goodsCartList = goodsCartList;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return this.goodsCartList.size();
    }

    @Override
    public Object getItem(int position) {
        return this.goodsCartList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The item id is just the position, so ids change when the list changes order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GoodsCommentHolder holder;
        // A new row is inflated without a parent and its views are found once. A recycled row gets
        // its holder back from the tag instead of calling findViewById again.
        if (convertView == null) {
            holder = new GoodsCommentHolder();
            convertView = inflater.inflate(R.layout.item_orders_comment, null);
            holder.titleText = (TextView) convertView.findViewById(R.id.tv_goods_title);//商品名称
            holder.goodsImage = (ImageView) convertView.findViewById(R.id.imv_goods_img);//商品图片
            holder.priceText = (TextView) convertView.findViewById(R.id.tv_goods_price);//商品价格
            holder.countText = (TextView) convertView.findViewById(R.id.tv_goods_count);//商品数量×1
            holder.orderIdText = (TextView) convertView.findViewById(R.id.tv_order_id);//商品编号
            holder.goodRadio = (RadioButton) convertView.findViewById(R.id.goodcomment);//好评
            holder.middleRadio = (RadioButton) convertView.findViewById(R.id.middlecomment);//中评
            holder.badRadio = (RadioButton) convertView.findViewById(R.id.badcomment);//差评
            holder.contentEdit = (EditText) convertView.findViewById(R.id.et_comment_content);//评价的内容
            convertView.setTag(holder);
        } else {
            holder = (GoodsCommentHolder) convertView.getTag();
        }
        MyOrderBean.OrderFormAppListBean.GoodsCartAppListBean commentBean = goodsCartList.get(position);
        // The image URL is the fixed host prefix, then path, "/", name, "_small." and ext. For
        // example, path "a/b", name "p1" and ext "jpg" end in "a/b/p1_small.jpg". A null goods or
        // accessory bean in this chain throws.
        imageLoader.displayImage("http://imgs.mall.example/" + goodsCartList.get(position).getGoodsApp().getAccessoryApp().getPath()
                + "/" + goodsCartList.get(position).getGoodsApp().getAccessoryApp().getName()
                + "_small." + goodsCartList.get(position).getGoodsApp().getAccessoryApp().getExt(), holder.goodsImage);
        holder.titleText.setText(goodsCartList.get(position).getGoodsApp().getGoods_name());
        // Double.toString always prints a decimal point, so 12 shows as "￥12.0" and 12.5 as
        // "￥12.5".
        holder.priceText.setText("￥"+Double.toString(goodsCartList.get(position).getPrice()));
        // The count is shown after a multiplication sign, for example "×3".
        holder.countText.setText("×" + Integer.toString(goodsCartList.get(position).getCount()));
        holder.orderIdText.setText(goodsCartList.get(position).getOrder_id());

        return convertView;
    }

    class GoodsCommentHolder {
        private ImageView goodsImage;
        private TextView titleText;
        private TextView orderIdText;
        private TextView priceText;
        private TextView countText;
        private RadioButton goodRadio;
        private RadioButton middleRadio;
        private RadioButton badRadio;
        private EditText contentEdit;
    }
}
