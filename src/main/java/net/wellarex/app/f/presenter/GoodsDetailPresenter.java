/*
 * Loads one goods detail record through a MapRequester and passes the parsed result to a
 * DetailView. load stores the keyword, params and page so that reload and onStart can repeat the
 * same request, and the requester answers through the ResultCallback methods. onSuccess parses the
 * JSON string with GsonHelper into a DetailGoodBean, while onFailure and onMessage only update the
 * view. release sets the view to null, so any callback that arrives afterwards would fail on it.
 */
package net.wellarex.app.f.presenter;

import android.view.View;

import java.util.Map;

import net.wellarex.app.request3.ResultCallback;
import net.wellarex.app.domain.DetailGoodBean;
import net.wellarex.app.request.MapRequestHandler;
import net.wellarex.app.request2.MapRequester;
import net.wellarex.app.presenter.PagedCallback;
import net.wellarex.app.ui.views.DetailView;
import net.wellarex.app.network.GsonHelper;
import net.wellarex.app.network.log.Logger;

public class GoodsDetailPresenter implements ResultCallback, PagedCallback {
    private int page;
    private Map params;
    private String keyword;
    private DetailView view;
    private MapRequestHandler model;

    /**
     * In a new instance both fields are still null, so both checks pass: the given view is kept
     * and a new requester is bound to this callback.
     */
    public GoodsDetailPresenter(DetailView view) {
        if (this.view == null) {
            this.view = view;
        }
        if (this.model == null) {
            this.model = new MapRequester(this);
        }
    }

    @Override
    public void start() {

    }

    @Override
    public void onStart() {
        reload(false);
    }

    public void reload(boolean showProgress) {
        // Reuses the stored arguments with request code 0. Before the first load call these are a
        // null keyword, null params and page 0.
        load(keyword, params, page, showProgress, 0);
    }

    @Override
    public void load(String keyword, Map params, int page, boolean showProgress, int requestCode) {
        this.keyword = keyword;
        this.params = params;
        this.page = page;
        view.showLoading();
        if (showProgress) {
            view.showState(true, "");
        }
        // The requester always gets true as its last argument. showProgress only decides whether
        // showState is called above.
        this.model.request(keyword, params, page, true);
    }

    @Override
    public void onItemClick(View itemView, int position, Object item) {

    }

    @Override
    public void onSuccess(int requestCode, Object object) {
        // The callback object must be a String. This cast is outside the try, so any other type
        // throws ClassCastException to the caller.
        String jsonstr = (String) object;
        GsonHelper gsonHelper = GsonHelper.getInstance();
        try {
            DetailGoodBean goodDate = gsonHelper.fromJson(jsonstr, DetailGoodBean.class);
            // A null parse result leaves the view without an item.
            if (goodDate != null) {
                goodDate.isSuccess();
                view.showLoading();
                view.showItem(goodDate, requestCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(String errorMessage) {
        view.showLoading();
        // Only this exact failure text opens the cart view. Any other failure message is dropped
        // after showLoading.
        if ("未登录过的用户".equals(errorMessage)) {
            view.showCart();
        }
    }

    @Override
    public void onMessage(String errorMessage) {
        view.showLoading();
        Logger.warn("onException \t" + errorMessage);
    }

    @Override
    public void release() {
        model.cancel();
        view = null;
    }


}
