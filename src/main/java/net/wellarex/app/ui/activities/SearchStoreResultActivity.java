/*
 * Shows store search results for a keyword from the launching intent, in a pull-to-refresh list
 * that can switch between linear and grid layout. The sort tabs, the price and brand filter popup,
 * pull-down refresh and load-more all call requestSearchData, which builds a JSON body from the
 * shared sort, price and page fields and hands it to SearchStorePresenter with an event code: 256
 * for a new query, 266 for refresh, 276 for the next page. Results come back through the
 * DataCallback methods: showPagedItems replaces the adapter and records the page count, while
 * showRefreshedItems appends to the adapter already in place.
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.wellarex.app.R;
import net.wellarex.app.adapter.CommodityAdapter;
import net.wellarex.app.api.ApiUrls;
import net.wellarex.app.domain.BrandBean;
import net.wellarex.app.domain.CommodityBean;
import net.wellarex.app.domain.NewStoreDetailBean;
import net.wellarex.app.domain.SearchResultBaean;
import net.wellarex.app.netstate.NetUtils;
import net.wellarex.app.network.PrefsHelper;
import net.wellarex.app.network.ScreenUtil;
import net.wellarex.app.network.UiUtils;
import net.wellarex.app.network.log.Logger;
import net.wellarex.app.f.presenter.SearchStorePresenter;
import net.wellarex.app.request3.ItemClickListeners;
import net.wellarex.app.ui.WellarexApplication;
import net.wellarex.app.ui.pulltorefreshrecyclerview.PullLoadMoreRecyclerView;
import net.wellarex.app.ui.views.DataCallback;
import net.wellarex.app.ui.views.DeleteEditText;
import net.wellarex.app.ui.views.PublicTitle;
import net.wellarex.app.ui.views.flowlayout.TagAdapter;
import net.wellarex.app.ui.views.flowlayout.TagFlowLayout;

import org.json.JSONObject;

public class SearchStoreResultActivity extends BaseActivity implements PullLoadMoreRecyclerView.PullLoadListener,
        PublicTitle.OnLeftClickListener, PublicTitle.OnMidClickListener, DataCallback{

    private PullLoadMoreRecyclerView resultList;
    private PublicTitle titleBar;
    /**
     * Tab four opens the filter popup, so only the first three tabs go into tabViews and get
     * styled by updateTabStyle.
     */
    private TextView tabOne, tabTwo, tabThree, tabFour;
    private LinearLayout tabOneLayout, tabTwoLayout, tabThreeLayout, tabFourLayout;
    private List<TextView> tabViews;
    private ImageView listTypeIcon, toTopIcon;
    /**
     * Direction flags for the three sort tabs. A tapped tab's flag is used and then flipped, and
     * the other two are reset to false, so switching tabs starts again from descending.
     */
    private boolean timeSortDesc = false;
    private boolean salesSortDesc = false;
    private boolean priceSortDesc = false;
    /**
     * Follows the intended popup state rather than isShowing(); toggleFilterPopup flips it and
     * onKeyDown reads it to decide whether back closes the popup.
     */
    private boolean filterShowing = false;
    /**
     * Total pages reported by the last showPagedItems. It stays 0 until the first response, so a
     * load-more before then reports that there is no more data.
     */
    private int pageCount = 0;
    /**
     * One-based page sent as "page". onLoadMore increments it, and requestSearchData resets it to
     * 1 for any event other than 276.
     */
    private int currentPage = 1;
    private int pageSize = 8;
    private SearchStorePresenter searchRequester;
    private String keyword;
    /**
     * sortOrder is sent as order_type ("asc" or "desc") and sortField as order_by. The filter
     * strings start empty, so the first load sends empty sort and price values.
     */
    private String sortOrder = "";
    private String brandFilter = "";
    private String sortField = "";                          //排序字段
    private String floorPrice = "";
    private String highestPrice = "";
    private String extraFilter = "";
    private String searchType = "store";
    CommodityAdapter adapter ;
    private DeleteEditText searchEdit;
    private PrefsHelper prefs;
    /**
     * Read once in initView from the "regionId" preference that SelectAddressActivity writes, and
     * sent as area_id.
     */
    private String regionId;

    PopupWindow filterPopup;
    private TagFlowLayout tagFlowLayout;
    private List<BrandBean> brands;
    private TagAdapter<BrandBean> brandTagAdapter;
    private EditText floorPriceEdit;
    private EditText highestPriceEdit;
    /**
     * Indexes into brands, read when the filter's confirm button is pressed.
     */
    Set<Integer> selectedBrandPositions;
    Bundle savedState;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_stores_result);
        resultList = (PullLoadMoreRecyclerView) findViewById(R.id.rv_search_result);
        titleBar = (PublicTitle) findViewById(R.id.public_title);
        tabOne = (TextView) findViewById(R.id.tv_tab_1);
        tabTwo = (TextView) findViewById(R.id.tv_tab_2);
        tabThree = (TextView) findViewById(R.id.tv_tab_3);
        tabFour = (TextView) findViewById(R.id.tv_tab_4);
        tabOneLayout = (LinearLayout) findViewById(R.id.ll_tab_1);
        tabTwoLayout = (LinearLayout) findViewById(R.id.ll_tab_2);
        tabThreeLayout = (LinearLayout) findViewById(R.id.ll_tab_3);
        tabFourLayout = (LinearLayout) findViewById(R.id.ll_tab_4);
        listTypeIcon = (ImageView) findViewById(R.id.imv_list_type);
        toTopIcon = (ImageView) findViewById(R.id.imv_to_top);
        // The title's edit box only displays the keyword here; it is made unfocusable so it takes
        // no typing.
        searchEdit = this.titleBar.getMidEdit();
        searchEdit.setFocusable(false);
        tabViews = new ArrayList<>();
        tabViews.add(tabOne);
        tabViews.add(tabTwo);
        tabViews.add(tabThree);
        // The popup is built once up front; toggleFilterPopup builds a new one only if this field
        // is null.
        filterPopup = createFilterPopup();                          //加载筛选框
        // The list starts in linear mode, which is the mode the list-type button checks against
        // when switching.
        resultList.setLinearLayout();
        // The intent must carry extras, or getExtras() returns null and this line throws; the
        // "keyword" string becomes both the displayed text and the search term.
        this.keyword = getIntent().getExtras().getString("keyword");
        this.searchEdit.setText(this.keyword);
        Logger.info("搜索关键字：  " + this.keyword);
        searchRequester = new SearchStorePresenter(this);
        prefs = PrefsHelper.getInstance(this);
        // Read only here, so a region chosen later is not seen until this activity is created
        // again.
        this.regionId = PrefsHelper.getInstance(this).getString("regionId");
    }

    /**
     * Field initializers run before initView, so this listener exists before any adapter does and
     * is attached to every adapter created later.
     */
    ItemClickListeners.ItemLongClickListener itemListener = new SearchStoreResultItemListener(this);
    @Override
    protected void loadData() {
        // The first query uses event 256 with a loading indicator and the empty default sort and
        // filters.
        this.requestSearchData(256,true,this.sortOrder,this.sortField,this.floorPrice,this.highestPrice,this.extraFilter);
    }

    // 价格筛选
    public PopupWindow createFilterPopup() {
        // Each call inflates a fresh popup view and overwrites the price-field and tag-layout
        // references with that view's widgets.
        final View pop = LayoutInflater.from(this).inflate(R.layout.pro_filter, null);
        ImageView closeView = (ImageView) pop.findViewById(R.id.imv_close_pop);
        Button sureBtn = (Button) pop.findViewById(R.id.btn_sure);
        this.floorPriceEdit = (EditText) pop.findViewById(R.id.et_floor_price);
        this.highestPriceEdit = (EditText) pop.findViewById(R.id.et_highest_price);
        closeView.setOnClickListener(new SearchStoreResultBackListener(this));
        tagFlowLayout = (TagFlowLayout) pop.findViewById(R.id.tagflowlayout);
        PopupWindow popupWindow = new PopupWindow(pop, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // Because the popup is not focusable, key events keep reaching the activity, where
        // onKeyDown closes the popup on back.
        popupWindow.setFocusable(false);
        pop.setOnKeyListener(new SearchStoreResultDismissKeyListener(this));
        tagFlowLayout.setOnSelectListener(new SearchStoreResultTagListener(this));
        // The confirm button goes to this activity's onClick under the btn_sure case.
        sureBtn.setOnClickListener(this);
        return popupWindow;
    }

    public void toggleFilterPopup() {
        // The decision uses filterShowing, not the popup's own state.
        if (!this.filterShowing) {
            if (this.filterPopup == null) {
                this.filterPopup = createFilterPopup();
            }
            int screenWidth = ScreenUtil.getScreenWidth(WellarexApplication.getInstance());
            filterPopup.showAsDropDown(titleBar, screenWidth, 5);
        } else if (this.filterPopup != null && this.filterPopup.isShowing()) {
            this.filterPopup.dismiss();
        }
        // The flag flips even when the dismiss branch finds nothing showing, so it keeps
        // alternating with each call.
        this.filterShowing = !this.filterShowing;
    }

    @Override
    protected void bindListeners() {
        this.tabOneLayout.setOnClickListener(this);
        this.tabTwoLayout.setOnClickListener(this);
        this.tabThreeLayout.setOnClickListener(this);
        this.tabFourLayout.setOnClickListener(this);
        this.listTypeIcon.setOnClickListener(this);
        this.toTopIcon.setOnClickListener(this);
        this.resultList.setPullLoadMoreListener(this);
        this.titleBar.setOnLeftClickListener(this);
        this.titleBar.setOnMidClickListener(this);
    }

    @Override
    public View getContentView() {
        return resultList;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_tab_1:         //新品
                this.salesSortDesc = false;
                this.priceSortDesc = false;
                // Newest-first always sends "desc" by addTime whatever timeSortDesc holds, and
                // clears any brand filter.
                this.sortOrder = "desc";
                this.brandFilter = "";
                this.sortField = "addTime";
                // The request goes out first, then the tab is styled with the flag's old value,
                // then the flag flips.
                this.requestSearchData(256,true,this.sortOrder,this.sortField,this.floorPrice,this.highestPrice,this.extraFilter);
                updateTabStyle(tabOne, timeSortDesc);
                timeSortDesc = !timeSortDesc;
                break;
            case R.id.ll_tab_2:         //销量
                this.timeSortDesc = false;
                this.priceSortDesc = false;
                this.sortField = "goods_salenum";
                // Example: first tap with salesSortDesc false sends "desc", draws the down arrow
                // and sets the flag true; a second tap sends "asc", draws the up arrow and sets it
                // back to false.
                if (this.salesSortDesc) {
                    this.sortOrder = "asc";
                } else {
                    this.sortOrder = "desc";
                }
                this.requestSearchData(256,true,this.sortOrder,this.sortField,this.floorPrice,this.highestPrice,this.extraFilter);
                updateTabStyle(tabTwo, salesSortDesc);
                salesSortDesc = !salesSortDesc;
                break;
            case R.id.ll_tab_3:         //价格
                this.salesSortDesc = false;
                this.timeSortDesc = false;
                this.sortField = "store_price";
                if (this.priceSortDesc) {
                    this.sortOrder = "asc";
                } else {
                    this.sortOrder = "desc";
                }
                this.requestSearchData(256,true,this.sortOrder,this.sortField,this.floorPrice,this.highestPrice,this.extraFilter);
                updateTabStyle(tabThree, priceSortDesc);
                priceSortDesc = !priceSortDesc;
                break;
            case R.id.ll_tab_4:
                this.toggleFilterPopup();
                break;
            case R.id.imv_list_type:    //变更页面显示样式
                RecyclerView.LayoutManager layoutManager = resultList.getLayoutManager();
                int listStyle;
                // The switch only happens when there are results to show.
                if(adapter != null) {
                    List list = adapter.getItems();
                    if (list != null && !list.isEmpty()) {
                        if (layoutManager instanceof GridLayoutManager) {
                            listTypeIcon.setImageResource(R.drawable.icon_showtype_img);
                            // The first visible position is taken from the current manager before
                            // the swap, so the user's place can be restored afterwards.
                            listStyle = ((GridLayoutManager)this.resultList.getLayoutManager()).findFirstVisibleItemPosition();
                            resultList.setLinearLayout();
                        } else {
                            listTypeIcon.setImageResource(R.drawable.icon_showtype_list);
                            listStyle = ((LinearLayoutManager)this.resultList.getLayoutManager()).findFirstVisibleItemPosition();
                            resultList.setGridLayout();
                        }
                        // A new adapter over the same item list is attached after the layout
                        // change, and the saved position is scrolled back into view.
                        adapter = new CommodityAdapter(list,resultList);
                        adapter.setItemClickListener(itemListener);
                        resultList.setAdapter(this.adapter);
                        resultList.scrollToPosition(listStyle);
                    }
                }
                break;
            case R.id.imv_to_top:
                this.resultList.scrollToTop();
                break;
            case R.id.btn_sure:
                this.brandFilter = "";
                if (this.selectedBrandPositions != null && this.selectedBrandPositions.size() > 0) {
                    Iterator<Integer> iterator = this.selectedBrandPositions.iterator();
                    while (iterator.hasNext()) {
                        int position = iterator.next();
                        BrandBean brandBean = this.brands.get(position);
                        // Each selected brand adds "brandId:<id>_<name>_<initial>;"; for example,
                        // brands 3 and 7 give "brandId:3_A_a;brandId:7_B_b;" before the trailing
                        // ";" is trimmed.
                        this.brandFilter = this.brandFilter + "brandId:" + brandBean.getId() + "_" + brandBean.getBrandName() + "_" + brandBean.getBrandInitial() + ";";
                    }
                }
                if (floorPriceEdit != null) {
                    // Prices are the trimmed field text, so a blank field sends an empty bound.
                    this.floorPrice = this.floorPriceEdit.getText().toString().trim();
                }
                if(highestPriceEdit != null) {
                    this.highestPrice = this.highestPriceEdit.getText().toString().trim();
                }
                if(this.brandFilter.length() >= 1 && this.brandFilter.endsWith(";")) {
                    this.brandFilter = this.brandFilter.substring(0,brandFilter.length()-1);
                }
                this.requestSearchData(256,true,this.sortOrder,this.sortField,this.floorPrice,this.highestPrice,this.brandFilter);
                // After the request the popup is closed through the same toggle, which also resets
                // filterShowing.
                this.toggleFilterPopup();
                break;
        }
    }

    public void updateTabStyle(TextView view, boolean isDesc) {
        if (this.tabViews != null && this.tabViews.size() > 0) {
            for (TextView tabView : tabViews) {
                // Tabs are matched by identity. The chosen tab is highlighted, and every other tab
                // loses its colour and arrow.
                if (tabView == view) {
                    tabView.setTextColor(getResources().getColor(R.color.tab_selected_bg));
                    tabView.setCompoundDrawablePadding((int) getResources().getDimension(R.dimen.px_dp_10));
                    // Only the sales and price tabs show an arrow. isDesc false means "desc" was
                    // just sent, so the down arrow is drawn.
                    if (view != this.tabOne) {
                        if (!isDesc)
                            tabView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_sort_down, 0);
                        else
                            tabView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_sort_up, 0);
                    }
                } else {
                    tabView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    tabView.setTextColor(getResources().getColor(R.color.color_6A6A6A));
                }
            }
        }
    }

    @Override
    public void onRefresh() {
        // Refresh uses event 266, which resets to page 1, with no loading indicator.
        this.requestSearchData(266,false,this.sortOrder,this.sortField,this.floorPrice,this.highestPrice,this.extraFilter);
    }

    @Override
    public void onLoadMore() {
        // Example: with pageCount 3, taps on pages 1 and 2 request pages 2 and 3, and the next tap
        // only shows the toast and stops the spinner.
        if(this.currentPage >= pageCount) {
            UiUtils.showToast(this, "没有更多数据了");
            resultList.setPullLoadMoreCompleted();
        } else{
            // The page is raised before the call, and event 276 keeps requestSearchData from
            // resetting it.
            this.currentPage ++;
            this.requestSearchData(276,false,this.sortOrder,this.sortField,this.floorPrice,this.highestPrice,this.extraFilter);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = true;
        // Back while the filter is open closes it and consumes the key by returning true; any
        // other key goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && this.filterShowing) {
            this.toggleFilterPopup();
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    @Override
    public void leftClick(View view) {
        this.finish();
    }

    //=============================================================================================================回调
    @Override
    public void showPagedItems(List<CommodityBean> data, int event, int pageCount) {
        // The spinner is stopped first so it ends even when the response is empty.
        this.resultList.setPullLoadMoreCompleted();
        this.pageCount = pageCount;
        if(event == 266)      //下拉刷新
        {
            UiUtils.showToast(getContext(), UiUtils.getString(R.string.refresh_success));
        }
        if (adapter != null) {
            // The old adapter's item list is cleared whether or not new data arrived.
            adapter.getItems().clear();
        }
        if (data != null && data.size() > 0) {
            adapter = new CommodityAdapter(data, resultList);
            adapter.setItemClickListener(itemListener);
            resultList.setAdapter(adapter);
        } else {
            // Null or empty data shows the "no product" state instead of a list.
            showStateWithAction(true, UiUtils.getString(R.string.no_product), null);
        }
    }

    @Override
    public void showStoreDetail(NewStoreDetailBean.StoreDetailBean data, int event, int pageCount) {
    }

    @Override
    public void showRefreshedItems(List<CommodityBean> data, int event) {
        // Needs an adapter created by an earlier showPagedItems that had data; later pages are
        // appended to it.
        this.adapter.addItems(data);
        this.resultList.setPullLoadMoreCompleted();
    }

    @Override
    public void openItem(String msg) {
    }

    @Override
    public void midClick(View view) {
        // A tap on the title's middle opens SearchActivity for a new query.
        this.openPage(net.wellarex.app.ui.activities.SearchActivity.class);
    }

    public void onItemClick(SearchResultBaean.ValueEntity.SearchProductVoEntity item, int position) {

    }

    public void onItemLongClick(SearchResultBaean.ValueEntity.SearchProductVoEntity item, int position) {

    }

    //请求数据
    public void requestSearchData(int requestEvent, boolean showLoading,final String sort, final String orderBy
            , final String lowPrice, final String highePrice, final String brand){
        Logger.debug("event", "event:" + requestEvent);
        // Every event except 276, the load-more event, starts again from the first page.
        if(requestEvent != 276) {
            this.currentPage = 1;
        }
        Map<String, String> paramsMap = new HashMap<>();
        String requestJson = "";
        try
        {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("area_id", regionId);
            jsonObject.put("keyword",this.keyword);
            jsonObject.put("type",this.searchType);
            jsonObject.put("order_by", orderBy);
            jsonObject.put("order_type", sort);
            jsonObject.put("store_price_begin", lowPrice);
            jsonObject.put("store_price_end", highePrice);
            jsonObject.put("page", this.currentPage);
            jsonObject.put("pageSize","");
            // The body is a one-element JSON array such as
            // [{"area_id":"12","keyword":"tea","type":"store","order_by":"addTime",...,"page":1,"pageSize":""}].
            // If building it throws, inputJsonStr is sent as "".
            requestJson = "["+jsonObject.toString()+"]";
            Logger.debug("Json", "jsonObject:" + jsonObject.toString());
        }
        catch (Exception e)
        {
            Logger.error(e);
        }
        // The server receives the JSON array text as the single form parameter "inputJsonStr".
        paramsMap.put("inputJsonStr", requestJson);
        // onDestroy sets the presenter to null, so a later call creates a new one instead of
        // throwing.
        if (this.searchRequester == null) {
            this.searchRequester = new SearchStorePresenter(this);
        }
        Logger.debug("mPageNo", "" + this.currentPage);
        searchRequester.load(ApiUrls.searchStoreListUrl, paramsMap, requestEvent, showLoading, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (searchRequester != null) {
            // Releasing the presenter and dropping the reference happen on destroy.
            searchRequester.release();
            searchRequester = null;
        }
    }

    @Override
    public void onNetStateChanged(NetUtils.NetType netType) {

    }

    @Override
    public void onDisconnected() {

    }
}
