/*
 * Shows commodity search results in a PullLoadMoreRecyclerView, choosing a two-column card layout
 * or a one-line row layout from the view's current layout manager. createItemViewHolder works out
 * the image size for that layout and stores it in linearParams and relativeParams, then builds a
 * CommodityViewHolder whose constructor applies those params, so the fields have to be set before
 * the holder is created. bindItemViewHolder fills a holder from one CommodityBean: image, name,
 * both prices, praise count, sales, supplier, a commission badge and a promotion or product-type
 * label.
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
import net.wellarex.app.network.ScreenUtil;
import net.wellarex.app.ui.WellarexApplication;
import net.wellarex.app.ui.pulltorefreshrecyclerview.PullLoadMoreRecyclerView;

public class CommodityListAdapter extends BaseRecyclerAdapter {
    private ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Set by each createItemViewHolder call and read by the CommodityViewHolder constructor that
     * follows it; every call makes new param objects, so no two holders share one.
     */
    private LinearLayout.LayoutParams linearParams;
    private RelativeLayout.LayoutParams relativeParams;
    private int itemWidth;
    private PullLoadMoreRecyclerView recyclerView;

    public CommodityListAdapter(PullLoadMoreRecyclerView recyclerView) {
        this(null, recyclerView);
    }

    public CommodityListAdapter(List<?> data, PullLoadMoreRecyclerView recyclerView) {
        super(data);
        this.recyclerView = recyclerView;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view;
        int screenWidth = ScreenUtil.getScreenWidth(WellarexApplication.getInstance());
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            // Grid mode sizes for two columns: three px_dp_20 gaps come off the screen width and
            // the rest is split in two, e.g. 720 px wide with a 20 px gap gives (720 - 60) / 2 =
            // 330 px, used as the image height while its width fills the column.
            itemWidth = (screenWidth - parent.getContext().getResources().getDimensionPixelSize(R.dimen.px_dp_20) * 3) / 2;
            linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemWidth);
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_graphic_result, parent, false);
        } else {
            // List mode gives a square image 228/720 of the screen width, e.g. 1080 * 228 / 720 =
            // 342 px; integer division truncates any fraction.
            itemWidth = screenWidth * 228 / 720;
            linearParams = new LinearLayout.LayoutParams(itemWidth, itemWidth);
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_list_result, parent, false);
        }
        // The text block is as wide as the image and wraps its height.
        relativeParams = new RelativeLayout.LayoutParams(itemWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
        return new CommodityViewHolder(view);
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        CommodityViewHolder viewHolder = (CommodityViewHolder) holder;
        List<?> list = getItems();
        CommodityBean item = (CommodityBean) list.get(position);

        if (list != null && list.size() > 0) {
            String icon = item.getSkuImg();
            String promotionType = item.getPromotionType();
            String merId = String.valueOf(item.getItemId());
            String isCommission = item.getIsCommission();
            item.getStock(); // 无用
            // Only the exact string "1" shows the badge, and null or any other value hides it;
            // both states are set, so a recycled holder never keeps an older item's badge.
            viewHolder.commissionView.setVisibility("1".equals(isCommission) ? View.VISIBLE : View.GONE);//分销图标
            imageLoader.displayImage(icon, viewHolder.iconView);
            viewHolder.nameView.setText(item.getMerItemName());
            viewHolder.priceView.setText("￥" + item.getPrice());
            viewHolder.marketPriceView.setText("￥" + item.getMarketPrice());
            viewHolder.commentView.setText("好评" + item.getItemComment());
            viewHolder.soldView.setText("已售" + item.getItemSales() + "件");
            viewHolder.storeNameView.setText("供货商：" + item.getStoreName());
            String prodType = item.getProdType();
            // Made visible first, so a holder hidden for an earlier unlabelled item shows its
            // label again when this item has one.
            viewHolder.typeView.setVisibility(View.VISIBLE);

            // Promotion type wins over product type: promotionType 10 with prodType 20 shows 团购.
            // INVISIBLE rather than GONE keeps the label's space in the layout.
            if ("10".equals(promotionType)) {
                viewHolder.typeView.setText("团购");
            } else if ("20".equals(promotionType)) {
                viewHolder.typeView.setText("限时");
            } else if ("20".equals(prodType)) {
                viewHolder.typeView.setText("优选");
            } else if ("30".equals(prodType)) {
                viewHolder.typeView.setText("特产");
            } else {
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
        private final TextView marketPriceView;
        private final TextView noStockView;
        private final TextView storeNameView;
        private final TextView commentView;
        private final TextView soldView;
        private final ImageView commissionView;

        public CommodityViewHolder(View itemView) {
            super(itemView);
            graphicLayout = (LinearLayout) itemView.findViewById(R.id.ll_graphic);
            iconContainer = (FrameLayout) itemView.findViewById(R.id.fl_commdoity_icon);
            iconView = (ImageView) itemView.findViewById(R.id.imv_commodity_icon);
            nameView = (TextView) itemView.findViewById(R.id.tv_commodity_name);
            typeView = (TextView) itemView.findViewById(R.id.tv_commodity_type);
            priceView = (TextView) itemView.findViewById(R.id.tv_commodity_price);
            marketPriceView = (TextView) itemView.findViewById(R.id.tv_commodity_markprice);
            noStockView = (TextView) itemView.findViewById(R.id.tv_no_stock);
            storeNameView = (TextView) itemView.findViewById(R.id.tv_store_name);
            commentView = (TextView) itemView.findViewById(R.id.tv_commodity_comment);
            soldView = (TextView) itemView.findViewById(R.id.tv_commodity_sold);
            commissionView = (ImageView) itemView.findViewById(R.id.imv_commission);
            // Only a layout containing ll_graphic takes relativeParams, but both layouts need
            // fl_commdoity_icon, because iconContainer is used without a null check.
            if (graphicLayout != null) {
                graphicLayout.setLayoutParams(relativeParams);
            }
            iconContainer.setLayoutParams(linearParams);
            // The strike-through flag is OR-ed into the existing paint flags, so the market price
            // is crossed out and the other flags are kept.
            marketPriceView.getPaint().setFlags(marketPriceView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }
}
