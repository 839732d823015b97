/*
 * Lays out regional promotion goods as two-column cards in an XRecyclerView and opens the goods
 * detail page when a card's buy button is tapped. Creating a holder measures the card width and
 * builds layout params, which the holder's constructor then applies, so the params must be
 * assigned before the holder is constructed. Binding loads the picture, the name, the activity
 * price and the struck-through store price. It also gives the buy button a PromotionClickListener,
 * which reads prefs, extras, navigator and endTime from this adapter.
 */
package net.wellarex.app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

import net.wellarex.app.R;
import net.wellarex.app.domain.RegionPromotionBean;
import net.wellarex.app.ui.WellarexApplication;
import net.wellarex.app.ui.fragments.BaseFragment;
import net.wellarex.app.network.PrefsHelper;
import net.wellarex.app.network.ScreenUtil;

public class PromotionAdapter extends BaseRecyclerAdapter {
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private XRecyclerView recyclerView;
    private Context context;
    private int itemWidth;

    private RelativeLayout.LayoutParams relativeParams;
    private LinearLayout.LayoutParams linearParams;
    /**
     * Package-visible so PromotionClickListener can use them. prefs is reassigned on every holder
     * creation, while extras is created on the first buy tap and then reused for every later one.
     */
    PrefsHelper prefs;
    Bundle extras;
    BaseFragment navigator;
    /**
     * The activity end time, which is passed to every detail page this adapter opens under the key
     * ac_end_time.
     */
    long endTime;

    public PromotionAdapter(List<?> list, XRecyclerView recyclerView, Context context, BaseFragment navigator, long endTime) {
        super(list);
        this.context = context;
        this.navigator = navigator;
        this.recyclerView = recyclerView;
        this.endTime = endTime;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        int width = ScreenUtil.getScreenWidth(WellarexApplication.getInstance());
        prefs = PrefsHelper.getInstance(parent.getContext());
        // Card width is the screen width minus three px_dp_20 gaps, halved by integer division.
        // For example, a 1080 px screen with a 20 px gap gives (1080 - 60) / 2 = 510 px.
        itemWidth = (width - parent.getContext().getResources().getDimensionPixelSize(R.dimen.px_dp_20) * 3) / 2;
        // The picture frame is made square: it fills the card's width and is as tall as the card
        // is wide.
        linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemWidth);
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_promotion_list, parent, false);
        // Assigned before the holder is built, because the holder's constructor applies both
        // relativeParams and linearParams to its views.
        relativeParams = new RelativeLayout.LayoutParams(itemWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
        return new PromotionViewHolder(rootView);
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
        PromotionViewHolder promotionViewHolder = (PromotionViewHolder) holder;
        List list = getItems();
        //商品信息
        final RegionPromotionBean bean = (RegionPromotionBean) list.get(position);
        if (list != null && list.size() > 0) {
            final String iconUrl = bean.getImgUrl();
            // Options are built anew on each bind. They turn off the memory and disk caches, wait
            // one second before loading, and show shop_grey while loading, on failure and for an
            // empty address. They also decode with RGB_565, which uses two bytes per pixel.
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .resetViewBeforeLoading(false)
                    .showImageOnLoading(R.drawable.shop_grey)
                    .showImageOnFail(R.drawable.shop_grey)
                    .showImageForEmptyUri(R.drawable.shop_grey).delayBeforeLoading(1000)
                    .cacheInMemory(false)
                    .cacheOnDisk(false)
                    .considerExifParams(false)
                    .imageScaleType(ImageScaleType.EXACTLY)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .build();
            imageLoader.displayImage(iconUrl, promotionViewHolder.promotionIcon, options);
            promotionViewHolder.promotionName.setText(bean.getGoods_name());
            promotionViewHolder.promotionPrice.setText("活动价￥" + bean.getAg_price());
            // The store price is shown without a currency sign; the holder's constructor strikes
            // it through.
            promotionViewHolder.markPrice.setText(bean.getStore_price() + "");

            // A new listener on each bind ties the button to this row's bean, replacing the one
            // left from the row the holder showed before.
            promotionViewHolder.buyNowButton.setOnClickListener(new PromotionClickListener(this, bean));
        }
    }

    class PromotionViewHolder extends RecyclerView.ViewHolder {

        private final ImageView promotionIcon;
        private final TextView promotionName;
        private final TextView promotionPrice;
        private final TextView markPrice;
        private final FrameLayout iconFrame;
        private final LinearLayout graphicLayout;
        private TextView buyNowButton;

        public PromotionViewHolder(View view) {
            super(view);
            graphicLayout = (LinearLayout) view.findViewById(R.id.ll_graphic);
            iconFrame = (FrameLayout) view.findViewById(R.id.fl_commdoity_icon);
            promotionIcon = (ImageView) view.findViewById(R.id.imv_promotion_icon);
            promotionName = (TextView) view.findViewById(R.id.tv_promotion_name);
            promotionPrice = (TextView) view.findViewById(R.id.tv_promition_price);
            markPrice = (TextView) view.findViewById(R.id.tv_promition_markprice);
            buyNowButton = (TextView) view.findViewById(R.id.buy_now);
            if (graphicLayout != null)
                graphicLayout.setLayoutParams(relativeParams);
            // graphicLayout may be absent from the layout and is guarded above, but iconFrame must
            // exist, since its params are set without a check.
            iconFrame.setLayoutParams(linearParams);
            // ORs the strike-through flag into the paint's existing flags, so flags already set,
            // such as anti-aliasing, are kept.
            markPrice.getPaint().setFlags(markPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }
}
