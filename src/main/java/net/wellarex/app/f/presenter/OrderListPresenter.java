/*
 * Loads pages of orders through a PostMapRequester and shows them in a ListDataView. load stores
 * the keyword, params and page so that onStart and both click listeners can repeat the request.
 * onSuccess reads the JSON with org.json. An expired login status only triggers model.refresh. A
 * success flag produces OrderBean items parsed with GsonHelper, plus an event tag and total pages.
 * Any other result shows an error state. Parse errors and failures attach OrderRetryClickListener.
 */
package net.wellarex.app.f.presenter;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.wellarex.app.request3.ResultCallback;
import net.wellarex.app.domain.OrderBean;
import net.wellarex.app.request2.PostMapRequester;
import net.wellarex.app.presenter.PagedCallback;
import net.wellarex.app.ui.views.ListDataView;
import net.wellarex.app.network.GsonHelper;
import net.wellarex.app.network.log.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

public class OrderListPresenter implements ResultCallback, PagedCallback {
    private int requestCode;
    PostMapRequester model;
    ListDataView view;
    private Context context;
    String keyword;
    Map params;
    int page;
    View.OnClickListener reloadListener = new OrderReloadClickListener(this);

    public OrderListPresenter(Context context, ListDataView view) {
        this.context = context;
        this.view = view;
        this.model = new PostMapRequester(this);

    }

    @Override
    public void start() {

    }

    @Override
    public void onStart() {
        // Uses the stored arguments. Before the first load call these are a null keyword, null
        // params and page 0.
        model.request(keyword, params, page, true);

    }

    @Override
    public void onItemClick(View itemView, int position, Object item) {
        view.showEmpty(item);
    }

    @Override
    public void load(String keyword, Map params, int requestCode, boolean showProgress, int context) {
        this.keyword = keyword;
        this.params = params;
        this.page = requestCode;


        view.showLoading();
        if (showProgress) {
            view.showState(true, "");
        }
        this.requestCode = context;
        this.model.request(keyword, params, requestCode, true);


    }


    @Override
    public void onSuccess(int requestCode, Object object) {

        view.showLoading();
        String jsonstr = (String) object;

        Logger.debug("数据显示 =   " + jsonstr);
        try {
            JSONObject jsonObject = new JSONObject(jsonstr);
            // When loginStatus is expire, only model.refresh is called, and the view gets no items
            // and no error state.
            if (jsonObject.has("loginStatus") && "expire".equals(jsonObject.getString("loginStatus"))) {
                model.refresh();
            } else {
                if (jsonObject.getBoolean("success")) {
                    List<OrderBean> commodities = new ArrayList<>();
                    Map<String, Object> objectMap = new HashMap<String, Object>();
                    JSONObject objects = jsonObject.getJSONObject("value");
                    JSONArray jsonArray = objects.getJSONArray("voList");
                    for (int i = 0; i < jsonArray.length(); i++)

                    {
                        // Each voList element is read back as a JSON string and parsed on its own
                        // into an OrderBean.
                        commodities.add((OrderBean)
                                GsonHelper.getInstance()
                                        .fromJson(jsonArray.getString(i), OrderBean.class));
                    }
                    // event_tag holds the request code that the requester passed back, not the
                    // stored field.
                    objectMap.put("event_tag", requestCode);
                    // If the value, voList, queryBean or totalPages key is missing, this throws,
                    // and the catch shows the error state with retry.
                    objectMap.put("totalPage", objects.
                            getJSONObject("queryBean").getInt("totalPages"));
                    view.showItems(commodities, objectMap);
                } else {
                    view.showStateOnce(true, "数据请求失败", null);
                }
            }
        } catch (
                Exception e)

        {
            // Parse errors are printed, and the view gets an error state with a retry.
            e.printStackTrace();
            view.showStateOnce(true, "数据请求失败", new OrderRetryClickListener(this));
        }
    }


    @Override
    public void onFailure(String errorMessage) {
        view.showLoading();
        view.showStateOnce(true, "暂无相关数据", new OrderRetryClickListener(this));
    }

    @Override
    public void onMessage(String errorMessage) {
        view.showLoading();
        view.showEmpty(errorMessage);
    }


    @Override
    public void release() {
        model.cancel();
        view = null;
    }

}
