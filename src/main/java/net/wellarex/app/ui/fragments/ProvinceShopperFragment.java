/*
 * Lists stores for a region in a pull-to-refresh recycler and opens a store's detail page on long
 * press. initViews must run first: it finds the layouts, the title text, the recycler and the
 * presenter, and reads regionId from preferences. Each load builds one JSON request from regionId,
 * the title's current text and page, then sends it through SearchStorePresenter2 with an event
 * code. The presenter answers through showPagedItems with the same code, which decides whether the
 * list is replaced or extended. page and totalPages are shared between the load methods and that
 * callback.
 */
package net.wellarex.app.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.wellarex.app.R;
import net.wellarex.app.adapter.CommodityAdapter;
import net.wellarex.app.api.ApiUrls;
import net.wellarex.app.domain.CommodityBean;
import net.wellarex.app.domain.NewStoreDetailBean;
import net.wellarex.app.domain.SearchResultBaean;
import net.wellarex.app.request3.ItemClickListeners.ItemLongClickListener;
import net.wellarex.app.f.presenter.SearchStorePresenter2;
import net.wellarex.app.ui.pulltorefreshrecyclerview.PullLoadMoreRecyclerView;
import net.wellarex.app.ui.views.DataCallback;
import net.wellarex.app.ui.views.ListDataView;
import net.wellarex.app.ui.views.PublicTitle;
import net.wellarex.app.network.AppUtils;
import net.wellarex.app.network.PrefsHelper;
import net.wellarex.app.network.log.Logger;

import org.json.JSONObject;

public class ProvinceShopperFragment extends BaseFragment implements
        PullLoadMoreRecyclerView.PullLoadListener, DataCallback, ListDataView{

    private int page = 1;
    private int totalPages = 0;
    private int lastPage = 0;
    private int startPage = 1;
    private int pageSize = 8;
    private String keyword = "琼";
    private String filterSort = "";
    private String filterCategory = "";
    private String filterBrand = "";
    private String filterPrice = "";
    private String filterArea = "";
    private String filterTag = "";
    private String filterType = "";
    private PrefsHelper userInfo;
    private LinearLayout haveDataLayout, nullDataLayout;
    private TextView titleText;
    private String regionId;
    private int regionPage;
    public PullLoadMoreRecyclerView recyclerView;
    private SearchStorePresenter2 presenter;
    CommodityAdapter adapter;
    Bundle extras;
    /**
     * Created with the field, so it exists before any adapter does; every adapter built in
     * showPagedItems gets this same listener.
     */
    ItemLongClickListener itemListener = new ShopperItemClickListener(this);

    @Override
    protected void initViews(View view) {
        haveDataLayout = (LinearLayout) view.findViewById(R.id.ll_have_orders_data);
        nullDataLayout = (LinearLayout) view.findViewById(R.id.ll_null_orders_data);
        // The title view is found in the hosting activity's layout, not this fragment's, and its
        // text becomes the keyword of every request.
        titleText = ((PublicTitle) getActivity().findViewById(R.id.public_title)).getMidText();
        recyclerView = (PullLoadMoreRecyclerView) view.findViewById(R.id.province_shopper_list);
        recyclerView.setupLayout();
        recyclerView.setPullLoadMoreListener(this);
        presenter = new SearchStorePresenter2(this);
        userInfo = PrefsHelper.getInstance(context);
        regionId = PrefsHelper.getInstance(context).getString("regionId");
    }

    @Override
    public void loadData() {
        // The first load starts from page 1 with code 256 and shows a progress indicator; refresh
        // uses 266 and more-loading uses 276, both without one.
        page = 1;
        loadData(256, true, filterCategory, filterPrice,
                filterArea, filterTag, filterType);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_province_shopper;
    }

    @Override
    public View getContentView() {
        return recyclerView;
    }

    @Override
    public void showItems(List items, Map<String, Object> kvp) {

    }

    public void showNullData() {
        haveDataLayout.setVisibility(View.GONE);
        nullDataLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public Context getContext() {
        return getActivity();
    }

    @Override
    public void showEmpty(Object event) {

    }

    @Override
    public void onRefresh() {
        page = 1;
        loadData(266, false, filterCategory, filterPrice,
                filterArea, filterTag, filterType);

    }

    @Override
    public void onLoadMore() {
        // When the last page is passed, loading is completed here because no request goes out and
        // showPagedItems will not run to complete it.
        page++;
        // A totalPages of 0, as before the first response, never stops loading. Example: with
        // totalPages 3 and page 3, page becomes 4, the toast shows and page stays 4, so every
        // later attempt also stops here until a refresh resets it.
        if (page > totalPages && totalPages != 0) {
            AppUtils.showToast(context, "没有更多店铺了");
            recyclerView.completeLoading();

        } else {
            loadData(276, false, filterCategory, filterPrice,
                    filterArea, filterTag, filterType);
        }


    }

    @Override
    public void showStoreDetail(NewStoreDetailBean.StoreDetailBean bean, int event, int totalPages) {

    }

    public void onProductClick(SearchResultBaean.ValueEntity.SearchProductVoEntity bean, int position) {
    }

    public void onProductLongClick(SearchResultBaean.ValueEntity.SearchProductVoEntity bean, int position) {

    }

    @Override
    public void showRefreshedItems(List<CommodityBean> items, int event) {
    }

    @Override
    public void showPagedItems(List<CommodityBean> items, int event, int totalpage) {
        // Ends the pull or load indicator first, for every event and even for an empty page.
        recyclerView.completeLoading();
        this.totalPages = totalpage;
        Logger.debug("totalPage:", totalpage + "");
        switch (event) {
            // For more-loading, a new adapter is created when none exists yet; otherwise the new
            // items are appended to the adapter already shown.
            case 276:
                if (adapter == null) {
                    adapter = new CommodityAdapter(items, recyclerView);
                    adapter.setItemListener(itemListener);
                    recyclerView.setAdapter(adapter);
                    break;
                }
                if (items.size() > 0) {
                    adapter.setItemListener(itemListener);
                }
                adapter.addItems(items);
                break;
            // The first load and refresh replace the adapter, and on refresh the old adapter's
            // list is emptied first. An empty result shows the no-product state instead and leaves
            // the old adapter in place.
            default:
                if (items.size() > 0) {

                    if (event == 266 && adapter != null) {
                        adapter.getItems().clear();
                    }
                    adapter = new CommodityAdapter(items, recyclerView);
                    adapter.setItemListener(itemListener);
                    recyclerView.setAdapter(adapter);
                } else {
                    showStateWithAction(true, AppUtils.getString(R.string.no_product), null);
                }
                break;
        }
    }

    @Override
    public void openItem(String error) {

    }

    /**
     * The body is one JSON object wrapped in an array, e.g.
     * [{"area_id":…,"keyword":…,"type":"2","page":1,"pageSize":8}], sent as "inputJsonStr". An
     * empty string is sent if building the JSON throws.
     */
    public void loadData(int event, boolean isShowProgress, String storeType,
                         String storePrice, String storeArea, String storeSort, String storeKeyword) {
        Logger.debug("event", "event:" + event);
        Map<String, Object> params = new HashMap<>();
        String inputJsonStr = "";

        try {

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("area_id", regionId);
            jsonObject.put("keyword", titleText.getText() + "");
            jsonObject.put("type", "2");
            jsonObject.put("page", page);
            jsonObject.put("pageSize", pageSize);

            inputJsonStr = "[" + jsonObject.toString() + "]";
            Logger.debug("Json", "jsonObject:" + jsonObject.toString());
        } catch (Exception e) {
            Logger.error(e);
        }

        params.put("inputJsonStr", inputJsonStr);

        // The presenter made in initViews is reused; a new one is created only if the field is
        // null.
        if (presenter == null) {
            presenter = new SearchStorePresenter2(this);
        }
        presenter.load(ApiUrls.storeListUrl, params, event, isShowProgress, 0);

    }

    @Override
    public void onDestroy() {
        getActivity().finish();
        super.onDestroy();
    }
}
