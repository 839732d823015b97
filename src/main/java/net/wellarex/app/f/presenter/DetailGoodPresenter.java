/*
 * Loads goods detail through a DetailGoodsRequester that delivers a DetailGoodBean, and shows it
 * on an item list view. load shows loading, adds an empty state on forced refresh, then sends the
 * request. The requester reports back to this presenter's ResultCallback methods. A failure shows
 * a one-time state with the message, and a message is shown directly. release cancels the request
 * and drops the view.
 */
package net.wellarex.app.f.presenter;

import android.view.View;

import net.wellarex.app.request3.ResultCallback;
import net.wellarex.app.presenter.BasicListCallback;
import net.wellarex.app.request.RequestHandler;
import net.wellarex.app.request2.DetailGoodsRequester;
import net.wellarex.app.domain.DetailGoodBean;
import net.wellarex.app.ui.views.ItemListView;

public class DetailGoodPresenter implements ResultCallback<DetailGoodBean>, BasicListCallback {
    private ItemListView view;
    private RequestHandler model;

    public DetailGoodPresenter(ItemListView homeView) {
        this.view = homeView;
        // model is always null at this point in the constructor, so the requester is always
        // created.
        if (model == null) {
            model = new DetailGoodsRequester(this);
        }
    }

    @Override
    public void load(String simpleApi, int requestType, boolean forceRefresh) {
        view.showLoading();
        if (forceRefresh) {
            view.showState(true, "");
        }
        // The third argument is true on every call, whatever forceRefresh is.
        model.request(simpleApi, requestType, true);
    }

    @Override
    public void start() {

    }

    @Override
    public void onItemClick(View v, int position, Object data) {

    }

    @Override
    public void release() {
        //取消请求分页数据
        model.cancel();
        view = null;
    }

    @Override
    public void onSuccess(int requestType, DetailGoodBean data) {
        view.showLoading();
        // A null bean, or one whose isSuccess is false, leads to no further view call after
        // showLoading.
        if (data != null) {
            if (data.isSuccess()) {
                view.showItems(data, requestType);
            }
        }
    }
    @Override
    public void onFailure(String msg) {
        view.showLoading();
        view.showStateOnce(true, msg, null);
    }

    @Override
    public void onMessage(String msg) {
        view.showLoading();
        view.showMessage(msg);
    }

    @Override
    public void onStart() {

    }
}
