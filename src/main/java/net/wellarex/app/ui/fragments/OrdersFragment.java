/*
 * Shows the user's order list in an XRecyclerView and switches between the list layout and an
 * empty-state layout. Every request goes through OrderPresenter2 with the order list URL and a
 * parameter map from buildRequestParams. That map reads the shared pageIndex field, so pageIndex
 * must be set before each load. showItems reads event_tag from the reply header: 276 appends, 266
 * clears and rebuilds, and any other tag rebuilds. onResume refreshes to page 1 each time the
 * fragment returns.
 */
package net.wellarex.app.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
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
import net.wellarex.app.domain.MyOrderBean;
import net.wellarex.app.f.presenter.OrderPresenter2;
import net.wellarex.app.network.AppUtils;
import net.wellarex.app.network.LoadingDialog;
import net.wellarex.app.network.PrefsHelper;
import net.wellarex.app.ui.activities.CommActivity;
import net.wellarex.app.ui.activities.OrderDetailActivity;
import net.wellarex.app.ui.activities.PayWayActivity;
import net.wellarex.app.ui.pulltorefreshrecyclerview.PullLoadMoreRecyclerView;
import net.wellarex.app.ui.views.ListDataView;

import org.json.JSONException;
import org.json.JSONObject;

public class OrdersFragment extends BaseFragment implements PullLoadMoreRecyclerView.PullLoadListener,ListDataView {
    private LinearLayout haveOrdersLayout;
    private LinearLayout nullOrdersLayout;
    public XRecyclerView orderList;
    MyOrdersAdapter orderAdapter;
    OrderPresenter2 orderPresenter;

    private PrefsHelper settings;
    int removedPosition;

    //分页
    int pageIndex = 1;
    /**
     * A value of 0 means the page count is not yet known, and the load-more checks then place no
     * limit on paging.
     */
    int totalPages = 0;



    @Override
    public void initViews(View mContentView) {
        haveOrdersLayout = (LinearLayout) mContentView.findViewById(R.id.ll_have_orders_data);
        nullOrdersLayout = (LinearLayout) mContentView.findViewById(R.id.ll_null_orders_data);
        orderList = (XRecyclerView) mContentView.findViewById(R.id.rv_myorder_list);

        LinearLayoutManager llm = new LinearLayoutManager(context);
        llm.setOrientation(OrientationHelper.VERTICAL);
        orderList.setLayoutManager(llm);
        orderList.setLoadingMoreEnabled(true);
        orderList.setPullRefreshEnabled(true);
        orderList.setHasFixedSize(true);
        orderList.setRefreshProgressStyle(22);
        orderList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {//下拉刷新
                pageIndex = 1;
                // The reload runs three seconds after the pull. pageIndex is set to 1 again inside
                // the runnable, so a load-more in the meantime cannot shift the page.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pageIndex = 1;
                        orderPresenter.load(ApiUrls.orderListUrl, buildRequestParams(), 266, false,0);
                        orderAdapter.notifyDataSetChanged();
                        // refreshComplete is called right after the load call, not when the reply
                        // arrives.
                        orderList.refreshComplete();
                    }
                }, 3000);
            }

            @Override
            public void onLoadMore() {//上拉加载
                pageIndex++;
                // With totalPages 2, the first pull-up raises pageIndex to 2 and loads; the next
                // raises it to 3 and only shows the toast. pageIndex stays past the last page
                // until a refresh resets it.
                if(pageIndex > totalPages && totalPages != 0){
                    AppUtils.showToast(context, "没有更多订单了");
                    orderList.loadMoreComplete();
                }else{
                    orderPresenter.load(ApiUrls.orderListUrl,buildRequestParams(), 276, false,0);
                    orderAdapter.notifyDataSetChanged();
                    orderList.loadMoreComplete();
                }
            }
        });

        orderPresenter = new OrderPresenter2(context, this);
        settings = PrefsHelper.getInstance(context);
    }

    /**
     * Builds one JSON object, wraps it in a one-element JSON array string and stores it under
     * inputJsonStr. order_status and pageSize are sent as empty strings. If JSON building fails,
     * the error is printed and the map is returned without that key.
     */
    final Map<String, String> buildRequestParams() {
        Map<String, String> params = new HashMap<>();
        try {
            JSONObject user = new JSONObject();
            user.put("user_id", settings.getString("userId"));
            user.put("order_status","");
            user.put("page",pageIndex);
            user.put("pageSize","" );
            params.put("inputJsonStr", "[" + user.toString() + "]");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    @Override
    public void loadData() {
        pageIndex = 1;
        // The first load uses tag 256, so showItems replaces any adapter with a new one.
        orderPresenter.load(ApiUrls.orderListUrl,buildRequestParams(), 256, true,0);
    }

    @Override
    public void showItems(List list, Map<String, Object> header) {
        // The header must hold integer values for event_tag and totalPage; unboxing a missing
        // entry throws.
        int event_tag = (int) header.get("event_tag");
        totalPages = (int)header.get("totalPage");
        // For any tag but 276, a reply with items replaces the adapter, clearing the old items
        // first for 266. An empty reply shows the empty layout and returns before the listeners
        // below are attached.
        if (event_tag != 276) {
            if (list.size() > 0) {
                if (event_tag == 266 && orderAdapter != null) {
                    orderAdapter.getItems().clear();
                }

                orderAdapter = new MyOrdersAdapter(list, 0 + "", context);
                orderList.setAdapter(orderAdapter);
                haveOrdersLayout.setVisibility(View.VISIBLE);
                nullOrdersLayout.setVisibility(View.GONE);
            }else{
                showNullOrders();
                return;
            }
        }else{
            // Appending an empty page changes nothing, but the listeners below are still attached
            // again.
            if (list.size() > 0) {
                orderAdapter.addItems(list);
            }
        }
        // Listeners are attached after every reply because the adapter may have just been
        // replaced; a data change reloads page 1 through onRefresh.
        orderAdapter.setDataChangedListener(new MyOrdersAdapter.DataChangedListener() {
            @Override
            public void onDataChanged() {
                onRefresh();
            }
        });
        orderAdapter.setChildClickListener(new MyOrdersAdapter.ChildClickListener() {

            @Override
            public void onChildClick(View childView, int seller_postion, int child_postion,
                                     MyOrderBean bean, MyOrderBean.OrderFormAppListBean
                                             .GoodsCartAppListBean cartAppListBean, OrderGoodsAdapter goodsAdapter) {
                // 传递数据
                Intent intent = new Intent(context,OrderDetailActivity.class);
                // The detail page receives both the order id string and the order form id taken
                // from the tapped goods row.
                Long orderId = cartAppListBean.getOrderform_id();
                String order_id = cartAppListBean.getOrder_id();
                intent.putExtra("order_id",order_id);
                intent.putExtra("Orderform_id",orderId);
                startActivity(intent);
            }



        });
        orderAdapter.setActionListener(new CancelOrderClickListener(this));
    }

    public void showNullOrders() {
        haveOrdersLayout.setVisibility(View.GONE);
        nullOrdersLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEmpty(Object o) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_myorders;
    }

    @Override
    public View getContentView() {
        // The recycler view found in initViews is handed back as the content view.
        return orderList;
    }

    @Override
    public Context getContext() {
        return getActivity();
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        orderPresenter.load(ApiUrls.orderListUrl,buildRequestParams(), 266,false,0);
    }



    @Override
    public void onResume() {
        super.onResume();

        // Each resume reloads page 1 with tag 266, replacing the list.
        onRefresh();
    }



    @Override
    public void onLoadMore() {
        // Same paging rule as the XRecyclerView listener, but without calling loadMoreComplete.
        pageIndex++;
        if(pageIndex > totalPages && totalPages != 0){
            AppUtils.showToast(context,"没有更多订单了");
        }else{
            orderPresenter.load(ApiUrls.orderListUrl,buildRequestParams(), 276, false,0);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On RESULT_BACK, the row at removedPosition is dropped locally and a page-1 reload
        // starts, and the dismiss task is posted 300 ms later. The empty check uses the local
        // list, not the reloaded reply.
        if (resultCode == CommActivity.RESULT_BACK) {
            LoadingDialog.show((Activity) context, "");
            orderAdapter.getItems().remove(removedPosition);
            orderAdapter.notifyDataSetChanged();
            onRefresh();
            new Handler().postDelayed(new DismissDialogTask(this), 300);

            if (orderAdapter.getItems().size() <= 0) {
                showNullOrders();
            }
        }
        // This result code also triggers a page-1 reload.
        if (resultCode == PayWayActivity.MAX_RETRY) {
            onRefresh();
        }
    }

}
