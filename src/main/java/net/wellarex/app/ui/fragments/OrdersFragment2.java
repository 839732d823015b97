/*
 * Lists the user's orders with order_status 40 from orderListUrl, loaded through an
 * OrderPresenter2 that calls back into showItems with an event tag and the total page count. Tag
 * 276 appends the next page; any other tag rebuilds MyOrdersAdapter on the items. Pull and
 * load-more gestures go through OrdersRefreshListener2, which shares page, totalPage, presenter,
 * adapter and recyclerView with this fragment. onRefresh here is called by onResume and by a
 * result code equal to PayWayActivity.MAX_RETRY. Row clicks go to OrderItemClickListener2 and
 * button clicks to OrderButtonClickListener.
 */
package net.wellarex.app.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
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

// 我的订单界面
public class OrdersFragment2 extends BaseFragment implements PullLoadMoreRecyclerView.PullLoadListener, ListDataView{
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_myorders;
    }

    @Override
    public void initViews(View view) {
        haveOrdersLayout = (LinearLayout) view.findViewById(R.id.ll_have_orders_data);
        nullOrdersLayout = (LinearLayout) view.findViewById(R.id.ll_null_orders_data);
        recyclerView  = (XRecyclerView)view.findViewById(R.id.rv_myorder_list);
        //为RecyclerView 添加布局管理器
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setHasFixedSize(true);//内容改变时，不影响rv的size
        recyclerView.setRefreshProgressStyle(22);//设置刷新动画
        // The library calls OrdersRefreshListener2 for gestures, not this fragment's onRefresh and
        // onLoadMore.
        recyclerView.setLoadingListener(new OrdersRefreshListener2(this));
        // 1. 创建一个presenter
        presenter = new OrderPresenter2(context, this);
        prefs = PrefsHelper.getInstance(context);
    }

    private PrefsHelper prefs;
    XRecyclerView recyclerView;
    private LinearLayout haveOrdersLayout;
    private LinearLayout nullOrdersLayout;
    MyOrdersAdapter adapter;
    /**
     * The 1-based page sent with every request; loadData, onRefresh and the gesture listener reset
     * it to 1.
     */
    int page = 1;
    /**
     * Stays 0 until the first reply; while it is 0, load-more keeps sending requests.
     */
    int totalPage = 0;
    OrderPresenter2 presenter;
    private int loadCount = 0;

    /**
     * One parameter, inputJsonStr, holding a one-element JSON array with user_id, order_status
     * "40" and the page counter. On a JSON error the map is returned empty.
     */
    final Map<String, String> buildParams() {
        Map<String, String> map = new HashMap<>();
        Log.i("ssz", "user_id"+prefs.getString("userId")+"order_status"+ 10);
        try {
            JSONObject params = new JSONObject();
            params.put("user_id", prefs.getString("userId"));
            // Sent as the string "40", not as a number.
            params.put("order_status", String.valueOf(40));
            // Read when the params are built, so callers must set page before calling this.
            params.put("page", page);
            map.put ("inputJsonStr",  "["+params.toString() +"]");
            Log.i("inputJsonStr", "inputJsonStr"+params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return map;
    }

    @Override
    public void loadData() {
        page = 1;
        // 1. 调用load方法
        presenter.load(ApiUrls.orderListUrl, buildParams(), 256, true, 0);
    }

    @Override
    public void showItems(List items, Map<String, Object> extra) {
        int eventTag = (int) extra.get("event_tag");//固定的map
        // Both values are unboxed, so a missing or non-Integer entry throws here.
        totalPage = (int) extra.get("totalPage");
        if (eventTag != 276) {
            // 4. 展示数据
            if (items.size() > 0) {
                if(eventTag==266 && adapter != null){//下拉处理区分
                    adapter.getData().clear();
                }
                // Every non-append reply builds a new adapter, which drops any pages appended
                // before.
                adapter = new MyOrdersAdapter(items, "5",context);
                recyclerView.setAdapter(adapter);
                haveOrdersLayout.setVisibility(View.VISIBLE);
                nullOrdersLayout.setVisibility(View.GONE);
            } else {
                // Returns early, leaving the previous adapter and its listeners as they were.
                showEmptyState();
                return;
            }
        }else{
            if(items.size()>0){
                adapter.addData(items);
            }
        }
        // Listeners are set after each reply because a freshly built adapter has none; on an
        // append they replace the existing ones.
        adapter.setChildClickListener(new OrderItemClickListener2(this));// 列表项点击监听
        adapter.setActionListener(new OrderButtonClickListener(this));  // 订单按钮点击监听
    }

    @Override
    public void showEmpty(Object extra) {

    }

    public void showEmptyState() {
        haveOrdersLayout.setVisibility(View.GONE);
        nullOrdersLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public View getContentView() {
        return recyclerView;
    }

    @Override
    public Context getContext() {
        return getActivity();
    }

    @Override
    public void onRefresh() {
        page = 1;
        presenter.load(ApiUrls.orderListUrl, buildParams(), 266, false, 0);
    }

    @Override
    public void onLoadMore() {
        page++;
        // With totalPage 2 and page 2, page becomes 3, the toast shows and no request goes out.
        // page then stays past the end until something resets it to 1.
        if (page > totalPage && totalPage!=0) {
            AppUtils.showToast(context, "\u6ca1\u6709\u66f4\u591a\u8ba2\u5355\u4e86");
        } else {
            presenter.load(ApiUrls.orderListUrl, buildParams(), 276, false, 0);
        }
    }


    @Override
    public void onActivityResult(int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Compares the result code, not the request code, with MAX_RETRY, which
        // OrderButtonClickListener uses as its request code.
        if(resultCode == PayWayActivity.MAX_RETRY){
            onRefresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // On return, onActivityResult runs before onResume, so a MAX_RETRY result triggers two
        // refreshes.
        onRefresh();
    }
}
