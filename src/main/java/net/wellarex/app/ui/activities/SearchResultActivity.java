/*
 * Runs a paged commodity search for a keyword and optional category id taken from the intent
 * extras, and shows the results in a pull-to-refresh list that can switch between linear and grid
 * layouts. Every request goes through requestSearch, which packs sort column, sort direction,
 * price range, category and page into one JSON parameter and passes it with an event code to
 * SearchResultPresenter; results come back through showPagedItems and showRefreshedItems. Sort
 * tabs, the filter popup, pull-to-refresh and load-more share orderBy, orderDirection, floorPrice
 * and highestPrice, so each request repeats the last chosen sort and price range.
 */
package net.wellarex.app.ui.activities;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.wellarex.app.R;
import net.wellarex.app.adapter.CommodityListAdapter;
import net.wellarex.app.api.ApiUrls;
import net.wellarex.app.request3.ItemClickListener;
import net.wellarex.app.domain.BrandBean;
import net.wellarex.app.domain.CommodityBean;
import net.wellarex.app.domain.NewStoreDetailBean;
import net.wellarex.app.domain.SearchResultBaean;
import net.wellarex.app.f.presenter.SearchResultPresenter;
import net.wellarex.app.network.AppUtils;
import net.wellarex.app.network.PrefsHelper;
import net.wellarex.app.network.ScreenUtil;
import net.wellarex.app.network.log.Logger;
import net.wellarex.app.netstate.NetUtils;
import net.wellarex.app.ui.WellarexApplication;
import net.wellarex.app.ui.pulltorefreshrecyclerview.PullLoadMoreRecyclerView;
import net.wellarex.app.ui.views.DataCallback;
import net.wellarex.app.ui.views.DeleteEditText;
import net.wellarex.app.ui.views.PublicTitle;
import net.wellarex.app.ui.views.flowlayout.TagAdapter;
import net.wellarex.app.ui.views.flowlayout.TagFlowLayout;

import org.json.JSONObject;

public class SearchResultActivity extends BaseActivity implements PullLoadMoreRecyclerView.PullLoadListener, PublicTitle.OnLeftClickListener, PublicTitle.OnMidClickListener, DataCallback {
    private PullLoadMoreRecyclerView recyclerView;
    private PublicTitle titleBar;
    private TextView tab1Text;
    private TextView tab2Text;
    private TextView tab3Text;
    private TextView tab4Text;
    private List<TextView> tabViews;
    private LinearLayout tabLayout1;
    private LinearLayout tabLayout2;
    private LinearLayout tabLayout3;
    private LinearLayout tabLayout4;
    private ImageView listTypeImage;
    private ImageView toTopImage;
    private DeleteEditText searchEdit;
    PopupWindow filterPopup;
    /**
     * Per-tab toggles read before a sort tab is handled and flipped after it; clicking one sort
     * tab resets the other two to false, so returning to a tab starts again with descending order.
     * timeSortDesc is flipped but never changes the direction sent for the time tab.
     */
    private boolean timeSortDesc = false;
    private boolean salesSortDesc = false;
    private boolean priceSortDesc = false;
    /**
     * Tracks whether the filter popup is open; toggleFilterPopup flips it on each call and
     * onKeyDown reads it to close the popup with the back key.
     */
    private boolean filterShowing = false;

    /**
     * currentPage is 1-based. Every request except load-more resets it to 1. totalPages is
     * replaced by each showPagedItems.
     */
    private int totalPages = 0;
    private int currentPage = 1;
    /**
     * Number of items requested per page, sent as a string in the JSON parameter.
     */
    private int pageSize = 8;
    /**
     * Sort direction sent as order_type, either "asc" or "desc"; it and orderBy stay empty until a
     * sort tab is chosen, so the first load sends empty sort fields.
     */
    private String orderDirection = "";
    private String brandFilter = "";
    private String orderBy = "";
    /**
     * Price bounds typed in the filter popup, trimmed; empty strings are sent when nothing was
     * entered.
     */
    private String floorPrice = "";
    private String highestPrice = "";

    /**
     * Search term from the intent extras; shown in the title field and sent with every request.
     */
    private String keyword;
    private TagFlowLayout tagFlowLayout;
    private List<BrandBean> brandList;
    Set<Integer> selectedBrands;
    private TagAdapter<BrandBean> brandTagAdapter;
    private EditText floorPriceEdit;
    private EditText highestPriceEdit;
    /**
     * Region id read from preferences in initView and sent as area_id.
     */
    private String regionId;
    Bundle bundle;

    CommodityListAdapter commodityAdapter;

    private GoogleApiClient googleApiClient;

    private SearchResultPresenter presenter;
    PrefsHelper prefs;
    /**
     * Category id; stays empty unless the intent carries a cateId extra, and is sent as cart_id.
     */
    private String cateId = "";

    /**
     * Wires the views, reads the extras and creates the presenter. The title's search field is
     * made non-focusable, so it shows the keyword but cannot be edited on this screen.
     */
    @Override
    protected void initView() {
        setContentView(R.layout.activity_search_result);
        recyclerView = (PullLoadMoreRecyclerView) findViewById(R.id.rv_search_result);
        titleBar = (PublicTitle) findViewById(R.id.public_title);

        tab1Text = (TextView) findViewById(R.id.tv_tab_1);
        tab2Text = (TextView) findViewById(R.id.tv_tab_2);
        tab3Text = (TextView) findViewById(R.id.tv_tab_3);
        tab4Text = (TextView) findViewById(R.id.tv_tab_4);
        tabLayout1 = (LinearLayout) findViewById(R.id.ll_tab_1);
        tabLayout2 = (LinearLayout) findViewById(R.id.ll_tab_2);
        tabLayout3 = (LinearLayout) findViewById(R.id.ll_tab_3);
        tabLayout4 = (LinearLayout) findViewById(R.id.ll_tab_4);
        listTypeImage = (ImageView) findViewById(R.id.imv_list_type);
        toTopImage = (ImageView) findViewById(R.id.imv_to_top);

        searchEdit=titleBar.getMidEdit();
        searchEdit.setFocusable(false);

        // tab4Text is left out of tabViews, so updateTabStyle never restyles the filter tab.
        tabViews = new ArrayList<>();
        tabViews.add(tab1Text);
        tabViews.add(tab2Text);
        tabViews.add(tab3Text);

        // The popup is built up front; toggleFilterPopup only rebuilds it if this field is null.
        filterPopup = createFilterPopup();

        recyclerView.setLinearLayout();

        Bundle extras = getIntent().getExtras();
        // The activity must be started with extras; a missing keyword extra leaves keyword null.
        keyword = extras.getString("keyword");
        if (extras.containsKey("cateId")) {
            cateId = extras.getString("cateId");
        }

        searchEdit.setText(keyword);
        presenter = new SearchResultPresenter(this);

        prefs = PrefsHelper.getInstance(this);
        regionId = PrefsHelper.getInstance(this).getString("regionId");
    }

    /**
     * First load uses REFRESH with the loading indicator, page 1, and whatever the sort and price
     * fields hold, which are empty on first entry.
     */
    @Override
    protected void loadData() {
        requestSearch(REFRESH, true, orderDirection, orderBy, floorPrice, highestPrice, cateId);
    }

    /**
     * Inflates the filter layout into a full-screen, focusable popup. It also stores the two price
     * fields and the tag layout in fields, so the confirm branch of onClick reads from the most
     * recently built popup. Closing, key handling and tag selection go to helper listener classes,
     * while the confirm button routes to this activity's onClick.
     */
    public PopupWindow createFilterPopup() {
        final View contentView = LayoutInflater.from(this).inflate(R.layout.pro_filter, null);
        ImageView closeImage = (ImageView) contentView.findViewById(R.id.imv_close_pop);
        Button btnSure = (Button) contentView.findViewById(R.id.btn_sure);
        floorPriceEdit = (EditText) contentView.findViewById(R.id.et_floor_price);
        highestPriceEdit = (EditText) contentView.findViewById(R.id.et_highest_price);
        closeImage.setOnClickListener(new SearchResultBackListener(this));
        tagFlowLayout = (TagFlowLayout) contentView.findViewById(R.id.tagflowlayout);
        final PopupWindow popup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable so the popup receives key events, including back, while it is shown.
        popup.setFocusable(true);
        contentView.setOnKeyListener(new SearchResultDismissKeyListener(this));
        tagFlowLayout.setOnSelectListener(new SearchResultTagListener(this));
        btnSure.setOnClickListener(this);
        return popup;
    }

    /**
     * Opens or closes the popup based on filterShowing rather than isShowing, then flips the flag
     * in both branches. The popup drops below the title bar, shifted horizontally by ScreenUtil's
     * offset and 5 pixels down.
     */
    public void toggleFilterPopup() {
        if (!filterShowing) {
            if (filterPopup == null) {
                filterPopup = createFilterPopup();
            }
            int xoff = ScreenUtil.getOffsetX(WellarexApplication.getInstance());
            filterPopup.showAsDropDown(titleBar, xoff, 5);
        } else {
            if (filterPopup != null && filterPopup.isShowing()) {
                filterPopup.dismiss();
            }
        }
        filterShowing = !filterShowing;
    }


    @Override
    protected void bindListeners() {
        tabLayout1.setOnClickListener(this);
        tabLayout2.setOnClickListener(this);
        tabLayout3.setOnClickListener(this);
        tabLayout4.setOnClickListener(this);
        listTypeImage.setOnClickListener(this);
        toTopImage.setOnClickListener(this);


        recyclerView.setPullLoadMoreListener(this);
        titleBar.setOnLeftClickListener(this);
        titleBar.setOnMidClickListener(this);
    }

    @Override
    public View getContentView() {
        return recyclerView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Time tab always sends addTime desc and clears brandFilter; the other two toggles are
            // reset so those tabs start at desc again.
            case R.id.ll_tab_1:
                salesSortDesc = false;
                priceSortDesc = false;
                orderDirection = "desc";
                brandFilter = "";
                orderBy = "addTime";
                requestSearch(REFRESH, true, orderDirection, orderBy, floorPrice, highestPrice, cateId);
                // updateTabStyle draws no arrow for tab1Text, so the mode passed here has no
                // visible effect.
                updateTabStyle(tab1Text, timeSortDesc);
                timeSortDesc = !timeSortDesc;
                // 默认 时间
                break;
            // Sales tab alternates: the first click, with the flag false, sends desc and shows the
            // down arrow, then the flag flips so the next click sends asc with the up arrow.
            case R.id.ll_tab_2:
                timeSortDesc = false;
                priceSortDesc = false;
                orderBy = "goods_salenum";
                if (salesSortDesc) {
                    orderDirection = "asc";
                } else {
                    orderDirection = "desc";
                }
                requestSearch(REFRESH, true, orderDirection, orderBy, floorPrice, highestPrice, cateId);
                updateTabStyle(tab2Text, salesSortDesc);
                salesSortDesc = !salesSortDesc;
                break;
            // Price tab follows the same alternation on store_price.
            case R.id.ll_tab_3:
                salesSortDesc = false;
                timeSortDesc = false;
                orderBy = "store_price";
                if (priceSortDesc) {
                    orderDirection = "asc";
                } else {
                    orderDirection = "desc";
                }
                requestSearch(REFRESH, true, orderDirection, orderBy, floorPrice, highestPrice, cateId);
                updateTabStyle(tab3Text, priceSortDesc);
                priceSortDesc = !priceSortDesc;
                break;
            case R.id.ll_tab_4:
                toggleFilterPopup();
                break;
            // Switches layout only when the current adapter has items. The first visible position
            // is read from the old layout manager before switching, the adapter is rebuilt over
            // the same list with the click listener re-attached, and the list scrolls back to that
            // position so the user stays near the same item.
            case R.id.imv_list_type:
                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                int position;
                if (commodityAdapter != null) {
                    List<CommodityBean> list = commodityAdapter.getItems();
                    if (null != list && !list.isEmpty()) {
                        if (manager instanceof GridLayoutManager) {
                            listTypeImage.setImageResource(R.drawable.icon_showtype_img);
                            position = ((GridLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                            recyclerView.setLinearLayout();
                        } else {
                            listTypeImage.setImageResource(R.drawable.icon_showtype_list);
                            position = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                            recyclerView.setGridLayout();
                        }
                        commodityAdapter = new CommodityListAdapter(list, recyclerView);
                        commodityAdapter.setItemClickListener(itemListener);
                        recyclerView.setAdapter(commodityAdapter);
                        recyclerView.scrollToPosition(position);
                    }
                }
                break;
            case R.id.imv_to_top:
                recyclerView.scrollToTop();
                break;
            // Builds brandFilter from the selected positions as entries of the form
            // brandId:id_name_initial joined by semicolons, reads the trimmed prices, reruns the
            // search from page 1 with the current sort, then closes the popup.
            case R.id.btn_sure:
                brandFilter = "";
                if (null != selectedBrands && selectedBrands.size() > 0) {
                    for (Integer i : selectedBrands) {
                        BrandBean bean = brandList.get(i);
                        brandFilter = brandFilter + "brandId:" + bean.getId() + "_" + bean.getBrandName() + "_" + bean.getBrandInitial() + ";";
                    }
                }
                if (null != floorPriceEdit) {
                    floorPrice = floorPriceEdit.getText().toString().trim();
                }
                if (null != highestPriceEdit) {
                    highestPrice = highestPriceEdit.getText().toString().trim();
                }
                // Drops the trailing separator, so two brands give two entries with one semicolon
                // between them and none at the end.
                if (brandFilter.length() >= 1 && brandFilter.endsWith(";")) {
                    brandFilter = brandFilter.substring(0, brandFilter.length() - 1);
                }
                requestSearch(REFRESH, true, orderDirection, orderBy, floorPrice, highestPrice, cateId);
                toggleFilterPopup();
                break;
        }

    }

    /**
     * Highlights the given tab and greys every other tab in tabViews, clearing their arrows; tabs
     * are matched by reference. For tabs other than tab1Text, mode false draws the down arrow and
     * true the up arrow; tab1Text gets colour and padding only.
     */
    public void updateTabStyle(TextView text, boolean mode) {
        if (tabViews != null && tabViews.size() > 0) {
            for (TextView t : tabViews) {
                if (t == text) {
                    t.setTextColor(getResources().getColor(R.color.tab_selected_bg));
                    t.setCompoundDrawablePadding((int) getResources().getDimension(R.dimen.px_dp_10));
                    if (text != tab1Text) {
                        if (!mode) {
                            t.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_sort_down, 0);
                        } else {
                            t.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_sort_up, 0);
                        }
                    }
                } else {
                    t.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    t.setTextColor(getResources().getColor(R.color.color_6A6A6A));
                }
            }
        }
    }

    /**
     * Shared click listener, re-attached to each new CommodityListAdapter so item clicks keep
     * working after the adapter is rebuilt.
     */
    ItemClickListener itemListener = new SearchResultCommodityListener(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Builds a GoogleApiClient with the App Indexing API after the base class has run its own
        // onCreate.
        googleApiClient = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads page 1 without the loading indicator. showPagedItems shows the
        // success toast for this event.
        requestSearch(SEARCH_REFRESH, false, orderDirection, orderBy, floorPrice, highestPrice, cateId);
    }

    /**
     * Stops at the last page reported by the latest showPagedItems: with totalPages 3, pages 2 and
     * 3 are requested and the next attempt shows the no-more toast. currentPage is advanced before
     * the request, and SEARCH_LOAD_MORE keeps requestSearch from resetting it.
     */
    @Override
    public void onLoadMore() {
        if (currentPage >= totalPages) {
            AppUtils.showToast(SearchResultActivity.this, "没有更多数据了");
            // The pull state is ended here because no request is sent whose response would end it.
            recyclerView.setPullLoadMoreCompleted();
        } else {
            currentPage++;
            requestSearch(SEARCH_LOAD_MORE, false, orderDirection, orderBy, floorPrice, highestPrice, cateId);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the open filter popup and consumes the key instead of leaving the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && filterShowing) {
            toggleFilterPopup();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void leftClick(View view) {
        finish();
    }

    /**
     * Ends the pull state, stores the page count, and replaces the adapter with a new one over the
     * received list. The previous adapter's list is cleared first; a null or empty result leaves
     * that cleared adapter attached and shows the no-product state instead.
     */
    @Override
    public void showPagedItems(List<CommodityBean> list, int event, int totalPage) {
        recyclerView.setPullLoadMoreCompleted();
        totalPages = totalPage;
        if (event == SEARCH_REFRESH) {
            AppUtils.showToast(getContext(), AppUtils.getString(R.string.refresh_success));
        }
        if (commodityAdapter != null) {
            commodityAdapter.getItems().clear();
        }
        if (list != null && list.size() > 0) {

            commodityAdapter = new CommodityListAdapter(list, recyclerView);
            commodityAdapter.setItemClickListener(itemListener);
            recyclerView.setAdapter(commodityAdapter);
        } else {
            showStateWithAction(true, AppUtils.getString(R.string.no_product), null);
        }
    }

    @Override
    public void openItem(String message) {

    }

    /**
     * Event codes passed to the presenter as direction and handed back as event. Only
     * SEARCH_LOAD_MORE keeps currentPage, and only SEARCH_REFRESH triggers the refresh toast.
     */
    public static final int REFRESH = 256;
    public static final int SEARCH_REFRESH = 266;
    public static final int SEARCH_LOAD_MORE = 276;

    @Override
    public void showStoreDetail(NewStoreDetailBean.StoreDetailBean bean, int event, int totalPage) {

    }

    @Override
    public void showRefreshedItems(List<CommodityBean> list, int event) {
        // Expects commodityAdapter to have been set by an earlier showPagedItems that returned
        // items.
        commodityAdapter.addItems(list);
        recyclerView.setPullLoadMoreCompleted();
    }

    public void onProductClick(SearchResultBaean.ValueEntity.SearchProductVoEntity product, int event) {

    }

    public void onProductAction(SearchResultBaean.ValueEntity.SearchProductVoEntity product, int event) {

    }

    @Override
    public void onDisconnected() {

    }

    @Override
    public void midClick(View view) {
        openActivity(SearchActivity.class);
    }

    /**
     * Builds the request and sends it through the presenter. The JSON object is wrapped in
     * brackets, so the server receives a one-element JSON array string under inputJsonStr; page 2
     * with pageSize 8, for example, goes out as the strings "2" and "8".
     */
    public void requestSearch(int direction, boolean showLoading, String sort, String goodsColumn,
                              String priceBegin, String priceEnd, String cateId){
        Logger.debug("event", "event:" + direction);
        // Any event other than load-more starts over at page 1.
        if (direction != SEARCH_LOAD_MORE) {
            currentPage = 1;
        }

        Map<String, String> paramsMap = new HashMap<>();
        String params = "";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("area_id", regionId);
            jsonObject.put("keyword", keyword);
            jsonObject.put("cart_id", cateId); // 分类id
            jsonObject.put("order_by", goodsColumn);
            jsonObject.put("order_type", sort);
            jsonObject.put("store_price_begin", priceBegin);
            jsonObject.put("store_price_end", priceEnd);
            jsonObject.put("page", "" + currentPage);
            jsonObject.put("pageSize", "" + pageSize);
            params = "[" + jsonObject.toString() + "]";
            Logger.debug("Json", "jsonObject:" + jsonObject.toString());
        } catch (Exception e) {
            Logger.error(e);
        }
        paramsMap.put("inputJsonStr", params);
        // Rebuilt here because onDestroy releases the presenter and nulls this field.
        if(presenter==null){
            presenter = new SearchResultPresenter(this);
        }
        presenter.load(ApiUrls.searchGoodsListUrl, paramsMap, direction, showLoading, 0);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter and drops the reference; a later requestSearch would create a
        // fresh one.
        if(null!=presenter){
            presenter.release();
            presenter=null;
        }
    }

    @Override
    public void onNetStateChanged(NetUtils.NetType netType) {

    }
}
