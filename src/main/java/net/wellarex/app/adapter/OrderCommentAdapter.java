/*
 * RecyclerView adapter with one row per order awaiting comment. Binding loops over the order's
 * cart items and writes each item's image, title, price and count into the row's single set of
 * views, so the row ends up showing the order's last item. Clicks on the comment button go to a
 * listener along with the row's position and order bean.
 */
package net.wellarex.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import net.wellarex.app.R;
import net.wellarex.app.domain.MyOrderBean;

public class OrderCommentAdapter extends BaseRecyclerAdapter {

    private OnCommentClickListener listener;
    protected ImageLoader imageLoader = ImageLoader.getInstance();

    public OrderCommentAdapter(List<MyOrderBean.OrderFormAppListBean> itemsData) {
        super(itemsData);
    }

    public void setListener(OnCommentClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_orders_comment, parent, false);
        return new OrderCommentHolder(view);
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        OrderCommentHolder commentHolder = (OrderCommentHolder) holder;
        // This cast is unchecked, but the constructor only accepts a list of OrderFormAppListBean,
        // so the list holds that type.
        List<MyOrderBean.OrderFormAppListBean> comentList = (List<MyOrderBean.OrderFormAppListBean>) getItems();
        MyOrderBean.OrderFormAppListBean commentBean = (MyOrderBean.OrderFormAppListBean) comentList.get(position);
        // These are the goods of this order. A null list would throw at the loop's size call.
        List<MyOrderBean.OrderFormAppListBean.GoodsCartAppListBean> cartList = commentBean.getGoodsCartAppList();//每个订单对应的商品
        Log.i("ssz", "commentdata" + comentList);
        // Holders are recycled, so position and order bean are refreshed on each bind for onClick
        // to report.
        commentHolder.position = position;
        commentHolder.orderBean = commentBean;
        // Each pass overwrites the previous one. An order with items A then B ends up showing B's
        // title, price and count. An empty list leaves the views with whatever an earlier bind put
        // there.
        for (int i = 0; i < cartList.size(); i++) {
            // The URL is built as prefix, path, "/", name, "_small." and ext, the same pattern as
            // the other comment adapters.
            imageLoader.displayImage("http://imgs.mall.example/" + commentBean.getGoodsCartAppList().get(i).getGoodsApp().getAccessoryApp().getPath()
                    + "/" + commentBean.getGoodsCartAppList().get(i).getGoodsApp().getAccessoryApp().getName()
                    + "_small." + commentBean.getGoodsCartAppList().get(i).getGoodsApp().getAccessoryApp().getExt(), commentHolder.goodsImage);
            commentHolder.titleText.setText(commentBean.getGoodsCartAppList().get(i).getGoodsApp().getGoods_name());

            commentHolder.priceText.setText("￥"+Double.toString(commentBean.getGoodsCartAppList().get(i).getPrice()));
            commentHolder.countText.setText("×" + Integer.toString(commentBean.getGoodsCartAppList().get(i).getCount()));

        }
        // The product-state text is made visible on every bind, whatever the order.
        commentHolder.prodTypeText.setVisibility(View.VISIBLE);
    }

    /**
     * typeText and endImage are looked up but never set during binding. Only the comment button
     * gets a click handler.
     */
    class OrderCommentHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final TextView titleText;
        private final TextView priceText;
        private final TextView countText;
        private final ImageView goodsImage;
        private final TextView typeText;
        private final TextView prodTypeText;
        private final TextView commentButton;
        private final ImageView endImage;
        private MyOrderBean.OrderFormAppListBean orderBean;
        private int position;

        public OrderCommentHolder(View itemView) {
            super(itemView);
            goodsImage = (ImageView) itemView.findViewById(R.id.imv_goods_img);//商品图片
            titleText = (TextView) itemView.findViewById(R.id.tv_goods_title);//商品名称
            priceText = (TextView) itemView.findViewById(R.id.tv_goods_price);//商品价格
            countText = (TextView) itemView.findViewById(R.id.tv_goods_count);//商品数量×1
            typeText = (TextView) itemView.findViewById(R.id.tv_goods_type);//商品规格
            prodTypeText = (TextView) itemView.findViewById(R.id.tv_order_child_prodType);//商品状态
            commentButton = (TextView) itemView.findViewById(R.id.btn_order_comment);//评价按钮
            commentButton.setOnClickListener(this);
            endImage = (ImageView) itemView.findViewById(R.id.imv_order_end);
        }

        @Override
        public void onClick(View v) {
            // With no listener set, clicks on the comment button are ignored.
            if (listener != null) {
                listener.onCommentClick(v, position, orderBean);
            }
        }
    }

    public interface OnCommentClickListener {
        void onCommentClick(View view, int position, MyOrderBean.OrderFormAppListBean bean);
    }
}
