/*
 * Handles two POST requests that share one PostMapRequester. When load was called with where equal
 * to 1, the reply is a logout result; otherwise it is user information. onSuccess first checks for
 * an expired session and calls model.refresh instead of handling the reply. A successful logout
 * clears preferences, ends the hosting UserInfoActivity with a result, resets the cart count, logs
 * out of the chat manager and clears the cache. A user-info reply becomes a UserInfoBean for
 * showItem, and failures show an error state with a LogoutRetryListener.
 */
package net.wellarex.app.f.presenter;

import android.content.Context;
import android.view.View;

import com.easemob.chat.EMChatManager;

import java.util.Map;

import net.wellarex.app.R;
import net.wellarex.app.request3.ResultCallback;
import net.wellarex.app.domain.UserInfoBean;
import net.wellarex.app.presenter.PagedCallback;
import net.wellarex.app.request2.PostMapRequester;
import net.wellarex.app.ui.WellarexApplication;
import net.wellarex.app.ui.activities.UserInfoActivity;
import net.wellarex.app.ui.views.ItemView;
import net.wellarex.app.network.AppUtils;
import net.wellarex.app.network.CacheUtils;
import net.wellarex.app.network.GsonHelper;
import net.wellarex.app.network.PrefsHelper;
import net.wellarex.app.network.log.Logger;

import org.json.JSONObject;

public class LogoutPresenter implements ResultCallback, PagedCallback {
    private Context context;
    private String message = "";
    PostMapRequester model;
    ItemView view;
    /**
     * Set from where in load; the value 1 selects the logout branch of onSuccess.
     */
    private int requestType;
    String url;
    Map params;
    int page;

    public LogoutPresenter(Context context, ItemView view) {
        this.context = context;
        this.view = view;
        this.model = new PostMapRequester(this);
    }

    @Override
    public void onItemClick(View view, int position, Object item) {

    }

    @Override
    public void onSuccess(int type, Object result) {
        String json = (String) result;
        Logger.info("UsersPresenterImpl 数据显示 =   " + json);
        try {
            JSONObject object = new JSONObject(json);
            // The expired-session check runs before anything reads isSuccess, so an expired
            // response triggers a re-login through refresh and never reaches either branch below.
            if (object.has("loginStatus") && "expire".equals(object.getString("loginStatus"))) {
                model.refresh();
            } else if (requestType == 1) {
                view.showLoading();
                // getBoolean throws when isSuccess is missing, so that case lands in the catch
                // below, which logs it and shows an error state.
                if (object.getBoolean("isSuccess")) {
                    // Preferences are cleared before shopcarnum is written, so the cart count of 0
                    // remains after the clear.
                    PrefsHelper.getInstance(context).clear();
                    ((UserInfoActivity) context).setResult(UserInfoActivity.requestCode);
                    ((UserInfoActivity) context).finish();
                    PrefsHelper.getInstance(WellarexApplication.getInstance()).putInt("shopcarnum", 0);
                    // finish does not end this method, so the chat logout and cache clearing still
                    // run after the activity is asked to close.
                    EMChatManager.getInstance().logout();
                    CacheUtils.clear(WellarexApplication.getInstance());
                } else {
                    // A false isSuccess only shows a toast; preferences, the chat session and the
                    // cache stay as they were.
                    AppUtils.showToastNow(context, "退出失败");
                }
            } else if (object.has("loginStatus") && "expire".equals(object.getString("loginStatus"))) {
                model.refresh();
            } else {
                view.showLoading();
                if (object.getBoolean("isSuccess")) {
                    // The parsed object is serialised back to text and parsed again as a
                    // UserInfoBean, which goes to showItem with the result type.
                    UserInfoBean bean = GsonHelper.getInstance().fromJson(object.toString(), UserInfoBean.class);
                    if (bean == null)
                        view.showStateWithAction(true,"没有数据",null);
                    else
                        view.showItem(bean, type);
                } else {
                    view.showStateOnce(true,"数据请求失败",null);
                }
            }
        } catch (Exception e) {
            // Any parse or cast failure here dismisses loading, logs, and shows an error state with
            // retry.
            view.showLoading();
            Logger.error(e);
            view.showStateOnce(true, AppUtils.getString(R.string.common_empty_msg), new LogoutRetryListener(this));
        }
    }

    @Override
    public void onFailure(String msg) {
        view.showLoading();
        // A new LogoutRetryListener is created for each failure; the msg text is not shown.
        view.showStateOnce(true, AppUtils.getString(R.string.common_empty_msg), new LogoutRetryListener(this));
    }

    @Override
    public void onMessage(String msg) {
        view.showLoading();
        view.showMessage(msg);
    }

    @Override
    public void start() {

    }

    @Override
    public void onStart() {
        // Repeats the request stored by the last load; url and params are null before any load.
        model.request(url, params, page, true);
    }

    @Override
    public void release() {
        model.cancel();
        view = null;
    }

    @Override
    public void load(String url, Map params, int page, boolean show, int where) {
        this.url = url;
        this.params = params;
        this.page = page;
        view.showLoading();
        if (show) {
            view.showState(true, "");
        }
        // This is set before the request goes out, so onSuccess already sees the right requestType.
        requestType = where;
        model.request(url, params, page, true);
    }
}
