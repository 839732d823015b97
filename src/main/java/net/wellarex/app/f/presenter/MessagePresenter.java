/*
 * Loads a message list through ListLoader and passes results to a MessageListView. load stores the
 * url, params and page that reload replays, which both onStart and MessageRetryListener use. A
 * reply whose loginStatus is "expire" triggers model.refresh instead of any view update; otherwise
 * requestCode 276 passes only the message list and other codes pass the whole bean.
 */
package net.wellarex.app.f.presenter;

import android.view.View;

import java.util.List;
import java.util.Map;

import net.wellarex.app.R;
import net.wellarex.app.request3.ResultCallback;
import net.wellarex.app.domain.MessageBean;
import net.wellarex.app.network.AppUtils;
import net.wellarex.app.network.GsonHelper;
import net.wellarex.app.network.log.Logger;
import net.wellarex.app.presenter.PagedCallback;
import net.wellarex.app.request.MapRequestHandler;
import net.wellarex.app.request2.ListLoader;
import net.wellarex.app.ui.views.MessageListView;

/**
 * 消息
 */
public class MessagePresenter implements ResultCallback, PagedCallback {


    private MessageListView view;
    private MapRequestHandler model;

    public MessagePresenter(MessageListView view) {
        this.view = view;
        model = new ListLoader(MessagePresenter.this);
    }

    /**
     * Holds the url given to load, replayed by reload.
     */
    private String keyword;
    private Map params;
    private int page;

    @Override
    public void load(String url, Map params, int page, boolean cache, int action) {
        this.keyword = url;
        this.params = params;
        this.page = page;
        view.showLoading();
        if (cache) {
            view.showState(true, AppUtils.getString(R.string.common_loading_message));
        }
        model.request(url, params, page, true);
    }

    @Override
    public void onItemClick(View v, int pos, Object item) {
    }

    @Override
    public void start() {
    }

    View.OnClickListener retryListener = new MessageRetryListener(this);
    @Override
    public void release() {
        model.cancel();
        view = null;
    }

    @Override
    public void onSuccess(int requestCode, Object response) {
        String data = (String)response;

        try {
            MessageBean resultBean = GsonHelper.getInstance()
                    .fromJson(data, MessageBean.class);
            if (resultBean == null) {
                view.showStateOnce(true, AppUtils.getString(R.string.common_error_msg), retryListener);
                return;
            }

            // An expired login calls refresh and returns before showLoading, so the view keeps
            // whatever state it had.
            if("expire".equals(resultBean.getLoginStatus())) {
                model.refresh();
                return;
            }

            view.showLoading();
            if (null != resultBean) {
                if (resultBean.isSuccess()) {
                    List<MessageBean.Message> list = resultBean.getValue();
                    // A null or empty value list shows the empty message with retry instead of an
                    // empty list.
                    if (null != list && list.size() > 0) {
                        if (requestCode == 276) {
                            view.showMessages(list, requestCode);
                        } else {
                            view.showMessage(resultBean, requestCode);
                        }
                    } else {
                        view.showStateWithAction(true, AppUtils.getString(R.string.common_empty_msg), retryListener);
                    }
                } else { //error
                    view.showStateOnce(true, AppUtils.getString(R.string.common_error_msg), retryListener);
                }
            } else {
                view.showStateOnce(true, AppUtils.getString(R.string.common_error_msg), retryListener);
            }
        } catch (Exception e) {
            // Exceptions are logged and, except on load more (276), shown as an error with retry.
            Logger.d(e.getMessage());
            if (view != null) {
                view.showLoading();
                // The stored page number is what is compared with 276 here and in onFailure and
                // onMessage; page 1 shows the error, while page 276 only calls showLoading.
                if (this.page != 276) {
                    view.showStateOnce(true, AppUtils.getString(R.string.common_error_msg), retryListener);
                }
            }
        }
    }

    @Override
    public void onFailure(String errorMessage) {
        view.showLoading();
        if(this.page != 276) {
            view.showStateOnce(true, AppUtils.getString(R.string.common_error_msg), retryListener);
        }
    }

    @Override
    public void onMessage(String message) {
        view.showLoading();
        if(this.page != 276) {
            // Server messages offer only a retry control, not the error text.
            view.showRetry(true, retryListener);
        }
    }

    @Override
    public void onStart() {
        // Replays the last request without the loading message.
        reload(false);
    }

    public void reload(boolean cache) {
        // Action 0 is passed; before any load, keyword and params are null and page is 0.
        load(keyword, params, page, cache, 0);
    }
}
