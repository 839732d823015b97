/*
 * Shows CommodityBean search results in a RecyclerView as either a two-column grid or a
 * single-column list, following the attached RecyclerView's layout manager. createItemViewHolder
 * measures the item width from the screen width, builds the shared layout params and picks the
 * matching layout. The holder constructor then applies those params, so they must be set before
 * the holder is created. bindItemViewHolder fills in name, prices, rating, store, sales, image and
 * a promotion label. appendItems adds a page of results and refreshes every row.
 */
package net.wellarex.app.adapter;

import android.content.Context;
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
import net.wellarex.app.network.ScreenUtil;

/**
 * 商品详情介绍列表页面
 */
public class SearchResultAdapter2 extends BaseRecyclerAdapter {
    private Context context;
    /**
     * Shared library instance that loads each item image into its view.
     */
    private ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Read at each holder creation to choose grid or list sizing, so a change of layout manager
     * affects only holders created afterwards.
     */
    private RecyclerView recyclerView;
    /**
     * Shared by every holder creation: rewritten by createItemViewHolder and read by the
     * ResultViewHolder constructor right after.
     */
    private RelativeLayout.LayoutParams normalParams;
    private LinearLayout.LayoutParams imageParams;
    private int itemWidth;

    public SearchResultAdapter2(Context context, List<?> list, RecyclerView recyclerView) {
        super(list);
        this.recyclerView = recyclerView;
        this.context = context;
    }

    public SearchResultAdapter2(Context context, RecyclerView recyclerView) {
        // Passes a null list to the main constructor.
        this(context, null, recyclerView);
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int i) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        View view;
        int width = ScreenUtil.getScreenWidth(WellarexApplication.getInstance());
        if (layoutManager instanceof GridLayoutManager) {
            // Grid: the screen width minus three gaps, halved for two columns. Example: a 720 px
            // screen with a 20 px gap gives (720 - 60) / 2 = 330, and the image is full width and
            // 330 high.
            itemWidth = (width - parent.getContext().getResources().getDimensionPixelSize(R.dimen.px_dp_20) * 3) / 2;
            imageParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemWidth);
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_graphic_result, parent, false);
        } else {
            // List: a square image 228/720 of the screen width. Example: a 1080 px screen gives
            // 1080 * 228 / 720 = 342.
            itemWidth = width * 228 / 720;
            imageParams = new LinearLayout.LayoutParams(itemWidth, itemWidth);
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_list_result, parent, false);
        }
        // Must be set before the holder is built, because its constructor applies normalParams and
        // imageParams.
        normalParams = new RelativeLayout.LayoutParams(itemWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
        return new ResultViewHolder(view);
    }

    @Override
    protected void bindItemViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        final ResultViewHolder holder2 = ((ResultViewHolder) holder);
        List<CommodityBean> lists = (List<CommodityBean>) getItems();

        // A null or empty list binds nothing, so the row keeps whatever it showed before.
        if (lists != null && lists.size() > 0) {
            final CommodityBean bean = lists.get(position);
            final String imgurl = bean.getSkuImg();
            String promotionType = bean.getPromotionType();

            holder2.nameText.setText(bean.getMerItemName());
            //  设置属性
            holder2.priceText.setText("￥" + bean.getPrice());
            holder2.marketPriceText.setText("￥" + bean.getMarketPrice());
            holder2.commentText.setText("好评" + bean.getItemComment());
            holder2.storeText.setText("供货商:" + bean.getStoreName());
            holder2.soldText.setText("已售" + bean.getItemSales() + "件");

            imageLoader.displayImage(imgurl, holder2.iconImage);

            // Reset to VISIBLE first, so a recycled row that was hidden for an earlier item shows
            // again. INVISIBLE keeps the label's space in the layout.
            holder2.typeText.setVisibility(View.VISIBLE);
            // Codes are compared from the literal side, so a null promotion type falls through to
            // the hidden case.
            if ("10".equals(promotionType)) {
                holder2.typeText.setText("团购");
            } else if ("20".equals(promotionType)) {
                holder2.typeText.setText("限时");
            } else {
                holder2.typeText.setVisibility(View.INVISIBLE);
            }
        }
    }

    public void appendItems(List<CommodityBean> items) {
        if (items != null) {
            // Adds to the base list, which must be non-null and accept addAll; a null argument
            // does nothing. notifyDataSetChanged rebinds every row, not only the new ones.
            getItems().addAll(items);
            notifyDataSetChanged();
        }
    }

    class ResultViewHolder extends RecyclerView.ViewHolder {

        private final LinearLayout graphicLayout;
        private final TextView nameText;
        private final TextView storeText;
        private final TextView typeText;
        private final TextView priceText;
        private final TextView marketPriceText;
        private final TextView commentText;
        private final TextView soldText;
        private final ImageView carIcon;
        private final FrameLayout iconFrame;
        private final ImageView iconImage;

        public ResultViewHolder(View view) {
            super(view);

            graphicLayout = (LinearLayout) view.findViewById(R.id.ll_graphic);

            iconFrame = (FrameLayout) view.findViewById(R.id.fl_commdoity_icon);
            iconImage = (ImageView) view.findViewById(R.id.imv_commodity_icon);
            carIcon = (ImageView) view.findViewById(R.id.iv_comm_car);
            nameText = (TextView) view.findViewById(R.id.tv_commodity_name);
            storeText = (TextView) view.findViewById(R.id.tv_store_name);
            typeText = (TextView) view.findViewById(R.id.tv_commodity_type);
            priceText = (TextView) view.findViewById(R.id.tv_commodity_price);
            marketPriceText = (TextView) view.findViewById(R.id.tv_commodity_markprice);
            commentText = (TextView) view.findViewById(R.id.tv_commodity_comment);
            soldText = (TextView) view.findViewById(R.id.tv_commodity_sold);

            // graphicLayout may be absent from the inflated layout and is null-checked. iconFrame
            // is used without a check, so every item layout must contain it.
            if (graphicLayout != null) {
                graphicLayout.setLayoutParams(normalParams);
            }
            iconFrame.setLayoutParams(imageParams);
            // Strike-through is added to the existing paint flags.
            marketPriceText.getPaint().setFlags(marketPriceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }

    }

}
