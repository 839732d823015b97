/*
 * Loads personal-centre data through a ReloadingMapLoader and hands the typed PersonCenterBean
 * result, with its request code, straight to an ItemListView. load remembers url, params and
 * request code, and onStart replays them with progress shown and page 0. load must therefore run
 * before onStart for the replay to carry real arguments. Failures and messages only call
 * showLoading.
 */
package net.wellarex.app.f.presenter;

import android.view.View;

import java.util.Map;

import net.wellarex.app.domain.PersonCenterBean;
import net.wellarex.app.request2.ReloadingMapLoader;
import net.wellarex.app.request3.ResultCallback;
import net.wellarex.app.presenter.PagedCallback;
import net.wellarex.app.ui.views.ItemListView;

@SuppressWarnings("unchecked")
public class PersonCenterPresenter implements ResultCallback<PersonCenterBean> , PagedCallback {

    private ItemListView<PersonCenterBean> view = null;
    private ReloadingMapLoader model = null;

    public PersonCenterPresenter(ItemListView view) {
        this.view = view;
        if (model == null) {
            model = new ReloadingMapLoader(this);
        }
    }

    /**
     * The last request, replayed by onStart; before any load, url and params are null and
     * requestCode is 0.
     */
    private String url;
    private Map params;
    private int requestCode;

    @Override
    public void load(String url, Map params, int requestCode, boolean showProgress, int page) {

        this.url = url;
        this.params = params;
        this.requestCode = requestCode;
        view.showLoading();
        if (showProgress) {
            view.showState(true, "");
        }
        // page is not forwarded; the loader always receives true as its last flag.
        model.request(url, params, requestCode, true);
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
    public void onSuccess(int requestCode, PersonCenterBean data) {
        view.showLoading();
        view.showItems(data,requestCode);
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
        // Repeats the stored request with the progress state shown.
        load(url,params,requestCode,true,0);
    }


}
