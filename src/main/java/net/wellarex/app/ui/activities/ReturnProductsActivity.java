/*
 * Shows the user's returned orders page by page with pull-to-refresh and load-more, using
 * ReturnProPresenter for every request. loadData and onRefresh ask for page 1 with tags 256 and
 * 266, onLoadMore asks for the next page with 276, and showReturnList either rebuilds the adapter
 * or appends to it according to that tag. onEmsSubmit fetches data that showDetail opens as an
 * apply or tracking screen, and onItemAction opens tracking-number entry after remembering the
 * scroll position. An OK result from the screens opened for a result triggers a refresh.
 */
package net.wellarex.app.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.wellarex.app.R;
import net.wellarex.app.adapter.OrderReturnAdapter;
import net.wellarex.app.api.ApiUrls;
import net.wellarex.app.domain.RequestReturnProBean;
import net.wellarex.app.domain.ReturnProBean;
import net.wellarex.app.domain.ReturnProDetailBean;
import net.wellarex.app.f.presenter.ReturnProPresenter;
import net.wellarex.app.netstate.NetUtils;
import net.wellarex.app.network.AppUtils;
import net.wellarex.app.network.PrefsHelper;
import net.wellarex.app.network.log.Logger;
import net.wellarex.app.ui.pulltorefreshrecyclerview.PullLoadMoreRecyclerView;
import net.wellarex.app.ui.views.ActionCallback;
import net.wellarex.app.ui.views.PublicTitle;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 退货页面
 */
public class ReturnProductsActivity extends BaseActivity implements
        OrderReturnAdapter.OnEmsSubmitListener, OrderReturnAdapter.OnItemActionListener
        , PullLoadMoreRecyclerView.PullLoadListener, ActionCallback {

    private ReturnProPresenter requester;
    private PullLoadMoreRecyclerView recyclerView;
    private RelativeLayout contentLayout;
    private ListView listView;
    private OrderReturnAdapter adapter;
    private List<ReturnProBean.OrderFormAppListBean> orderList;
    /**
     * pageIndex is 1-based. A totalPage of 0 means no reply yet, and onLoadMore() then keeps requesting.
     */
    private int pageIndex = 1;
    private int totalPage = 0;
    /**
     * First visible row saved by onItemAction, or -1 for none; the next rebuild scrolls there once
     * and then resets it.
     */
    private int scrollPosition = -1;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_return_products);
        PublicTitle title = (PublicTitle) findViewById(R.id.title);

        recyclerView = (PullLoadMoreRecyclerView) findViewById(R.id.pr_return_pro);
        contentLayout = (RelativeLayout) findViewById(R.id.rl_content);
        recyclerView.setLinearLayout();
        recyclerView.setPullLoadMoreListener(this);
        requester = new ReturnProPresenter(this);
        title.setOnLeftClickListener(new ReturnProductsBackListener(this));
    }


    /**
     * Builds the list request from the current pageIndex and the userId in prefs (empty when
     * absent), so callers must set pageIndex before calling. Status "70" is sent as
     * order_status_return.
     */
    private Map<String, String> buildParams() {
        PrefsHelper prefs = PrefsHelper.getInstance(context);
        String userId = prefs.getString("userId", "");
        Map<String, String> paramsMap1 = new HashMap<>();
        JSONObject json1 = new JSONObject();

        try {

            json1.put("page", pageIndex);
            json1.put("user_id", userId);
            json1.put("pageSize", "");
            json1.put("order_status_return", "70");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        paramsMap1.put("inputJsonStr", "[" + json1.toString() + "]");
        return paramsMap1;
    }
    @Override
    protected void loadData() {
        // Resets to page 1 so the first load ignores any earlier paging.
        pageIndex = 1;
        requester.load(ApiUrls.returnListUrl, buildParams(), 256, true, 0);
        Logger.info("ReturnProduct"," getParams():" +  buildParams().toString());
    }

    @Override
    public View getContentView() {
        return contentLayout;
    }



    @Override
    public void showReturnList(ReturnProBean response,int requestCode) {
            ReturnProBean returnProBean = (ReturnProBean) response;
            List<ReturnProBean.OrderFormAppListBean> orderFormAppList = returnProBean.getOrderFormAppList();
            // totalPage is refreshed from every reply, so onLoadMore's limit follows the latest
            // count.
            totalPage = returnProBean.getTotalPage();
            recyclerView.setPullLoadMoreCompleted();

            if ("未登录过的用户".equals(response)){
                AppUtils.showToast(getContext(),"请先登录");
            }
          else {
                // Any tag other than 276 replaces the adapter with a new one built from this page;
                // on 266 the old adapter's items are cleared first.
                if (requestCode != 276) {
                    if (requestCode == 266 && adapter != null) {
                        // 下拉刷新
                        adapter.getItems().clear();
                    }
                    adapter = new OrderReturnAdapter(orderFormAppList);
                    recyclerView.setAdapter(adapter);
                    if (scrollPosition != -1){
                        recyclerView.scrollToPosition(scrollPosition);
                    }
                    scrollPosition = -1;
                } else {
                    // The page counter advances only once a load-more page has arrived.
                    ++pageIndex;
                    if (orderFormAppList.size() > 0) {
                        adapter.addItems(orderFormAppList);
                    }
                }
                // Listeners are set again after each reply because the adapter may be a new
                // instance.
                adapter.setItemClickListener(this);
                adapter.setActionListener(this);
            }
    }

    @Override
    public void onEmsSubmit(View view, String actStr, String type,long tradeId, long orderId, int returnId) {
        // Type "1" requests an apply form with code 286. Anything else requests tracking detail
        // with code 346. Both replies arrive in showDetail.
        if ("1".equals(type)) {//申请
            Map<String, String> map = new HashMap<>();
            map.put("tradeId", tradeId + "");
            map.put("orderId", orderId + "");
            requester.load(ApiUrls.returnApplyUrl, map, 286, true, 0);
        } else {//订单跟踪
            Map<String, String> map1 = new HashMap<>();
            map1.put("returnId", returnId + "");
            requester.load(ApiUrls.returnApplyDetailUrl, map1,
                    346, true, 0);
        }
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        requester.load(ApiUrls.returnListUrl, buildParams(), 266, false, 0);
    }

    @Override
    public void onLoadMore() {
        // Worked example: with pageIndex 1 and totalPage 3, the increment gives 2, the params are
        // built for page 2, and the decrement restores 1 until showReturnList raises it when the
        // page arrives. With pageIndex 3, the increment gives 4, which exceeds 3, so no request is
        // sent.
        ++pageIndex;
        if (pageIndex > totalPage && totalPage != 0) {
            AppUtils.showToast(context, "没有更多订单了");
            recyclerView.setPullLoadMoreCompleted();
        } else {
            Map<String, String> params = buildParams();
            --pageIndex;
            requester.load(ApiUrls.returnListUrl, params, 276, false, 0);
        }
    }

    @Override
    public void onNetStateChanged(NetUtils.NetType netType) {

    }

    @Override
    public void onDisconnected() {

    }

    @Override
    public void openItem(Object response) {

    }

    @Override
    public void showLoginRequired(String message, int requestCode) {
        recyclerView.setPullLoadMoreCompleted();
        AppUtils.showToast(getContext(), "请先登录");
    }

    @Override
    public void showDetail(Object response, int requestCode) {

        // Tag 346 carries a ReturnProDetailBean value for the tracking screen. Any other tag is
        // cast to the apply form value and opened for a result with code 8212.
        if (requestCode == 346) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("value",
                    (ReturnProDetailBean.ValueEntity) response);
            openActivity(TrackingReturnProActivity.class, bundle);
        } else {
            Bundle bundle = new Bundle();
            bundle.putSerializable("value",
                    (RequestReturnProBean.ValueEntity) response);
            openActivityForResult(ApplyReturnProActivity.class, bundle, 8212);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result from the 8212 screens reloads page 1 through onRefresh(), which rebuilds the list
        // and restores scrollPosition.
        if (RESULT_OK == resultCode){
            onRefresh();
        }
    }

    @Override
    public void onItemAction(int returnId, int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("returnId",returnId);
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // The first visible position is saved before leaving, so the list can return to it after
        // the refresh.
        scrollPosition = linearLayoutManager.findFirstVisibleItemPosition();
        openActivityForResult(WriteTrackingNumActivity.class,bundle,8212);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != requester)
            requester.release();
    }
}
