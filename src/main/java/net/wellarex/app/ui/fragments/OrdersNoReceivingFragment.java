/*
 * Shows the user's order list for a second order status, paged with pull-to-refresh and load-more,
 * and removes an order from the list when a started screen reports success. Loads set pageIndex,
 * build request parameters from it and pass an event code to OrderPresenter2, whose callback
 * showItems uses that code to append pages, replace the list or show the empty layout.
 * clickedPosition and clickedGoodsAdapter are shared state for the item click handling, and
 * onActivityResult reads clickedPosition to know which row to drop. initViews must run first, as
 * it creates the presenter and prefs that every load uses.
 */
package net.wellarex.app.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.wellarex.app.R;
import net.wellarex.app.adapter.MyOrdersAdapter;
import net.wellarex.app.adapter.OrderGoodsAdapter;
import net.wellarex.app.api.ApiUrls;
import net.wellarex.app.f.presenter.OrderPresenter2;
import net.wellarex.app.network.AppUtils;
import net.wellarex.app.network.PrefsHelper;
import net.wellarex.app.ui.pulltorefreshrecyclerview.PullLoadMoreRecyclerView;
import net.wellarex.app.ui.views.ListDataView;

import org.json.JSONException;
import org.json.JSONObject;

public class OrdersNoReceivingFragment extends BaseFragment
        implements PullLoadMoreRecyclerView.PullLoadListener, ListDataView {

    /**
     * Index into the adapter's item list of the order acted on; onActivityResult removes the item
     * at this index.
     */
    int clickedPosition;

    XRecyclerView orderList;

    OrderPresenter2 orderPresenter;

    private LinearLayout haveOrdersLayout; //有订单数据LinearLayout
    private LinearLayout nullOrdersLayout; //无订单图标LinearLayout
    private PrefsHelper userPrefs;

    int pageIndex = 1;
    int totalPage = 0;

    MyOrdersAdapter orderAdapter;
    /**
     * Assigned by OrderItemClickListener when a goods row is clicked.
     */
    OrderGoodsAdapter clickedGoodsAdapter;


    @Override
    public void initViews(View view) {
        haveOrdersLayout = (LinearLayout) view.findViewById(R.id.ll_have_orders_data);
        nullOrdersLayout = (LinearLayout) view.findViewById(R.id.ll_null_orders_data);
        orderList = (XRecyclerView) view.findViewById(R.id.rv_myorder_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        orderList.setLayoutManager(layoutManager);
        orderList.setLoadingMoreEnabled(true);
        orderList.setPullRefreshEnabled(true);
        orderList.setHasFixedSize(true);
        orderList.setRefreshProgressStyle(22);//设置下拉刷新Progress的样式
        orderList.setLoadingListener(new ShippedRefreshListener(this));//设置xrecyclerview的刷新监听

        orderPresenter = new OrderPresenter2(context, this);
        userPrefs = PrefsHelper.getInstance(context);
    }

    /**
     * Reads pageIndex when called, so the page must be set first.
     */
    final Map<String, String> buildRequestParams() {
        Map<String, String> map = new HashMap<>();

        try {
            JSONObject json = new JSONObject();
            json.put("user_id", userPrefs.getString("userId"));
            // inputJsonStr carries a one-element JSON array, e.g.
            // [{"user_id":"…","order_status":"30","page":1}]. If put throws, the map comes back without it.
            json.put("order_status", String.valueOf(30));
            json.put("page", pageIndex);

            map.put("inputJsonStr", "[" + json.toString() + "]");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return map;
    }


    /**
     * Resets to page 1 so the first load starts from the top.
     */
    @Override
    public void loadData() {
        pageIndex = 1;
        orderPresenter.load(ApiUrls.orderListUrl, buildRequestParams(),
                256, true, 0); //首次加载
    }

    /**
     * Expects Integer values under "event_tag" and "totalPage"; tag 276 appends, other tags
     * replace the list or show the empty layout.
     */
    @Override
    public void showItems(List items, Map<String, Object> page) {

        int eventTag = (int) page.get("event_tag");
        totalPage = (int) page.get("totalPage");

        if (eventTag == 276) { //是加载更多后的结果

            if (items.size() > 0) {

                // Needs the adapter created by an earlier non-empty first load or refresh.
                orderAdapter.addItems(items); //向订单列表加载更多项

            }
        } else { //是首次刷新或下拉刷新后的结果

            if (items.size() > 0) { //如果不是空订单数据

                // Clears the old adapter's items before a new adapter replaces it.
                if (eventTag == 266 && orderAdapter != null) { //是下拉刷新
                    orderAdapter.getItems().clear();
                }

                orderAdapter = new MyOrdersAdapter(items, "30", context);
                orderList.setAdapter(orderAdapter); //设置适配器
                haveOrdersLayout.setVisibility(View.VISIBLE);
                nullOrdersLayout.setVisibility(View.GONE);

            } else { //是空订单数据
                // Returns before binding the click listener, since no adapter was made for an
                // empty page.
                showNullOrders();
                return;
            }
        }


        // Runs after each append or non-empty replace, so a newly built adapter also gets the
        // listener.
        orderAdapter.setChildClickListener(new OrderItemClickListener(this));
    }


    @Override
    public void showEmpty(Object obj) {

    }

    public void showNullOrders() {
        haveOrdersLayout.setVisibility(View.GONE);
        nullOrdersLayout.setVisibility(View.VISIBLE);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_myorders;
    }

    @Override
    public View getContentView() {
        return orderList;
    }

    @Override
    public Context getContext() {
        return getActivity();
    }

    /**
     * Tagged 266 so showItems treats the reply as a pull refresh and clears the old items.
     */
    @Override
    public void onRefresh() {
        pageIndex = 1;
        orderPresenter.load(ApiUrls.orderListUrl, buildRequestParams(),
                266, false, 0); //下拉刷新
    }

    @Override
    public void onLoadMore() {

        // Incremented before the check: with totalPage 2 and pageIndex 2 it becomes 3, 3 > 2, so
        // the toast shows and nothing is requested. If totalPage is 0, no limit is known and the
        // request goes out.
        pageIndex = pageIndex + 1;
        if (pageIndex > totalPage && (totalPage != 0)) {
            AppUtils.showToast(context, "没有更多订单了");
        } else {
            orderPresenter.load(ApiUrls.orderListUrl, buildRequestParams(), 276,
                    false, 0); //加载更多
        }
    }

    public static int CODE_ONE = 1;
    public static int CODE_TWO = 2;


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On this code the row at clickedPosition is removed locally and the list redrawn, without
        // reloading from the server. This needs an adapter and an index inside its item list.
        if (CODE_TWO == resultCode) {
            AppUtils.showToastNow(context, "签收成功");
            orderAdapter.getItems().remove(clickedPosition);
            orderAdapter.notifyDataSetChanged();
        }

    }
}
