/*
 * Binds store search results into a pull-to-refresh list that can be shown as a two-column grid or
 * as rows. Item sizes are computed from the screen width when a holder is created and kept in
 * fields that the holder's constructor reads, so each holder takes the layout mode that was
 * current when it was made. Binding loads the store image, fills the text fields and picks one
 * badge from the promotion type or the product type.
 */
package net.wellarex.app.adapter;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

import net.wellarex.app.R;
import net.wellarex.app.domain.CommodityBean;
import net.wellarex.app.request3.ItemClickListeners;
import net.wellarex.app.ui.WellarexApplication;
import net.wellarex.app.ui.pulltorefreshrecyclerview.PullLoadMoreRecyclerView;
import net.wellarex.app.network.ScreenUtil;

public class CommodityAdapter extends BaseRecyclerAdapter {

    /**
     * Checked on each holder creation to tell grid mode from row mode, so changing its layout
     * manager changes the size and layout of holders made afterwards.
     */
    private PullLoadMoreRecyclerView recyclerView;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * These three are written in createItemViewHolder before the holder is constructed and are
     * read in its constructor; that order matters, because a holder built first would get the
     * previous values or null.
     */
    private int itemWidth;
    private RelativeLayout.LayoutParams relativeParams;
    private LinearLayout.LayoutParams linearParams;

    public CommodityAdapter(List<?> dataList, PullLoadMoreRecyclerView recyclerView) {
        super(dataList);
        this.recyclerView = recyclerView;
    }

    public CommodityAdapter(PullLoadMoreRecyclerView recyclerView) {
        this(null, recyclerView);
    }

    public void setItemListener(ItemClickListeners.ItemLongClickListener listener) {
        setItemClickListener(listener);
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        int screenWidth = ScreenUtil.getScreenWidth(WellarexApplication.getInstance());
        View itemView;
        // Item size depends on whether the list is shown as a grid or as rows
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            int itemMargin = parent.getContext().getResources().getDimensionPixelSize(R.dimen.px_dp_20);
            // Two columns with three margins: on a 1080 px screen with a 20 px margin, (1080 - 60)
            // / 2 = 510 px per item, which becomes the icon container's height.
            itemWidth = (screenWidth - itemMargin * 3) / 2;
            linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemWidth);
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_store_graphic_result, parent, false);
        } else {
            // In row mode the icon is a square of 228/1100 of the screen width; on a 1080 px
            // screen that is 1080 * 228 / 1100 = 223 px after integer division.
            itemWidth = screenWidth * 228 / 1100;
            linearParams = new LinearLayout.LayoutParams(itemWidth, itemWidth);
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_store_list_result, parent, false);
        }
        // In both modes the text column is as wide as the item, and it is applied only when the
        // inflated layout has the graphic layout.
        relativeParams = new RelativeLayout.LayoutParams(itemWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
        return new CommodityViewHolder(itemView);
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        CommodityViewHolder viewHolder = (CommodityViewHolder) holder;
        List<?> dataList = getItems();
        CommodityBean commodity = (CommodityBean)(dataList.get(position));
        if (dataList != null && dataList.size() > 0) {

            String url = commodity.getImageUrl();
            String promotionType = commodity.getPromotionType();
            String itemId = String.valueOf(commodity.getItemId());
            commodity.getIsCommission();
            commodity.getStock();
                // Shows the grey placeholder while loading, on failure and for an empty URL, waits
                // one second before loading, caches nothing in memory or on disk, and decodes to
                // RGB_565.
                DisplayImageOptions displayImageOptions = new DisplayImageOptions.Builder().resetViewBeforeLoading(false)
                        .showImageOnLoading(R.drawable.shop_grey).showImageOnFail(R.drawable.shop_grey).showImageForEmptyUri(R.drawable.shop_grey)
                        .delayBeforeLoading(1000).cacheInMemory(false).cacheOnDisk(false)
                        .considerExifParams(false).imageScaleType(ImageScaleType.EXACTLY)
                        .bitmapConfig(Bitmap.Config.RGB_565).build();
                imageLoader.displayImage(url, viewHolder.iconView, displayImageOptions);
            viewHolder.nameView.setText(commodity.getStoreName());
            // Each text field gets a fixed Chinese label before its value: main business, positive
            // reviews, total item count and shopkeeper.
            viewHolder.priceView.setText("主营："+commodity.getMajorBusiness());
            viewHolder.commentView.setText("好评"+commodity.getItemComment());
            viewHolder.soldView.setText("共"+commodity.getAmount()+"件宝贝");
            viewHolder.storeNameView.setText("店主："+commodity.getShopKeeper());

            String prodType = commodity.getProdType();
            // The badge is made visible first because a recycled holder may have hidden it.
            // Promotion type is tested before product type, so an item with promotion "10" shows
            // the group-buy badge whatever its product type.
            viewHolder.typeView.setVisibility(View.VISIBLE);
            if ("10".equals(promotionType)) {
                viewHolder.typeView.setText("团购");
            } else if("20".equals(promotionType)) {
                viewHolder.typeView.setText("限时");
            }else if ("20".equals(prodType)) {
                viewHolder.typeView.setText("优选");
            } else if ("30".equals(prodType)) {
                viewHolder.typeView.setText("特产");
            } else {
                // INVISIBLE keeps the badge's space in the layout, unlike GONE.
                viewHolder.typeView.setVisibility(View.INVISIBLE);
            }

        }
    }


    class CommodityViewHolder extends RecyclerView.ViewHolder {

        private final LinearLayout graphicLayout;
        private final FrameLayout iconContainer;
        private final ImageView iconView;
        private final TextView nameView;
        private final TextView typeView;
        private final TextView priceView;
        private final TextView markPriceView;
        private final ImageView commissionView;
        private final TextView noStockView;
        private final TextView storeNameView;
        private final TextView commentView;
        private final  TextView soldView;

        public CommodityViewHolder(View itemView) {
            super(itemView);
            graphicLayout = (LinearLayout) itemView.findViewById(R.id.ll_graphic);
            iconContainer = (FrameLayout) itemView.findViewById(R.id.fl_commdoity_icon);
            iconView = (ImageView) itemView.findViewById(R.id.imv_commodity_icon);
            nameView = (TextView) itemView.findViewById(R.id.tv_commodity_name);
            typeView = (TextView) itemView.findViewById(R.id.tv_commodity_type);
            priceView = (TextView) itemView.findViewById(R.id.tv_commodity_price);
            markPriceView = (TextView) itemView.findViewById(R.id.tv_commodity_markprice);
            noStockView = (TextView) itemView.findViewById(R.id.tv_no_stock);
            storeNameView = (TextView) itemView.findViewById(R.id.tv_store_name);
            commentView = (TextView) itemView.findViewById(R.id.tv_commodity_comment);
            soldView = (TextView) itemView.findViewById(R.id.tv_commodity_sold);
            commissionView = (ImageView) itemView.findViewById(R.id.imv_commission);

            // The graphic layout may be absent from the inflated item layout, so its width is set
            // only when findViewById finds it.
            if (graphicLayout != null) {

                graphicLayout.setLayoutParams(relativeParams);

            }

            // Sized in both modes: full width by item width in grid mode, a square of item width
            // in row mode.
            iconContainer.setLayoutParams(linearParams);

            // ORs in the strike-through flag so the paint's other flags are kept.
            markPriceView.getPaint().setFlags(markPriceView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        }

    }
}
