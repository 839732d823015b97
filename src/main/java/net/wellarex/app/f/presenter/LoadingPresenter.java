/*
 * Drives only the view's loading UI. load shows loading and, on initialLoad, an empty-message
 * state, but sends no request and ignores the api, params, page and key. release drops the view.
 */
package net.wellarex.app.f.presenter;

import android.view.View;

import java.util.Map;

import net.wellarex.app.presenter.PagedCallback;
import net.wellarex.app.ui.views.ItemListView;

public class LoadingPresenter implements PagedCallback {

    private ItemListView view;

    public LoadingPresenter(ItemListView listView) {
        this.view = listView;
    }

    @Override
    public void load(String api, Map params, int page, boolean initialLoad, int initialLoadKey) {
        view.showLoading();
        if (initialLoad) {
            view.showState(true, "");
        }

    }

    @Override
    public void start() {

    }

    @Override
    public void onItemClick(View v, int position, Object data) {

    }

    @Override
    public void release() {
        view = null;

    }
}
