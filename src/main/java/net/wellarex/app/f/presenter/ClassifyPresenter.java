/*
 * Loads category lists. load stores the url, params and page and asks a MapLoader, which answers
 * through the callbacks here. onSuccess runs the reply through a JsonResponseConverter with the
 * result type, then parses it in one of two ways. Type 286 becomes a ClassifyDomain whose value
 * holds the category list. Any other type becomes a ClassifyBean whose value is the list itself,
 * used only when its status is "0". A non-empty list goes to showItems, and an empty one shows the
 * empty state.
 */
package net.wellarex.app.f.presenter;

import android.view.View;

import java.util.List;
import java.util.Map;

import net.wellarex.app.R;
import net.wellarex.app.request3.ResultCallback;
import net.wellarex.app.converts.JsonResponseConverter;
import net.wellarex.app.converts.ResponseConverter;
import net.wellarex.app.domain.CategoryBean;
import net.wellarex.app.domain.ClassifyBean;
import net.wellarex.app.domain.ClassifyDomain;
import net.wellarex.app.presenter.PagedCallback;
import net.wellarex.app.request.MapRequestHandler;
import net.wellarex.app.request2.MapLoader;
import net.wellarex.app.ui.views.ItemListView;
import net.wellarex.app.network.AppUtils;
import net.wellarex.app.network.GsonHelper;
import net.wellarex.app.network.log.Logger;

public class ClassifyPresenter implements ResultCallback, PagedCallback {
    ItemListView view;
    MapRequestHandler model;
    /**
     * Used by the error state and the non-286 empty state; it reads url, params and page back from
     * this presenter when clicked.
     */
    View.OnClickListener retryListener = new ClassifyRetryListener(this);
    private ResponseConverter converter;

    String url;
    Map params;
    int page;

    public ClassifyPresenter(ItemListView view) {
        this.view = view;
        this.model = new MapLoader(this);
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
    public void onSuccess(int type, Object result) {
        view.showLoading();
        String json = (String) result;
        Logger.debug("json="+json);
        try {
            // A new converter is created for each response and kept in the field; convert receives
            // both the text and the type.
            converter = new JsonResponseConverter();
            if (type==286){
                json = converter.convert(json, type);
                ClassifyDomain domain = GsonHelper.getInstance().fromJson(json, ClassifyDomain.class);
                if (domain != null && domain.isSuccess() && domain.getValue()!=null) {
                    List<CategoryBean> list = domain.getValue().getCategoryList();
                    // For type 286 an empty list shows the empty state with no retry action, while
                    // the other branch attaches retryListener.
                    if (list != null && list.size() > 0) {
                        view.showItems(list,type);
                    } else
                        view.showStateWithAction(true, AppUtils.getString(R.string.common_empty_msg), null);
                }
            }else {
                json = converter.convert(json, type);
                ClassifyBean bean = GsonHelper.getInstance().fromJson(json, ClassifyBean.class);
                // A bean whose status is anything other than "0" leads to no further view call
                // after showLoading.
                if (bean != null && "0".equals(bean.getStatus())) {
                    List<CategoryBean> list = bean.getValue();
                    if (list == null || list.size() == 0) {
                        view.showStateWithAction(true, AppUtils.getString(R.string.common_empty_msg), retryListener);
                    } else {
                        //显示内容数据信息
                        view.showItems(list, type);
                    }
                }
            }
        } catch (Exception e) {
            // Exceptions from converting or parsing are logged and shown as the error state.
            Logger.error(e);
            view.showStateOnce(true, AppUtils.getString(R.string.common_error_msg), retryListener);
        }
    }

    @Override
    public void onFailure(String msg) {
        view.showLoading();
        view.showStateOnce(true, AppUtils.getString(R.string.common_error_msg), retryListener);
    }

    @Override
    public void onMessage(String msg) {
        // The server message is not displayed; only showLoading is called.
        view.showLoading();
    }

    @Override
    public void onStart() {
    }

    @Override
    public void load(String url, Map params, int currentPage, boolean show, int where) {
        this.url = url;
        this.params = params;
        this.page = currentPage;
        view.showLoading();
        if (show)
            view.showState(true, "");
        // The where argument is neither stored nor used here.
        model.request(url, params, currentPage, false);
    }

}
