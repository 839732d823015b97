/*
 * Shows an area's promotions in a grid with a banner image and a countdown, fetched page by page
 * through PromotionPresenter. loadData asks for page 1 with event 256 and progress, onResume and
 * onRefresh ask for page 1 quietly with 266, and onLoadMore asks for the next page with 276. The
 * ListDataView callback showPromotion stores the page count, starts the countdown, loads the
 * banner and then fills or extends the grid. Click listeners in the same package read clickBundle,
 * preferences and adapter directly, which is why those fields are package-private.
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
import net.wellarex.app.f.presenter.PromotionPresenter;
import net.wellarex.app.network.AppUtils;
import net.wellarex.app.network.PrefsHelper;
import net.wellarex.app.network.log.Logger;
import net.wellarex.app.request3.ItemClickListeners;
import net.wellarex.app.ui.pulltorefreshrecyclerview.PullLoadMoreRecyclerView;
import net.wellarex.app.ui.views.CustomGridView;
import net.wellarex.app.ui.views.ListDataView;
import net.wellarex.app.ui.views.countdowntime.CountDownView;
import net.wellarex.app.ui.views.switchbutton.SwitchButtonListener;

import org.json.JSONObject;

/**
 * Area promotion grid with a countdown and a banner. Requests carry an event code. 276 (load more)
 * appends in showPromotion, and every other code replaces the list.
 */
public class RegionPromotionFragment extends BaseFragment implements PullLoadMoreRecyclerView.PullLoadListener, ListDataView, SwitchButtonListener {
    private LinearLayout haveOrdersLayout;
    private LinearLayout nullOrdersLayout;
    Bundle clickBundle;
    /**
     * 1-based page to request next; reset to 1 by each full reload and raised by onLoadMore.
     */
    private int pageIndex = 1;
    /**
     * Stays 0 until a response reports the page count, and while it is 0 onLoadMore skips the
     * last-page check.
     */
    private int totalPages = 0;
    private int startPage = 1;
    private int loadedPages = 0;
    private int pageSize = 8;
    private CustomGridView gridView;
    private PromotionPresenter requestHelper;
    private int status = 0;
    private CountDownView countDownView;
    private LinearLayout countdownLayout;
    private LinearLayout placeholderLayout;
    private ImageView bannerImage;
    private View placeholderView;
    private View extraView;
    private String bannerUrl;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private long countdownEndTime;
    /**
     * Read in initViews, after onAttach has set context; the click listeners read the user area id
     * from it.
     */
    PrefsHelper preferences;
    private String areaId;
    private String userId;
    PromotionAdapter2 adapter;

    ItemClickListeners.ItemLongClickListener itemClickListener = new PromotionAdapterClickListener(this);

    @Override
    protected void loadData() {
        pageIndex = 1;
        requestData(256, true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_region_promotion_test;
    }

    @Override
    protected void initViews(View view) {
        bannerImage = (ImageView) view.findViewById(R.id.promotion_banner_image);
        countDownView = (CountDownView) view.findViewById(R.id.timerView);
        countdownLayout = (LinearLayout) view.findViewById(R.id.ll_countdown);
        haveOrdersLayout = (LinearLayout) view.findViewById(R.id.ll_have_orders_data);
        nullOrdersLayout = (LinearLayout) view.findViewById(R.id.ll_null_orders_data);
        gridView = (CustomGridView) view.findViewById(R.id.region_promotion_list);
        requestHelper = new PromotionPresenter(this);
        preferences = PrefsHelper.getInstance(context);
        userId = preferences.getString("userId");
        areaId = preferences.getString("regionId");
    }

    @Override
    public View getContentView() {
        // Returning null means BaseFragment creates no loading helper for this fragment.
        return null;
    }

    @Override
    public void showItems(List items, Map<String, Object> props) {

    }

    public void requestData(int event, boolean showProgress) {
        Logger.log("event", "event:" + event);
        Map<String, Object> params = new HashMap<>();
        String json = "";
        try {
            JSONObject jsonObject2 = new JSONObject();
            jsonObject2.put("user_id", userId);
            jsonObject2.put("area_id",areaId);
            jsonObject2.put("type", "1");
            jsonObject2.put("page", pageIndex);
            jsonObject2.put("pageSize", pageSize);
            // The object is sent wrapped in a one-element JSON array; for the second page it
            // carries page 2 and pageSize 8.
            json = "[" + jsonObject2.toString() + "]";
            Logger.log("Json", "jsonObject:" + jsonObject2.toString());

        } catch (Exception e) {
            // If building the JSON fails, the error is logged and json keeps its initial value
            // when it is sent.
            Logger.logException(e);
        }
        params.put("inputJsonStr", json);
        // Covers a call made before initViews has created the presenter.
        if (requestHelper == null) {
            requestHelper = new PromotionPresenter(this);
        }
        requestHelper.load(ApiUrls.areaActivityUrl, params, event, showProgress, 0);
    }

    @Override
    public void showEmpty(Object params) {

    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        requestData(266, false);
    }

    @Override
    public void onResume() {
        pageIndex = 1;
        // Runs on every resume, so coming back to this screen fetches page 1 again without a
        // progress display.
        requestData(266, false);
        super.onResume();
    }

    @Override
    public void onLoadMore() {
        // The index is raised before the check: with totalPages 3, a call at page 3 makes it 4,
        // which exceeds 3, so a toast shows instead of a request.
        pageIndex++;
        if (pageIndex > totalPages && totalPages != 0) {
            AppUtils.showToast(context, "没有更多订单了");
        } else {
            requestData(276, false);
        }
    }

    @Override
    public void showPromotion(long systemTime, long endTime, String imageUrl, List<RegionPromotionBean> promotions, int event, int totalPages) {
        bannerUrl = imageUrl;
        countdownEndTime = endTime;
        this.totalPages = totalPages;
        // An endTime of 0 means no countdown.
        if (endTime != 0) {
            try {
                // The view is given the whole time left, or zero once the end has passed.
                countDownView.setTimeLeft(Math.max(0L, endTime - System.currentTimeMillis()));
                countDownView.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Grey placeholder for loading, failure and empty URIs, a 1000 ms delay, no memory or disk
        // cache, and RGB_565 bitmaps.
        DisplayImageOptions options = new DisplayImageOptions.Builder().resetViewBeforeLoading(false)
                .showImageOnLoading(R.drawable.shop_grey).showImageOnFail(R.drawable.shop_grey)
                .showImageForEmptyUri(R.drawable.shop_grey).delayBeforeLoading(1000).cacheInMemory(false)
                .cacheOnDisk(false).considerExifParams(false).imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565).build();
        // Random query parameter keeps the banner from being served from a cache
        String real_IMG_URL = bannerUrl + "?t=" + Math.random();
        imageLoader.displayImage(real_IMG_URL, bannerImage, options);
        Logger.log("totalPage:", "" + totalPages);
        switch (event) {
            case 276:
                // An empty appended page leaves the grid as it is.
                if (promotions.size() > 0) {
                    adapter.appendPromotions(promotions);
                }
                break;
            default:
                if (promotions.size() <= 0) {
                    // An empty first page or refresh shows the no-product message instead of
                    // replacing the grid.
                    showStateWithAction(true, AppUtils.getString(R.string.no_product), null);
                } else {
                    // On a refresh the old adapter's list is emptied before a new adapter replaces
                    // it.
                    if (event == 266 && adapter != null) {
                        adapter.getPromotions().clear();
                    }
                    adapter = new PromotionAdapter2(gridView, promotions, endTime, context, this);
                    gridView.setAdapter(adapter);
                    // The listener keeps this promotions list to resolve clicked positions.
                    gridView.setOnItemClickListener(new PromotionListItemClickListener(this, promotions));
                }
                break;
        }
    }

    @Override
    public void openGoods(String error) {

    }

    @Override
    public void prepareList() {
        // Makes the countdown row visible.
        countdownLayout.setVisibility(View.VISIBLE);
    }


}
