/*
 * Submits logistics information and reports the outcome as text. load keeps the page value as the
 * request type and passes the url, map and page to a BaseStateRequester, which answers with an
 * already parsed BaseStateBean. onSuccess chooses a message from the bean's status and hands it to
 * showItems with the result type. Failures and server messages go to showItems with the stored
 * request type, and empty text is replaced with the request_fail string.
 */
package net.wellarex.app.f.presenter;

import android.view.View;

import java.util.Map;

import net.wellarex.app.R;
import net.wellarex.app.request3.ResultCallback;
import net.wellarex.app.domain.BaseStateBean;
import net.wellarex.app.presenter.PagedCallback;
import net.wellarex.app.request.MapRequestHandler;
import net.wellarex.app.request2.BaseStateRequester;
import net.wellarex.app.ui.views.ItemListView;
import net.wellarex.app.network.AppUtils;
import net.wellarex.app.network.StringUtils;

public class LogisticsPresenter implements ResultCallback<BaseStateBean>, PagedCallback {

    private ItemListView view;
    private MapRequestHandler model;
    /**
     * Kept across calls, so a null bean reuses the text chosen for the previous response.
     */
    private String message;
    private int requestType;

    public LogisticsPresenter(ItemListView view) {
        this.view = view;
        this.model = new BaseStateRequester(this);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void load(String url, Map map, int currentPage, boolean show, int where) {
        // The page number is stored as requestType, which onFailure and onMessage report to the
        // view; the where argument is not used.
        this.requestType = currentPage;
        view.showLoading();
        if (show)
            view.showState(true, "");
        model.request(url, map, currentPage, true);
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
    public void onSuccess(int type, BaseStateBean bean) {
        view.showLoading();
        if (bean != null) {
            String status = bean.getStatus();
            // Status "0" gets a fixed success text; "1" is cleared, so the check below substitutes
            // request_fail; any other status uses the bean's own message.
            if ("0".equals(status))
                message = "物流信息提交成功";
            else if ("1".equals(status)) {
                message = "";
            } else {
                message = bean.getMessage();
            }
        }
        if (StringUtils.isEmpty(message))
            message = AppUtils.getString(R.string.request_fail);
        view.showItems(message, type);
    }

    @Override
    public void onFailure(String msg) {
        // msg is reported as the failure text, or the common failure text when empty.
        view.showItems(StringUtils.isEmpty(msg) ? AppUtils.getString(R.string.request_fail) : msg, requestType);
    }

    @Override
    public void onMessage(String msg) {
        view.showItems(StringUtils.isEmpty(msg) ? AppUtils.getString(R.string.request_fail) : msg, requestType);
    }
}
