/*
 * Shows one product's detail page, where the user can pick specs and a count, then add the goods
 * to the cart or buy them at once. loadData starts two requests from the intent's itemId. The
 * presenters and callbacks then call back into showGoodDetail, showShareInfo and the show* price
 * variants, which fill the views and set the pricing, stock and spec-group fields that onClick
 * later checks. Clicks are acted on only after showGoodDetail has stored goodBean. The spec picker
 * returns through onActivityResult, which fills specMap, sets the count and reloads the product.
 * Three fragments stacked in one container serve as the detail, spec and after-sales tabs.
 */
package net.wellarex.app.ui.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.wellarex.app.R;
import net.wellarex.app.adapter.ImagePagerAdapter;
import net.wellarex.app.adapter.SpecAdapter;
import net.wellarex.app.api.ApiUrls;
import net.wellarex.app.api.ChatHelper;
import net.wellarex.app.api.MessageKeys;
import net.wellarex.app.domain.CommodityBean;
import net.wellarex.app.domain.DetailBean;
import net.wellarex.app.domain.DetailGoodBean;
import net.wellarex.app.domain.PricePosBean;
import net.wellarex.app.domain.ShopCartsBean;
import net.wellarex.app.listener.ResultListener;
import net.wellarex.app.netstate.NetUtils;
import net.wellarex.app.network.AppUtils;
import net.wellarex.app.network.CacheUtils;
import net.wellarex.app.network.ColorTextBuilder;
import net.wellarex.app.network.PrefsHelper;
import net.wellarex.app.network.RequestManager;
import net.wellarex.app.network.StringUtils;
import net.wellarex.app.network.log.Logger;
import net.wellarex.app.presenter.BasicListCallback;
import net.wellarex.app.presenter.PagedCallback;
import net.wellarex.app.f.presenter.DetailGoodPresenter2;
import net.wellarex.app.f.presenter.GoodsDetailPresenter;
import net.wellarex.app.ui.fragments.AfterServiceFragment;
import net.wellarex.app.ui.fragments.CommodityDetailsFragment;
import net.wellarex.app.ui.fragments.CommodityParamsFragment;
import net.wellarex.app.ui.views.DetailView;
import net.wellarex.app.ui.views.commditydetails.ScrollViewContainer;
import net.wellarex.app.ui.views.countdowntime.CountDownView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import net.wellarex.app.api.Constants;

/**
 * 商品详情
 */
public class CommdityDetails extends BaseActivity implements DetailView {

    /**商品详情*/
    private LinearLayout detailsContent;
    private ViewPager viewPager;
    private TextView selectedSpecText;
    private ListView specListView;
    private ScrollView contentScroll;

    private RelativeLayout rootLayout;
    private TextView estimateView;

    private LinearLayout priceLayout;
    private TextView wholesalePrice1View, wholesalePrice2View, wholesalePrice3View, wholesaleNum1View, wholesaleNum2View, wholesaleNum3View, subNameView, marketPriceView, bookPriceView;
    private TextView addCartView;
    private ImageView recommendView;
    private TextView goTopView;

    CommodityDetailsFragment detailFragment;
    private CommodityParamsFragment specFragment;
    private AfterServiceFragment afterServiceFragment;
    private FragmentManager fragmentManager;
    private ImageView detailImage;
    private TextView detailTabView, specTabView, afterServiceTabView;
    private TextView titleView;

    Set<Integer> selectedSpecIds;

    private LinearLayout detailTabLayout, specTabLayout, afterServiceTabLayout;
    private View detailTabLine, specTabLine, afterServiceTabLine;

    private List<ImageView> bannerViews;
    private ImageView shopCarIcon, shareView, messageView;
    //店铺详情
    private ImageView storeView;
    private TextView goodsNameView;
    private TextView subTitleView;
    private TextView buyNowView;

    private ImagePagerAdapter pagerAdapter;
    TextView cartBadge;
    private ImageView subtractView, addView;
    private EditText countEdit;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    String itemId;
    private String fromCode;
    private String emptyText = "";
    private BasicListCallback detailPresenter;
    private PagedCallback goodsPresenter;
    private SpecAdapter specAdapter;
    /**
     * Set by showShareInfo. Until then onNetStateChanged does not reload detailUrl when the
     * network comes back.
     */
    private boolean needsReload = false;
    /**
     * Starts at 296. showGoodDetail and showSpec set it back to 296, while the group-buy and
     * time-limit variants (showDetail, showValue) set it to 306.
     */
    private int actionCode = 296;//action
    private boolean initialLoad = true;
    private String regionId, detailUrl;
    private String promotionType;
    private String specLabel;
    LinearLayout pointsLayout;
    PrefsHelper prefs;
    /**
     * Copied from the loaded bean in showGoodDetail. Only 0 lets the add-to-cart and buy-now paths
     * go ahead; any other value shows the region toast instead.
     */
    private int areaDifferent;
    private List specList;
    /**
     * When non-null, supplies the promotion type, spec detail and limit sent to the spec picker,
     * the bundle built in showShareInfo, and the product type that fillCartBean reads.
     */
    DetailBean.ValueEntity valueEntity;
    private ScrollViewContainer scrollContainer;
    private CountDownView countDownView;
    private TextView groupTimeView;
    private LinearLayout countDownLayout;
    /**
     * Absolute end of the activity, taken from ac_end_time. It is compared against
     * System.currentTimeMillis(), so it is treated as epoch milliseconds, and 0 means no end time
     * is known.
     */
    private long endTime;
    ImageView collectView;
    private ShopCartsBean shopCartBean;

    /**
     * Quantity tiers. Tier 1 runs from minBuyCount to maxCount1, tier 2 from minCount2 to
     * maxCount2 and tier 3 from minCount3 to maxCount3. A zero end makes a tier open-ended in
     * calculateTotal, and all six at zero means the goods are untiered and sold at showPrice.
     * minBuyCount also serves as the minimum order checked before adding to the cart or buying.
     */
    int minBuyCount, maxCount1, minCount2, maxCount2, minCount3, maxCount3;
    double showPrice, price1, price2, price3;
    /**
     * Price of one item in the tier that matches buyCount. It is sent to the spec picker and
     * written into buildCartJson, and totalPrice is always unitPrice times buyCount, or showPrice
     * times buyCount for untiered goods.
     */
    double unitPrice;
    private double totalPrice;

    private String storeName;
    private String storeId;
    private String storeUserId;
    private ImageView storeImageView;

    private ScrollView scrollView;
    private TextView scanView;

    private TextView entNameView;
    private TextView stageCommissionView;

    private String commentJson;
    private RelativeLayout commentLayout;

    /**
     * Stock from goods_inventory. A typed count above it is refused before adding to the cart or
     * buying, and it is passed to the spec picker as "stock".
     */
    private int inventory;
    private TextView soldView;
    Long goodsId;
    private String usrAreaId;
    private StringBuffer sb;
    /**
     * Price returned by the spec picker; onActivityResult hands it on to fillCartBean.
     */
    private double price = 0;
    /**
     * Index of the banner dot enabled when setupBanner runs. showGoodDetail resets it to 0 before
     * each banner build.
     */
    int currentPoint = 0;
    private TextView dispatchView;
    private TextView shipPriceView;
    private LinearLayout layoutOrder, layoutBatch, layoutPrice1, layoutPrice2, layoutPrice3, layoutPriceBox;
    private TextView commentTotalView, commentRateView, userNameView, commentGoodView, commentView, timeView, unameView;
    private String countText;
    /**
     * Sent as promotion_id and promotion_type with cart and buy-now requests. Both stay empty
     * unless showGoodDetail finds activity_status 2, and promotionId is read from the intent but
     * is not sent.
     */
    private String activityId = "", activityType = "", promotionId;
    /**
     * Tells onResume whether to restart the countdown. showDetail, showValue and showGoodDetail
     * (for activity_status 2) set it, and showSpec clears it.
     */
    private boolean countDownActive = false;
    private TextView commodityDetailView;
    /**
     * Count parsed from countEdit in showGoodDetail. calculateTotal and the tier checks use it to
     * pick the unit price.
     */
    int buyCount;
    /**
     * Last count written by the plus and minus buttons. It starts at 1, and onActivityResult uses
     * it as the default when the picker returns no "num".
     */
    private int buyNum = 1;
    private int shopCarNum;
    int shopCarCount;
    private int unusedCount;
    /**
     * Number of spec groups the goods have, set in setupSpecList. A non-zero value makes both
     * purchase paths demand one chosen value per group, checked as specMap.size() == specAmount.
     */
    private int specAmount;
    /**
     * Created on the first store click and reused afterwards, so each click overwrites the same
     * keys before opening the store page.
     */
    private Bundle storeBundle;
    private DetailGoodBean goodBean;
    /**
     * Set once showGoodDetail has stored goodBean; clicks are ignored before that.
     */
    private boolean isReady;
    private String goodsName;
    private RelativeLayout commentBlock;
    private TextView noCommentView;
    /**
     * Chosen spec value per spec group, keyed by the group's specId with the value's id as the
     * value. Both purchase paths join the values with commas into "specpro", and onDestroy clears
     * the map.
     */
    Map<String, String> specMap = new HashMap<>();

    @Override
    protected void initView() {
        // The layout must be set before any findViewById below, or every lookup returns null.
        setContentView(R.layout.activity_commdity_details);
        initTitleBar();

        detailsContent = (LinearLayout) findViewById(R.id.ll_details_content);
        viewPager = (ViewPager) findViewById(R.id.detail_viewPager);
        pointsLayout = (LinearLayout) findViewById(R.id.ll_points);
        specListView = (ListView) findViewById(R.id.lv_spce_name);
        selectedSpecText = (TextView) findViewById(R.id.tv_selected_spec);
        contentScroll = (ScrollView) findViewById(R.id.scrollView_2);
        rootLayout = (RelativeLayout) findViewById(R.id.ll_root);
        priceLayout = (LinearLayout) findViewById(R.id.ll_details_price);
        estimateView = (TextView) findViewById(R.id.tv_estimate);

        recommendView = (ImageView) findViewById(R.id.imv_vp_right_remend);
        stageCommissionView = (TextView) findViewById(R.id.tv_stage_commission);
        entNameView = (TextView) findViewById(R.id.tv_entName);
        goTopView = (TextView) findViewById(R.id.imv_go_top);
        scrollContainer = (ScrollViewContainer) findViewById(R.id.ds_details);

        storeView = (ImageView) findViewById(R.id.imv_to_store);
        collectView = (ImageView) findViewById(R.id.imv_add_collect);

        detailImage = (ImageView) findViewById(R.id.iv_commdetail);
        shopCarIcon = (ImageView) findViewById(R.id.imv_to_shopcar);
        cartBadge = (TextView) findViewById(R.id.tv_shopcar_num);
        addCartView = (TextView) findViewById(R.id.tv_add_shopcar);
        shareView = (ImageView) findViewById(R.id.imv_to_share);
        messageView = (ImageView) findViewById(R.id.imv_to_message);
        countDownView = (CountDownView) findViewById(R.id.timerView);
        groupTimeView = (TextView) findViewById(R.id.tv_group_time);
        countDownLayout = (LinearLayout) findViewById(R.id.ll_countdown);
        commodityDetailView = (TextView) findViewById(R.id.tv_commdetail);

        subtractView = (ImageView) findViewById(R.id.imv_apply_subtract);
        addView = (ImageView) findViewById(R.id.imv_apply_add);
        countEdit = (EditText) findViewById(R.id.et_apply_num);
        subTitleView = (TextView) findViewById(R.id.tv_smallName);

        layoutPrice1 = (LinearLayout) findViewById(R.id.ll_price_1);
        layoutPrice2 = (LinearLayout) findViewById(R.id.ll_price_2);

        bookPriceView = (TextView) findViewById(R.id.book_goods_price);
        wholesalePrice1View = (TextView) findViewById(R.id.tv_wholesale_price_1);
        marketPriceView = (TextView) findViewById(R.id.tv_market_price_1);
        wholesalePrice2View = (TextView) findViewById(R.id.tv_wholesale_price_2);
        wholesalePrice3View = (TextView) findViewById(R.id.tv_wholesale_price_3);
        wholesaleNum1View = (TextView) findViewById(R.id.tv_wholesale_num_1);
        wholesaleNum2View = (TextView) findViewById(R.id.tv_wholesale_num_2);
        wholesaleNum3View = (TextView) findViewById(R.id.tv_wholesale_num_3);

        // ORs the strike-through flag into the paint's existing flags, so the market price is
        // drawn crossed out while keeping the other paint flags.
        marketPriceView.getPaint().setFlags(marketPriceView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        buyNowView = (TextView) findViewById(R.id.tv_shop_immediately);
        goodsNameView = (TextView) findViewById(R.id.tv_name);
        subNameView = (TextView) findViewById(R.id.tv_subName);
        dispatchView = (TextView) findViewById(R.id.tv_dispatchingRange);
        shipPriceView = (TextView) findViewById(R.id.ship_price);
        layoutOrder = (LinearLayout) findViewById(R.id.ll_dinghuo);
        layoutBatch = (LinearLayout) findViewById(R.id.ll_qidingliang);
        soldView = (TextView) findViewById(R.id.tv_sold);

        commentTotalView = (TextView) findViewById(R.id.tv_comment_total);
        commentRateView = (TextView) findViewById(R.id.tv_comment_rate);
        userNameView = (TextView) findViewById(R.id.tv_userName);
        commentGoodView = (TextView) findViewById(R.id.tv_comment_good);
        commentView = (TextView) findViewById(R.id.tv_comment);
        timeView = (TextView) findViewById(R.id.tv_time);
        unameView = (TextView) findViewById(R.id.tv_uname);

        scanView = (TextView) findViewById(R.id.tv_scan);
        commentLayout = (RelativeLayout) findViewById(R.id.rl_comment_tv);
        titleView = (TextView) findViewById(R.id.tv_title);

        detailTabLayout = (LinearLayout) findViewById(R.id.ll_commodity_detail);
        specTabLayout = (LinearLayout) findViewById(R.id.ll_commodity_spec);
        afterServiceTabLayout = (LinearLayout) findViewById(R.id.ll_after_service);

        detailTabView = (TextView) findViewById(R.id.tv_commodity_detail);
        specTabView = (TextView) findViewById(R.id.tv_commodity_spec);
        afterServiceTabView = (TextView) findViewById(R.id.tv_after_service);

        detailTabLine = findViewById(R.id.v_commodity_detail);
        specTabLine = findViewById(R.id.v_commodity_spec);
        afterServiceTabLine = findViewById(R.id.v_after_service);
        commentBlock = (RelativeLayout) findViewById(R.id.rl_comment);
        noCommentView = (TextView) findViewById(R.id.tv_no_comment);

        // Shared preferences helper. It supplies usrAreaId, userId, loginName, regionId and
        // isLogin to the request and purchase code.
        prefs = PrefsHelper.getInstance(this);

        // Both presenters receive this activity as their view. detailPresenter loads the product
        // (action 256), and goodsPresenter posts add-to-cart (action 296) and can be reloaded
        // after login.
        detailPresenter = new DetailGoodPresenter2(this);
        goodsPresenter = new GoodsDetailPresenter(this);

        fragmentManager = getSupportFragmentManager();
        // Fragments restored with the activity are reused instead of being added again.
        detailFragment = (CommodityDetailsFragment) fragmentManager.findFragmentByTag("detail");
        specFragment = (CommodityParamsFragment) fragmentManager.findFragmentByTag("spec");
        afterServiceFragment = (AfterServiceFragment) fragmentManager.findFragmentByTag("service");

        // All three fragments share R.id.drag_content_view. The tab handlers in onClick repeat
        // this chain with show(...) on the chosen fragment and hide(...) on the other two. Here
        // detailFragment is the one left out of the hide(...) calls.
        if (detailFragment == null || specFragment == null || afterServiceFragment == null) {
            detailFragment = new CommodityDetailsFragment();
            specFragment = new CommodityParamsFragment();
            afterServiceFragment = new AfterServiceFragment();
            fragmentManager.beginTransaction().add(R.id.drag_content_view, afterServiceFragment, "service")
                    .add(R.id.drag_content_view, specFragment, "spec")
                    .add(R.id.drag_content_view, detailFragment, "detail")
                    .hide(specFragment)
                    .hide(afterServiceFragment)
                    .commit();
        } else {
            fragmentManager.beginTransaction().hide(specFragment).hide(afterServiceFragment).show(detailFragment).commit();
        }

        // Starts the outer scroll view at the top so the banner and price block show first.
        scrollView = (ScrollView) findViewById(R.id.sv_details);
        scrollView.smoothScrollTo(0, 0);
    }

    private void initTitleBar() {
        setupTitleBar();
        titleBar.setShowBack(true);
        titleBar.setTitleName("商品详情");
        titleBar.apply();
    }


    @Override
    protected void loadData() {
        // A fresh cart bean per load; fillCartBean fills it after the spec picker returns.
        shopCartBean = new ShopCartsBean();
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // A missing "from_code" becomes an empty string, so the cart icon opens a new cart
                // page rather than finishing.
                if (bundle.containsKey("from_code")) {
                    fromCode = bundle.getString("from_code");
                } else {
                    fromCode = "";
                }
                regionId = bundle.getString("regionId");
                // promotionType is read only for a region id that is present and not "0";
                // otherwise it stays null and is passed on as null.
                if (!StringUtils.isEmpty(regionId) && !"0".equals(regionId)) {
                    promotionType = bundle.getString("promotionType");
                }
                itemId = bundle.getString("itemId");
                promotionId = bundle.getString("promotionId");

                usrAreaId = prefs.getString("usrAreaId");
                String userId = prefs.getString("userId");
                // The detail URL is kept in a field so onNetStateChanged can reload the same
                // product after the network returns.
                detailUrl = ApiUrls.buildUserGoodsUrl(ApiUrls.goodsDetailUrl, usrAreaId, itemId, userId);

                // Two requests start from the same itemId, area and user. The presenter loads
                // goodsDetailUrl with action 256, and ProductDetailCallback receives
                // productDetailUrl. Without extras nothing is loaded and the page stays inert,
                // because isReady never becomes true.
                detailPresenter.load(detailUrl, 256, true);
                RequestManager.getInstance().request(0, ApiUrls.buildUserGoodsUrl(ApiUrls.productDetailUrl, usrAreaId, itemId, userId), Constants.TIMEOUT_MILLIS, 0, true, new ProductDetailCallback(this));
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts the timer only for promotions that showed one. onPause stops a visible timer,
        // so without this step it stays frozen after the user returns.
        if (countDownView != null && countDownActive) {
            countDownView.start();
        }
        // Refreshes the cart badge each time the page comes back, for example after items were
        // removed on the cart page.
        loadCartCount();
        Logger.logValue("shopCarnum", "shopCarnum" + shopCarNum);
    }

    /**
     * A non-empty message is stored under "homeRegionName" in the preferences; empty or null
     * messages are dropped.
     */
    public void showError(String message) {
        if (!StringUtils.isEmpty(message)) {
            prefs.putString("homeRegionName", message);
        }
    }


    @Override
    protected void bindListeners() {
        // Every listener bound here goes to onClick, so each view id below needs a case there. The
        // favourite icon gets its own listener in showGoodDetail.
        viewPager.addOnPageChangeListener(pageListener);
        estimateView.setOnClickListener(this);

        goTopView.setOnClickListener(this);
        shopCarIcon.setOnClickListener(this);
        addCartView.setOnClickListener(this);
        shareView.setOnClickListener(this);
        detailTabLayout.setOnClickListener(this);
        specTabLayout.setOnClickListener(this);
        afterServiceTabLayout.setOnClickListener(this);

        messageView.setOnClickListener(this);
        storeView.setOnClickListener(this);
        subtractView.setOnClickListener(this);
        addView.setOnClickListener(this);
        scanView.setOnClickListener(this);

        commentLayout.setOnClickListener(this);
        titleView.setOnClickListener(this);
        buyNowView.setOnClickListener(this);
        selectedSpecText.setOnClickListener(this);
    }

    /**
     * Both listeners are built during field initialisation, so they hold this activity from
     * construction onward.
     */
    ViewPager.OnPageChangeListener pageListener = new DetailPageChangeListener(this);
    ResultListener resultListener = new DetailResultListener(this);

    @Override
    public View getContentView() {
        return detailsContent;
    }


    @Override
    public void onClick(View view) {
        if (isReady) {
            switch (view.getId()) {
                // The scroll container gets the back press first. The activity finishes only when
                // back() reports it did nothing, the same rule onKeyDown uses for the hardware
                // key.
                case R.id.RelativeLayoutBack:
                    boolean isScroll = scrollContainer.back();
                    Bundle commentbundel = new Bundle();

                    if (!isScroll) {
                        finish();
                    }
                    break;
                // When the page was opened from the cart (from_code "ShopCarActivity"), finishing
                // returns there instead of stacking a second cart page.
                case R.id.imv_to_shopcar:
                    /*
                     * 跳转购物车
                     */
                    if (!StringUtils.isEmpty(fromCode) && "ShopCarActivity".equals(fromCode)) {
                        finish();
                    } else {
                        openPage(ShopCarActivity.class);
                    }

                    break;
                case R.id.imv_to_message:
                    /*
                     * 跳转私聊界面
                     */
                    String userJid = (String) CacheUtils.get(getContext(), MessageKeys.IM_TYPE, "");
                    Bundle bd = new Bundle();
                    bd.putString("userId", userJid);
                    bd.putInt("index", -1);
                    startActivityWithLogin(ChatActivity.class, bd);
                    break;
                case R.id.imv_to_store:
                    /*
                     * 跳转店铺详情
                     */
                    if (storeBundle == null)
                        storeBundle = new Bundle();
                    // The logo URL is the fixed image host followed by the store logo's path and
                    // name, joined by a slash. Every value here comes from goodBean, which isReady
                    // guarantees is set.
                    String storeImageUrl = "http://imgs.shop.example/" + goodBean.getGoodsObjectApp().getStoreApp().getStore_logo().getPath() + "/" + goodBean.getGoodsObjectApp().getStoreApp().getStore_logo().getName();
                    storeBundle.putString("regionId", goodBean.getGoodsObjectApp().getArea_id()+"");
                    storeBundle.putString("storeName", goodBean.getGoodsObjectApp().getStoreApp().getStore_name());
                    storeBundle.putString("storeKeeper", goodBean.getGoodsObjectApp().getStoreApp().getStore_ower());
                    storeBundle.putString("storeNumber", goodBean.getGoodsObjectApp().getGoods_listcount()+"");
                    storeBundle.putString("storeImagUrl", storeImageUrl);
                    storeBundle.putLong("storeId", goodBean.getGoodsObjectApp().getStoreApp().getId());
                    openPage(StoreDetailActivity.class, storeBundle);

                    break;

                // Checks run in a fixed order and the first failure shows its toast and stops: own
                // store, region, empty count, count above stock, count below minimum, missing or
                // incomplete specs, then count not above zero. Each break inside the nested ifs
                // leaves the whole switch, so no request is sent after a failed check.
                case R.id.tv_add_shopcar:
                    if (storeUserId != null && storeUserId.equals(prefs.getString("userId"))) {

                        Toast.makeText(context, "不能购买自己店铺的商品", Toast.LENGTH_SHORT).show();

                    } else {
                        if (areaDifferent == 0) {
                            /*
                             * 加入购物车
                             */
                            Map<String, String> params = new HashMap<>();
                            StringBuffer specBuffer = new StringBuffer();
                            // The typed text is used as is. Integer.valueOf below expects digits
                            // only, because a non-numeric entry throws NumberFormatException.
                            countText = countEdit.getText().toString().trim();
                            if (StringUtils.isEmpty(countText)) {
                                AppUtils.showToastNow(context, "未选择商品");
                                break;
                            }
                            // Example: specMap {"3"→"17", "5"→"21"} builds "17,21," and the
                            // trailing comma is then removed, giving "17,21". The order follows
                            // HashMap iteration, not the order in which groups were picked.
                            for (Map.Entry<String, String> entry : specMap.entrySet()) {
                                specBuffer.append(entry.getValue().toString()+",");
                            }

                            int len=specBuffer.length();
                            String specpro;
                            // An empty buffer would make deleteCharAt(-1) throw, so a goods with
                            // no chosen spec sends an empty specpro.
                            if(len != 0){
                                specpro = specBuffer.deleteCharAt(len - 1).toString();
                            }else{
                                specpro="";
                            }

                            if (Integer.valueOf(countText) > inventory) {
                                AppUtils.showToastNow(context, "购买的商品超过库存.");
                                break;
                            }
                            if (Integer.valueOf(countText) < minBuyCount) {
                                AppUtils.showToastNow(context, "该件商品起订量为" + minBuyCount + "件");
                                break;
                            }
                            // Spec checks apply only to goods with spec groups. Both an empty
                            // selection and a partial one (for example 1 of 2 groups) stop the
                            // add.
                            if(specAmount != 0 ) {
                                if (StringUtils.isEmpty(specpro)) {
                                    AppUtils.showToastNow(this, "您没有选择品规");
                                    break;
                                } else {
                                    if (specMap.size() != specAmount) {
                                        Logger.logDebug("specSetId", "str:" + specpro + "\n" + "specMapId长度" + specMap.size() + "\n" + "specAmount长度" + specAmount);
                                        AppUtils.showToastNow(this, "品规没选择全");
                                        break;
                                    }
                                }
                            }

                            // This runs after the minimum check, so it matters only when
                            // minBuyCount is 0 or less. A typed "0" then shows the not-selected
                            // toast.
                            if (Integer.valueOf(countText) <= 0) {
                                AppUtils.showToastNow(context, "未选择商品");
                                break;
                            }
                            params.put("promotion_id", activityId);
                            params.put("promotion_type", activityType);
                            params.put("goods_id", itemId);
                            params.put("count", countText);
                            params.put("specpro", specpro);
                            PrefsHelper.getInstance(context).putString("qqqqq", specpro);
                            params.put("username", prefs.getString("loginName"));
                            params.put("buy_type", "");

                            // The add-to-cart request carries action 296. When it succeeds,
                            // showItem refreshes the badge and shows the added toast.
                            goodsPresenter.load(ApiUrls.addCartGoodsUrl, params, 296, true, 0);

                        } else {
                            AppUtils.showToastNow(this, "您所在区域不能购买此商品");
                        }
                    }

                    break;
                case R.id.tv_shop_immediately:
                    /**
                     * 立即购买
                     */

                    buyNow();
                    break;
                // Opens the full comment list for this product id.
                case R.id.tv_estimate:

                    Bundle commentArgs = new Bundle();
                    commentArgs.putString("prodId", itemId);
                    openPage(CommentActivity.class, commentArgs);
                    break;
                // The comment block, the title and the scan link all open the same page with
                // commentJson. showGoodDetail makes them inert when no comment has text.
                case R.id.rl_comment_tv:
                    Bundle cbundel = new Bundle();
                    cbundel.putString("comment", commentJson);
                    openPage(CommDatialCommentActivity.class, cbundel);
                    break;
                case R.id.tv_title:
                    Bundle cbundel1 = new Bundle();
                    cbundel1.putString("comment", commentJson);
                    openPage(CommDatialCommentActivity.class, cbundel1);
                    break;
                case R.id.tv_scan:
                    Bundle cbundel2 = new Bundle();
                    cbundel2.putString("comment", commentJson);
                    openPage(CommDatialCommentActivity.class, cbundel2);
                    break;
                // Each tab case sets its own title dark and the other two light, shows only its
                // underline, then shows its fragment and hides the other two. fragmentBundle stays
                // null until showShareInfo has run.
                case R.id.ll_commodity_detail:
                    Logger.logEvent("商品详情");
                    detailTabView.setTextColor(getResources().getColor(R.color.color_252525));
                    specTabView.setTextColor(getResources().getColor(R.color.color_B1B1B1));
                    afterServiceTabView.setTextColor(getResources().getColor(R.color.color_B1B1B1));
                    detailTabLine.setVisibility(View.VISIBLE);
                    specTabLine.setVisibility(View.INVISIBLE);
                    afterServiceTabLine.setVisibility(View.INVISIBLE);
                    detailFragment.showDetailPics(fragmentBundle);
                    fragmentManager.beginTransaction().hide(afterServiceFragment).hide(specFragment).show(detailFragment).commit();
                    break;
                case R.id.ll_commodity_spec:
                    Logger.logEvent("规格参数");
                    detailTabView.setTextColor(getResources().getColor(R.color.color_B1B1B1));
                    specTabView.setTextColor(getResources().getColor(R.color.color_252525));
                    afterServiceTabView.setTextColor(getResources().getColor(R.color.color_B1B1B1));
                    detailTabLine.setVisibility(View.INVISIBLE);
                    specTabLine.setVisibility(View.VISIBLE);
                    afterServiceTabLine.setVisibility(View.INVISIBLE);
                    specFragment.showParams(fragmentBundle);
                    fragmentManager.beginTransaction().hide(detailFragment).hide(afterServiceFragment).show(specFragment).commit();
                    break;
                case R.id.ll_after_service:
                    Logger.logEvent("售后服务");
                    detailTabView.setTextColor(getResources().getColor(R.color.color_B1B1B1));
                    specTabView.setTextColor(getResources().getColor(R.color.color_B1B1B1));
                    afterServiceTabView.setTextColor(getResources().getColor(R.color.color_252525));
                    detailTabLine.setVisibility(View.INVISIBLE);
                    specTabLine.setVisibility(View.INVISIBLE);
                    afterServiceTabLine.setVisibility(View.VISIBLE);
                    fragmentManager.beginTransaction().hide(detailFragment).hide(specFragment).show(afterServiceFragment).commit();
                    break;
                case R.id.imv_apply_subtract:
                    decreaseCount();
                    break;
                case R.id.imv_apply_add:
                    increaseCount();
                    break;
                case R.id.tv_selected_spec:
                    // 选择规格和数量: the choice comes back to onActivityResult under request code 0.
                    Bundle specArgs = new Bundle();
                    // valueEntity's promotion type, when present, replaces the one from the
                    // intent. An empty count field sends minBuyCount as buyNum, and unitPrice is
                    // sent as the price.
                    specArgs.putString("itemId", itemId);
                    specArgs.putString("promotionType", promotionType);
                    if (valueEntity != null) {
                        specArgs.putString("promotionType", valueEntity.getPromotionType());
                        specArgs.putSerializable("value", valueEntity.getSpecDetail());
                        specArgs.putInt("limitNum", valueEntity.getLimitNum());
                    }
                    specArgs.putInt("stock", inventory);
                    specArgs.putInt("startNum", minBuyCount);
                    specArgs.putInt("buyNum", StringUtils.isEmpty(countEdit.getText().toString().trim()) ? minBuyCount : Integer.parseInt(countEdit.getText().toString().trim()));
                    specArgs.putDouble("price", unitPrice);
                    openPageForResult(SpecProductActivity.class, specArgs, 0);
                    break;

            }

        }

    }

    /**
     * Buy-now flow. It runs the same checks as add-to-cart, but in a different order: region
     * first, then empty count, own store, minimum, stock, specs and a positive count. On success
     * it posts the order as a JSON array string instead of form fields.
     */
    private void buyNow() {
        if (areaDifferent == 0) {
            /*
             * 立即购买
             */
            Map<String, String> params = new HashMap<>();
            StringBuffer specBuffer = new StringBuffer();
            countText = countEdit.getText().toString().trim();
            if (StringUtils.isEmpty(countText)) {
                AppUtils.showToastNow(context, "未选择商品");
                return;
            }

            // Buying from the user's own store is refused when the store owner id equals the
            // stored userId. A null storeUserId skips this check.
            if (storeUserId != null && storeUserId.equals(prefs.getString("userId"))) {

                Toast.makeText(context, "不能购买自己店铺的商品", Toast.LENGTH_SHORT).show();

            } else if (Integer.valueOf(countText) < minBuyCount) {
                AppUtils.showToastNow(context, "该件商品起订量为" + minBuyCount + "件");
                showLoading();
            } else {

                for (Map.Entry<String, String> entry : specMap.entrySet()) {
                    specBuffer.append(entry.getValue().toString()+",");
                }
                int len=specBuffer.length();
                String specpro;
                if(len != 0){
                    specpro = specBuffer.deleteCharAt(len - 1).toString();
                }else{
                    specpro="";
                }

                // Stock is checked before specs here, while add-to-cart checks the minimum after
                // stock. Either order ends at the first failing toast.
                if (Integer.valueOf(countText) > inventory) {
                    AppUtils.showToastNow(context, "购买的商品超过库存.");
                } else {
                    if(specAmount != 0 ) {
                        if (StringUtils.isEmpty(specpro)) {
                            AppUtils.showToastNow(this, "您没有选择品规");
                            return;
                        } else {
                            if (specMap.size() != specAmount) {
                                Logger.logDebug("specSetId", "str:" + specpro + "\n" + "specMapId长度" + specMap.size() + "\n" + "specAmount长度" + specAmount);
                                AppUtils.showToastNow(this, "品规没选择全");
                                return;
                            }
                        }
                    }
                    if (Integer.valueOf(countText) <= 0) {
                        AppUtils.showToastNow(context, "未选择商品");
                    }
                    else {
                        Logger.logDebug("specSetId", "specpro:" + specpro);
                        Map<String, String> pp = new HashMap<String, String>();
                        JSONObject data = new JSONObject();
                        String paramsJson = "";
                        try {
                            data.put("promotion_id", activityId);
                            data.put("promotion_type", activityType);
                            data.put("goods_id", itemId);
                            data.put("count", countText);
                            data.put("specpro", specpro);
                            PrefsHelper.getInstance(context).putString("qqqqq", specpro);
                            data.put("username", prefs.getString("loginName"));
                            data.put("store_id", storeId);
                            data.put("buy_type", "");


                            // The single order object is wrapped in brackets, e.g.
                            // [{"goods_id":"12","count":"3",...}], and sent under the key
                            // inputJsonStr. A JSONException leaves paramsJson empty, and the empty
                            // string is still posted.
                            StringBuilder builder = new StringBuilder();
                            builder.append("[").append(data.toString()).append("]");
                            paramsJson = builder.toString();
                            Logger.logDebug((Object) ("inputJsonStr=" + paramsJson));

                        } catch (JSONException e) {
                            Logger.logError(e);
                        }
                        pp.put("inputJsonStr", paramsJson);
                        postOrder(pp, ApiUrls.purchaseNowUrl, specpro);
                    }
                }
            }

        } else {
            AppUtils.showToastNow(this, "您所在区域不能购买此商品");
        }
    }

    /**
     * Sends the request to url. The params map goes to GoodsDetailCallback together with this
     * activity.
     */
    private void postOrder(Map<String, String> params, String url, String sp) {
        RequestManager.getInstance().request(1, url, Constants.TIMEOUT_MILLIS, 0, true, new GoodsDetailCallback(this, params));
    }


    /**
     * Builds one vendor entry for the cart or order pages, shaped like {"vendor":..., "id":...,
     * "goodTotal":..., "goodsList":[{...}]} with exactly one goods item. storeName, storeId,
     * goodsName, totalPrice, unitPrice and countText must already be set by showGoodDetail and a
     * purchase attempt, or null and zero values go into the JSON.
     */
    final JSONObject buildCartJson(long goodsCartId, String ext, String path, String name, String specs) {

        JSONObject data = new JSONObject();
        try {
            data.put("vendor", storeName);
            data.put("id", storeId);
            data.put("goodTotal", totalPrice);
            JSONArray comments = new JSONArray();
            JSONObject comment = new JSONObject();
            comment.put("ext", ext);
            comment.put("name", name);
            comment.put("path", path);
            comment.put("goodName", goodsName);
            comment.put("goodPrice", unitPrice);
            comment.put("goodNumber", countText);
            comment.put("goodsCartId", goodsCartId);
            comment.put("specValue", specs);

            comments.put(comment);
            data.put("goodsList", comments);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return data;
    }


    /**
     * The plus button has no upper bound here. The stock and tier limits are enforced only when
     * the user adds to the cart or buys.
     */
    private void increaseCount() {
        // Parses the EditText text rather than buyNum, so a typed value is honoured. An emptied
        // field ignores the click.
        if (StringUtils.isEmpty(countEdit.getText().toString().trim())) return;
        buyNum = Integer.parseInt(countEdit.getText().toString()) + 1;
        countEdit.setText(String.valueOf(buyNum));//EditText显示
    }

    private void decreaseCount() {
        // The count never settles below 1. Example: text "1" becomes 0, shows the toast, and
        // resets to 1. An emptied field ignores the click.
        if (StringUtils.isEmpty(countEdit.getText().toString().trim())) return;
        if (buyNum >= 1) {
            buyNum = Integer.parseInt(countEdit.getText().toString()) - 1;
            countEdit.setText(String.valueOf(buyNum));
        }
        if (buyNum == 0) {
            Toast.makeText(context, "商品数量不能为0", Toast.LENGTH_SHORT).show();
            buyNum = 1;
            countEdit.setText("1");
        }
    }

    /**
     * 按购买数量所在的批发区间计算总价和单价
     */
    final void calculateTotal() {
        // Picks the first matching tier. Example: tiers 10–49, 50–99 and from 100 (maxCount3 0),
        // with buyCount 60. Tier 1 fails because 60 > 49 and maxCount1 is not 0, tier 2 matches,
        // so totalPrice = price2 × 60 and unitPrice = price2. For buyCount 5 no branch matches and
        // both fields keep their old values. The untiered branch sets only totalPrice.
        if (minBuyCount == 0 && maxCount1 == 0 && minCount2 == 0 && maxCount2 == 0 && minCount3 == 0 && maxCount3 == 0) {
            totalPrice = showPrice * buyCount;
        } else if (buyCount >= minBuyCount && buyCount <= maxCount1 || buyCount >= minBuyCount && maxCount1 == 0) {
            totalPrice = price1 * buyCount;
            unitPrice = price1;
        } else if (buyCount >= minCount2 && buyCount <= maxCount2 || buyCount >= minCount2 && maxCount2 == 0) {
            totalPrice = price2 * buyCount;
            unitPrice = price2;
        } else if (buyCount >= minCount3 && minCount3 != 0) {
            totalPrice = price3 * buyCount;
            unitPrice = price3;
        }
    }


    /**
     * Group-buy price block. It replaces whatever priceLayout held, relabels the cart button and
     * sets action 306. getPricePos() must return a list here, because its size is read without a
     * null check.
     */
    public void showDetail(DetailBean.ValueEntity entity) {
        countDownActive = true;
        View priceView = inflatePriceView(R.layout.comm_details_group_price);

        TextView groupPriceView = (TextView) priceView.findViewById(R.id.tv_group_price);
        TextView groupMarketPriceView = (TextView) priceView.findViewById(R.id.tv_market_price);

        TextView commType = (TextView) priceView.findViewById(R.id.tv_commodity_type);
        TextView groupPersonView = (TextView) priceView.findViewById(R.id.tv_group_person);
        groupMarketPriceView.getPaint().setFlags(groupMarketPriceView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        addCartView.setText("立即购买");
        actionCode = 306;
        commType.setText("团购");
        priceLayout.addView(priceView);
        countDownView.setVisibility(View.VISIBLE);
        groupTimeView.setVisibility(View.GONE);
        // endTime is set only by showGoodDetail, so the timer starts here only if that ran first
        // with a non-zero end.
        if (endTime != 0) {
            // The view is given the whole time left, or zero once the end has passed.
            countDownView.setTimeLeft(Math.max(0L, endTime - System.currentTimeMillis()));
            countDownView.start();
        }
        String subName = getResources().getString(R.string.detail_group);
        List<PricePosBean> beans = entity.getPricePos();
        if (groupPriceView != null && beans.size() > 0) {
            groupPriceView.setText("￥" + beans.get(0).getItemPrice());
            groupMarketPriceView.setText("￥" + beans.get(0).getItemMarketPrice());
        }

        // The group string resource is formatted with the buy count first and the minimum group
        // size second.
        groupPersonView.setText(String.format(subName, entity.getBuyNum(), entity.getMinNum()));
    }

    /**
     * Time-limit price block. It replaces the price layout's contents like showDetail does and
     * sets action 306.
     */
    public void showValue(DetailBean.ValueEntity entity) {

        countDownActive = true;
        View censorPriceView = inflatePriceView(R.layout.comm_details_timelimit_price);
        TextView censorPriceView1 = (TextView) censorPriceView.findViewById(R.id.tv_timelimit_price);
        TextView commType = (TextView) censorPriceView.findViewById(R.id.tv_commodity_type);
        TextView marketpriceView1 = (TextView) censorPriceView.findViewById(R.id.tv_market_price);
        marketpriceView1.getPaint().setFlags(marketpriceView1.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        addCartView.setText("立即购买");
        actionCode = 306;
        commType.setText("限时");
        priceLayout.addView(censorPriceView);
        /*设置倒计时*/
        String countTime = entity.getSurplusTime();
        // The remaining time comes as day-hour-minute-second. Example: "1-02-30-05" splits into
        // four parts, and the timer is set to 1 day, 2 hours, 30 minutes and 5 seconds. A string
        // with a dash but fewer than four parts throws ArrayIndexOutOfBoundsException.
        if (countTime != null && countTime.contains("-")) {
            countDownView.setVisibility(View.VISIBLE);
            groupTimeView.setVisibility(View.GONE);
            String[] timeArray = countTime.split("-");
            String countDay = timeArray[0];
            String countHour = timeArray[1];
            String countMinute = timeArray[2];
            String countSecond = timeArray[3];
            countDownView.setTime(Integer.valueOf(countDay), Integer.valueOf(countHour),
                    Integer.valueOf(countMinute), Integer.valueOf(countSecond));
            countDownView.start();
        }
        List<PricePosBean> beans = entity.getPricePos();
        if (beans != null && beans.size() > 0) {
            censorPriceView1.setText("￥" + beans.get(0).getItemPrice());
            marketpriceView1.setText("￥" + beans.get(0).getItemMarketPrice());
        }

    }

    @Override
    public void showGoodDetail(final DetailGoodBean bean) {
        collectView.setOnClickListener(new FavoriteClickListener(this, bean));


        // Activity status 2 turns on the countdown from ac_end_time. If the end has already
        // passed, the layout is hidden again, though countDownActive stays true.
        if (bean.getGoodsObjectApp().getActivity_status() == 2) {
            countDownLayout.setVisibility(View.VISIBLE);
            countDownActive = true;
            endTime = bean.getGoodsObjectApp().getAc_end_time();
            if (endTime != 0) {
                // The timer gets the whole time left; an ended activity hides countDownLayout,
                // which was made visible above.
                long left = endTime - System.currentTimeMillis();
                if (left >= 0) {
                    countDownView.setTimeLeft(left);
                    countDownView.start();
                } else {
                    countDownLayout.setVisibility(View.GONE);
                }
            }
        }
        // Also under status 2, the activity id and type "2" are stored so both purchase paths send
        // them as the promotion.
        if (bean.getGoodsObjectApp().getActivity_status() == 2) {
            activityId = bean.getGoodsObjectApp().getActivity_id() + "";
            activityType = "2";
        }

        areaDifferent = bean.getAreaDifferent();
        storeUserId = bean.getGoodsObjectApp().getStore_user_id();
        addCartView.setText("加入进货单");
        actionCode = 296;

        // The first wholesale price view starts with a lone yen sign; the tier branches below
        // overwrite it with the real price.
        wholesalePrice1View.setText(String.valueOf('\u00A5'));
        goodBean = bean;
        isReady = true;

        String wholesaleType = getResources().getString(R.string.detail_wholesale);

        // Copies all six tier bounds and the four prices into fields, where calculateTotal and the
        // purchase checks read them later.
        minBuyCount = goodBean.getGoodsObjectApp().getStore_count1_begin();
        maxCount1 = goodBean.getGoodsObjectApp().getStore_count1_end();
        minCount2 = goodBean.getGoodsObjectApp().getStore_count2_begin();
        maxCount2 = goodBean.getGoodsObjectApp().getStore_count2_end();
        minCount3 = goodBean.getGoodsObjectApp().getStore_count3_begin();
        maxCount3 = goodBean.getGoodsObjectApp().getStore_count3_end();

        showPrice = goodBean.getGoodsObjectApp().getShowPrice();
        price1 = goodBean.getGoodsObjectApp().getStore_price1();
        price2 = goodBean.getGoodsObjectApp().getStore_price2();
        price3 = goodBean.getGoodsObjectApp().getStore_price3();


        // Untiered goods: the tier rows are hidden and a single order price with the market price
        // is shown. The total is showPrice times the count.
        if (minBuyCount == 0 && maxCount1 == 0 && minCount2 == 0 && maxCount2 == 0 && minCount3 == 0 && maxCount3 == 0) {
            layoutBatch.setVisibility(View.GONE);
            layoutOrder.setVisibility(View.GONE);
            bookPriceView.setVisibility(View.VISIBLE);
            bookPriceView.setText("订货价 ￥" + goodBean.getGoodsObjectApp().getShowPrice());
            marketPriceView.setText("市场价￥" + goodBean.getGoodsObjectApp().getGoods_price());
            wholesaleNum1View.setVisibility(View.GONE);

            // countEdit must hold an integer when this runs. Integer.parseInt throws on an empty
            // or non-numeric field.
            buyCount = Integer.parseInt(countEdit.getText().toString().trim());
            totalPrice = goodBean.getGoodsObjectApp().getShowPrice() * buyCount;
            unitPrice = showPrice;
            Logger.logDebug("goodTotal1", totalPrice + "");
        } else if (maxCount1 != 0 && maxCount2 == 0) {
            wholesalePrice1View.setText("￥" + goodBean.getGoodsObjectApp().getStore_price1());
            marketPriceView.setText("市场价￥" + goodBean.getGoodsObjectApp().getGoods_price());
            wholesaleNum1View.setText(minBuyCount + "件-" + maxCount1 + "件");
            wholesalePrice2View.setText("￥ " + goodBean.getGoodsObjectApp().getStore_price2());
            wholesaleNum2View.setText(">" + minCount2 + "件");

            buyCount = Integer.parseInt(countEdit.getText().toString().trim());
            if (buyCount >= minBuyCount && buyCount <= maxCount1) {
                totalPrice = goodBean.getGoodsObjectApp().getStore_price1() * buyCount;
                unitPrice = price1;
            }
            // The open-ended tier 2 counts only when minCount2 is non-zero, so a zero start cannot
            // claim every count.
            if (buyCount >= minCount2 && buyCount <= maxCount2 || buyCount >= minCount2 && maxCount2 == 0 && minCount2 != 0) {
                totalPrice = goodBean.getGoodsObjectApp().getStore_price2() * buyCount;
                unitPrice = price2;
            }
            if (buyCount >= minCount3 && buyCount <= maxCount3) {
                totalPrice = goodBean.getGoodsObjectApp().getStore_price3() * buyCount;
                unitPrice = price3;
            }
            Logger.logDebug("goodTotal2", totalPrice + "");
        } else if (maxCount1 != 0 && maxCount2 != 0 && maxCount3 == 0) {
            wholesalePrice1View.setText("￥" + goodBean.getGoodsObjectApp().getStore_price1());
            marketPriceView.setText("市场价 ￥" + goodBean.getGoodsObjectApp().getGoods_price());
            wholesaleNum1View.setText(minBuyCount + "件-" + maxCount1 + "件");
            wholesalePrice2View.setText("￥ " + goodBean.getGoodsObjectApp().getStore_price2());
            wholesaleNum2View.setText(minCount2 + "件-" + maxCount2 + "件");
            wholesalePrice3View.setText("￥ " + goodBean.getGoodsObjectApp().getStore_price3());
            wholesaleNum3View.setText(">" + minCount3 + "件");

            buyCount = Integer.parseInt(countEdit.getText().toString().trim());
            if (buyCount >= minBuyCount && buyCount <= maxCount1) {
                totalPrice = goodBean.getGoodsObjectApp().getStore_price1() * buyCount;
                unitPrice = price1;
            }
            if (buyCount >= minCount2 && buyCount <= maxCount2) {
                totalPrice = goodBean.getGoodsObjectApp().getStore_price2() * buyCount;
                unitPrice = price2;
            }
            if (buyCount >= minCount3 && buyCount <=maxCount3 || buyCount >= minCount3 && maxCount3 == 0 && minCount3 != 0) {
                totalPrice = goodBean.getGoodsObjectApp().getStore_price3() * buyCount;
                unitPrice = price3;
            }

        }
        // Each small picture becomes path/name_middle.ext. Example: path "upload/a1", name "p",
        // ext "jpg" gives "upload/a1/p_middle.jpg", which setupBanner prefixes with the image
        // host.
        goodsId = goodBean.getGoodsObjectApp().getGoods_id();
        List<String> pics = new ArrayList<>();

        List<DetailGoodBean.goodsObjectApp.smailAccessoryAppList> listPic = bean.getGoodsObjectApp().getSmailAccessoryAppList();

        for (int i = 0; i < listPic.size(); i++) {
            String listPic1 = bean.getGoodsObjectApp().getSmailAccessoryAppList().get(i).getPath() + "/" + bean.getGoodsObjectApp().getSmailAccessoryAppList().get(i).getName() + "_middle" + "." + bean.getGoodsObjectApp().getSmailAccessoryAppList().get(i).getExt();

            pics.add(listPic1);
        }
        // setupBanner runs only with at least one picture, because it enables the dot at index 0
        // and would get a null child otherwise.
        if (pics != null && pics.size() > 0) {
            currentPoint = 0;
            setupBanner(pics, "http://imgs.shop.example/");
        }

        // inventory is set here before any purchase check reads it. Until this runs it is 0, and
        // any positive count fails the stock check.
        inventory = bean.getGoodsObjectApp().getGoods_inventory();
        subNameView.setText("(库存" + inventory + "件)");
        soldView.setText("已售" + bean.getGoodsObjectApp().getGoods_salenum() + "件");

        goodsNameView.setText(bean.getGoodsObjectApp().getGoods_name());
        goodsName = bean.getGoodsObjectApp().getGoods_name();

        // A null subtitle hides the line; an empty one stays visible but blank.
        if(bean.getGoodsObjectApp().getSubtitle() != null) {
            subTitleView.setText(bean.getGoodsObjectApp().getSubtitle());
        }else{
            subTitleView.setVisibility(View.GONE);
        }
        dispatchView.setText("配送至：" + goodBean.getCurrent_city());

        // Delivery is paid by the buyer when is_trans_free is 0. Trans types 0, 1 and 2 pick the
        // carrier label, and any other type leaves the label empty. DecimalFormat("0.00") turns
        // 8.5 into "8.50".
        String name1 ="";
        if(goodBean.getGoodsObjectApp().getIs_trans_free() == 0){
            if(goodBean.getGoodsObjectApp().getTrans_type() == 0){
                name1="快递";
            }
            else if(goodBean.getGoodsObjectApp().getTrans_type() == 1){
                name1= "EMS";
            }
            else if(goodBean.getGoodsObjectApp().getTrans_type() == 2){
                name1 = "平邮";
            }
            shipPriceView.setText(name1+":￥" + new DecimalFormat("0.00").format(goodBean.getGoodsObjectApp().getTrans_money()));
        }else{
            shipPriceView.setText("运费: 卖家承担");
        }
        // The heart icon reflects the server's favourite status. showItem turns it red after a
        // successful favourite action.
        if(goodBean.getGoodsObjectApp().isGoodsFavoriteStatus()){
            collectView.setImageResource(R.drawable.icon_collection_red);
        }else{
            collectView.setImageResource(R.drawable.icon_collection);
        }
        storeName = bean.getGoodsObjectApp().getStoreApp().getStore_name();

        entNameView.setText("供货商：" + bean.getGoodsObjectApp().getStoreApp().getStore_name());
        // storeId is kept as a string for the buy-now "store_id" field and for buildCartJson.
        storeId = String.valueOf(bean.getGoodsObjectApp().getStoreApp().getId());
        Logger.logDebug("storeId", storeId);

        // The comment count is the length of commentList, which holds one entry per evaluation. If
        // parsing fails the count stays 0.
        commentJson = buildCommentJson(bean).toString();
        Logger.logDebug("commentResult", commentJson);
        int commentCount = 0;
        try {
            JSONObject json = new JSONObject(commentJson);
            JSONArray jsonArray = json.getJSONArray("commentList");
            Logger.logDebug("jsonArray", jsonArray.length() + "");
            commentCount = jsonArray.length();

        } catch (Exception e) {
            e.printStackTrace();
        }

        titleView.setText("商品评论(" + commentCount + ")");

        List<DetailGoodBean.goodsObjectApp.evaluateAppList> evaluateAppList = bean.getGoodsObjectApp().getEvaluateAppList();
        // 没有评论时不取最后一条评论
        DetailGoodBean.goodsObjectApp.evaluateAppList evaluate = commentCount > 0 ? evaluateAppList.get(commentCount - 1) : null;
        List<DetailGoodBean.goodsObjectApp.evaluateAppList> evaluateList = bean.getGoodsObjectApp().evaluateAppList;
        // d becomes true when at least one evaluation has non-empty text. Entries without text
        // still count in commentCount above.
        boolean d = false;
        for(int i = 0;i<evaluateList.size();i++){
            if(!StringUtils.isEmpty(evaluateList.get(i).getEvaluate_info())){
                d = true;
            }
        }

        // With no written comments the title is forced to 0 and the comment entries stop
        // responding to clicks. This keeps the comment page from opening with nothing to show.
        if(d == false){
            unameView.setText("");
            timeView.setText("");
            commentView.setText("暂无评论");
            titleView.setText("商品评论" + "(" + 0 + ")");
            scanView.setVisibility(View.INVISIBLE);
            commentLayout.setClickable(false);
            titleView.setClickable(false);

        }else {
            // Shows the last evaluation in the list. Its addTime is formatted as yyyy-MM-dd
            // HH:mm:ss, because DateFormat.format accepts a boxed Long as milliseconds.
            unameView.setText(evaluate.getEvaluate_userName());
            long time = evaluate.getAddTime();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String timeL = sdf.format(time);
            timeView.setText(timeL);
            commentView.setText(evaluate.getEvaluate_info());
        }
        /**品规规格数据展示*/
        setupSpecList(goodBean);
        saveBrowseRecord(goodBean);
    }

    /**
     * 保存浏览记录: the viewed goods replace any older record of them in the local CommodityBean
     * table, so the browse records list them newest first.
     */
    private void saveBrowseRecord(DetailGoodBean bean) {
        DetailGoodBean.goodsObjectApp goods = bean.getGoodsObjectApp();
        CommodityBean.deleteAll(CommodityBean.class, "ITEM_ID = ?", String.valueOf(goods.getGoods_id()));
        CommodityBean record = new CommodityBean();
        record.setItemId(goods.getGoods_id());
        record.setGoodsId(goods.getGoods_id());
        record.setMerItemName(goods.getGoods_name());
        record.setPrice(String.valueOf(goods.getShowPrice()));
        record.setMarketPrice(String.valueOf(goods.getGoods_price()));
        record.setRegionId(goods.getArea_id());
        record.setPromotionType(promotionType);
        record.setItemSales(goods.getGoods_salenum());
        // Counts evaluations with a description score of 4 or more; null scores are skipped.
        // Example: scores 5, 3, null and 4 store "2" as the item comment.
        int good = 0;
        for (DetailGoodBean.goodsObjectApp.evaluateAppList e : goods.getEvaluateAppList()) {
            if (e.getDescription_evaluate() != null && e.getDescription_evaluate().intValue() >= 4) good++;
        }
        record.setItemComment(String.valueOf(good));
        record.setStoreName(goods.getStoreApp().getStore_name());
        record.setUrlDomain(ApiUrls.imageBaseUrl);
        // The thumbnail is the main accessory's path and name joined by a slash, without the
        // "_middle" suffix the banner uses.
        record.setSkuImg(goods.getAccessoryApp().getPath() + "/" + goods.getAccessoryApp().getName());
        record.save();
    }

    /**
     * Builds {"commentList":[{"evaluateInfo":..., "evaluateTime":..., "evaluateUserName":...},
     * ...]} in list order. JSON errors are swallowed, so a failed put leaves that field or the
     * whole list out without raising.
     */
    private JSONObject buildCommentJson(DetailGoodBean bean) {
        List<DetailGoodBean.goodsObjectApp.evaluateAppList> evaluateAppList = bean.getGoodsObjectApp().getEvaluateAppList();
        JSONObject result = new JSONObject();
        JSONArray comments = new JSONArray();
        for (int i = 0; i < evaluateAppList.size(); i++) {
            JSONObject comment = new JSONObject();
            String evaluateInfo = evaluateAppList.get(i).getEvaluate_info();
            long addTime = evaluateAppList.get(i).getAddTime();
            String evaluateUserName = evaluateAppList.get(i).getEvaluate_userName();
            try {
                comment.put("evaluateInfo", evaluateInfo);
                comment.put("evaluateTime", addTime);
                comment.put("evaluateUserName", evaluateUserName);
            } catch (Exception e) {
            }
            comments.put(comment);
        }
        try {
            result.put("commentList", comments);
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Plain price block for non-promotion goods. It clears countDownActive and stops the timer so
     * onResume will not restart it, and resets the cart button to action 296.
     */
    public void showSpec(DetailBean.ValueEntity entity) {

        countDownActive = false;
        countDownLayout.setVisibility(View.VISIBLE);
        if (countDownView != null) {
            countDownView.stop();
        }
        View priceView = inflatePriceView(R.layout.comm_details_timelimit_price);
        TextView commType = (TextView) priceView.findViewById(R.id.tv_commodity_type);
        TextView priceView1 = (TextView) priceView.findViewById(R.id.tv_timelimit_price);
        TextView marketPriceView1 = (TextView) priceView.findViewById(R.id.tv_market_price);
        addCartView.setText("加入购物车");
        actionCode = 296;
        marketPriceView1.getPaint().setFlags(marketPriceView1.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        priceLayout.addView(priceView);
        String prodType = entity.getProdType();
        // Party type "B" with product type "10" hides the type label. Otherwise type "20" is
        // labelled 优选 and any other type 特产.
        if ("B".equals(entity.getPartyType()) && "10".equals(prodType)) {
            commType.setVisibility(View.GONE);
        } else {
            commType.setVisibility(View.VISIBLE);
            if ("20".equals(prodType)) {
                commType.setText("优选");
            } else {
                commType.setText("特产");
            }
        }
        // As in showDetail, getPricePos() must not be null; only an empty list is tolerated.
        List<PricePosBean> beans = entity.getPricePos();
        if (priceView1 != null && beans.size() > 0) {
            priceView1.setText("￥" + beans.get(0).getItemPrice());
            marketPriceView1.setText("￥" + beans.get(0).getItemMarketPrice());
        }
    }

    @Override
    public void showItem(Object object, int action) {
        DetailGoodBean bean = (DetailGoodBean) object;
        if (bean != null) {
            if (bean.isSuccess()) {
                if (action == 296) {
                    loadCartCount();
                    AppUtils.showToast(CommdityDetails.this, "添加成功");
                } else {
                    AppUtils.showToast(CommdityDetails.this, "收藏成功");
                    collectView.setImageResource(R.drawable.icon_collection_red);
                }

            } else {
                AppUtils.showToast(CommdityDetails.this, bean.getReason());
            }
        }
    }

    @Override
    public void showCart() {
        openPageForResult(LoginActivity.class, null, 8212);

    }


    /**
     * 设置品规信息
     */
    public void setupSpecList(DetailGoodBean bean) {
        // The spec group count set here is what both purchase paths compare against
        // specMap.size(). The adapter gets ProductIdCallback and SelectedSetCallback, which
        // receive its click and selection events.
        List<DetailGoodBean.goodsObjectApp.goodsSpecificationApplist> list = bean.getGoodsObjectApp().getGoodsSpecificationApplist();
        specAmount = list.size();
        specAdapter = new SpecAdapter(list, this);
        specAdapter.setSpecClickListener(new ProductIdCallback(this));
        specAdapter.setSpecSelectListener(new SelectedSetCallback(this));
        specListView.setAdapter(specAdapter);
    }


    public void showShareInfo(DetailGoodBean bean) {
        needsReload = true;
        // Creates the bundle the tab clicks pass to the detail and spec fragments. Before this
        // runs those clicks pass null. It also sets needsReload so a network change reloads the
        // page.
        fragmentBundle = new Bundle();
        fragmentBundle.putSerializable("value", valueEntity);
        detailFragment.showDetailPics(fragmentBundle);
        int goodsInventory = bean.getGoodsObjectApp().getGoods_inventory();
        Logger.logValue("inventory:", goodsInventory);
        String current_city = bean.getCurrent_city();
        String name = bean.getGoodsObjectApp().getGoods_name();
        String storeName = bean.getGoodsObjectApp().getStoreApp().getStore_name();
        AppUtils.showToastNow(getContext(), "供应商:" + storeName + "\n" + "商品名称:" + name + "\n" + "配送至:" + current_city);
        String line = "http://imgs.shop.example/" + bean.getGoodsObjectApp().getSmailAccessoryAppList().get(0).getPath() + "/" + bean.getGoodsObjectApp().getSmailAccessoryAppList().get(0).getName() + "_small" + "." + bean.getGoodsObjectApp().getSmailAccessoryAppList().get(0).getExt();
        goodsNameView.setText("" + bean.getGoodsObjectApp().getGoods_name());
        goodsName = bean.getGoodsObjectApp().getGoods_name();
        // Stock shows here as "库存:  n", while showGoodDetail shows it as "(库存n件)". Whichever runs
        // last decides the text.
        subNameView.setText("库存:  " + goodsInventory);
        soldView.setText("已售" + bean.getGoodsObjectApp().getGoods_salenum() + "件");

        if(bean.getGoodsObjectApp().getSubtitle() != null) {
            subTitleView.setText(bean.getGoodsObjectApp().getSubtitle());
        }else{
            subTitleView.setVisibility(View.GONE);
        }

        Logger.logDebug("json", bean.getGoodsObjectApp().toString());
        AppUtils.showToastNow(getContext(),"配送至："+ bean.getCurrent_city());

        dispatchView.setText("配送至：" + bean.getCurrent_city());

        entNameView.setText("供货商：" + bean.getGoodsObjectApp().getStoreApp().getStore_name());

    }


    /**
     * Every price variant goes through here, so priceLayout holds only one price block at a time.
     * The view is inflated with priceLayout for its layout params but not attached; the caller
     * adds it.
     */
    public View inflatePriceView(int id) {
        priceLayout.removeAllViews();
        return LayoutInflater.from(this).inflate(id, priceLayout, false);
    }

    @Override
    protected void onPause() {
        // Stops the scroll container's scrolling and a visible timer. onResume restarts the timer
        // only when countDownActive is set.
        super.onPause();
        if (scrollContainer != null) {
            scrollContainer.stopScroll();
        }
        if (countDownView != null && countDownView.getVisibility() == View.VISIBLE) {
            countDownView.stop();
        }
    }


    /**
     * Builds one ImageView and one dot per picture, then hands the views to a new pager adapter.
     * pics must not be empty, because the dot at currentPoint is looked up after the loop.
     */
    private void setupBanner(List<String> pics, String middleUrl) {
        String pic;
        bannerViews = new ArrayList<>();
        pointsLayout.removeAllViews();

        for (int i = 0; i < pics.size(); i++) {
            pic = pics.get(i).toString();

            ImageView imageView = new ImageView(this);
            String imageUrl = middleUrl + pic;
            // The images are stretched exactly to the view and cached in memory, decoded as
            // ARGB_8888.
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                    .cacheInMemory(true)
                    .bitmapConfig(Bitmap.Config.ARGB_8888)
                    .build();
            imageLoader.displayImage(imageUrl, imageView, options);
            bannerViews.add(imageView);
            View point = new View(this);
            point.setBackgroundResource(R.drawable.point_bakeground);
            // Dots are 20×20 pixels with a 20-pixel gap before every dot but the first. All start
            // disabled, so only the one at currentPoint shows the enabled state.
            LinearLayout.LayoutParams parames = new LinearLayout.LayoutParams(20,
                    20);

            if (i != 0) {
                parames.leftMargin = 20;
            } else {
                parames.leftMargin = 0;
            }

            point.setLayoutParams(parames);
            point.setEnabled(false);

            pointsLayout.addView(point);

        }
        pagerAdapter = new ImagePagerAdapter(bannerViews);
        viewPager.setAdapter(pagerAdapter);
        pointsLayout.getChildAt(currentPoint).setEnabled(true);
        viewPager.setCurrentItem(0);
    }

    @Override
    protected void onDestroy() {
        // Releases both presenters so their callbacks stop reaching this activity, and clears the
        // chosen specs.
        super.onDestroy();
        countText = null;
        if (detailPresenter != null) {
            detailPresenter.release();
        }
        if (goodsPresenter != null) {
            goodsPresenter.release();
        }
        if(specMap != null){
            specMap.clear();
        }
    }

    /**
     * Bundle built by showShareInfo and handed to the detail and spec fragments. It is null until
     * that method runs.
     */
    public Bundle getFragmentBundle() {
        return fragmentBundle;
    }

    Bundle fragmentBundle;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 returns a chosen spec and count. It reloads the product with the returned
        // itemId, then refreshes the count, the selected text and the cart bean.
        if (requestCode == 0) {
            if (data != null) {
                initialLoad = false;
                String spec = data.getStringExtra("value");
                // A missing price defaults to 0. The returned itemId replaces the page's one, so
                // the reload and later purchases use the chosen product.
                price = data.getDoubleExtra("price", 0);
                itemId = data.getStringExtra("itemId");
                // The chosen count becomes the page's count.
                countText = String.valueOf(data.getIntExtra("num", buyNum));
                countEdit.setText(countText);
                String promotionType1 = data.getStringExtra("promotiontype");
                // The picker's values ("小麦、大") stand for the page's own choice, group by group.
                String[] picked = StringUtils.isEmpty(spec) ? new String[0] : spec.split("、");
                List<DetailGoodBean.goodsObjectApp.goodsSpecificationApplist> groups = goodBean.getGoodsObjectApp().getGoodsSpecificationApplist();
                for (int i = 0; i < picked.length && i < groups.size(); i++) {
                    for (DetailGoodBean.goodsObjectApp.goodsSpecificationApplist.goodsSpecProList pro : groups.get(i).getGoodsSpecProList()) {
                        // Example: the picked value "小麦" in group 0 with specId 3 and id 17 stores
                        // "3"→"17". Because the map key is the group, a later pick in the same
                        // group overwrites the earlier one.
                        if (picked[i].equals(pro.getValue())) specMap.put(String.valueOf(pro.getSpecId()), String.valueOf(pro.getId()));
                    }
                }
                // Reloads productDetailUrl for the returned itemId through the detail presenter,
                // with the same action 256 as the first load.
                String url = ApiUrls.buildUserGoodsUrl(ApiUrls.productDetailUrl, usrAreaId, itemId, prefs.getString("userId"));
                detailPresenter.load(url, 256, true);
                Logger.logEvent("zhaolei", "onActivityResult");

                // Example: spec "小麦、大" with count 5 shows "小麦、大、5件"; with no spec it shows "5件".
                // The braces mark the part placeholder("{}") styles.
                String selectedTxt = StringUtils.isEmpty(spec) ? countText + "件" : spec + "、" + countText + "件";
                CharSequence specText = ColorTextBuilder.of("已选：{" + selectedTxt + "}")
                        .placeholder("{}")
                        .textColor(0xFF252525)
                        .highlightColor(0xFFB1B1B1).build();
                selectedSpecText.setText(specText);
                // fillCartBean reads valueEntity and the stored "regionId", so both must be
                // present when the picker returns.
                fillCartBean(price, selectedTxt);
                Logger.logEvent("返回的数据： "+spec+"\t"+countText+"\t"+price);
            }
        }
        if (requestCode == 8212 && data != null) {
            ((GoodsDetailPresenter) goodsPresenter).reload(true);
        }
    }


    /**
     * Fills the cart bean with the picker's result. Product type "30" sets local region "2" and
     * every other type sets "0"; the type is always 3.
     */
    private void fillCartBean(double price, String spec) {

        if (valueEntity.getProdType().equals("30")) {
            shopCartBean.setLocalRegion("2");
        } else {
            shopCartBean.setLocalRegion("0");
        }
        String regionId = prefs.getString("regionId");
        // The stored region id must be numeric, because new Integer throws NumberFormatException
        // on an empty or non-numeric string.
        shopCartBean.setRegionId(new Integer(regionId));

        shopCartBean.setItemAmount(price);
        shopCartBean.setItemId(itemId);
        shopCartBean.setType(3);
        shopCartBean.setSpce(spec);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key follows the same rule as the title bar's back: it is consumed
        // while the scroll container handles it, and only otherwise passed on to close the page.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            boolean isScroll = scrollContainer.back();
            if (!isScroll) {
                return super.onKeyDown(keyCode, event);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNetStateChanged(NetUtils.NetType type) {
        // The detail reloads only once showShareInfo has set needsReload and this page is the top
        // activity, so a background page does not refetch.
        boolean top = AppUtils.isTopActivity(getContext(), "net.wellarex.app.ui.activities.CommdityDetails");
        if (needsReload && top) {
            detailPresenter.load(detailUrl, 256, true);
            Logger.logEvent("zhaolei", "OnNetWorkConnected");
        }
    }

    @Override
    public void onDisconnected() {
        // A lost connection only shows the loading state; nothing is reloaded until
        // onNetStateChanged.
        showLoading();
    }

    public void showPrice(DetailBean.ValueEntity entity) {

    }

    /**
     * A logged-out user goes to login with request code 0x2014 and the same bundle. For chat, the
     * chat session must also be logged in, otherwise a toast is shown and nothing opens.
     */
    private void startActivityWithLogin(Class<?> clz, Bundle bundle) {
        if (prefs.getBoolean("isLogin", false)) {
            if (clz == ChatActivity.class && !ChatHelper.getInstance().isLoggedIn()) {
                AppUtils.showToastNow(getContext(), "登录客服失败,请稍后再试！");
                return;
            }
            openPage(clz, bundle);
        } else {
            openPageForResult(LoginActivity.class, bundle, 0x2014);
        }
    }

    /**
     * Sends the cart-count request to ShopCartCountCallback and returns shopCarCount as it already
     * stands. This method itself never writes that field.
     */
    public int loadCartCount() {
        RequestManager.getInstance().request(1, ApiUrls.queryCartGoodsUrl, Constants.TIMEOUT_MILLIS, 0, true, new ShopCartCountCallback(this));
        return shopCarCount;
    }

}
