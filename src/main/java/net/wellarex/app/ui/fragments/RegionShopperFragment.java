/*
 * Lists stores for the user's region in a pull-to-refresh, load-more recycler view, fetched page
 * by page through SearchStorePresenter2. initViews sets up the list and reads the region id;
 * BaseFragment then calls loadData, which asks for page 1 with event 256 and progress, while
 * pull-down sends 266 and load-more sends 276 for the next page. showPagedItems takes each page,
 * appending on 276 and otherwise replacing the adapter. Because getContentView returns the list,
 * BaseFragment's loading and state displays wrap it.
 */
package net.wellarex.app.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.wellarex.app.R;
import net.wellarex.app.adapter.CommodityAdapter;
import net.wellarex.app.api.ApiUrls;
import net.wellarex.app.domain.CommodityBean;
import net.wellarex.app.domain.NewStoreDetailBean;
import net.wellarex.app.domain.SearchResultBaean;
import net.wellarex.app.f.presenter.SearchStorePresenter2;
import net.wellarex.app.network.AppUtils;
import net.wellarex.app.network.PrefsHelper;
import net.wellarex.app.network.log.Logger;
import net.wellarex.app.request3.ItemClickListeners;
import net.wellarex.app.ui.pulltorefreshrecyclerview.PullLoadMoreRecyclerView;
import net.wellarex.app.ui.views.DataCallback;
import net.wellarex.app.ui.views.ListDataView;

import org.json.JSONObject;

public class RegionShopperFragment extends BaseFragment implements PullLoadMoreRecyclerView.PullLoadListener, DataCallback, ListDataView {
    private SearchStorePresenter2 requestHelper;
    private LinearLayout haveOrdersLayout;
    private LinearLayout nullOrdersLayout;
    Bundle clickBundle;
    /**
     * 1-based page index, reset to 1 by loadData and onRefresh and raised by onLoadMore.
     */
    private int pageIndex = 1;
    /**
     * 0 until the first page arrives; while it is 0, onLoadMore always sends a request.
     */
    private int totalPages = 0;
    private int startPage = 1;
    private int loadedPages = 0;
    private int pageSize = 8;
    private String areaId;
    CommodityAdapter adapter;
    private String keyword = "琼";
    public PullLoadMoreRecyclerView recyclerView;
    private PrefsHelper preferences;
    private String sortKey = "";
    private String brandFilter = "";
    private String categoryFilter = "";
    private String priceFilter = "";
    private String stockFilter = "";
    private String colorFilter = "";
    private String sizeFilter = "";

    private int reserved;

    /**
     * Shared by every adapter this fragment builds, so store clicks open StoreDetailActivity.
     */
    ItemClickListeners.ItemLongClickListener itemClickListener = new ShopperItemClickListener2(this);

    @Override
    protected void initViews(View view) {
        haveOrdersLayout = (LinearLayout) view.findViewById(R.id.ll_have_orders_data);
        nullOrdersLayout = (LinearLayout) view.findViewById(R.id.ll_null_orders_data);
        recyclerView = (PullLoadMoreRecyclerView) view.findViewById(R.id.region_shopper_list);
        recyclerView.init();
        recyclerView.setPullLoadMoreListener(this);
        requestHelper = new SearchStorePresenter2(this);
        preferences = PrefsHelper.getInstance(context);
        areaId = PrefsHelper.getInstance(context).getString("regionId");
    }

    @Override
    public void loadData() {
        pageIndex = 1;
        requestData(256, true, brandFilter, priceFilter, stockFilter, colorFilter, sizeFilter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_region_shopper;
    }

    @Override
    public View getContentView() {
        // The recycler view is assigned in initViews, which BaseFragment runs before it asks for
        // this view.
        return recyclerView;
    }

    @Override
    public void showItems(List items, Map<String, Object> props) {

    }

    public void showEmptyState() {
        // Hides the data layout and shows the empty one.
        haveOrdersLayout.setVisibility(View.GONE);
        nullOrdersLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public Context getContext() {
        return getActivity();
    }

    @Override
    public void showEmpty(Object params) {

    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        requestData(266, false, brandFilter, priceFilter, stockFilter, colorFilter, sizeFilter);
    }

    @Override
    public void onLoadMore() {
        pageIndex++;
        // Past the last page the load-more indicator is stopped here, because no response reaches
        // showPagedItems to stop it.
        if (pageIndex > totalPages && totalPages != 0) {
            AppUtils.showToast(context, "没有更多店铺了");
            recyclerView.stopLoadMore();
        } else {
            requestData(276, false, brandFilter, priceFilter, stockFilter, colorFilter, sizeFilter);
        }
    }

    @Override
    public void showPagedItems(List<CommodityBean> commodities, int event, int totalPages) {
        // Stopped first so the indicator ends for every response, whatever the event.
        recyclerView.stopLoadMore();
        this.totalPages = totalPages;
        Logger.log("totalPage:", "" + totalPages);
        switch (event) {
            case 276:
                // A load-more page that arrives before any adapter exists becomes the first
                // adapter.
                if (adapter == null) {
                    adapter = new CommodityAdapter(commodities, recyclerView);
                    adapter.setItemClickListener(itemClickListener);
                    recyclerView.setAdapter(adapter);
                    break;
                }
                if (commodities.size() > 0) {
                    adapter.setItemClickListener(itemClickListener);
                }
                // Appends even an empty page; the listener is set again only when the page has
                // items.
                adapter.addItems(commodities);
                break;
            default:
                if (commodities.size() <= 0) {
                    // No items on a first load or refresh shows the no-product state over the list
                    // and keeps the old adapter.
                    showStateWithAction(true, AppUtils.getString(R.string.no_product), null);
                } else {
                    if (event == 266 && adapter != null) {
                        // Empties the old adapter's list before a new adapter takes its place.
                        adapter.getItems().clear();
                    }
                    adapter = new CommodityAdapter(commodities, recyclerView);
                    adapter.setItemClickListener(itemClickListener);
                    recyclerView.setAdapter(adapter);
                }
                break;
        }

    }

    @Override
    public void showStoreDetail(NewStoreDetailBean.StoreDetailBean storeDetailBean, int event, int totalPages) {


    }

    @Override
    public void showRefreshedItems(List<CommodityBean> commodities, int event) {

    }

    public void onSearchItemAdded(SearchResultBaean.ValueEntity.SearchProductVoEntity searchResultBaean, int event) {

    }

    public void onSearchItemRemoved(SearchResultBaean.ValueEntity.SearchProductVoEntity searchResultBaean, int event) {

    }


    public void requestData(int event, boolean showLoading, String brands, String price, String stock, String colors, String sizes) {
        Logger.log("event", "event:" + event);
        Map<String, Object> params = new HashMap<>();
        String json = "";
        try {
            JSONObject jsonObject2 = new JSONObject();
            jsonObject2.put("area_id", areaId);
            jsonObject2.put("keyword", "");
            jsonObject2.put("type", "1");
            jsonObject2.put("page", pageIndex);
            jsonObject2.put("pageSize", pageSize);
            // Sent as a one-element JSON array under inputJsonStr, with page and pageSize
            // selecting the slice.
            json = "[" + jsonObject2.toString() + "]";
            Logger.log("Json", "jsonObject:" + jsonObject2.toString());
        } catch (Exception e) {
            Logger.logException(e);
        }
        params.put("inputJsonStr", json);
        if (requestHelper == null) {
            requestHelper = new SearchStorePresenter2(this);
        }
        requestHelper.load(ApiUrls.storeListUrl, params, event, showLoading, 0);
    }

    @Override
    public void openItem(String errorMsg) {

    }

    @Override
    public void onDestroy() {
        // Destroying this fragment also finishes its host activity, before the Fragment teardown
        // runs.
        getActivity().finish();
        super.onDestroy();
    }
}
