/*
 * Shows the user's order list for one order status as a paged list with pull-to-refresh and
 * load-more. Each of the three loads (first load, pull refresh, load more) sets pageIndex, builds
 * the request parameters from it and asks OrderPresenter2 to fetch, tagging the request with an
 * event code. The presenter calls back showItems with that code and the page total, which decides
 * whether to append, replace or show the empty layout. pageIndex and totalPage are shared between
 * the load methods and showItems, and initViews must run before any load because it creates the
 * presenter and prefs.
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
import net.wellarex.app.api.ApiUrls;
import net.wellarex.app.f.presenter.OrderPresenter2;
import net.wellarex.app.network.AppUtils;
import net.wellarex.app.network.PrefsHelper;
import net.wellarex.app.ui.activities.PayWayActivity;
import net.wellarex.app.ui.pulltorefreshrecyclerview.PullLoadMoreRecyclerView;
import net.wellarex.app.ui.views.ListDataView;

import org.json.JSONException;
import org.json.JSONObject;

public class OrdersNoPayFragment extends BaseFragment
        implements PullLoadMoreRecyclerView.PullLoadListener, ListDataView {

    XRecyclerView orderList;

    OrderPresenter2 orderPresenter;

    private LinearLayout haveOrdersLayout; //有订单数据LinearLayout
    private LinearLayout nullOrdersLayout; //无订单图标LinearLayout
    private PrefsHelper userPrefs;

    int pageIndex = 1;
    int totalPage = 0;
    private int pendingCount = 0;

    MyOrdersAdapter orderAdapter;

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
        orderList.setLoadingListener(new PendingPayRefreshListener(this));//设置xrecyclerview的刷新监听

        orderPresenter = new OrderPresenter2(context, this);
        userPrefs = PrefsHelper.getInstance(context);
    }

    /**
     * Reads pageIndex at call time, so callers must set the page before calling.
     */
    final Map<String, String> buildRequestParams() {
        Map<String, String> map = new HashMap<>();

        try {
            // inputJsonStr carries a one-element JSON array, e.g.
            // [{"user_id":"…","order_status":"10","page":1}]. If put throws, the map comes back without it.
            JSONObject json = new JSONObject();
            json.put("user_id", userPrefs.getString("userId"));
            json.put("order_status", String.valueOf(10));
            json.put("page", pageIndex);

            map.put("inputJsonStr", "[" + json.toString() + "]");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return map;
    }


    /**
     * Resets to page 1 before building params, so a first load never asks for a later page left
     * over from earlier scrolling.
     */
    @Override
    public void loadData() {
        pageIndex = 1;
        orderPresenter.load(ApiUrls.orderListUrl, buildRequestParams(),
                256, true, 0); //首次加载
    }

    /**
     * Expects "event_tag" and "totalPage" as Integer values in page; a missing one fails when
     * unboxed. The tag picks the branch: 276 appends, anything else replaces the list or shows the
     * empty layout.
     */
    @Override
    public void showItems(List items, Map<String, Object> page) {

        int eventTag = (int) page.get("event_tag");
        totalPage = (int) page.get("totalPage");

        if (eventTag == 276) { //是加载更多后的结果

            if (items.size() > 0) {

                // Relies on an adapter made by an earlier first load or refresh that had items;
                // load more before that has no adapter to add to.
                orderAdapter.addItems(items); //向订单列表加载更多项

            }
        } else { //是首次刷新或下拉刷新后的结果

            if (items.size() > 0) { //如果不是空订单数据
                haveOrdersLayout.setVisibility(View.VISIBLE);
                nullOrdersLayout.setVisibility(View.GONE);

                // The old adapter's list is emptied before it is replaced by a new adapter built
                // on the fresh page.
                if (eventTag == 266 && orderAdapter != null) { //是下拉刷新
                    orderAdapter.getItems().clear();
                }

                orderAdapter = new MyOrdersAdapter(items, "5", context);
                orderList.setAdapter(orderAdapter); //设置适配器

            } else { //是空订单数据
                // Returns early, so an empty first page binds no click listeners.
                showNullOrders();
                return;
            }
        }

        // Reached after every append and every non-empty replace, so a freshly built adapter gets
        // its listeners each time.
        orderAdapter.setChildClickListener(new PendingPayItemClickListener(this));
        orderAdapter.setActionListener(new PendingPayChildClickListener(this));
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
     * Like loadData but tagged 266, which makes showItems clear the previous adapter's items.
     */
    @Override
    public void onRefresh() {
        pageIndex = 1;
        orderPresenter.load(ApiUrls.orderListUrl, buildRequestParams(),
                266, false, 0); //下拉刷新
    }

    @Override
    public void onLoadMore() {

        // The page is bumped before the check. With totalPage 3 and pageIndex 3, it becomes 4, 4 >
        // 3, so only the toast shows. While totalPage is still 0, no limit is known and the
        // request is sent.
        pageIndex = pageIndex + 1;
        if (pageIndex > totalPage && (totalPage != 0)) {
            AppUtils.showToast(context, "没有更多订单了");
        } else {
            orderPresenter.load(ApiUrls.orderListUrl, buildRequestParams(), 276,
                    false, 0); //加载更多
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A matching result code reloads page 1 so the list reflects what happened on the payment
        // screen.
        if (resultCode == PayWayActivity.MAX_RETRY) {
            onRefresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to this screen reloads page 1, so the list is refetched on every resume, not
        // only after an activity result.
        onRefresh();
    }
}
