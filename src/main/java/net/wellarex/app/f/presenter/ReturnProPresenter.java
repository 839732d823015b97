/*
 * Drives the return-goods screens through a NetCheckedMapRequester and picks the response type by
 * request code. Code 286 parses a RequestReturnProBean and 346 a ReturnProDetailBean, and both are
 * shown through showDetail; any other code parses a ReturnProBean list. load stores the keyword,
 * params and request code so that reload, onStart and ReturnProRetryListener can repeat the last
 * request. Error handling skips codes 286 and 346, and code 276 also skips the error state and the
 * retry control.
 */
package net.wellarex.app.f.presenter;

import android.view.View;

import java.util.List;
import java.util.Map;

import net.wellarex.app.R;
import net.wellarex.app.domain.RequestReturnProBean;
import net.wellarex.app.domain.ReturnProBean;
import net.wellarex.app.domain.ReturnProDetailBean;
import net.wellarex.app.network.AppUtils;
import net.wellarex.app.network.GsonHelper;
import net.wellarex.app.network.log.Logger;
import net.wellarex.app.presenter.PagedCallback;
import net.wellarex.app.request3.ResultCallback;
import net.wellarex.app.ui.views.ActionCallback;
import net.wellarex.app.request2.NetCheckedMapRequester;

@SuppressWarnings("unchecked")
public class ReturnProPresenter implements ResultCallback, PagedCallback {

    private ActionCallback view = null;
    private NetCheckedMapRequester model = null;

    public ReturnProPresenter(ActionCallback view) {
        this.view = view;
        model = new NetCheckedMapRequester(this);
    }


    /**
     * The last request, replayed by reload; before any load, keyword and params are null and
     * requestCode is 0.
     */
    private int requestCode;
    private String keyword;
    private Map params;

    @Override
    public void load(String keyword, Map params, int requestCode, boolean showProgress, int page) {
        this.keyword = keyword;
        this.params = params;
        this.requestCode = requestCode;
        view.showLoading();
        if (showProgress) {
            view.showState(true, "");
        }
        // page is not forwarded; the requester always receives true as its last flag.
        model.request(keyword, params, requestCode, true);
    }

    @Override
    public void onItemClick(View view, int position, Object data) {
        // data is passed to openItem unchanged.
        this.view.openItem(data);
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
    public void onSuccess(int requestCode, Object data) {
        String ret = (String) data;
        try {
            // For 286 and 346 a null parse result shows nothing beyond clearing loading.
            if (requestCode == 286) {
                view.showLoading();
                RequestReturnProBean model = GsonHelper.getInstance().fromJson(ret, RequestReturnProBean.class);
                if (model != null) view.showDetail(model.getValue(), requestCode);
            } else if (requestCode == 346) {
                view.showLoading();
                ReturnProDetailBean model = GsonHelper.getInstance().fromJson(ret, ReturnProDetailBean.class);
                if (model != null) view.showDetail(model.getValue(), requestCode);
            } else {
                // If parsing yields null or the list is null, the error state with a retry action is shown.
                view.showLoading();
                ReturnProBean model = GsonHelper.getInstance().fromJson(ret, ReturnProBean.class);
                List<ReturnProBean.OrderFormAppListBean> orderFormAppList = model == null ? null : model.getOrderFormAppList();
                if (orderFormAppList == null) {
                    view.showStateOnce(true, AppUtils.getString(R.string.common_error_msg), retryListener);
                } else if (orderFormAppList.size() > 0) {
                    view.showReturnList(model, requestCode);
                } else {
                    view.showStateWithAction(true, "没有符合条件的商品", retryListener);
                }
            }
        } catch (Exception e) {
            // Exceptions are only logged, and the view keeps its loading-cleared state.
            Logger.error(e);
        }
    }

    @Override
    public void onFailure(String errorMsg) {
        view.showLoading();
        Logger.warn("onError 数据显示 =   " + errorMsg);
        // Code 346 only clears loading and logs; code 276 skips the error state but can still
        // reach the login prompt; any other code such as 100 gets both checks.
        if (requestCode != 286 && requestCode != 346) {
            if (requestCode != 276) {
                view.showStateOnce(true, AppUtils.getString(R.string.common_error_msg), retryListener);
            }
            // The login prompt depends on an exact match of the requester's error text.
            if ("未登录过的用户".equals(errorMsg)) {
                view.showLoginRequired(errorMsg, requestCode);
            }
        }
    }

    @Override
    public void onMessage(String errorMsg) {
        Logger.warn("onException 数据显示 =   " + errorMsg);
        view.showLoading();
        if (requestCode != 286 && requestCode != 346 && requestCode != 276) {
            view.showRetry(true, retryListener);
        }
    }

    @Override
    public void onStart() {
        // Repeats the last request without the progress state.
        reload(false);
    }

    public void reload(boolean showProgress) {
        // Always resends page 0; the retry listener calls this with progress shown.
        load(keyword, params, requestCode, showProgress, 0);
    }

    /**
     * reload reads the stored fields at click time, so a retry always uses the latest request.
     */
    View.OnClickListener retryListener = new ReturnProRetryListener(this);
}
