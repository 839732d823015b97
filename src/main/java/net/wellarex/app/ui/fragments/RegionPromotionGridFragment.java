/*
 * Shows a region's type-2 promotion goods in a grid under a banner image and a countdown to the
 * promotion's end. initViews finds the views and reads userId and regionId from preferences. Each
 * load sends one JSON request through PromotionPresenter with an event code, and showPromotion
 * receives the banner URL, end time, page count and goods with that same code. The code decides
 * whether the grid's adapter is replaced or appended to. Taps on a cell open the goods detail page
 * through PromotionGridItemListener, which fills this fragment's shared extras bundle.
 */
package net.wellarex.app.ui.fragments;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.wellarex.app.R;
import net.wellarex.app.adapter.PromotionAdapter2;
import net.wellarex.app.api.ApiUrls;
import net.wellarex.app.domain.RegionPromotionBean;
import net.wellarex.app.request3.ItemClickListeners.ItemLongClickListener;
import net.wellarex.app.f.presenter.PromotionPresenter;
import net.wellarex.app.ui.pulltorefreshrecyclerview.PullLoadMoreRecyclerView;
import net.wellarex.app.ui.views.CustomGridView;
import net.wellarex.app.ui.views.ListDataView;
import net.wellarex.app.ui.views.countdowntime.CountDownView;
import net.wellarex.app.ui.views.switchbutton.SwitchButtonListener;
import net.wellarex.app.network.AppUtils;
import net.wellarex.app.network.PrefsHelper;
import net.wellarex.app.network.log.Logger;

import org.json.JSONObject;

public class RegionPromotionGridFragment extends BaseFragment implements
        PullLoadMoreRecyclerView.PullLoadListener, ListDataView, SwitchButtonListener {
    private PromotionPresenter presenter;
    /**
     * Package-private, like userInfo and extras, because PromotionGridClickListener reads these
     * fields directly.
     */
    PromotionAdapter2 adapter;
    private int page = 1;
    private int totalPages = 0;
    private int loadedCount = 0;
    private int firstPage = 1;
    private int pageSize = 8;
    private ImageView bannerImage;
    private CustomGridView gridView;
    private CountDownView countDownView;
    private String bannerUrl;
    private long countDownTime;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private LinearLayout countDownLayout, haveOrdersLayout, nullOrdersLayout, spareLayout;
    private String regionId;
    private View footerView;
    private View headerView;
    PrefsHelper userInfo;
    Bundle extras;
    private String userId;
    private int offset = 0;
    ItemLongClickListener itemListener = new PromotionGridClickListener(this);

    @Override
    protected void initViews(View view) {
        bannerImage = (ImageView) view.findViewById(R.id.promotion_banner_image);
        countDownView = (CountDownView) view.findViewById(R.id.timerView);
        countDownLayout = (LinearLayout) view.findViewById(R.id.ll_countdown);
        haveOrdersLayout = (LinearLayout) view.findViewById(R.id.ll_have_orders_data);
        nullOrdersLayout = (LinearLayout) view.findViewById(R.id.ll_null_orders_data);
        gridView = (CustomGridView) view.findViewById(R.id.region_promotion_list);
        presenter = new PromotionPresenter(this);
        userInfo = PrefsHelper.getInstance(context);
        userId = userInfo.getString("userId");
        regionId = userInfo.getString("regionId");
    }

    @Override
    protected void loadData() {
        // Code 256 is the first load and the only one with a progress indicator; refresh and
        // resume use 266, and more-loading uses 276.
        page = 1;
        loadData(256, true);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_region_promotion_test;
    }

    @Override
    public View getContentView() {
        return null;
    }

    @Override
    public void showItems(List items, Map<String, Object> kvp) {

    }

    /**
     * Sends one JSON object wrapped in a JSON array as "inputJsonStr", e.g.
     * [{"user_id":…,"area_id":…,"type":"2","page":1,"pageSize":8}]. If building the JSON throws,
     * an empty string is sent instead. showPromotion branches on the same event code passed here.
     */
    public void loadData(int event, boolean isShowProgress) {
        Logger.debug("event", "event:" + event);
        Map<String, Object> params = new HashMap<>();
        String inputJsonStr = "";

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("user_id", userId);
            jsonObject.put("area_id", regionId);
            jsonObject.put("type", "2");
            jsonObject.put("page", page);
            jsonObject.put("pageSize", pageSize);
            inputJsonStr = "[" + jsonObject.toString() + "]";
            Logger.debug("Json", "jsonObject:" + jsonObject.toString());
        } catch (Exception e) {
            Logger.error(e);
        }


        params.put("inputJsonStr", inputJsonStr);

        if (presenter == null) {
            presenter = new PromotionPresenter(this);
        }
        presenter.load(ApiUrls.areaActivityUrl, params, event, isShowProgress, 0);

    }

    @Override
    public void showEmpty(Object kvp) {

    }

    @Override
    public void onRefresh() {
        page = 1;
        loadData(266, false);
    }

    @Override
    public void onResume() {
        // Each resume reloads page 1 as a refresh. Coming back to this screen therefore rebuilds
        // the grid from fresh data and, when the response carries an end time, restarts the
        // countdown.
        page = 1;
        loadData(266, false);
        super.onResume();
    }

    @Override
    public void onLoadMore() {
        page++;
        // A totalPages of 0 never stops loading. Example: with totalPages 2 and page 2, page
        // becomes 3, only the toast shows and no request is sent. page stays past the end until a
        // refresh or resume resets it.
        if (page > totalPages && totalPages != 0) {
            AppUtils.showToast(context, "没有更多订单了");
        } else {
            loadData(276, false);
        }

    }

    @Override
    public void showPromotion(long startTime, long endTime, String imageUrl, List<RegionPromotionBean> items, int event, int totalPages) {
        // The banner URL, end time and page count are taken from the latest response, whatever its
        // event code.
        this.bannerUrl = imageUrl;
        this.countDownTime = endTime;
        this.totalPages = totalPages;
        // An end time of 0 leaves the countdown untouched. Example: an end 60000 ms after now
        // gives the view 60000 ms left.
        if (endTime != 0) {
            try {
                // The view is given the whole time left, or zero once the end has passed.
                countDownView.setTimeLeft(Math.max(0L, endTime - System.currentTimeMillis()));
                countDownView.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The grey placeholder is shown while loading, on failure and for an empty URI. Nothing is
        // cached in memory or on disk, and loading starts after a one-second delay.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .resetViewBeforeLoading(false)
                .showImageOnLoading(R.drawable.shop_grey)
                .showImageOnFail(R.drawable.shop_grey)
                .showImageForEmptyUri(R.drawable.shop_grey)
                .delayBeforeLoading(1000)
                .cacheInMemory(false).cacheOnDisk(false)
                .considerExifParams(false)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        // The random query parameter keeps a cached banner from being shown
        imageLoader.displayImage(bannerUrl + "?t=" + Math.random(),
                bannerImage, options);
        this.totalPages = totalPages;
        Logger.debug("totalPage:", totalPages + "");
        switch (event) {
            // More-loading appends to the adapter built by an earlier response; an empty page
            // changes nothing.
            case 276:
                if (items.size() > 0) {
                    adapter.appendPromotions(items);
                }
                break;
            // The first load, refresh and resume build a new adapter with the end time and a new
            // tap listener bound to this items list. On 266 the old adapter's list is emptied
            // first. An empty result shows the no-product state and keeps the old adapter.
            default:
                if (items.size() > 0) {

                    if (event == 266 && adapter != null) {
                        adapter.getPromotions().clear();
                    }
                    adapter = new PromotionAdapter2(gridView, items,
                            endTime, context, this);
                    gridView.setAdapter(adapter);
                    gridView.setOnItemClickListener(new PromotionGridItemListener(this, items));
                } else {
                    showStateWithAction(true, AppUtils.getString(R.string.no_product), null);
                }
                break;
        }

    }

    @Override
    public void openGoods(String error) {

    }

    @Override
    public void prepareList() {
        // The countdown row is only ever made visible here; this class never hides it.
        countDownLayout.setVisibility(View.VISIBLE);
    }
}
