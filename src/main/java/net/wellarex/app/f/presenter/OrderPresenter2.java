/*
 * Requests an order list with PostMapRequester and shows it in a ListDataView. load stores url,
 * params and page, which onStart reuses to send the same request again. onSuccess parses the reply
 * into MyOrderBean and hands the list to the view with a map of the request code and total page
 * count; failures show the empty message with a retry listener built for this presenter.
 */
package net.wellarex.app.f.presenter;

import android.content.Context;
import android.view.View;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.wellarex.app.R;
import net.wellarex.app.request3.ResultCallback;
import net.wellarex.app.domain.MyOrderBean;
import net.wellarex.app.network.AppUtils;
import net.wellarex.app.network.GsonHelper;
import net.wellarex.app.network.log.Logger;
import net.wellarex.app.presenter.PagedCallback;
import net.wellarex.app.request2.PostMapRequester;
import net.wellarex.app.ui.views.ListDataView;

/**
 * 我的订单
 */
public class OrderPresenter2 implements ResultCallback, PagedCallback {
    private int action;
    private Context context = null;
    ListDataView view = null;
    PostMapRequester model = null;

    public OrderPresenter2(Context context, ListDataView view){
        this.context = context;
        this.view = view;
        model = new PostMapRequester(OrderPresenter2.this);
    }

    @Override
    public void onSuccess(int requestCode, Object response) {
        view.showLoading();
        Logger.log("ss", "数据请求成功 data:" + response);
        String data = (String)response;

        try {
            // 获取数据
            MyOrderBean bean = GsonHelper.getInstance()
                    .fromJson(data, MyOrderBean.class);
            // A null bean, as from an empty reply, throws here and is handled by the catch as the
            // empty state with retry.
            boolean isSuccess = bean.isIsSuccess();
            int totalPage = bean.getTotalPage();
            if (isSuccess) {
                Map<String, Object> requestEventMap = new HashMap<>();
                List<MyOrderBean.OrderFormAppListBean> orderList = bean.getOrderFormAppList();
                // event_tag carries the loader's request code and totalPage the count from the
                // reply, so a reply with totalPage 3 gives the view a map with totalPage=3.
                requestEventMap.put("event_tag", requestCode);
                requestEventMap.put("totalPage", totalPage);
                view.showItems(orderList, requestEventMap);
            } else {
                // A false isSuccess shows a fixed no-data message without retry.
                view.showStateOnce(true, "暂无相关数据", null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            view.showStateOnce(true, AppUtils.getString(R.string.common_empty_msg), new RetryClickListener(this));
        }
    }

    @Override
    public void onFailure(String errorMessage) {    // 请求失败
        view.showLoading();
        view.showStateOnce(true, AppUtils.getString(R.string.common_empty_msg),new RetryClickListener(this));
    }

    @Override
    public void onMessage(String message) {
        view.showLoading();
        // A server message is passed straight to showEmpty.
        view.showEmpty(message);
    }

    @Override
    public void onStart() {
        // Re-sends the last stored request.
        model.request(url, params, page, true);
    }

    @Override
    public void start() {
    }

    protected String url;
    protected Map params;
    protected int page;

    @Override
    public void load(String url, Map params, int page, boolean cache, int action) {
        this.url = url;
        this.params = params;
        this.page = page;
        view.showLoading();
        if (cache) {// 是否需要显示加载中
            view.showState(true, "");
        }
        this.action = action;
        model.request(url, params, page, true);
    }

    @Override
    public void onItemClick(View v, int pos, Object item) {
        view.showEmpty(item);
    }

    View.OnClickListener retryListener = new ReloadClickListener(this);

    @Override
    public void release(){
        // Cancels the pending request and drops the view.
        model.cancel();
        view = null;
    }
}
