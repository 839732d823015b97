/*
 * Posts user info changes through a PostMapRequester and handles the JSON reply for an ItemView.
 * load keeps url, params and page, shows loading and sends the request. onStart resends the same
 * request from those fields. onSuccess checks loginStatus first: expire calls model.refresh().
 * Otherwise, a true isSuccess shows a toast and, in a UserInfoActivity, saves the birthday, while
 * false shows a one-time state.
 */
package net.wellarex.app.f.presenter;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import java.util.Map;

import net.wellarex.app.request3.ResultCallback;
import net.wellarex.app.presenter.PagedCallback;
import net.wellarex.app.request2.PostMapRequester;
import net.wellarex.app.ui.activities.UserInfoActivity;
import net.wellarex.app.ui.views.ItemView;
import net.wellarex.app.network.log.Logger;

import org.json.JSONObject;

public class UserInfoPresenter implements ResultCallback, PagedCallback {
    private ItemView view;
    private PostMapRequester model;
    private Context context;
    /**
     * params, page and url are saved by load so that onStart can repeat the request.
     */
    private Map params;
    private int page;
    private String url;

    public UserInfoPresenter(Context context, ItemView view) {
        this.context = context;
        this.view = view;
        model = new PostMapRequester(this);
    }

    @Override
    public void onSuccess(int requestType, Object t) {
        view.showLoading();
        String json = (String) t;
        Logger.print("" + json);
        try {
            JSONObject jsonObject = new JSONObject(json);
            // has guards the optional loginStatus key. On the non-expired path, a missing
            // isSuccess makes getBoolean throw, and the exception is only logged.
            if (jsonObject.has("loginStatus") && "expire".equals(jsonObject.getString("loginStatus"))) {
                // 登录已过期,先重新登录
                model.refresh();
            } else if (jsonObject.getBoolean("isSuccess")) {
                Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
                if (context instanceof UserInfoActivity) {
                    ((UserInfoActivity) context).saveBirthday();
                }
            } else {
                view.showStateOnce(true, "", null);
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    @Override
    public void onFailure(String msg) {
        if ("未登录过的用户".equals(msg)) {
            // A failure with exactly this message goes to showItem with code 336; any other text
            // shows a one-time state.
            view.showItem(msg, 336);
        } else {
            view.showStateOnce(true, msg, null);
        }
    }

    @Override
    public void onMessage(String msg) {
        view.showMessage(msg);
    }

    @Override
    public void onStart() {
        // If onStart runs before load, url and params are still null and page is 0.
        model.request(url, params, page, true);
    }

    @Override
    public void load(String url, Map params, int initialPage, boolean forceRefresh, int resultCode) {
        this.url = url;
        this.params = params;
        this.page = initialPage;
        view.showLoading();
        if (forceRefresh) {
            view.showState(true, "");
        }
        // The request uses the arguments directly; the fields set above only serve later onStart
        // calls.
        model.request(url, params, initialPage, true);
    }

    @Override
    public void start() {

    }

    @Override
    public void onItemClick(View v, int position, Object data) {

    }

    @Override
    public void release() {
        //取消请求分页数据
        model.cancel();
        view = null;
    }
}
