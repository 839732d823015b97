/*
 * Shows commodity results for one category and lets the user re-sort them by price, sales or a
 * composite order, narrow them in a filter popup and page through them. Every query goes through
 * requestData, which packs the current sort, price range, category and page into a one-element
 * JSON array and hands it to SearchResultPresenter with an integer tag. The presenter answers
 * through DataCallback: showPagedItems replaces the list and showRefreshedItems appends a page.
 * The tag decides the paging: 276 keeps currentPage, any other tag starts again at page 1, and 266
 * also shows a refresh toast. The sort fields, the price bounds and totalPages are shared state
 * that each tab click, filter confirm, refresh and load-more reuses.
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
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.wellarex.app.R;
import net.wellarex.app.adapter.CommodityListAdapter;
import net.wellarex.app.api.ApiUrls;
import net.wellarex.app.domain.BrandBean;
import net.wellarex.app.domain.CommodityBean;
import net.wellarex.app.domain.NewStoreDetailBean;
import net.wellarex.app.domain.SearchResultBaean;
import net.wellarex.app.event.callback.CommodityClickCallback;
import net.wellarex.app.f.presenter.SearchResultPresenter;
import net.wellarex.app.netstate.NetUtils;
import net.wellarex.app.network.AppUtils;
import net.wellarex.app.network.PrefsHelper;
import net.wellarex.app.network.ScreenUtil;
import net.wellarex.app.network.log.Logger;
import net.wellarex.app.ui.WellarexApplication;
import net.wellarex.app.ui.pulltorefreshrecyclerview.PullLoadMoreRecyclerView;
import net.wellarex.app.ui.views.DataCallback;
import net.wellarex.app.ui.views.DeleteEditText;
import net.wellarex.app.ui.views.PublicTitle;
import net.wellarex.app.ui.views.flowlayout.TagAdapter;
import net.wellarex.app.ui.views.flowlayout.TagFlowLayout;

import org.json.JSONObject;

public class ClassifySearchResultActivity extends BaseActivity implements PullLoadMoreRecyclerView.PullLoadListener,
        PublicTitle.OnLeftClickListener, PublicTitle.OnMidClickListener , DataCallback {
    PublicTitle titleBar;
    private PullLoadMoreRecyclerView recyclerView;
    private LinearLayout tabLayoutPrice, tabLayoutSales, tabLayoutComposite, tabLayoutFilter;
    private TextView tabPrice, tabSales, tabComposite, tabFilter;
    private ImageView listTypeIcon, toTopIcon;
    private DeleteEditText searchEdit;
    private EditText floorPriceEdit, highestPriceEdit;
    private String keyword;// 搜索关键词
    private List<BrandBean> brands;// 品牌列表
    /**
     * Holds positions into brands, not brand ids; the filter confirm button looks each position up
     * in brands to build brandIdsParam.
     */
    Set<Integer> selectedBrands;// 选中的品牌列表
    private TagAdapter<BrandBean> tagAdapter;
    private TagFlowLayout tagFlow;
    private List<TextView> tabViews;
    /**
     * Direction flags for the sort tabs. Each tab click reads its own flag to pick the order and
     * the arrow, then inverts it, and resets the other tabs' flags, so a newly chosen tab starts
     * from descending. filterShowing records whether toggleFilterPopup last showed the popup.
     */
    private boolean priceAscending = false, salesAscending = false, compositeAscending = false,
            filterShowing = false;
    /**
     * totalPages comes from the latest showPagedItems call and bounds onLoadMore; currentPage is
     * 1-based; pageSize is sent as the page length of every request.
     */
    private int totalPages = 0, currentPage = 1, pageSize = 8;
    private String sortOrder = "desc";// 排序方式
    private String brandIdsParam = "";// 要搜索的品牌id
    private String orderBy = "addTime"; // 排序
    private String floorPriceValue = "";
    private String highestPriceValue = "";
    /**
     * After initView this holds only the last dot-separated segment of the category extra.
     */
    private String cateId = "";  // 分类id 
    private List<String> cateIds;
    CommodityListAdapter productAdapter;
    PopupWindow filterPopup;

    private SearchResultPresenter presenter;
    private String regionId;

    PrefsHelper preferences;

    Bundle arguments;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_search_result);
        recyclerView = (PullLoadMoreRecyclerView) findViewById(R.id.rv_search_result);
        titleBar = (PublicTitle) findViewById(R.id.public_title);
        tabPrice = (TextView) findViewById(R.id.tv_tab_1);
        tabSales = (TextView) findViewById(R.id.tv_tab_2);
        tabComposite = (TextView) findViewById(R.id.tv_tab_3);
        tabFilter = (TextView) findViewById(R.id.tv_tab_4);
        tabLayoutPrice = (LinearLayout) findViewById(R.id.ll_tab_1);
        tabLayoutSales = (LinearLayout) findViewById(R.id.ll_tab_2);
        tabLayoutComposite = (LinearLayout) findViewById(R.id.ll_tab_3);
        tabLayoutFilter = (LinearLayout) findViewById(R.id.ll_tab_4);
        listTypeIcon = (ImageView) findViewById(R.id.imv_list_type);
        toTopIcon = (ImageView) findViewById(R.id.imv_to_top);

        // The title's edit box is made non-focusable, so here it only displays the keyword.
        searchEdit = titleBar.getMidEdit();
        searchEdit.setFocusable(false);

        // 顶部导航栏集合
        tabViews = new ArrayList<>();
        tabViews.add(tabPrice);
        tabViews.add(tabSales);
        tabViews.add(tabComposite);

        // 创建筛选弹窗
        filterPopup = createFilterPopup();
        recyclerView.setLinearLayout(); // 默认列表展示

        // 获取搜索的关键字
        Bundle extras = getIntent().getExtras();
        keyword = extras.getString("keyword");// 获取关键词
        
        if(extras.containsKey("cateId")) cateId = extras.getString("cateId");// 获取分类id
        cateIds = new ArrayList<>();
        // A dotted category path such as "12.34.56" becomes the list [12, 34, 56], and cateId
        // keeps the last part, "56". Without a cateId extra, splitting "" gives one empty element,
        // so cateId stays empty.
        String[] cateIdsArray = cateId.split("\\.");
        for (int i = 0; i < cateIdsArray.length; i++) {
            cateIds.add(cateIdsArray[i]);
        }
        cateId =cateIds.get(cateIds.size()-1);
        searchEdit.setText(keyword);
        // 数据相关
        presenter = new SearchResultPresenter(this);
        preferences = PrefsHelper.getInstance(this);
        regionId = PrefsHelper.getInstance(this).getString("regionId");
    }

    @Override
    protected void loadData() {
        // First query: page 1 with the loading indicator shown, in the default descending addTime
        // order and with no price bounds.
        requestData(256, true, sortOrder, orderBy, floorPriceValue, highestPriceValue,cateId);
    }

    /**
     * 创建筛选弹窗
     */
    public PopupWindow createFilterPopup() {
        View filterView = LayoutInflater.from(this).inflate(R.layout.pro_filter, null);
        ImageView closeBtn = (ImageView) filterView.findViewById(R.id.imv_close_pop);
        Button sureBtn = (Button) filterView.findViewById(R.id.btn_sure);

        // The price fields are kept in fields so that the confirm case in onClick can read them
        // long after the popup was built.
        floorPriceEdit = (EditText) filterView.findViewById(R.id.et_floor_price);
        highestPriceEdit = (EditText) filterView.findViewById(R.id.et_highest_price);
        closeBtn.setOnClickListener(new ClassifyBackClickListener(ClassifySearchResultActivity.this));

        tagFlow = (TagFlowLayout) filterView.findViewById(R.id.tagflowlayout);

        // Full-screen and focusable, so it takes key events. Back presses are also handled by
        // onKeyDown while filterShowing is set.
        PopupWindow pw = new PopupWindow(filterView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        pw.setFocusable(true);
        filterView.setOnKeyListener(new SearchDismissKeyListener(ClassifySearchResultActivity.this));
        tagFlow.setOnSelectListener(new TagSelectionListener(ClassifySearchResultActivity.this));
        // The confirm button is routed to this activity's onClick, which handles it in the
        // btn_sure case.
        sureBtn.setOnClickListener(this);
        return pw;
    }

    /**
     * 展示/收起筛选弹窗
     */
    public void toggleFilterPopup() {
        // The flag, not isShowing, chooses the branch, and it is flipped after either branch.
        if (!filterShowing) {
            if (filterPopup == null)
                filterPopup = createFilterPopup();
            int screenWidth = ScreenUtil.getScreenWidth(WellarexApplication.getInstance());
            // Offset horizontally by the full screen width and 5 pixels down from the title bar.
            filterPopup.showAsDropDown(titleBar, screenWidth, 5);
        } else {
            if (filterPopup != null && filterPopup.isShowing())
                filterPopup.dismiss();
        }
        filterShowing = !filterShowing;
    }

    @Override
    protected void bindListeners() {
        tabLayoutPrice.setOnClickListener(this);
        tabLayoutSales.setOnClickListener(this);
        tabLayoutComposite.setOnClickListener(this);
        tabLayoutFilter.setOnClickListener(this);
        listTypeIcon.setOnClickListener(this);
        toTopIcon.setOnClickListener(this);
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
            // 筛选确认按钮
            case R.id.btn_sure:
                // Rebuilt from scratch on each confirm. Two selected brands give
                // "brandId:7_A_X;brandId:9_B_Y;" in the form id_name_initial, and the trailing
                // semicolon is cut off below.
                brandIdsParam = "";
                if (selectedBrands != null && selectedBrands.size() > 0) {
                    for (int position : selectedBrands) {
                        BrandBean b = brands.get(position);
                        brandIdsParam += "brandId:" + b.getId() + "_" + b.getBrandName() + "_" + b.getBrandInitial()
                                + ";";
                    }

                }
                // The typed bounds replace the saved ones and are stored trimmed; an empty field
                // stores an empty bound.
                if (floorPriceEdit != null)
                    floorPriceValue = floorPriceEdit.getText().toString().trim(); // 最低价格
                if (highestPriceEdit != null)
                    highestPriceValue = highestPriceEdit.getText().toString().trim();// 最高价格
                if (brandIdsParam.length() >= 1 && brandIdsParam.endsWith(";"))
                    brandIdsParam = brandIdsParam.substring(0, brandIdsParam.length() - 1);

                // Confirm restarts at page 1 with the current sort and the loading indicator, then
                // closes the popup.
                requestData(256, true, sortOrder, orderBy, floorPriceValue, highestPriceValue,
                        cateId);
                toggleFilterPopup();
                break;
        
            case R.id.ll_tab_1:
    
                // Price tab: always descending by store_price, with the bounds forced to 1 and
                // 1000. These values replace any filter prices and stay in place for later sorts,
                // refreshes and pages.
                salesAscending = false;
                compositeAscending = false;
                sortOrder = "desc";
                brandIdsParam = "";

                orderBy="store_price";
                floorPriceValue="1";
                highestPriceValue="1000";
              
                requestData(256, true, sortOrder, orderBy, floorPriceValue, highestPriceValue,
                        cateId);
                // applyTabStyle draws no arrow for the price tab, so priceAscending alternates
                // without changing the request or the look.
                applyTabStyle(tabPrice, priceAscending);
                priceAscending = !priceAscending;
                break;
            // 销量排序
            case R.id.ll_tab_2:
              
                priceAscending = false;
                compositeAscending = false;
                orderBy = "goods_salenum"; //销量
                // The flag is read before it is inverted. The first click sorts descending with a
                // down arrow; the next click sorts ascending with an up arrow.
                if (salesAscending) {
                    sortOrder = "asc";
                } else {
                    sortOrder = "desc";
                }
                requestData(256, true, sortOrder, orderBy, floorPriceValue, highestPriceValue,
                        cateId);
                applyTabStyle(tabSales, salesAscending);
                salesAscending = !salesAscending;
                break;
            // 综合排序
            case R.id.ll_tab_3:
              
                salesAscending = false;
                priceAscending = false;
                // Composite sorting also orders by store_price. It alternates direction like the
                // sales tab and keeps whatever price bounds are saved.
                orderBy = "store_price";
                if (compositeAscending) {
                    sortOrder = "asc";
                } else {
                    sortOrder = "desc";
                }
                requestData(256, true, sortOrder, orderBy, floorPriceValue, highestPriceValue, cateId);
                applyTabStyle(tabComposite, compositeAscending);
                compositeAscending = !compositeAscending;
                break;
            // 展开/收起筛选弹窗
            case R.id.ll_tab_4:
                toggleFilterPopup();
                break;
            // 展示类型切换
            case R.id.imv_list_type:
                // Switching the layout rebuilds the adapter on the same item list. The last
                // visible position is captured from the old layout manager first and restored
                // afterwards. With no adapter or no items, nothing changes.
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (productAdapter == null)
                    break;
                List<CommodityBean> products = productAdapter.getItems();
                if (products == null || products.isEmpty())
                    break;
                int lastVisibleIndex;
                if (layoutManager instanceof GridLayoutManager) {
                    listTypeIcon.setImageResource(R.drawable.icon_showtype_img);
                    lastVisibleIndex = ((GridLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                    recyclerView.setLinearLayout();
                } else {
                    listTypeIcon.setImageResource(R.drawable.icon_showtype_list);
                    lastVisibleIndex = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                    recyclerView.setGridLayout();
                }
                productAdapter = new CommodityListAdapter(products, recyclerView);
                productAdapter.setItemClickListener(itemListener);
                recyclerView.setAdapter(productAdapter);
                recyclerView.scrollToPosition(lastVisibleIndex);
                break;
            // 返回顶部
            case R.id.imv_to_top:
                recyclerView.scrollToTop();
                break;
        }
    }

    /**
     * 设置顶部导航栏的样式
     * 
     * @param view
     * @param ascending
     */
    public void applyTabStyle(TextView view, boolean ascending) {
        // The chosen tab gets the selected colour and padding. Except for the price tab, it shows
        // a down arrow when ascending is false and an up arrow otherwise. Every other tab loses
        // its colour and arrow.
        if (tabViews != null && tabViews.size() > 0) {
            for (TextView tab : tabViews) {
                if (tab == view) {
                    tab.setTextColor(getResources().getColor(R.color.tab_selected_bg));
                    tab.setCompoundDrawablePadding((int) getResources().getDimension(R.dimen.px_dp_10));
                    if (view != tabPrice) {
                        if (!ascending)
                            tab.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_sort_down, 0);
                        else
                            tab.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_sort_up, 0);
                    }
                } else {
                    tab.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    tab.setTextColor(getResources().getColor(R.color.color_6A6A6A));
                }
            }
        }
    }

    @Override
    public void onRefresh() {
        // Refresh resets to page 1 without the loading indicator. Tag 266 makes showPagedItems show
        // a toast.
        requestData(266, false, sortOrder, orderBy, floorPriceValue, highestPriceValue, cateId);
    }

    @Override
    public void onLoadMore() {
        // totalPages starts at 0, so a load-more before any response also lands here. With 3 pages
        // and currentPage 3 it stops as well, ending the pull animation.
        if (currentPage >= totalPages) {
            AppUtils.showToast(ClassifySearchResultActivity.this, "没有更多商品了");
            recyclerView.setPullLoadMoreCompleted();
            return;
        }
        // The page is advanced before the request, and tag 276 tells requestData not to reset it.
        currentPage++;
        requestData(276, false, sortOrder, orderBy, floorPriceValue, highestPriceValue, cateId);
    }

    /**
     * 处理手机返回键，返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // While the filter popup is up, back closes it instead of leaving the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && filterShowing) {
            toggleFilterPopup();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void leftClick(View v) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // requestData creates a new presenter if this one has been released.
        if (presenter != null) {
            presenter.release();
            presenter = null;
        }
    }

    @Override
    public void onNetStateChanged(NetUtils.NetType type) {
    }

    @Override
    public void onDisconnected() {
    }

    @Override
    public void showPagedItems(List<CommodityBean> products, int tag, int totalPages) {
        // totalPages is refreshed from every response, and onLoadMore compares against it.
        recyclerView.setPullLoadMoreCompleted();
        this.totalPages = totalPages;
        if (tag == 266) {
            AppUtils.showToast(getContext(), AppUtils.getString(R.string.refresh_success));
        }
        // The old adapter's list is emptied before a new adapter takes the fresh page. An empty
        // response leaves that emptied list in place and shows the no-product state.
        if (productAdapter != null)
            productAdapter.getItems().clear();
        if (products != null && products.size() > 0) {
            productAdapter = new CommodityListAdapter(products, recyclerView);
            productAdapter.setItemClickListener(itemListener);
            recyclerView.setAdapter(productAdapter);
        } else {
            // 显示商品为空的布局
            showStateWithAction(true, AppUtils.getString(R.string.no_product), null);
        }
    }

    @Override
    public void showStoreDetail(NewStoreDetailBean.StoreDetailBean storeDetailBean, int currentPage, int totalPage) {

    }

    /**
     * One click callback is shared by every adapter this activity builds, including the adapters
     * built on layout switches.
     */
    CommodityClickCallback itemListener = new ClassifyItemClickListener(this);

    @Override
    public void showRefreshedItems(List<CommodityBean> products, int totalPage) {
        // Relies on productAdapter created by an earlier non-empty showPagedItems.
        productAdapter.addItems(products);
        recyclerView.setPullLoadMoreCompleted();
    }

    @Override
    public void openItem(String message) {

    }

    @Override
    public void midClick(View v) {
        openActivity(SearchActivity.class);
    }

    public void requestData(int tag, boolean runtimeIsShow, String sortOrder, String orderBy, String floorPriceValue,
            String highestPriceValue,String cateIdRequest) {

        // 加载更多以外的请求都从第一页开始
        if (tag != 276) {
            // Tag 276 is load-more. It keeps the page that onLoadMore just advanced; every other
            // tag starts again at page 1.
            currentPage = 1;
        }
       
        // Stays empty if building the JSON throws, and is still sent.
        String inputJsonStr = "";
        Map<String,String> param=new HashMap<>();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("area_id", regionId);
            jsonObject.put("goods_name", "");// 搜索关键词
            // cart_id carries the last category segment kept in cateId.
            jsonObject.put("cart_id", cateId); // 分类id
            jsonObject.put("order_by", orderBy); // 排序条件
            jsonObject.put("order_type", sortOrder); // asc desc
            jsonObject.put("store_price_begin", floorPriceValue); // 最低价格
            jsonObject.put("store_price_end", highestPriceValue);// 最高价格
            // Page numbers are sent as strings.
            jsonObject.put("page", currentPage + "");
            jsonObject.put("pageSize", pageSize + "");
            // The body is a one-element JSON array, for example [{"page":"1","pageSize":"8",...}].
            inputJsonStr = "[" + jsonObject.toString() + "]";
        } catch (Exception e) {
            Logger.error(e);
        }
        param.put("inputJsonStr", inputJsonStr);
        if (presenter == null) {
            presenter = new SearchResultPresenter(this);
        }
        presenter.load(ApiUrls.searchGoodsByCartIdUrl, param, tag, runtimeIsShow,0);
    }

    public void onItemClick(SearchResultBaean.ValueEntity.SearchProductVoEntity searchProductVoEntity, int position) {

    }

    public void onItemLongClick(SearchResultBaean.ValueEntity.SearchProductVoEntity searchProductVoEntity, int position) {

    }
}
