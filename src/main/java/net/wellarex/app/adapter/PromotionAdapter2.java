package net.wellarex.app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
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
import net.wellarex.app.domain.RegionPromotionBean;
import net.wellarex.app.ui.WellarexApplication;
import net.wellarex.app.ui.fragments.BaseFragment;
import net.wellarex.app.ui.views.CustomGridView;
import net.wellarex.app.network.PrefsHelper;
import net.wellarex.app.network.ScreenUtil;

/**
 * Shows promotion goods in a grid, each cell holding a square image, name, promotion price,
 * struck-through store price and a buy button. getView inflates a new cell on every call and sizes
 * it from the screen width so that two cells fit per row with spacing. The buy button's
 * PromotionClickListener2 reads the package-level fields extras, endTime, promotions, userPrefs
 * and navigator to open the goods detail page. userPrefs is assigned only in getView, which runs
 * before any cell's button can be tapped.
 */
public class PromotionAdapter2 extends BaseAdapter {
    BaseFragment navigator;
    private LayoutInflater inflater;
    private Context context;
    private RelativeLayout.LayoutParams itemLayoutParams;
    private LinearLayout.LayoutParams graphicLayoutParams;
    List<RegionPromotionBean> promotions;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private int itemWidth;
    private CustomGridView gridView;
    Bundle extras;
    PrefsHelper userPrefs;
    long endTime;


    /**
     * Leaves promotions null, so getCount throws until the full constructor supplies a list.
     */
    public PromotionAdapter2(){

    }
    public PromotionAdapter2( CustomGridView gridView,List<RegionPromotionBean> promotions,long endTime,Context mContext, BaseFragment navigator) {

            // Keeps the caller's list, so appendPromotions adds to that same list object.
            this.promotions = promotions;
            this.endTime=endTime;
            context = mContext;
            this.gridView = gridView;
            inflater = LayoutInflater.from(mContext);
            this.navigator=navigator;
    }
    public void appendPromotions(List<RegionPromotionBean> updates) {
        // A null update is ignored; otherwise the items are appended and the grid redrawn.
        if (updates != null) {
            promotions.addAll(updates);
            notifyDataSetChanged();
        }
    }
    public List<?> getPromotions() {
        return promotions;
    }

    @Override
    public int getCount() {
        return promotions.size();
    }

    @Override
    public Object getItem(int position) {
        return promotions.get(position);
    }

    @Override
    public long getItemId(int id) {
        // Every item has id 0, so ids cannot tell items apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int screenWidth=ScreenUtil.getScreenWidth(WellarexApplication.getInstance());
        // Inflated with no parent and convertView is not reused, so each call builds a fresh view
        // and the sizes are set in code below.
        View view = inflater.inflate(R.layout.item_promotion_list, null);
        userPrefs=PrefsHelper.getInstance(parent.getContext());
        // Two columns and three gaps: a 720 px screen with a 20 px gap gives (720 - 60) / 2 = 330
        // px per cell. Integer division drops any odd pixel.
        itemWidth = (screenWidth -parent.getContext().getResources().
                getDimensionPixelSize(R.dimen.px_dp_20)*3) /2;

        // The image area is as wide as the cell and itemWidth tall, which makes it square.
        graphicLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemWidth);
        itemLayoutParams = new RelativeLayout.LayoutParams(itemWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);

        String imgUrl = promotions.get(position).getImgUrl();

        LinearLayout graphicLayout = (LinearLayout) view.findViewById(R.id.ll_graphic);
        FrameLayout iconLayout = (FrameLayout) view.findViewById(R.id.fl_commdoity_icon);
        ImageView iconView = (ImageView) view.findViewById(R.id.imv_promotion_icon);
        TextView nameText = (TextView) view.findViewById(R.id.tv_promotion_name);
        TextView priceText = (TextView) view.findViewById(R.id.tv_promition_price);
        TextView markPriceText = (TextView) view.findViewById(R.id.tv_promition_markprice);
        TextView buyNowText = (TextView)view.findViewById(R.id.buy_now);

        // set size of every item
        if (graphicLayout != null) {
            graphicLayout.setLayoutParams(itemLayoutParams);
        }
        // Unlike graphicLayout, which is checked for null above, iconLayout has no check and must
        // exist in item_promotion_list.
        iconLayout.setLayoutParams(graphicLayoutParams);

        // Strike-through is added to the existing paint flags.
        markPriceText.getPaint().setFlags(markPriceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // Load pic

        DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
                .resetViewBeforeLoading(false).showImageOnLoading(R.drawable.ic_loading_rotate)
                .showImageOnFail(R.drawable.shop_grey).showImageForEmptyUri(R.drawable.shop_grey)
                .delayBeforeLoading(0).cacheInMemory(false)
                .cacheOnDisk(false).considerExifParams(false)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();

        // The options disable memory and disk caching, so each new cell loads its image again;
        // RGB_565 uses half the memory of ARGB_8888, and the grey placeholder covers failed loads
        // and null or empty URLs.
        imageLoader.displayImage(imgUrl, iconView, displayOptions);
        nameText.setText(promotions.get(position).getGoods_name());
        // Prices are joined to the text as they come, with no number formatting.
        priceText.setText("活动价￥"+ promotions.get(position).getAg_price());
        markPriceText.setText(promotions.get(position).getStore_price()+ "");
        // A new listener per cell captures that cell's position.
        buyNowText.setOnClickListener(new PromotionClickListener2(this,position));
        return view;
    }
}
