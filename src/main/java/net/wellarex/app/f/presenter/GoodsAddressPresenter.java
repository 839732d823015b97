/*
 * Drives the shipping-address screens: load records the url, params, page and an action code, then
 * sends a POST through PostMapRequester, which calls back into onSuccess, onFailure or onMessage.
 * onSuccess parses the reply as JSON and branches on the stored action: 0 lists addresses into the
 * SimpleListView, 1 and 10 set a default and reload, 2, 4 and 20 save from an edit screen and
 * close it, 3 and 30 remove the pending row from the list activity's adapter. Each branch casts
 * the context to the activity it expects, so the action passed to load must match the screen that
 * built the presenter.
 */
package net.wellarex.app.f.presenter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.wellarex.app.R;
import net.wellarex.app.request3.ResultCallback;
import net.wellarex.app.domain.GoodsAddressBean;
import net.wellarex.app.network.AppUtils;
import net.wellarex.app.network.GsonHelper;
import net.wellarex.app.presenter.PagedCallback;
import net.wellarex.app.request2.PostMapRequester;
import net.wellarex.app.ui.activities.AddGoodsAddressActivity;
import net.wellarex.app.ui.activities.GoodsAddressActivity;
import net.wellarex.app.ui.activities.OrderAddGoodsAddressActivity;
import net.wellarex.app.ui.activities.OrdersGoodsAddressActivity;
import net.wellarex.app.ui.views.SimpleListView;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 收货地址
 */
public class GoodsAddressPresenter implements ResultCallback, PagedCallback {

    /**
     * Selects which branch of onSuccess reads the reply. load sets it before each request, so
     * a reply is read by the action of the most recent load call.
     */
    private int action = 0;
    private Context context = null;
    /**
     * Package-private, like model, url, params and page, so GoodsAddressRetryListener can reissue
     * the last request.
     */
    SimpleListView view = null;
    PostMapRequester model = null;

    public GoodsAddressPresenter(Context context, SimpleListView view) {
        this.context = context;
        this.view = view;
        model = new PostMapRequester(GoodsAddressPresenter.this);
    }

    /**
     * Every action expects a JSON object with a "success" boolean. Any parse or cast exception is
     * printed and the common error is shown once.
     */
    @Override
    public void onSuccess(int requestCode, Object response) {
        view.showLoading();
        String data = (String)response;
        List<GoodsAddressBean> list = new ArrayList<GoodsAddressBean>();
        try{
            JSONObject jsonObj = new JSONObject(data);
            if(action==0){
                boolean success = jsonObj.getBoolean("success");
                if (success) {
                    // org.json's getJSONArray throws when "value" is absent or not an array, so
                    // that case goes to the catch and shows the common error rather than the empty
                    // state.
                    JSONArray jsonArray = jsonObj.getJSONArray("value");
                    if (null == jsonArray) {
                        view.showStateWithAction(true, "没有数据", null);
                    } else {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Each array element is parsed on its own with the shared Gson
                            // instance; one malformed element aborts the whole list through the
                            // catch.
                            GoodsAddressBean goodsAddress = GsonHelper.getInstance().fromJson(jsonArray.getString(i), GoodsAddressBean.class);
                            list.add(goodsAddress);
                        }
                        // An empty array still reaches showItems, with an empty list.
                        view.showItems(list);
                    }
                }else{
                    view.showStateOnce(true, "数据请求失败", null);
                }
            }
            if (action == 3) {//删除地址
                // Action 3 requires the presenter to be built with a GoodsAddressActivity as its
                // context. Otherwise the cast throws and the catch below shows the common error.
                GoodsAddressActivity activity=(GoodsAddressActivity)context;
                boolean success = jsonObj.getBoolean("success");
                if(success){
                    AppUtils.showToastNow(context, "删除地址成功");
                    // pendingPosition is the adapter index the activity recorded for the delete;
                    // the row is removed only after the server confirms.
                    activity.adapter.removeItem(activity.pendingPosition);
                    activity.adapter.notifyDataChanged();
                    if (activity.adapter.getItems().size()<=0) {
                        activity.showState(2);
                    }
                    // Adding is re-enabled whenever fewer than 20 addresses remain, e.g. 20 before
                    // the delete leaves 19 and unlocks the button.
                    if (activity.adapter.getItems().size()<20) {
                        activity.setAddButtonEnabled(true);
                    }
                }else{
                    AppUtils.showToastNow(context, "删除地址失败");
                }
            }
            if (action == 1) {//设置默认地址
                boolean success = jsonObj.getBoolean("success");
                // On success the activity reloads its whole list, so the new default comes from
                // server data rather than a local edit.
                if(success){
                    ((GoodsAddressActivity)context).loadAddressList();
                    AppUtils.showToastNow(context, "设置默认地址成功");
                }else{
                    AppUtils.showToastNow(context, "设置默认地址失败");
                }
            }
            if (action == 2) {//更新地址
                boolean success = jsonObj.getBoolean("success");
                // addressUpdated is set on the activity before it finishes; action 4 finishes
                // without setting it.
                if(success){
                    ((AddGoodsAddressActivity)context).addressUpdated = true;
                    ((AddGoodsAddressActivity)context).finish();
                    AppUtils.showToastNow(context, "更新地址成功");
                }else{
                    AppUtils.showToastNow(context, "更新地址失败");
                }
            }
            //添加地址
            if (action == 4) {
                boolean success = jsonObj.getBoolean("success");
                if(success){
                    ((AddGoodsAddressActivity)context).finish();
                    AppUtils.showToastNow(context, "添加地址成功");
                }else{
                    AppUtils.showToastNow(context, "添加地址失败");
                }
            }
            //订单地址
            if (action == 20) {
                //更新地址
                boolean success = jsonObj.getBoolean("success");
                // The saved address comes back under "value" and is returned to the caller as the
                // "gab" extra with GoodsAddressActivity.resultCode; setResult must come before
                // finish for the result to be delivered.
                if(success){
                    JSONObject obj  = jsonObj.getJSONObject("value");
                    GoodsAddressBean goodsAddress = GsonHelper.getInstance().fromJson(obj.toString(), GoodsAddressBean.class);
                    Intent intent = new Intent();
                    intent.putExtra("gab",goodsAddress);
                    ((OrderAddGoodsAddressActivity)context).setResult(GoodsAddressActivity.resultCode, intent);
                    ((OrderAddGoodsAddressActivity) context).finish();
                    AppUtils.showToastNow(context, "更新地址成功");
                }else{
                    AppUtils.showToastNow(context, "更新地址失败");
                }
            }
            //删除地址
            if (action == 30) {
                // Same steps as action 3 for the order flow, using selectedIndex and
                // switchDataLayout(2) on OrdersGoodsAddressActivity.
                OrdersGoodsAddressActivity activity=(OrdersGoodsAddressActivity)context;
                boolean success = jsonObj.getBoolean("success");
                if(success){
                    AppUtils.showToastNow(context, "删除地址成功");
                    activity.adapter.removeItem(activity.selectedIndex);
                    activity.adapter.notifyDataChanged();
                    if (activity.adapter.getItems().size()<=0) {
                        activity.switchDataLayout(2);
                    }
                    if (activity.adapter.getItems().size()<20) {
                        activity.setAddButtonEnabled(true);
                    }
                }else{
                    AppUtils.showToastNow(context, "删除地址失败");
                }
            }
            //设置默认订单的收获地址
            if (action==10) {
                boolean success = jsonObj.getBoolean("success");
                if(success){
                    ((OrdersGoodsAddressActivity)context).loadAddressList();
                    AppUtils.showToastNow(context, "设置默认地址成功");
                }else{
                    AppUtils.showToastNow(context, "设置默认地址失败");
                }
            }
        }catch(Exception e){
            e.printStackTrace();
            view.showStateOnce(true, context.getString(R.string.common_error_msg), null);
        }
    }

    @Override
    public void onFailure(String errorMessage) {
        // Transport failures and server messages both end in the common error with no retry
        // action.
        view.showStateOnce(true, context.getString(R.string.common_error_msg), null);
    }

    @Override
    public void onMessage(String message) {
        view.showStateOnce(true, context.getString(R.string.common_error_msg), null);
    }

    @Override
    public void onStart() {
        // Re-sends the last stored request; action is left as it was, so the reply goes through
        // the same branch.
        model.request(url, params, page, true);
    }

    @Override
    public void start() {
    }

    protected String url;
    protected Map params;
    protected int page;

    @Override
    public void load(String url, Map params, int page,boolean cache,int action){
        this.url = url;
        this.params = params;
        this.page = page;
        view.showLoading();
        // With cache true a blank loading state is shown before the request is sent.
        if (cache) {// 是否需要显示加载中
           view.showState(true, "");
        }
        this.action = action;
        model.request(url, params, page, true);
    }

    @Override
    public void onItemClick(View v, int pos, Object item) {
        // The tapped item is passed to showEmpty as it is.
        view.showEmpty(item);
    }

    /**
     * Shows the loading state and reissues the stored request; see GoodsAddressRetryListener.
     */
    View.OnClickListener retryListener = new GoodsAddressRetryListener(this);

    @Override
    public void release(){
        // Cancels the pending request and drops the view; load and every callback dereference
        // view, so the presenter must not be used after this.
        model.cancel();
        view = null;
    }
}
