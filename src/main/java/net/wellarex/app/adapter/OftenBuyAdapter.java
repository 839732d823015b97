/*
 * Binds frequently-bought goods beans to rows of my_oftenby_list in a RecyclerView. Each bind
 * loads a small thumbnail, fills title, current price and store name, and shows an off-sale label
 * when the goods status is non-zero. It also attaches a new RemoveOftenBuyClickListener with this
 * adapter, the bean and the live list; that listener's callback removes the bean and refreshes the
 * adapter.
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
import net.wellarex.app.domain.MyOftenBuyBean;
import net.wellarex.app.network.ImageOptions;

public class OftenBuyAdapter extends BaseRecyclerAdapter {
    private OnOftenBuyCheckedListener checkListener;
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Package-visible so the remove callback can reach it for preferences and toasts.
     */
    Context context;

    public OftenBuyAdapter(Context context, List<?> items) {
        super(items);
        this.context=context;
    }

    public void setCheckListener(OnOftenBuyCheckedListener checkListener) {
        this.checkListener = checkListener;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.my_oftenby_list, parent, false);
        return new OftenBuyViewHolder(itemView);
    }

    @Override
    protected void bindItemViewHolder( RecyclerView.ViewHolder holder, int position) {
        final OftenBuyViewHolder viewHolder = (OftenBuyViewHolder) holder;

        final List items = getItems();
        MyOftenBuyBean.GoodsAppListBean goodBean = (MyOftenBuyBean.GoodsAppListBean) items.get(position);
        if (goodBean.getAccessoryApp() != null) {
            // The thumbnail URL is built as host, path, "/", name, "_small." and ext, the same
            // scheme the favorites adapter uses.
            imageLoader.displayImage("http://imgs.shop.example/" + goodBean.getAccessoryApp().getPath() + "/" +
                    goodBean.getAccessoryApp().getName() + "_small." + goodBean.getAccessoryApp().getExt(), viewHolder.image, ImageOptions.getDefaultOptions());
        } else {
            // Cancelling any pending load keeps a late image for the row's previous item from
            // landing on it after recycling.
            imageLoader.cancelDisplayTask(viewHolder.image);
            viewHolder.image.setImageDrawable(null);
            viewHolder.image.setBackgroundResource(R.drawable.shape_4_line);
        }
        viewHolder.title.setText(goodBean.getGoods_name());
        // Uses the current price, shown with Double.toString, so 8 shows as ￥8.0.
        viewHolder.price.setText("￥" + Double.toString(goodBean.getGoods_current_price()));
        // The store name comes from the nested store object, which bind requires to be present.
        viewHolder.storeName.setText(goodBean.getStoreApp().getStore_name());
        // Reset to GONE on every bind because rows are recycled; without it, a row that once
        // showed off-sale would keep the label for an on-sale item.
        viewHolder.offSale.setVisibility(View.GONE);
        // Any non-zero status counts as off sale, not only one particular value.
        if(goodBean.getGoods_status()!=0){
            viewHolder.offSale.setVisibility(View.VISIBLE);
        }
        // A fresh listener on every bind keeps a recycled row tied to the item it currently shows.
        viewHolder.cancelButton.setOnClickListener(new RemoveOftenBuyClickListener(this,goodBean,items,position));
    }

    /**
     * Removes by index without notifying, so callers must refresh the view themselves.
     */
    public void removeAt(int position){
        getItems().remove(position);
    }

    public class OftenBuyViewHolder extends RecyclerView.ViewHolder {

        private final ImageView image;
        public TextView title;
        public TextView price;
        public TextView time;
        private final TextView storeName;
        public TextView prodType;
        public TextView offSale;
        private final ImageView cancelButton;

        public OftenBuyViewHolder(View itemView) {
            super(itemView);

            image = (ImageView) itemView.findViewById(R.id.imv_goods_img);
            prodType = (TextView) itemView.findViewById(R.id.tv_shopcarts_child_prodType);
            title = (TextView) itemView.findViewById(R.id.tv_collect_goodstitle);
            price = (TextView) itemView.findViewById(R.id.tv_collect_goodsprice);
            time = (TextView) itemView.findViewById(R.id.tv_collect_time);
            storeName = (TextView) itemView.findViewById(R.id.store_name);
            offSale = (TextView) itemView.findViewById(R.id.off_sale);
            // Unlike the favorites row, the cancel control here is an ImageView.
            cancelButton = (ImageView) itemView.findViewById(R.id.cancel_collect_btn);
        }
    }

    public interface OnOftenBuyCheckedListener {
        public void onCheckedChanged(final CompoundButton buttonView, boolean isChecked, RecyclerView.ViewHolder holder, int groupPosition, int childPosition);
    }
}
