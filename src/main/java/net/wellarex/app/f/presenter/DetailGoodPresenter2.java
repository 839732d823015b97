/*
 * Loads one product's detail. load stores the goods id and type and asks a UrlLoader, which calls
 * back into this presenter. onSuccess parses the reply with a new Gson into a DetailGoodBean and
 * shows it when isSuccess is true. When isSuccess is false, it shows the expired-goods text with
 * no retry action. A null bean or a parse error shows the retry state. When the request type is
 * 286, onFailure and onMessage do nothing beyond showLoading.
 */
package net.wellarex.app.f.presenter;

import android.view.View;

import com.google.gson.Gson;

import net.wellarex.app.R;
import net.wellarex.app.request3.ResultCallback;
import net.wellarex.app.domain.DetailGoodBean;
import net.wellarex.app.presenter.BasicListCallback;
import net.wellarex.app.request.RequestHandler;
import net.wellarex.app.request2.UrlLoader;
import net.wellarex.app.ui.views.DetailView;
import net.wellarex.app.network.AppUtils;
import net.wellarex.app.network.log.Logger;

/**
 * 商品详情页处理类
 */
public class DetailGoodPresenter2 implements ResultCallback, BasicListCallback {
    DetailView view;
    RequestHandler model;
    String goodsId;
    /**
     * type and requestType both come from load's type argument; the retry listener reads type, and
     * the failure callbacks read requestType.
     */
    int type;
    private int requestType;
    View.OnClickListener retryListener = new DetailGoodRetryListener(this);

    public DetailGoodPresenter2(DetailView view) {
        this.view = view;
        if (model == null)
            model = new UrlLoader(this);
    }

    @Override
    public void load(String goodsId, int type, boolean show) {
        this.goodsId = goodsId;
        this.type = type;
        this.requestType=type;
        view.showLoading();
        if (show)
            view.showState(true, "");
        model.request(goodsId, type, true);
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
        Logger.info("CommdityPersenterImpl", json);
        try {
            DetailGoodBean bean = new Gson().fromJson(json, DetailGoodBean.class);
            if (bean != null) {
                if (bean.isSuccess()) {
                    view.showGoodDetail(bean);
                } else {
                    // Passing null leaves this state without a retry action.
                    view.showStateOnce(true, AppUtils.getString(R.string.expired_goods),null);
                }
            } else {
                // Gson returns null for empty input, which leads here: the retry state is shown.
                view.showRetry(true, retryListener);
            }
        } catch (Exception e) {
            // Parse errors are printed and the retry state is shown.
            e.printStackTrace();
            view.showRetry(true, retryListener);
        }
    }

    @Override
    public void onFailure(String msg) {
        view.showLoading();
        if (requestType!= 286)
            view.showStateOnce(true, AppUtils.getString(R.string.common_error_msg),retryListener);
    }

    @Override
    public void onMessage(String msg) {
        view.showLoading();
        if (requestType!= 286)
            view.showMessage(msg);
    }

    @Override
    public void onStart() {
    }
}
