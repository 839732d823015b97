/*
 * Requests data through a LoggedMapLoader for a SimpleListView that is also cast to
 * TakeTheirActivity. load shows loading, adds an empty state when forceRefresh is set, and sends
 * the request with the last argument false. The loader calls back into this presenter. onSuccess
 * logs the JSON string and passes a newly created list to the activity's showTownPopup.
 */
package net.wellarex.app.f.presenter;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.Map;

import net.wellarex.app.request3.ResultCallback;
import net.wellarex.app.presenter.PagedCallback;
import net.wellarex.app.request2.LoggedMapLoader;
import net.wellarex.app.ui.activities.TakeTheirActivity;
import net.wellarex.app.ui.views.SimpleListView;
import net.wellarex.app.network.log.Logger;

public class TakeTheirPresenter implements ResultCallback, PagedCallback {
    private SimpleListView view;
    private LoggedMapLoader model;
    private Context context;

    public TakeTheirPresenter(Context context, SimpleListView view) {
        this.context = context;
        this.view = view;
        model = new LoggedMapLoader(this);
    }

    @Override
    public void load(String simpleApi, Map params, int requestType, boolean
            forceRefresh, int resultCode) {
        view.showLoading();
        if (forceRefresh) {
            view.showState(true, "");
        }
        // The loader's last argument is always false, whatever forceRefresh is.
        model.request(simpleApi, params, requestType, false);
    }

    @Override
    public void start() {

    }

    @Override
    public void onItemClick(View v, int position, Object data) {
        //点击item事件
        view.showEmpty(data);
    }

    @Override
    public void release() {
        //取消请求分页数据
        model.cancel();
        view = null;
    }


    @Override
    public void onSuccess(int requestType, Object data) {
        view.showLoading();
        String json = (String) data;
        Logger.log("MyCollectPresenterImpl 数据显示 =   "+json);
        // The view given to the constructor must be a TakeTheirActivity, or the cast on the next
        // line throws ClassCastException.
        ArrayList mainlist = new ArrayList<>();
        ((TakeTheirActivity) view).showTownPopup(mainlist);
    }

    /**
     * Failures and messages do not call showLoading first, unlike onSuccess.
     */
    @Override
    public void onFailure(String msg) {
        view.showStateOnce(true, msg, null);
    }

    @Override
    public void onMessage(String msg) {
        view.showMessage(msg);
    }

    @Override
    public void onStart() {

    }
}
