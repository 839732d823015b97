/*
 * Loads search results through a network-checked GET requester and passes them to an item list
 * view. load stores the api, params and page, shows loading and starts the request. The requester
 * is built with this presenter, whose ResultCallback methods receive the outcome. onSuccess parses
 * the JSON string into a BaseResultBean and hands it on with the request type. onMessage shows a
 * retry button using the listener built from this presenter, and release cancels the request and
 * drops the view.
 */
package net.wellarex.app.f.presenter;

import android.view.View;

import java.util.Map;

import net.wellarex.app.request3.ResultCallback;
import net.wellarex.app.domain.BaseResultBean;
import net.wellarex.app.presenter.PagedCallback;
import net.wellarex.app.request.MapRequestHandler;
import net.wellarex.app.request2.NetCheckedGetRequester;
import net.wellarex.app.ui.views.ItemListView;
import net.wellarex.app.network.GsonHelper;
import net.wellarex.app.network.log.Logger;

/**
 * <p/>
 * Description: 无网络后点击重试
 */
public class BaseResultPresenter implements ResultCallback, PagedCallback {
    /**
     * keyword, params and page hold the arguments of the latest load call.
     */
    String keyword;
    Map params;
    int page;
    ItemListView view;
    MapRequestHandler model;
    /**
     * Built once with this presenter and handed to showRetry whenever onMessage runs.
     */
    View.OnClickListener clickListener = new PageRetryListener(this);

    public BaseResultPresenter(ItemListView view) {
        this.view = view;
        model = new NetCheckedGetRequester(this);
    }

    @Override
    public void load(String searchApi, Map params, int page, boolean needOffset, int minOffset) {
        this.keyword = searchApi;
        this.params = params;
        this.page = page;
        view.showLoading();
        // needOffset only decides whether an empty-message state is shown before the request;
        // minOffset is not read.
        if (needOffset) {
            view.showState(true, "");
        }
        model.request(searchApi, params, page, true);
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
    public void onSuccess(int requestType, Object data) {
        view.showLoading();
        // The body arrives as an Object and is cast to String outside the try, so a non-String
        // value throws ClassCastException here.
        String json = (String) data;
        try {
            BaseResultBean baseResultBean = GsonHelper.getInstance().fromJson(json, BaseResultBean.class);
            view.showItems(baseResultBean, requestType);
        } catch (Exception e) {
            // Parse errors are only logged, and the view receives no items and no error state.
            Logger.logException(e);
        }
    }

    @Override
    public void onFailure(String msg) {
        view.showLoading();
    }

    @Override
    public void onMessage(String msg) {
        view.showLoading();
        view.showRetry(true, clickListener);
    }

    @Override
    public void onStart() {

    }
}
