/*
 * Binds the product lines of one order into RecyclerView rows. The base adapter holds the list and
 * calls createItemViewHolder and bindItemViewHolder. Each row shows an image from the shared
 * ImageLoader, the title, price, quantity, spec and a product-type label. It also shows an end
 * marker whose visibility depends on the order bean and on the status string given to the
 * constructor.
 */
package net.wellarex.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import net.wellarex.app.R;
import net.wellarex.app.domain.MyOrdersBean;
import net.wellarex.app.domain.OrderBean;
import net.wellarex.app.network.ImageOptions;
import net.wellarex.app.network.StringUtils;

public class OrderChildAdapter extends BaseRecyclerAdapter {

    /**
     * This is the universal-image-loader singleton. It must be initialised with a configuration
     * before displayImage runs, or the library throws.
     */
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    private MyOrdersBean ordersBean;
    /**
     * Must not be null, because bindItemViewHolder calls equals on it.
     */
    private String status;

    public OrderChildAdapter(List<OrderBean> orderProducts, String status, MyOrdersBean ordersBean) {
        super(orderProducts);
        this.ordersBean = ordersBean;
        this.status = status;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_myorders_child, parent, false);
        return new GoodsViewHolder(itemView);
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder vHolder, int position) {
        GoodsViewHolder holder = (GoodsViewHolder) vHolder;
        // The base adapter's items are cast to OrderBean, so the list passed in must hold only
        // OrderBean objects.
        OrderBean bean = (OrderBean) getItems().get(position);
        // Without both a domain and an image path, no load is started, any earlier image is
        // cleared and only the placeholder background is set.
        if (StringUtils.isEmpty(bean.getUrlDomain()) || StringUtils.isEmpty(bean.getImgUrl())) {
            // A recycled row may still have a pending load for its earlier product. Cancelling it
            // stops that image from landing on this row.
            imageLoader.cancelDisplayTask(holder.imgGoods);
            holder.imgGoods.setImageDrawable(null);
            holder.imgGoods.setBackgroundResource(R.drawable.shape_4_line);
        } else {
            // The address is plain concatenation, so any slash between the domain and the path
            // must already be part of one of them.
            imageLoader.displayImage(bean.getUrlDomain() + bean.getImgUrl(), holder.imgGoods, ImageOptions.getDisplayOptions());
        }
        holder.tvTitle.setText(bean.getMerItemName());
        // Double.toString shows the raw value, so 12.5 shows as ￥12.5 and 12 as ￥12.0.
        holder.tvPrice.setText("￥" + Double.toString(bean.getItemPrice()));
        holder.tvCount.setText("×" + Integer.toString(bean.getItemNum()));
        holder.tvSpec.setText(bean.getItemSpecs());
        // The marker shows only when the status name equals the fixed text and the trade status is
        // 50. Otherwise it is hidden, unless the status check below turns it back on.
        if ("已完成".equals(ordersBean.getStatusName()) && 50 == ordersBean.getTradeStatus()) {
            showView(holder.imgEnd);
        } else {
            hideView(holder.imgEnd);
        }
        // A constructor status of "50" shows the marker whatever the bean holds, which overrides
        // the hide above.
        if (status.equals("50")) {
            showView(holder.imgEnd);
        }
        // Only codes 10, 20 and 30 set a label. Any other value clears the label's text.
        if (bean.getProdType().equals("10")) {
            holder.tvProdType.setText("批发");
        } else if (bean.getProdType().equals("20")) {
            holder.tvProdType.setText("优选");
        } else if (bean.getProdType().equals("30")) {
            holder.tvProdType.setText("特产");
        } else {
            holder.tvProdType.setText("");
        }

    }

    /**
     * Looks up each child view once when the row is inflated, so binding a recycled row only sets
     * values.
     */
    class GoodsViewHolder extends RecyclerView.ViewHolder {
        private final ImageView imgGoods;
        private final TextView tvTitle;
        private final TextView tvProdType;
        private final TextView tvPrice;
        private final TextView tvCount;
        private final TextView tvSpec;
        private final TextView btnComment;
        private final ImageView imgEnd;

        public GoodsViewHolder(View itemView) {
            super(itemView);
            imgGoods = (ImageView) itemView.findViewById(R.id.imv_goods_img);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_goods_title);
            tvProdType = (TextView) itemView.findViewById(R.id.tv_order_child_prodType);
            tvPrice = (TextView) itemView.findViewById(R.id.tv_goods_price);
            tvCount = (TextView) itemView.findViewById(R.id.tv_goods_count);
            tvSpec = (TextView) itemView.findViewById(R.id.tv_goods_type);
            btnComment = (TextView) itemView.findViewById(R.id.btn_order_comment);
            imgEnd = (ImageView) itemView.findViewById(R.id.imv_order_end);
        }
    }
}
