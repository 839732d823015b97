/*
 * Binds SubmitOrdersBean order lines into RecyclerView rows built from item_submit_orders, each
 * with a picture, name, unit price, quantity and type label. The label comes from the integer
 * promotion type first and, only when that type is 0, from the product type text.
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
import net.wellarex.app.domain.SubmitOrdersBean;
import net.wellarex.app.network.ImageOptions;
import net.wellarex.app.network.StringUtils;

public class SubmitOrdersAdapter extends BaseRecyclerAdapter {

    /**
     * Stored by the constructor; createItemViewHolder ignores both this field and its own viewType
     * argument and inflates one layout for every row.
     */
    private int viewType;

    protected ImageLoader imageLoader = ImageLoader.getInstance();

    public SubmitOrdersAdapter(List<?> items, int viewType) {
        super(items);
        this.viewType = viewType;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_submit_orders, parent, false);
        return new OrderViewHolder(view);
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        OrderViewHolder holder = (OrderViewHolder) viewHolder;
        List list = getItems();
        // 绑定数据到视图
        SubmitOrdersBean bean = (SubmitOrdersBean) list.get(position);

        // The picture URL is the domain text followed directly by the image path with no separator
        // added, so the data must supply the slash.
        if (!StringUtils.isEmpty(bean.getUrlDomain()) && !StringUtils.isEmpty(bean.getItemImg())) {
            imageLoader.displayImage(bean.getUrlDomain() + bean.getItemImg(), holder.imageView, ImageOptions.getDefaultOptions());
        } else {
            // Without both parts, any pending load for this recycled view is cancelled so it
            // cannot fill the picture later, the old bitmap is cleared, and a shape_4_line
            // background stands in.
            imageLoader.cancelDisplayTask(holder.imageView);
            holder.imageView.setImageDrawable(null);
            holder.imageView.setBackgroundResource(R.drawable.shape_4_line);
        }
        holder.nameView.setText(bean.getMerItemName());
        holder.priceView.setText("￥" + Double.toString(bean.getItemPrice()));
        holder.countView.setText(Integer.toString(bean.getItemNum()));
        // Cleared first so a recycled row never keeps an earlier label. A promotion type other
        // than 0, 10 or 20, or a product type other than 10, 20 or 30 under promotion 0, leaves
        // the label empty.
        holder.typeView.setText("");
        if (bean.getPromotionType() == 0) {

            if (bean.getProdType().equals("10")) {
                holder.typeView.setText("批发");
            } else if (bean.getProdType().equals("20")) {
                holder.typeView.setText("优选");
            } else if (bean.getProdType().equals("30")) {
                holder.typeView.setText("特产");
            }
        } else if (bean.getPromotionType() == 10) {
            holder.typeView.setText("团购");
        } else if (bean.getPromotionType() == 20) {
            holder.typeView.setText("限时");
        }
    }

    class OrderViewHolder extends RecyclerView.ViewHolder {

        private final ImageView imageView;
        private final TextView nameView;
        private final TextView priceView;
        private final TextView countView;
        private final TextView typeView;

        public OrderViewHolder(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.imv_suborder_headimg);
            nameView = (TextView) view.findViewById(R.id.tv_suborder_name);
            priceView = (TextView) view.findViewById(R.id.tv_suborder_price);
            countView = (TextView) view.findViewById(R.id.tv_suborder_count);
            typeView = (TextView) view.findViewById(R.id.tv_shopcarts_child_prodType);
        }
    }
}
