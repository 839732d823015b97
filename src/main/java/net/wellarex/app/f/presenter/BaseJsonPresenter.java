/*
 * Base for presenters whose replies are JSON objects. load records the url, params, page and where
 * values, then asks a PostMapRequester, which calls back into this class. onSuccess parses the
 * text and calls model.refresh for an expired session. Every other object goes to the subclass's
 * onJsonResult. onStart and both retry listeners repeat the stored request.
 */
package net.wellarex.app.f.presenter;

import android.content.Context;
import android.view.View;

import java.util.Map;

import net.wellarex.app.R;
import net.wellarex.app.request3.ResultCallback;
import net.wellarex.app.presenter.PagedCallback;
import net.wellarex.app.request2.PostMapRequester;
import net.wellarex.app.ui.views.BaseView;
import net.wellarex.app.network.AppUtils;

import org.json.JSONObject;

/**
 * 带分页的其它基本请求操作处理类
 */
public abstract class BaseJsonPresenter implements ResultCallback, PagedCallback {

    protected BaseView view;
    protected PostMapRequester model;
    protected String message = "";
    View.OnClickListener retryListener = new JsonReloadListener(this);
    protected Context context;

    protected String url;
    protected Map params;
    protected int page;
    protected int requestType;

    public BaseJsonPresenter(Context context, BaseView view) {
        this.context = context;
        this.view = view;
        this.model = new PostMapRequester(this);
    }

    @Override
    public void onSuccess(int type, Object result) {
        view.showLoading();
        String json = (String) result;
        try {
            JSONObject object = new JSONObject(json);
            // An expired session triggers a re-login through refresh, and the subclass never receives that response.
            if (object.has("loginStatus") && "expire".equals(object.getString("loginStatus"))) {
                model.refresh();
            } else {
                onJsonResult(type, object);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Invalid JSON, and anything thrown inside onJsonResult, is routed to onFailure, so
            // the subclass gets no result and the view shows the error state.
            onFailure(e.getMessage());
        }
    }

    public abstract void onJsonResult(int type, JSONObject result) ;

    @Override
    public void onFailure(String msg) {
        // msg is not displayed; the view always gets the common error string along with a new
        // JsonRetryListener.
        view.showStateOnce(true, AppUtils.getString(R.string.common_error_msg), new JsonRetryListener(this));
    }

    @Override
    public void onMessage(String msg) {
        view.showMessage(msg);
    }

    @Override
    public void onStart() {
        // Repeats the last request with the url, params and page stored by load; before any load
        // these are null, null and 0.
        model.request(url, params, page, true);
    }

    @Override
    public void load(String url, Map params, int currentPage, boolean show, int where) {
        this.url = url;
        this.params = params;
        this.page = currentPage;
        view.showLoading();
        if (show)
            view.showState(true, "");
        this.requestType = where;
        model.request(url, params, page, true);
    }
}
