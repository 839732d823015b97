/*
 * Loads a region list for address selection through a SimpleStringRequester and shows it on an
 * item list view. load shows loading, optionally shows an empty state, and requests with
 * forceRefresh passed through. The requester reports back to this presenter. onSuccess parses a
 * SelectAddressBean; if it succeeded, onSuccess stores its store region list in cities and shows
 * it. An unsuccessful bean shows a one-time state, and a null bean shows a state with an action.
 */
package net.wellarex.app.f.presenter;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import net.wellarex.app.request3.ResultCallback;
import net.wellarex.app.presenter.BasicListCallback;
import net.wellarex.app.request.RequestHandler;
import net.wellarex.app.request2.SimpleStringRequester;
import net.wellarex.app.domain.CityBean;
import net.wellarex.app.domain.SelectAddressBean;
import net.wellarex.app.ui.views.ItemListView;
import net.wellarex.app.network.GsonHelper;
import net.wellarex.app.network.log.Logger;

/**
 *Description: 选择地址的pretener
 */
public class SelectAddressPresenter implements ResultCallback, BasicListCallback {
    private ItemListView view;
    private RequestHandler model;
    /**
     * Starts empty and is replaced, not merged, by each successful response; it becomes null if
     * the bean's list is null.
     */
    private List<CityBean> cities = new ArrayList<>();

    public SelectAddressPresenter(ItemListView view) {
        this.view = view;
        model = new SimpleStringRequester(this);
    }

    @Override
    public void load(String url, int requestType, boolean forceRefresh) {
        view.showLoading();
        if (forceRefresh) {
            view.showState(true, "");
        }
        // Unlike the other presenters here, forceRefresh itself is passed to the requester.
        model.request(url, requestType, forceRefresh);
    }

    @Override
    public void start() {

    }

    @Override
    public void onItemClick(View v, int position, Object data) {
        //点击item事件
    }

    @Override
    public void release() {
        //取消请求数据
        model.cancel();
        view = null;
    }


    @Override
    public void onSuccess(int requestType, Object data) {
        view.showLoading();
        data = ((String) data).replaceAll("", "").replaceAll("", "");
        String json = (String) data;
        try {
            SelectAddressBean selectAddressBean = GsonHelper.getInstance().fromJson(json, SelectAddressBean.class);
            // Gson yields null for an empty body, which leads to the state with an action.
            if (selectAddressBean != null) {
                if (selectAddressBean.isSuccess()) {
                    List<CityBean> citys = selectAddressBean.getStoreRegionList();
                    // showItems receives the bean's list as is, including null.
                    cities = citys;
                    view.showItems(cities, requestType);
                    Logger.printWithTag("SelectAddressBean", "进入这里来了");
                } else {
                    view.showStateOnce(true, "", null);
                }
            } else {
                view.showStateWithAction(true, "", null);
            }
        } catch (Exception e) {
            // Parse errors only print their message; no state or message reaches the view.
            Logger.print(e.getMessage());
        }
    }

    @Override
    public void onFailure(String msg) {
        // A failure shows a one-time state carrying the requester's message.
        view.showLoading();
        view.showStateOnce(true, msg, null);
    }

    @Override
    public void onMessage(String msg) {
        view.showLoading();
        view.showMessage(msg);
    }

    @Override
    public void onStart() {
    }
}
