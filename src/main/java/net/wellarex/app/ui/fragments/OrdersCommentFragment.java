/*
 * Shows the user's orders from orderShareUrl in a pull-to-refresh list. Paging goes through an
 * OrderListPresenter, which calls back into showItems with an event tag and the total page count.
 * Tag 276, sent by onLoadMore, appends to the list; any other tag replaces it. page and totalPage
 * carry the paging state between calls. Returning from a started activity with RESULT_BACK removes
 * the row at position and reloads.
 */
package net.wellarex.app.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.wellarex.app.R;
import net.wellarex.app.adapter.OrderCommentAdapter;
import net.wellarex.app.api.ApiUrls;
import net.wellarex.app.f.presenter.OrderListPresenter;
import net.wellarex.app.network.AppUtils;
import net.wellarex.app.network.LoadingDialog;
import net.wellarex.app.network.PrefsHelper;
import net.wellarex.app.ui.activities.CommActivity;
import net.wellarex.app.ui.pulltorefreshrecyclerview.PullLoadMoreRecyclerView;
import net.wellarex.app.ui.views.ListDataView;

import org.json.JSONException;
import org.json.JSONObject;

public class OrdersCommentFragment extends BaseFragment implements PullLoadMoreRecyclerView.PullLoadListener, ListDataView{
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_orders_comment;
    }

    @Override
    public void initViews(View view) {
        nullLayout = (LinearLayout) view.findViewById(R.id.ll_null_orders_data);
        recyclerView  = (XRecyclerView)view.findViewById(R.id.rv_myorder_list);
        //为RecyclerView 添加布局管理器
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setHasFixedSize(true);//内容改变时，不影响rv的size
        recyclerView.setRefreshProgressStyle(22);//设置刷新动画
        // Gestures on the list are handed to an OrderListRefreshListener built on this fragment.
        recyclerView.setLoadingListener(new OrderListRefreshListener(this));
        presenter = new OrderListPresenter(context, this);
        prefs = PrefsHelper.getInstance(context);
    }

    private PrefsHelper prefs;
    XRecyclerView recyclerView;
    private LinearLayout nullLayout;
    OrderCommentAdapter adapter;
    /**
     * The 1-based page sent with each request; loadData and onRefresh reset it to 1.
     */
    int page = 1;
    int position;
    /**
     * Stays 0 until the first reply; onLoadMore treats 0 as no known limit.
     */
    int totalPage = 0;
    OrderListPresenter presenter;

    /**
     * One parameter, inputJsonStr, holding [{"user_id":...,"page":...}]. No status is sent. On a
     * JSON error the map is returned empty.
     */
    final Map<String, String> buildParams() {
        Map<String, String> map = new HashMap<>();
        try {
            JSONObject params = new JSONObject();
            params.put("user_id", prefs.getString("userId"));
            params.put("page", page);
            map.put("inputJsonStr", "[" + params.toString() + "]");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return map;
    }

    @Override
    public void loadData() {
        page = 1;
        // 1. 调用load方法
        presenter.load(ApiUrls.orderShareUrl, buildParams(), 256, true, 0);
    }

    @Override
    public void showItems(List items, Map<String, Object> extra) {
        // Both casts unbox, so extra must hold Integer values under event_tag and totalPage, or
        // this line throws.
        int eventTag = (int) extra.get("event_tag");//固定的map
        totalPage =  (int)extra.get("totalPage");
        if (eventTag != 276) {
            // 4. 展示数据
            if(items.size()>0){
                if(eventTag==266 && adapter != null){//下拉处理区分
                    adapter.getData().clear();
                }
                // Any non-append event builds a fresh adapter on the new items, so earlier pages
                // are dropped.
                adapter = new OrderCommentAdapter(items);
                recyclerView.setAdapter(adapter);
                hideView(nullLayout);
                showView(recyclerView);
            }else{
                // Returns early, so no click listener is attached on an empty result.
                showEmptyState();
                return;
            }
        }else{
            if(items.size()>0){
                adapter.addData(items);
            }
        }
        // Set again after each reply, because a newly built adapter has no listener.
        adapter.setListener(new OrderCommentClickListener(this));
    }

    @Override
    public void showEmpty(Object extra) {

    }

    public void showEmptyState() {
        hideView(recyclerView);
        showView(nullLayout);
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
        presenter.load(ApiUrls.orderShareUrl, buildParams(), 266, false, 0);
    }

    @Override
    public void onLoadMore() {
        // page is raised before the check. With totalPage 3 and page 3, page becomes 4, a toast is
        // shown and no request is made. page then stays at 4 until a refresh resets it.
        page++;
        if (page > totalPage && totalPage!=0) {
            AppUtils.showToast(context, "\u6ca1\u6709\u66f4\u591a\u8ba2\u5355\u4e86");
        } else {
            presenter.load(ApiUrls.orderShareUrl, buildParams(), 276, false, 0);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode== CommActivity.RESULT_BACK){
            LoadingDialog.show((Activity) context, "");
            // Removes the row at position before reloading, so the list changes at once while the
            // reload is still in flight.
            adapter.getData().remove(position);
            adapter.notifyDataSetChanged();
            onRefresh();
            // Posted on the main thread's looper to run 300 ms later, after the refresh request
            // has been sent.
            new Handler().postDelayed(new DismissLoadingTask(this), 300);
            if(adapter.getData().size()<=0){
                showEmptyState();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 on every resume. Android delivers onActivityResult before onResume, so a
        // RESULT_BACK return causes two refresh requests.
        onRefresh();
    }
}
