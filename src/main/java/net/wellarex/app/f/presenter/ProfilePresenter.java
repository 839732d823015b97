/*
 * Posts profile edits through a PostMapRequester and, on success, closes the editing activity that
 * owns the context. load stores resultCode, shows loading and sends the request, and the requester
 * calls back into this presenter. onSuccess reads the reply with org.json. When isSuccess is true,
 * it shows a toast, parses a UserInfoBean and finishes the activity with a result: the stored
 * resultCode for the nickname screen, 1 for the sex screen. A false isSuccess shows a one-time
 * state, and any exception is printed.
 */
package net.wellarex.app.f.presenter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import java.util.Map;

import net.wellarex.app.request3.ResultCallback;
import net.wellarex.app.domain.UserInfoBean;
import net.wellarex.app.presenter.PagedCallback;
import net.wellarex.app.request2.PostMapRequester;
import net.wellarex.app.ui.activities.UpdateNicknameActivity;
import net.wellarex.app.ui.activities.UpdateUsersexActivity;
import net.wellarex.app.ui.views.MessageView;
import net.wellarex.app.network.GsonHelper;

import org.json.JSONObject;

public class ProfilePresenter implements ResultCallback, PagedCallback {
    private MessageView view;
    private PostMapRequester model;
    /**
     * Set by load and read only as the nickname activity's result code, so load must run before
     * onSuccess.
     */
    private  int resultCode;
    private Context context;

    public ProfilePresenter(Context context, MessageView view) {
        this.context = context;
        this.view = view;
        model = new PostMapRequester(this);
    }

    @Override
    public void onSuccess(int requestType, Object t) {
        String json = (String) t;
        Log.i("",json);
        try {
            JSONObject jsonObject = new JSONObject(json);
            // getBoolean throws JSONException if isSuccess is missing or not a boolean; the catch
            // then prints it and the view gets nothing.
            if (jsonObject.getBoolean("isSuccess")) {
                Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
                UserInfoBean userInfoBean = GsonHelper.getInstance().fromJson(jsonObject.toString(), UserInfoBean.class);
                // The Intent carries no extras; only the result code tells the caller what
                // happened.
                Intent intent = new Intent();
                // These are two independent instanceof checks; a context that is neither activity
                // stays open after success.
                if (context instanceof UpdateNicknameActivity) {
                    ((UpdateNicknameActivity) context).setResult(resultCode, intent);
                    ((UpdateNicknameActivity) context).finish();
                }
                if (context instanceof UpdateUsersexActivity) {
                    ((UpdateUsersexActivity) context).setResult(1, intent);
                    ((UpdateUsersexActivity) context).finish();
                }
            } else {
                view.showStateOnce(true, "", null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(String msg) {
        view.showStateOnce(true, msg, null);
    }

    @Override
    public void onMessage(String msg) {
        view.showMessage(msg);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void load(String url, Map params, int initialPage, boolean forceRefresh, int resultCode) {
        view.showLoading();
        if (forceRefresh) {
            view.showState(true, "");
        }
        this.resultCode = resultCode;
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
