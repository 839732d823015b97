/*
 * Shows search result goods either as a two-column grid or as a list, choosing the row layout and
 * image size from the recycler view's layout manager whenever a holder is created.
 * createItemViewHolder writes itemSize and the image and row layout params into fields, and the
 * SearchResultViewHolder constructor reads those fields, so they must be set before the holder is
 * built. bindItemViewHolder builds a size-specific image URL from itemSize, fills in the texts and
 * picks a type label.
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
import net.wellarex.app.request3.ItemClickListeners;
import net.wellarex.app.ui.WellarexApplication;
import net.wellarex.app.ui.pulltorefreshrecyclerview.LoadMoreRecyclerView;
import net.wellarex.app.network.ScreenUtil;

public class SearchResultAdapter extends BaseRecyclerAdapter {
    private ImageLoader imageLoader= ImageLoader.getInstance();
    private RelativeLayout.LayoutParams rowParams;
    private LinearLayout.LayoutParams imageParams;
    // graphic size
    private int itemSize;

    /**
     * Its current layout manager decides the row layout each time a holder is created.
     */
    private LoadMoreRecyclerView recyclerView;


    public SearchResultAdapter(LoadMoreRecyclerView recyclerView) {
        super();
        this.recyclerView = recyclerView;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        int width = ScreenUtil.getScreenWidth(WellarexApplication.getInstance());
        View view = null;
        //根据不同的布局管理器生成不同的ViewHolder
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            // GridLayout
            itemSize = (width -parent.getContext().getResources().
                    getDimensionPixelSize(R.dimen.px_dp_20)*3) /2;
            // Grid cells use two columns and three gaps, e.g. a 720 px screen and a 20 px gap give
            // 330 px; the image is the full cell width and itemSize tall.
            imageParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemSize);
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_graphic_result, parent, false);

        } else {
            // List Layout
            itemSize = width*228/720;
            // List rows get a square image scaled to the screen; multiplying before dividing keeps
            // integer math exact, e.g. 1080 * 228 / 720 = 342.
            imageParams = new LinearLayout.LayoutParams(itemSize, itemSize);

            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_list_result, parent, false);
        }

        // These fields are replaced for each new holder, so holders built after a layout manager
        // change get the new sizes, while binding always uses the latest itemSize for image URLs.
        rowParams = new RelativeLayout.LayoutParams(itemSize, RelativeLayout.LayoutParams.WRAP_CONTENT);

        // The holder constructor reads rowParams and imageParams, so they have to be assigned
        // above first.
        return new SearchResultViewHolder(view);
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder holder,int position) {
        SearchResultViewHolder searchResultViewHolder= (SearchResultViewHolder) holder;
        List list=getItems();
        // Items must be CommodityBean instances.
        CommodityBean bean = (CommodityBean) list.get(position);
        if (null != list && list.size() > 0) {

            // The URL asks the server for a sized image, e.g. itemSize 342 gives urlDomain +
            // "342x342/" + skuImg.
            String imgUrl = bean.getUrlDomain() + itemSize + "x" + itemSize + "/" + bean.getSkuImg();
            String activityType = bean.getPromotionType();//活动类型	10	团购		20	限时
            String type = bean.getProdType();

            imageLoader.displayImage(imgUrl, searchResultViewHolder.iconView);
            searchResultViewHolder.nameText.setText(bean.getMerItemName());
            searchResultViewHolder.priceText.setText("￥" + bean.getPrice());
            searchResultViewHolder.markPriceText.setText("￥" + bean.getMarketPrice());
            searchResultViewHolder.commentText.setText("好评" + bean.getItemComment()+ "");
            searchResultViewHolder.soldText.setText("已售" + bean.getItemSales() + "件");

            // Visibility is reset on every bind because a recycled holder may have hidden the
            // label before.
            searchResultViewHolder.typeText.setVisibility(View.VISIBLE);
            // Promotion type is checked before product type, so an item with promotion type 10 and
            // product type 30 shows the promotion label.
            if ("10".equals(activityType)) {// 团购
                searchResultViewHolder.typeText.setText("团购");
            } else if ("20".equals(activityType)) {// 限时
                searchResultViewHolder.typeText.setText("限时");
            } else if("20".equals(type)){// 优选
                searchResultViewHolder.typeText.setText("优选");
            }else if ("30".equals(type)){// 特产
                searchResultViewHolder.typeText.setText("特产");
            }else{
                // INVISIBLE keeps the label's space so rows stay aligned.
                searchResultViewHolder.typeText.setVisibility(View.INVISIBLE);

            }
        }
    }
    public void setOnItemClickListener(ItemClickListeners.ItemLongClickListener listener) {
        setItemClickListener(listener);
    }

    /**
     * A long press on a row reports it to the delete listener.
     */
    public void setOnDeleteListener(ItemClickListeners.ItemClickListener listener) {
        setItemLongClickListener(listener);
    }

    /**
     * Clears the adapter's own list in place and redraws.
     */
    public void clearResults() {
        this.getItems().clear();
        notifyDataSetChanged();
    }

    class SearchResultViewHolder extends RecyclerView.ViewHolder{
        private final LinearLayout graphicLayout;
        private final FrameLayout iconLayout;
        private final ImageView iconView;
        private final TextView nameText;
        private final TextView typeText;
        private final TextView priceText;
        private final TextView markPriceText;
        private final TextView commentText;
        private final TextView soldText;

        public SearchResultViewHolder(View itemView) {
            super(itemView);
            graphicLayout = (LinearLayout) itemView.findViewById(R.id.ll_graphic);
            iconLayout = (FrameLayout) itemView.findViewById(R.id.fl_commdoity_icon);
            iconView = (ImageView) itemView.findViewById(R.id.imv_commodity_icon);
            nameText = (TextView) itemView.findViewById(R.id.tv_commodity_name);
            typeText = (TextView) itemView.findViewById(R.id.tv_commodity_type);
            priceText = (TextView) itemView.findViewById(R.id.tv_commodity_price);
            markPriceText = (TextView) itemView.findViewById(R.id.tv_commodity_markprice);
            commentText = (TextView) itemView.findViewById(R.id.tv_commodity_comment);
            soldText = (TextView) itemView.findViewById(R.id.tv_commodity_sold);
            // set size of every item
            if (graphicLayout != null) {
                graphicLayout.setLayoutParams(rowParams);
            }
            // iconLayout has no null check and must exist in both row layouts; only graphicLayout
            // is optional.
            iconLayout.setLayoutParams(imageParams);

            // The strike-through flag is added to the existing paint flags once per holder rather
            // than on every bind.
            markPriceText.getPaint().setFlags(markPriceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }
}
