/*
 * Binds CommodityBean items into a RecyclerView that may use either a grid or a linear layout
 * manager, and picks the row layout and the picture size from that manager each time a holder is
 * created. createItemViewHolder computes a width and stores fresh layout params in adapter fields.
 * It then builds a CommodityViewHolder, whose constructor reads those fields, so the params must
 * be set before the holder is constructed. bindItemViewHolder then fills the holder with the
 * picture, the name, a tier-aware price, the struck-through native price and a type label.
 */
package net.wellarex.app.adapter;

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

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import net.wellarex.app.R;
import net.wellarex.app.domain.CommodityBean;
import net.wellarex.app.ui.WellarexApplication;
import net.wellarex.app.ui.pulltorefreshrecyclerview.PullLoadMoreRecyclerView;
import net.wellarex.app.network.ScreenUtil;

public class CommodityAdapter2 extends BaseRecyclerAdapter {

    /**
     * Recomputed in every createItemViewHolder call; in the grid case it is the picture height,
     * and in the list case it is both sides of a square picture.
     */
    private int itemWidth;
    /**
     * Width-limiting params for the ll_graphic container; they are rebuilt on each holder
     * creation, so every holder gets its own instance.
     */
    private RelativeLayout.LayoutParams rowLayoutParams;
    private LinearLayout.LayoutParams imageLayoutParams;

    private ImageLoader imageLoader = ImageLoader.getInstance();

    /**
     * Queried on each holder creation to choose between the grid and list layouts, so its layout
     * manager must already be set by then.
     */
    private PullLoadMoreRecyclerView recyclerView;

    public CommodityAdapter2(List<?> items, PullLoadMoreRecyclerView recyclerView) {
        super(items);
        this.recyclerView = recyclerView;

    }

    public CommodityAdapter2(PullLoadMoreRecyclerView recyclerView) {
        // Starts with no items; null is handed to the base class.
        this(null, recyclerView);
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        int screenWidth = ScreenUtil.getScreenWidth(WellarexApplication.getInstance());

        View view;
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            // Two columns with three gaps of px_dp_20 (left, middle and right). For example, a 720
            // px screen with a 20 px gap gives (720 - 60) / 2 = 330 px per column, and the picture
            // is 330 px tall and as wide as the column.
            itemWidth = (screenWidth - parent.getContext().getResources().getDimensionPixelSize(R.dimen.px_dp_20) * 3) / 2;
            imageLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemWidth);
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_store_graphic_result, parent, false);
        } else {
            // List rows scale the square picture to 228/720 of the screen width, which is 228 px
            // on a 720 px screen and 342 px on a 1080 px screen; integer division truncates any
            // remainder.
            itemWidth = screenWidth * 228 / 720;
            imageLayoutParams = new LinearLayout.LayoutParams(itemWidth, itemWidth);
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_store_list_result, parent, false);
        }
        // Set after itemWidth is final for this call, because the CommodityViewHolder constructor
        // reads it while the holder is built below.
        rowLayoutParams = new RelativeLayout.LayoutParams(itemWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);

        return new CommodityViewHolder(view);
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CommodityViewHolder holder = (CommodityViewHolder) viewHolder;
        List list = getItems();
        // 绑定数据到视图
        CommodityBean commodityBean = (CommodityBean) list.get(position);
        if (null != list && list.size() > 0) {
            final String imgSrc = commodityBean.getSkuImg();
            String promotionType = commodityBean.getPromotionType();
            String merItemId = String.valueOf(commodityBean.getItemId());
            String isCommission = commodityBean.getIsCommission();
            int stock = commodityBean.getStock();

            // Hidden on every bind, so a recycled holder never keeps a commission icon from an
            // earlier item.
            holder.commissionIcon.setVisibility(View.GONE);
            imageLoader.displayImage(imgSrc, holder.iconView);
            holder.nameView.setMaxLines(2);
            holder.nameView.setText(commodityBean.getMerItemName());
            int store_count1_begin = commodityBean
                    .getStore_count1_begin();
            int store_count1_end = commodityBean.getStore_count1_end();
            int store_count2_begin = commodityBean
                    .getStore_count2_begin();
            int store_count2_end = commodityBean.getStore_count2_end();
            int store_count3_begin = commodityBean
                    .getStore_count3_begin();
            int store_count3_end = commodityBean.getStore_count3_end();
            // All six tier bounds at zero means the item has no quantity tiers.
            if (store_count1_begin == 0 && store_count1_end == 0
                    && store_count2_begin == 0 && store_count2_end == 0
                    && store_count3_begin == 0 && store_count3_end == 0) {
                holder.priceView.setText("￥" + commodityBean.getCurrentPrice());
            } else {
                // With tiers, a tier-3 start wins, then a tier-2 start; if only tier 1 has a
                // start, the current price is shown.
                if (store_count3_begin != 0) {
                    holder.priceView.setText("￥" + commodityBean.getStore_price3());
                } else {
                    // For example, a tier-2 start of 10 with a tier-3 start of 0 shows price2,
                    // while a tier-3 start of 50 shows price3 whatever tier 2 holds.
                    if (store_count2_begin != 0 && store_count3_begin == 0) {
                        holder.priceView.setText("￥" + commodityBean.getStore_price2());
                    } else {
                        holder.priceView.setText("￥" + commodityBean.getCurrentPrice());
                    }
                }
            }
            holder.markPriceView.setText("￥" + commodityBean.getNativePrice());

            String prodType = commodityBean.getProdType();
            // Made visible first because a recycled holder may have been hidden on an earlier
            // bind. Promotion codes are checked before product types, so a promotion type "10"
            // item shows 团购 whatever its prodType. Unmatched items use INVISIBLE, which keeps the
            // label's space in the layout.
            holder.typeView.setVisibility(View.VISIBLE);
            if ("10".equals(promotionType)) {
                holder.typeView.setText("团购");
            } else if ("20".equals(promotionType)) {
                holder.typeView.setText("限时");
            } else if ("20".equals(prodType)) {
                holder.typeView.setText("优选");
            } else if ("30".equals(prodType)) {
                holder.typeView.setText("特产");
            } else {
                holder.typeView.setVisibility(View.INVISIBLE);
            }

        }

    }

    class CommodityViewHolder extends RecyclerView.ViewHolder {

        private final LinearLayout graphicLayout;
        private final FrameLayout iconFrame;
        private final ImageView iconView;
        private final TextView nameView;
        private final TextView typeView;
        private final TextView priceView;
        private final TextView markPriceView;
        private final TextView noStockView;
        private final TextView storeNameView;
        private final TextView commentView;
        private final TextView soldView;
        private final ImageView commissionIcon;

        /**
         * Runs inside createItemViewHolder, so rowLayoutParams and imageLayoutParams already hold
         * the values computed for this holder.
         */
        public CommodityViewHolder(View itemView) {
            super(itemView);

            graphicLayout = (LinearLayout) itemView.findViewById(R.id.ll_graphic);
            iconFrame = (FrameLayout) itemView.findViewById(R.id.fl_commdoity_icon);
            iconView = (ImageView) itemView.findViewById(R.id.imv_commodity_icon);
            nameView = (TextView) itemView.findViewById(R.id.tv_commodity_name);
            typeView = (TextView) itemView.findViewById(R.id.tv_commodity_type);
            priceView = (TextView) itemView.findViewById(R.id.tv_commodity_price);
            markPriceView = (TextView) itemView.findViewById(R.id.tv_commodity_markprice);
            noStockView = (TextView) itemView.findViewById(R.id.tv_no_stock);
            storeNameView = (TextView) itemView.findViewById(R.id.tv_store_name);
            commentView = (TextView) itemView.findViewById(R.id.tv_commodity_comment);
            soldView = (TextView) itemView.findViewById(R.id.tv_commodity_sold);
            commissionIcon = (ImageView) itemView.findViewById(R.id.imv_commission);

            // ll_graphic goes through a null check, so a row layout without it is accepted;
            // fl_commdoity_icon has no such check and must exist in both row layouts.
            if (graphicLayout != null) {
                graphicLayout.setLayoutParams(rowLayoutParams);
            }
            iconFrame.setLayoutParams(imageLayoutParams);
            // Strike-through is added to the existing paint flags.
            markPriceView.getPaint().setFlags(markPriceView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }

}
