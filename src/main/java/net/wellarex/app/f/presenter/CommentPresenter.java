/*
 * Loads a page of comments. load keeps its url argument as goodsId, along with the page, and asks
 * a StringLoader, which calls back into this presenter. onSuccess parses the reply as CommentData.
 * When the status is "0", it passes the value entity to showItems with the result type. Parse
 * errors and failures show the common error text with a new CommentRetryListener, which repeats
 * the stored request.
 */
package net.wellarex.app.f.presenter;

import android.view.View;

import net.wellarex.app.R;
import net.wellarex.app.request3.ResultCallback;
import net.wellarex.app.domain.CommentData;
import net.wellarex.app.presenter.BasicListCallback;
import net.wellarex.app.request.RequestHandler;
import net.wellarex.app.request2.StringLoader;
import net.wellarex.app.ui.views.ItemListView;
import net.wellarex.app.network.AppUtils;
import net.wellarex.app.network.GsonHelper;
import net.wellarex.app.network.log.Logger;

public class CommentPresenter implements ResultCallback, BasicListCallback {
    ItemListView view;
    RequestHandler model;
    String goodsId;
    int page;

    public CommentPresenter(ItemListView view) {
        this.view = view;
        this.model = new StringLoader(this);
    }

    @Override
    public void onItemClick(View view, int position, Object item) {

    }

    @Override
    public void start() {

    }

    @Override
    public void release() {
        model.cancel();
        view = null;
    }

    @Override
    public void onSuccess(int type, Object result) {
        view.showLoading();
        String json = (String) result;
        try {
            CommentData data = GsonHelper.getInstance().fromJson(json, CommentData.class);
            if (data != null && "0".equals(data.getStatus())) {
                CommentData.ValueEntity entity = data.getValue();
                view.showItems(entity, type);
            }
        } catch (Exception e) {
            Logger.error(e);
            view.showStateOnce(true, AppUtils.getString(R.string.common_error_msg), new CommentRetryListener(this));
        }
    }

    @Override
    public void onFailure(String msg) {
        view.showLoading();
        view.showStateOnce(true, AppUtils.getString(R.string.common_error_msg), new CommentRetryListener(this));
    }

    @Override
    public void onMessage(String msg) {
        view.showLoading();
        // Unlike failures, a server message reaches the view as text.
        view.showMessage(msg);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void load(String url, int currentPage, boolean show) {
        // The first argument is stored as goodsId, and the retry listener sends it back as the
        // url.
        this.goodsId = url;
        this.page = currentPage;
        view.showLoading();
        if (show)
            view.showState(true, "");
        model.request(url, currentPage, false);
    }
}
