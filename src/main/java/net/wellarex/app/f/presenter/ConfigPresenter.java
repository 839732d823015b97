/*
 * Forwards map-based requests from the view to a GetMapRequester and routes each successful
 * response to one of two view methods by request code. load ignores showProgress and page and
 * always passes false as the requester's last flag. Failures and messages only call showLoading on
 * the view. release cancels the requester and drops the view reference.
 */
package net.wellarex.app.f.presenter;

import android.view.View;

import java.util.Map;

import net.wellarex.app.network.log.Logger;
import net.wellarex.app.presenter.PagedCallback;
import net.wellarex.app.request2.GetMapRequester;
import net.wellarex.app.request3.ResultCallback;
import net.wellarex.app.ui.views.NetCallback;

public class ConfigPresenter  implements ResultCallback,PagedCallback {
    private NetCallback view = null;
    private GetMapRequester model = null;

    public ConfigPresenter(NetCallback view) {
        this.view = view;
        model = new GetMapRequester(this);
    }


    @Override
    public void load(String url, Map params, int requestCode, boolean showProgress, int page) {
        model.request(url, params, requestCode, false);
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

    @Override
    public void onSuccess(int requestCode, Object data) {
        // The response is cast to String only for logging; the view receives the original object,
        // and a non-String response throws here before either view call.
        String ret = (String) data;
        Logger.debug("response"+ret);
        // Request code 286 goes to showOtherData; every other code goes to showData.
        if (requestCode!=286){
            view.showData(data);
        }else{
            view.showOtherData(data);
        }
    }

    @Override
    public void onFailure(String errorMsg) {
        view.showLoading();

    }

    @Override
    public void onMessage(String errorMsg) {
        view.showLoading();
    }

    @Override
    public void onStart() {

    }
}
