/*
 * Binds favorite-goods beans to rows of item_mycollect in a RecyclerView. Each bind loads a small
 * thumbnail, fills title, price, add time and store name, and attaches a new
 * CancelCollectClickListener carrying this adapter, the bean and the live item list. That
 * listener's callback removes the bean from the list and calls notifyDataSetChanged, so cancelling
 * goes through the list and not through removeAt.
 */
package net.wellarex.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import net.wellarex.app.R;
import net.wellarex.app.domain.GoodsCollectListBean;
import net.wellarex.app.network.ImageOptions;
import net.wellarex.app.network.StringUtils;

public class GoodsCollectAdapter extends BaseRecyclerAdapter {
    private OnCollectCheckedListener checkListener;
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Package-visible so the cancel callback can reach it for preferences and toasts.
     */
    Context context;

    public GoodsCollectAdapter(Context context, List<?> items) {
        super(items);
        this.context=context;
    }

    public void setCheckListener(OnCollectCheckedListener checkListener) {
        this.checkListener = checkListener;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout whatever viewType is.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_mycollect, parent, false);
        return new GoodsCollectViewHolder(itemView);
    }

    @Override
    protected void bindItemViewHolder( RecyclerView.ViewHolder holder, int position) {
        final GoodsCollectViewHolder viewHolder = (GoodsCollectViewHolder) holder;

        final List items = getItems();
        // The cast requires every list item to be an OrderFormAppListBean; any other type throws
        // ClassCastException.
        GoodsCollectListBean.OrderFormAppListBean goodBean = (GoodsCollectListBean.OrderFormAppListBean) items.get(position);
        if (goodBean.getAccessoryApp() != null) {
            // The URL is the image host, then path, "/", name, "_small." and ext, e.g. path a/b,
            // name 9 and ext jpg end in a/b/9_small.jpg.
            imageLoader.displayImage("http://imgs.shop.example/" + goodBean.getAccessoryApp().getPath() + "/" + goodBean.getAccessoryApp().getName() + "_small." + goodBean.getAccessoryApp().getExt(), viewHolder.image, ImageOptions.getDefaultOptions());
        } else {
            // With no accessory, any earlier picture is cleared and a placeholder background is set.
            imageLoader.cancelDisplayTask(viewHolder.image);
            viewHolder.image.setImageDrawable(null);
            viewHolder.image.setBackgroundResource(R.drawable.shape_4_line);
        }
        viewHolder.title.setText(goodBean.getGoods_name());
        // The price is the yuan sign followed by Double.toString, so 12.5 shows as ￥12.5 and 12 as
        // ￥12.0.
        viewHolder.price.setText("￥" + Double.toString(goodBean.getGoods_price()));
        // The add time is shown to the second, in year-month-day hour:minute:second order.
        viewHolder.time.setText(StringUtils.formatDate(goodBean.getAddTime(), "yyyy-MM-dd HH:mm:ss"));
        viewHolder.storeName.setText(goodBean.getStore_name());
        // A fresh listener is made on every bind, so a recycled row always cancels the item it
        // currently shows.
        viewHolder.cancelButton.setOnClickListener(new CancelCollectClickListener(this,goodBean,items,position));
    }

    /**
     * Removes by index from the backing list without notifying the adapter, so callers must
     * refresh the view themselves.
     */
    public void removeAt(int position){
        getItems().remove(position);
    }

    /**
     * Looks up the row's views once per inflated row, so bind does no findViewById calls.
     */
    public class GoodsCollectViewHolder extends RecyclerView.ViewHolder {

        private final ImageView image;
        public TextView title;
        public TextView price;
        public TextView time;
        private final TextView storeName;
        public TextView prodType;
        private final TextView cancelButton;

        public GoodsCollectViewHolder(View itemView) {
            super(itemView);

            image = (ImageView) itemView.findViewById(R.id.imv_goods_img);
            prodType = (TextView) itemView.findViewById(R.id.tv_shopcarts_child_prodType);
            title = (TextView) itemView.findViewById(R.id.tv_collect_goodstitle);
            price = (TextView) itemView.findViewById(R.id.tv_collect_goodsprice);
            time = (TextView) itemView.findViewById(R.id.tv_collect_time);
            storeName = (TextView) itemView.findViewById(R.id.store_name);
            cancelButton = (TextView) itemView.findViewById(R.id.cancel_collect_btn);
        }
    }

    public interface OnCollectCheckedListener {
        public void onCheckedChanged(final CompoundButton buttonView, boolean isChecked, RecyclerView.ViewHolder holder, int groupPosition, int childPosition);
    }
}
