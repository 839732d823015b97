/*
 * Builds the shopping home screen: a banner carousel, a category grid, five advert images and a
 * paged list of recommended goods inside a pull-to-refresh scroll view. initViews finds the views
 * and creates three presenters that each get this fragment as their view. afterViewCreated wires
 * the listeners, and loadData starts the first requests. The HomeView show* callbacks then fill
 * the widgets with whatever lists they are given. The region id, the pageIndex/totalPages pair and
 * the commodity adapter are shared across these steps, so loading, region changes and the layout
 * toggle each reset or reuse them. Taps on adverts, categories and goods end in openPage calls
 * that carry bundles.
 */
package net.wellarex.app.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.wellarex.app.R;
import net.wellarex.app.request3.ActionCallback;
import net.wellarex.app.adapter.CategoryAdapter2;
import net.wellarex.app.adapter.SearchResultAdapter2;
import net.wellarex.app.api.ApiUrls;
import net.wellarex.app.api.Constants;
import net.wellarex.app.domain.CategoryBean;
import net.wellarex.app.domain.CommodityBean;
import net.wellarex.app.domain.HybridBean;
import net.wellarex.app.f.presenter.BannerPresenter;
import net.wellarex.app.f.presenter.HomePresenter2;
import net.wellarex.app.f.presenter.NominatePresenter;
import net.wellarex.app.network.AppUtils;
import net.wellarex.app.network.PrefsHelper;
import net.wellarex.app.network.ScreenUtil;
import net.wellarex.app.network.StringUtils;
import net.wellarex.app.network.log.Logger;
import net.wellarex.app.presenter.BasicListCallback;
import net.wellarex.app.presenter.ExtendedListCallback;
import net.wellarex.app.qrcode.CaptureActivity;
import net.wellarex.app.request3.ItemClickListeners;
import net.wellarex.app.ui.WellarexApplication;
import net.wellarex.app.ui.activities.CommdityDetails;
import net.wellarex.app.ui.activities.LoginActivity;
import net.wellarex.app.ui.activities.MainActivity;
import net.wellarex.app.ui.activities.SearchActivity;
import net.wellarex.app.ui.activities.SearchResultActivity;
import net.wellarex.app.ui.activities.SearchStoreActivity;
import net.wellarex.app.ui.activities.SelectAddressActivity;
import net.wellarex.app.ui.views.CustomGridView;
import net.wellarex.app.ui.views.DividerItemDecoration;
import net.wellarex.app.ui.views.HomeView;
import net.wellarex.app.ui.views.WrapContentGridLayoutManager;
import net.wellarex.app.ui.views.WrapContentLinearLayoutManager;
import net.wellarex.app.ui.views.bannerview.Banner;
import net.wellarex.app.ui.views.bannerview.BannerView;
import net.wellarex.app.ui.views.countdowntime.CountDownView;
import net.wellarex.app.ui.views.pulltorefreshscrollview.PullToRefreshBase;
import net.wellarex.app.ui.views.pulltorefreshscrollview.PullToRefreshScrollView;

public class HomeFragment extends BaseFragment implements AdapterView.OnItemClickListener,
    ItemClickListeners.ItemLongClickListener, BannerView.OnBannerClickListener,
    PullToRefreshBase.OnPullToRefreshListener<ScrollView>,
    PullToRefreshScrollView.OnScrollDistanceListener, HomeView, ActionCallback {

    /**
     * Shared Universal Image Loader instance; it fetches the advert images from the URLs built in
     * bindAdvertisement.
     */
    private ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Category list as last passed to showCategories, and set only there; onItemClick indexes into
     * it, and its size identifies the extra last cell of the grid.
     */
    private List<CategoryBean> categories;

    /**
     * The five advert slots; bindAdvertisement maps indexes 0 to 4 onto these in order.
     */
    private ImageView adImage1;
    private ImageView adImage2;
    private ImageView adImage3;
    private ImageView adImage4;
    private ImageView adImage5;

    /**
     * UI
     */
    private TextView addressText, searchText;
    private CustomGridView categoryGrid;
    private TextView shopperNameText;
    private ImageView gridToggleView, toTopView;
    private ImageView scanButton;
    private LinearLayout shopperLayout;
    private LinearLayout regionLayout;
    private ImageView bannerDefaultImage;
    private LinearLayout contentLinearLayout;
    private RelativeLayout contentLayout;
    private PullToRefreshScrollView refreshScrollView;
    private RecyclerView recyclerView;
    private CountDownView countDownView;
    private BannerView bannerView;


    /**
     * 适配器
     */
    private SearchResultAdapter2 commodityAdapter;


    /**
     * 页面变量
     */
    private int screenWidth;




    /**
     * 视图布局管理器
     */
    private RecyclerView.LayoutManager layoutManager;

    /**
     * 数据
     */
    private String regionId;

    /**
     * 数据Presenter
     */
    private BasicListCallback dataPresenter = null;
    /**
     * Built as a BannerPresenter; requestData gives it the slide advert list URL.
     */
    private ExtendedListCallback commodityPresenter = null;
    /**
     * Built as a NominatePresenter; requestData gives it the recommended goods URL with paging
     * arguments.
     */
    private ExtendedListCallback advertisementPresenter = null;
    /**
     * Preferences store, read for the region id, the region and country names, and the login flag.
     */
    private PrefsHelper settings;
    /**
     * Read once from "defRegionId", defaulting to true; while true, showVersion writes the region
     * it receives back to preferences.
     */
    private boolean useDefaultRegion;
    /**
     * 商品信息
     */
    private int pageIndex = 1;
    private int pageSize = 15;
    /**
     * Set by showCommodityPage; onLoadMore stops paging once pageIndex reaches it. Starting at 0
     * means a pull-up before any page count arrives shows the no-more-data toast, because 1 >= 0.
     */
    private int totalPages = 0;

    /**
     * Created lazily and reused by every long click, which overwrites the same five keys before
     * opening the details page.
     */
    private Bundle detailsBundle;

    /**
     * item 分割线
     */
    private DividerItemDecoration gridSpacingDecoration = null;

    /**
     * 初始化视图
     */
    @Override
    public void initViews(View mContentView) {
        // Added to the recycler once here; the list/grid toggle swaps layout managers but keeps
        // this decoration.
        gridSpacingDecoration = new DividerItemDecoration(context, LinearLayout.VERTICAL);

        searchText = (TextView) mContentView.findViewById(R.id.tv_home_to_search);
        scanButton = (ImageView) mContentView.findViewById(R.id.imv_to_scan);
        shopperNameText = (TextView) mContentView.findViewById(R.id.shopper_name);
        regionLayout = (LinearLayout) mContentView.findViewById(R.id.imv_to_select_region);
        shopperLayout = (LinearLayout) mContentView.findViewById(R.id.ll_shopper);
        addressText = (TextView) mContentView.findViewById(R.id.tv_now_address);

        recyclerView = (RecyclerView) mContentView.findViewById(R.id.rv_home_recyclerview);
        categoryGrid = (CustomGridView) mContentView.findViewById(R.id.gv_home_category);
        bannerView = (BannerView) mContentView.findViewById(R.id.bannerView);
        bannerDefaultImage = (ImageView) mContentView.findViewById(R.id.imv_banner_def);
        refreshScrollView = (PullToRefreshScrollView) mContentView.findViewById(R.id.prf_scrollview);
        gridToggleView = (ImageView) mContentView.findViewById(R.id.imv_grid);
        toTopView = (ImageView) mContentView.findViewById(R.id.imv_to_top);
        contentLayout = (RelativeLayout) mContentView.findViewById(R.id.fr_home_content);

        LinearLayout image_container = (LinearLayout) mContentView.findViewById(R.id.ll_home_img);
        LinearLayout image_container2 = (LinearLayout) mContentView.findViewById(R.id.ll_home_img_2);

        adImage1 = (ImageView) mContentView.findViewById(R.id.imv_home_a1);
        adImage2 = (ImageView) mContentView.findViewById(R.id.imv_home_a2);
        adImage3 = (ImageView) mContentView.findViewById(R.id.imv_home_a3);
        adImage4 = (ImageView) mContentView.findViewById(R.id.imv_home_a4);
        adImage5 = (ImageView) mContentView.findViewById(R.id.imv_home_a5);

        countDownView = (CountDownView) mContentView.findViewById(R.id.timerView);
        refreshScrollView.setScrollingWhileRefreshingEnabled(true);
        // Row heights below are fractions of the screen width: on a 1080 px wide screen the first
        // advert row is 270 px tall and the second is 180 px.
        screenWidth = ScreenUtil.getScreenWidth(WellarexApplication.getInstance());
        image_container.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, screenWidth/4));
        image_container2.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, screenWidth/6));
        Logger.debug("dp= " + ScreenUtil.dip2px(getActivity(), screenWidth / 5));

        // The goods start in a vertical list; the imv_grid button switches between this and a
        // two-column grid.
        layoutManager = new WrapContentLinearLayoutManager(getActivity(), LinearLayout.VERTICAL, false);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(gridSpacingDecoration);
        recyclerView.setHasFixedSize(true);
        // The adapter starts empty; goods arrive later through showCommodities or
        // showCommodityPage.
        commodityAdapter = new SearchResultAdapter2(getActivity(), recyclerView);
        recyclerView.setAdapter(commodityAdapter);

        // Each presenter gets this fragment as its view, so each can reach the show* callbacks
        // below.
        dataPresenter = new HomePresenter2(context, this);
        commodityPresenter = new BannerPresenter(context, this);
        advertisementPresenter = new NominatePresenter(context, this);
        settings = PrefsHelper.getInstance(getActivity());
        // Cached region id with fallback "3006"; loadData reads preferences again rather than this
        // field, while onLoadMore and the category taps use this field.
        regionId = settings.getString("regionId", "3006");
        useDefaultRegion = settings.getBoolean("defRegionId", true);
    }

    /**
     * 初始化视图后执行事件
     */
    @Override
    public void afterViewCreated() {
        // Every view registered with this fragment as click listener is handled in the switch
        // inside onClick.
        searchText.setOnClickListener(this);
        scanButton.setOnClickListener(this);
        regionLayout.setOnClickListener(this);
        refreshScrollView.setOnPullToRefreshListener(this);
        refreshScrollView.setOnScrollDistanceListener(this);
        gridToggleView.setOnClickListener(this);
        toTopView.setOnClickListener(this);
        commodityAdapter.setItemClickListener(this);
        bannerView.setOnBannerClickListener(this);
        shopperLayout.setOnClickListener(this);
        categoryGrid.setOnItemClickListener(this);
    }

    @Override
    public void loadData() {
        // Reset before requestData, which reads pageIndex for the paged goods request, so a reload
        // always asks for page 1.
        pageIndex = 1;
        // The index request and the banner and goods requests all use event tag 256 and the region
        // id read fresh from preferences.
        dataPresenter.load(ApiUrls.mainIndexUrl + "regionId=" + settings.getString("regionId", "3006"), 256, true);
        requestData(settings.getString("regionId", "3006"), 256, true);
    }

    /**
     * 事件点击
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        // When mainFlag is false, none of these clicks does anything here.
        if (mainFlag) {
            switch (view.getId()) {
                case R.id.tv_home_to_search:
                    openPage(SearchActivity.class, null);
                    break;
                case R.id.imv_grid:
                    // The toggle keeps the current goods. It reads them from the old adapter and
                    // builds a new adapter around them for the new layout manager. The click
                    // listener must be set again because it belonged to the old adapter.
                    RecyclerView.LayoutManager layout = recyclerView.getLayoutManager();
                    List<CommodityBean> commodities = (List<CommodityBean>) commodityAdapter.getItems();
                    if (layout instanceof WrapContentGridLayoutManager) {
                        gridToggleView.setImageResource(R.drawable.icon_showtype_img);
                        layoutManager = new WrapContentLinearLayoutManager(getActivity(), LinearLayout.VERTICAL, false);
                    } else {
                        gridToggleView.setImageResource(R.drawable.icon_showtype_list);
                        layoutManager = new WrapContentGridLayoutManager(getContext(), 2,
                            LinearLayout.VERTICAL, false);
                    }
                    recyclerView.setLayoutManager(layoutManager);
                    commodityAdapter = new SearchResultAdapter2(getActivity(), commodities, recyclerView);
                    commodityAdapter.setItemClickListener(this);
                    recyclerView.setAdapter(commodityAdapter);
                    break;
                case R.id.imv_to_top:
                    ((ScrollView) refreshScrollView.getRefreshableView()).smoothScrollTo(0, 0);
                    break;
                case R.id.imv_to_scan:
                    openPage(CaptureActivity.class, null);
                    break;
                case R.id.imv_to_select_region:
                    // The chosen region comes back through onActivityResult.
                    openPageForResult(SelectAddressActivity.class, Constants.ACTIVITY_REQUEST_CODE);
                    break;
                case R.id.ll_shopper:
                    openPage(SearchStoreActivity.class,null);
                    break;
                default:
                    break;
            }
        }
    }

    private void openPageRequiringLogin(Class<?> page, int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("index", type);
        if (settings.getBoolean("isLogin", false)) {
            openPage(page, bundle);
        } else {
            openPage(LoginActivity.class, bundle);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public View getContentView() {
        // The relative layout found in initViews is handed back as the content view.
        return contentLayout;
    }

    @Override
    public Context getContext() {
        return getActivity();
    }

    @Override
    public void showNotice(String message) {
        // The message argument is not used; the stored country text is shown, with the same
        // default name used in onResume.
        String address = settings.getString("country", "江永县");
        Logger.info("addressname1", address);
        addressText.setText(address);
    }

    @Override
    public void showCommodities(List<CommodityBean> commodities) {
        // A null or empty list leaves the adapter unchanged, but onRefreshComplete still runs, so
        // the pull indicator stops either way.
        if (commodities != null && commodities.size() > 0) {
            if (commodityAdapter != null) {
                commodityAdapter.appendItems(commodities);
            }
        }
        refreshScrollView.onRefreshComplete();
    }

    @Override
    public void showBanners(List<Banner> banners) {
        // With banners, the default image is hidden, and stop then start restarts the carousel on
        // the new data; with none, only the default image shows.
        if (banners != null && banners.size() > 0) {
            // 隐藏默认的图片
            hideView(bannerDefaultImage);
            showView(bannerView);
            bannerView.setData(banners);
            bannerView.showAdvertise();
            bannerView.stop();
            bannerView.start();
        } else {
            // 隐藏bannerView
            showView(bannerDefaultImage);
            hideView(bannerView);
        }
    }

    @Override
    public void showCategories(List<CategoryBean> categories) {
        // The original list is kept for onItemClick, while the grid gets a copy with the first
        // category appended again as a final cell. For example, 7 categories give 8 cells, and
        // onItemClick treats position 7 (equal to the size) as the "more" cell. An empty or null
        // list gives an empty grid.
        this.categories = categories;
        List<CategoryBean> list = new ArrayList<>();
        if (categories != null && categories.size() > 0) {
            list.addAll(categories);
            list.add(categories.get(0));
        }
        CategoryAdapter2 categoryAdapter = new CategoryAdapter2(list);
        categoryGrid.setAdapter(categoryAdapter);
    }

    @Override
    public void showHybrids(List<HybridBean> hybridBeans) {
        if (hybridBeans != null && hybridBeans.size() > 0) {
            // Only the first five entries are bound, and extras are ignored. With fewer than five,
            // the remaining slots keep whatever they showed before. A null or empty list goes to
            // index -1, which resets all five.
            for (int i = 0; i < Math.min(hybridBeans.size(), 5); i++) {
                bindAdvertisement(hybridBeans.get(i), i);
            }
        } else {
            bindAdvertisement(null, -1);
        }
    }

    /**
     * Index 0 to 4 selects one ad image. An empty image path shows the placeholder and clears that
     * image's listener so an earlier link no longer fires. Any other index resets all five images,
     * and only that branch accepts a null advert.
     */
    private void bindAdvertisement(HybridBean advert, int index) {
        switch (index) {
            case 0:
                // Debug log only; the value plays no part in binding.
                Logger.debug("jdoe", Constants.SCREEN_WIDTH / 3);

                // The image URL is the domain and image path joined as plain strings; the
                // emptiness check looks only at the path.
                String url1 = advert.getUrlDomain() + advert.getAdImg();
                if (StringUtils.isEmpty(advert.getAdImg())) {
                    adImage1.setImageResource(R.drawable.plist_img_bg);
                    adImage1.setOnClickListener(null);
                } else {
                    imageLoader.displayImage(url1, adImage1);
                    // The region id is turned into a string by concatenation, so the listener
                    // receives text such as "3006".
                    setAdClickAction(adImage1, advert.getAdLinkType(), advert.getAdLinkParmMap(), ""
                        + advert.getRegionId());
                }
                break;
            case 1:
                String url2 = advert.getUrlDomain() + advert.getAdImg();
                if (StringUtils.isEmpty(advert.getAdImg())) {
                    adImage2.setImageResource(R.drawable.plist_img_bg);
                    adImage2.setOnClickListener(null);
                } else {
                    imageLoader.displayImage(url2, adImage2);
                    setAdClickAction(adImage2, advert.getAdLinkType(), advert.getAdLinkParmMap(), ""
                        + advert.getRegionId());
                }
                break;
            case 2:
                String url3 = advert.getUrlDomain() + advert.getAdImg();
                if (StringUtils.isEmpty(advert.getAdImg())) {
                    adImage3.setImageResource(R.drawable.plist_img_bg);
                    adImage3.setOnClickListener(null);
                } else {
                    imageLoader.displayImage(url3, adImage3);
                    setAdClickAction(adImage3, advert.getAdLinkType(), advert.getAdLinkParmMap(), ""
                        + advert.getRegionId());
                }
                break;
            case 3:
                String url4 = advert.getUrlDomain() + advert.getAdImg();
                if (StringUtils.isEmpty(advert.getAdImg())) {
                    adImage4.setImageResource(R.drawable.plist_img_bg);
                    adImage4.setOnClickListener(null);
                } else {
                    imageLoader.displayImage(url4, adImage4);
                    setAdClickAction(adImage4, advert.getAdLinkType(), advert.getAdLinkParmMap(), ""
                        + advert.getRegionId());
                }
                break;
            case 4:
                String url5 = advert.getUrlDomain() + advert.getAdImg();
                if (StringUtils.isEmpty(advert.getAdImg())) {
                    adImage5.setImageResource(R.drawable.plist_img_bg);
                    adImage5.setOnClickListener(null);
                } else {
                    imageLoader.displayImage(url5, adImage5);
                    setAdClickAction(adImage5, advert.getAdLinkType(), advert.getAdLinkParmMap(), ""
                        + advert.getRegionId());
                }
                break;
            default:
                adImage1.setImageResource(R.drawable.plist_img_bg);
                adImage2.setImageResource(R.drawable.plist_img_bg);
                adImage3.setImageResource(R.drawable.plist_img_bg);
                adImage4.setImageResource(R.drawable.plist_img_bg);
                adImage5.setImageResource(R.drawable.plist_img_bg);
                adImage1.setOnClickListener(null);
                adImage2.setOnClickListener(null);
                adImage3.setOnClickListener(null);
                adImage4.setOnClickListener(null);
                adImage5.setOnClickListener(null);
                break;
        }
    }

 /**
  * 广告点击事件设置
  * @param image 要设的ImageView
  * @param linktype 跳转类型
  * @param linkParambMap 跳转参数
  * @param region 当前地区
  */
    public void setAdClickAction(ImageView image, final String linktype, final Map<String, String> linkParambMap, final String region)
    {
        // The listener captures the link type, parameters and region as they were at bind time; a
        // later tap passes those values to handleAdLink.
        View.OnClickListener l = new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                handleAdLink(linktype, linkParambMap, region);
            }
        };
        image.setOnClickListener(l);
    }

    @Override
    public void showCommodityPage(List<CommodityBean> commodities, int totalPages) {
        // Unlike showCommodities, which appends, this replaces all items with the given page.
        this.totalPages = totalPages;
        commodityAdapter.getItems().clear();
        commodityAdapter.appendItems(commodities);
    }

    @Override
    public void showVersion(String regionId, String regionName) {
        // The field is always updated, but preferences are only written while useDefaultRegion is
        // true.
        this.regionId = regionId;
        if (useDefaultRegion) { // 切换本地定位地区
            settings.putString("regionId", regionId);
            settings.putString("homeRegionName", regionName);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // An empty stored name resets both the name and the region id in preferences to their
        // defaults; otherwise the stored country text is shown.
        String home_region_name = PrefsHelper.getInstance(context).getString("homeRegionName", "江永县");
        if(StringUtils.isEmpty(home_region_name))
        {
            addressText.setText("江永县");
            PrefsHelper.getInstance(context).putString("homeRegionName", "江永县");
            PrefsHelper.getInstance(context).putString("regionId", "3006");
        }
        else {
            String address = settings.getString("country", "江永县");
            addressText.setText(address);
        }

    }



    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only dataPresenter is null-checked; initViews creates all three presenters together.
        if (dataPresenter != null) {
            dataPresenter.release();
            commodityPresenter.release();
            advertisementPresenter.release();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onLoadMore(PullToRefreshBase<ScrollView> refreshView) {
        // With totalPages 3, pulls at pageIndex 1 and 2 request pages 2 and 3 with tag 276; at 3
        // the toast shows and the indicator is stopped by hand.
        if (pageIndex >= totalPages) {
            AppUtils.showToast(getActivity(), AppUtils.getString(R.string.no_more_data));
            refreshScrollView.onRefreshComplete();
        } else {
            // Incremented before requestData because requestData reads the field for the page
            // number.
            pageIndex++;
            requestData(regionId, 276, false);
        }
    }

    @Override
    public void updateToTopVisibility(int distance) {
        // The to-top button shows only once the scroll distance passes 2000.
        if (distance > 2000) {
            toTopView.setVisibility(View.VISIBLE);
        } else {
            toTopView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {
        Logger.debug("到商品详情");
        if (detailsBundle == null) {
            detailsBundle = new Bundle();
        }
        // The details bundle takes the region id from the goods item itself, not from the
        // fragment's current region.
        CommodityBean item = (CommodityBean) commodityAdapter.getItem(position);
        detailsBundle.putString("regionId", item.getRegionId());
        detailsBundle.putString("promotionType", item.getPromotionType());
        detailsBundle.putString("itemId", String.valueOf(item.getItemId()));
        detailsBundle.putString("promotionId", Integer.toString(item.getPromotionId()));
        detailsBundle.putString("userAreaId", settings.getString("usrAreaId"));
        openPage(CommdityDetails.class, detailsBundle);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position equal to the category count is the duplicated final cell added in
        // showCategories; it switches MainActivity to tab 1 instead of opening a category.
        if (position == categories.size()) { // 最后一项是点击更多
            MainActivity activity = (MainActivity) getActivity();
            activity.selectTab(1);
        } else {
            Map<String, String> paramMap = new HashMap<>();
            paramMap.put("cateName", categories.get(position).getCateName());
            paramMap.put("cateId", categories.get(position).getCateCode());
            // Category taps reuse the "cate" branch of the advert link handling, with the current
            // regionId field.
            handleAdLink("cate", paramMap, regionId);
        }
    }

    /**
     * Banners and goods load together; the goods request takes page pageIndex with a page size of
     * 8. The eventTag and model flag are passed through unchanged to both presenters.
     */
    private void requestData(String regionId, int eventTag, boolean model) {
        String bannerUrl = ApiUrls.slideAdvertListUrl;
        String content = ApiUrls.recommendGoodsListUrl;
        commodityPresenter.load(bannerUrl, eventTag, model, regionId);
        advertisementPresenter.loadPaged(content, eventTag, model, regionId, pageIndex, 8);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 地区选择返回
        if (resultCode == Constants.ACTIVITY_REQUEST_CODE && data != null) {
            // This region id replaces the field but is not written to preferences, so loadData
            // after this still reads the stored region.
            String regionId = data.getStringExtra("regionId");
            // 修改redionId
            this.regionId = regionId;
            // Old items are dropped first and paging starts again at page 1, so the new region's
            // goods do not follow the previous region's.
            commodityAdapter.getItems().clear();
            // The old items are cleared and paging restarts at page 1 before the request, so the
            // new region's goods do not follow the previous region's.
            pageIndex = 1;
            requestData(regionId, 256, true);
            ((ScrollView) refreshScrollView.getRefreshableView()).smoothScrollTo(0, 0);
        }
    }


    /**
     * Tapping the Home tab again while it shows goes back to the top, as the to-top button does.
     */
    @Override
    public void onComplete() {
        ((ScrollView) refreshScrollView.getRefreshableView()).smoothScrollTo(0, 0);
    }

    @Override
    public void onClickBanner(View view, Banner banner) {

    }

// 广告及分类页面跳转
    private void handleAdLink(String linkType, Map<String, String> paramMap, String regionId) {

        // 跳转分类搜索列表
        if ("cate".equals(linkType))
        {
            // Only cateId goes into the bundle; cateName is read but not passed on.
            String cateId = paramMap.get("cateId");
            String cateName = paramMap.get("cateName");
            Bundle bundle = new Bundle();
            bundle.putString("cateId", cateId);
            openPage(SearchResultActivity.class, bundle);
        }
        // 跳转自定义搜索列表
        else if ("keyword".equals(linkType))
        {
            String keyword = paramMap.get("q");
            Bundle bundle = new Bundle();
            bundle.putString("keyword", keyword);
            openPage(SearchResultActivity.class, bundle);
        }
        // 跳转商品详情
        else if ("product".equals(linkType))
        {
            // Product links take the region from the argument, so adverts pass the region bound
            // with them. A link type other than cate, keyword or product opens nothing.
            String itemId = paramMap.get("itemId");
            String promotionType = paramMap.get("promotionType");
            Bundle bundle = new Bundle();
            bundle.putString("regionId", regionId);
            bundle.putString("promotionType", promotionType);
            bundle.putString("itemId", itemId);
            openPage(CommdityDetails.class, bundle);
        }

    }

}
