/*
 * Loads promotion sales items through a StringRequester, parses the JSON into a SalesBean and
 * passes its value to an ItemListView. load stores the keyword and request code, which
 * SalesRetryListener reads to resend the same request. Request code 276 skips the empty and error
 * states in success, failure and message handling, so for that code the view gets no state
 * overlay.
 */
package net.wellarex.app.f.presenter;

import android.view.View;

import net.wellarex.app.R;
import net.wellarex.app.domain.SalesBean;
import net.wellarex.app.network.AppUtils;
import net.wellarex.app.network.GsonHelper;
import net.wellarex.app.network.log.Logger;
import net.wellarex.app.presenter.BasicListCallback;
import net.wellarex.app.request.RequestHandler;
import net.wellarex.app.request2.StringRequester;
import net.wellarex.app.request3.ResultCallback;
import net.wellarex.app.ui.views.ItemListView;

public class SalesPresenter implements ResultCallback, BasicListCallback {

    ItemListView view = null;
    RequestHandler model = null;

    public SalesPresenter(ItemListView view) {
        this.view = view;
        model = new StringRequester(this);
    }

    /**
     * Package-private so SalesRetryListener can resend the last request.
     */
    String keyword;
    int requestCode;

    @Override
    public void load(String keyword, int requestCode, boolean showProgress) {

        this.keyword = keyword;
        this.requestCode = requestCode;
        view.showLoading();
        if (showProgress) {
            view.showState(true, "");
        }
        // showProgress only decides the state view; the requester always receives false.
        model.request(keyword, requestCode, false);
    }

    @Override
    public void onItemClick(View view, int position, Object data) {

    }

    @Override
    public void start() {

    }

    @Override
    public void release() {
        model.cancel();
        view = null;
    }

    /**
     * Reads keyword and requestCode at click time, not at construction.
     */
    View.OnClickListener retryListener = new SalesRetryListener(this);

    @Override
    public void onSuccess(int requestCode, Object data) {
        view.showLoading();
        String ret = (String) data;
        try {
            SalesBean model = GsonHelper.getInstance().fromJson(ret, SalesBean.class);
            // A null parse result leaves the view with only the showLoading call above.
            if (model != null) {
                if ("0".equals(model.getStatus())) {
                    SalesBean.ValueEntity promotions = model.getValue();
                    // An empty product list shows the empty state with retry. With 276 the empty
                    // value still goes to showItems. A null value or list shows the empty state
                    // unless the code is 276.
                    if (promotions == null || promotions.getPromProdList() == null) {
                        if (requestCode != 276)
                            view.showStateWithAction(true, "抱歉，未查询到活动相关商品", retryListener);
                    } else if (promotions.getPromProdList().size() == 0 && requestCode != 276)
                        view.showStateWithAction(true, "抱歉，未查询到活动相关商品", retryListener);
                    else
                        view.showItems(promotions, requestCode);
                } else if (requestCode != 276) {
                    // A status other than "0" shows the error state with retry, except for code
                    // 276.
                    view.showStateOnce(true, AppUtils.getString(R.string.common_error_msg), retryListener);
                }
            }
        } catch (Exception e) {
            // Parse and view exceptions are only logged, with no state shown.
            Logger.error(e);
        }
    }

    @Override
    public void onFailure(String errorMsg) {
        view.showLoading();
        if (requestCode != 276) {
            view.showStateOnce(true, AppUtils.getString(R.string.common_error_msg), retryListener);
        }
    }

    @Override
    public void onMessage(String errorMsg) {
        view.showLoading();
        if (requestCode != 276) {
            view.showStateOnce(true, AppUtils.getString(R.string.common_error_msg), retryListener);
        }
        // showMessage runs for every code; for codes other than 276 it follows the error state.
        view.showMessage(errorMsg);
    }

    @Override
    public void onStart() {

    }
}
