package net.wellarex.app.presenter;

import net.wellarex.app.domain.DetailGoodBean;
import net.wellarex.app.listener.ResultListener;
import net.wellarex.app.request.RequestHandler;
import net.wellarex.app.request2.DetailGoodsRequester;
import net.wellarex.app.request3.ResultCallback;
import net.wellarex.app.ui.views.BaseView;

/**
 * Loads a goods detail url through a DetailGoodsRequester and hands the parsed DetailGoodBean to
 * the ResultListener. The view only shows the progress state while the request runs.
 */
public class DetailPresenter implements ResultCallback<DetailGoodBean> {
    private BaseView view;
    private ResultListener listener;
    private RequestHandler model;
    private String url;
    private int requestCode;

    public DetailPresenter(BaseView view, ResultListener listener) {
        this.view = view;
        this.listener = listener;
        this.model = new DetailGoodsRequester(this);
    }

    public void load(String url, int requestCode, boolean showProgress) {
        // Kept so that onStart (after a new login) can send the same request again.
        this.url = url;
        this.requestCode = requestCode;
        if (showProgress && view != null) {
            view.showState(true, "");
        }
        model.request(url, requestCode, true);
    }

    @Override
    public void onStart() {
        if (url != null) {
            load(url, requestCode, false);
        }
    }

    @Override
    public void onSuccess(int resCode, DetailGoodBean resInfo) {
        if (view != null) {
            view.showLoading();
        }
        if (listener != null) {
            listener.onSuccess(resCode, resInfo);
        }
    }

    @Override
    public void onFailure(String failure) {
        if (view != null) {
            view.showLoading();
        }
        if (listener != null) {
            listener.onFailure(failure);
        }
    }

    @Override
    public void onMessage(String failure) {
        onFailure(failure);
    }

    public void release() {
        // Cancels the pending request before dropping the view and listener.
        model.cancel();
        view = null;
        listener = null;
    }
}
