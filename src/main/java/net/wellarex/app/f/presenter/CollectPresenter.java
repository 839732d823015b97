/*
 * Turns JSON replies for a favourites screen into view and activity updates: requestType 0 fills
 * the list, 1 removes the selected favourite, and 2 only reports an add. The base class supplies
 * context and requestType and calls onJsonResult with each parsed reply. Branch 1 reaches into
 * MyCollectActivity's adapter and selection, so the presenter must be built with that activity as
 * its context.
 */
package net.wellarex.app.f.presenter;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.wellarex.app.domain.GoodsCollectListBean;
import net.wellarex.app.network.AppUtils;
import net.wellarex.app.ui.activities.MyCollectActivity;
import net.wellarex.app.ui.views.ListDataView;

import org.json.JSONObject;

public class CollectPresenter extends BaseJsonPresenter {

    private ListDataView view5;

    public CollectPresenter(Context context, ListDataView view) {
        super(context, view);
        this.view5 = view;

    }

    @Override
    public void onJsonResult(int requestCode, JSONObject data) {
        Log.i("json", "json----" + data);
        // The cast runs outside the try block, so a context of any other type throws from here for
        // every request type.
        MyCollectActivity activity = (MyCollectActivity) context;
        try {
            // 获取数据
            if (requestType == 0) {
                // The list reply flags success with "isSuccess", while the cancel and add replies
                // use "success".
                boolean success = data.getBoolean("isSuccess");
                if (success) {
                    GoodsCollectListBean bean = new Gson().fromJson(data.toString(), GoodsCollectListBean.class);
                    List<GoodsCollectListBean.OrderFormAppListBean> products = new ArrayList<>();
                    // A missing list throws a NullPointerException, which the catch below reports
                    // to the view as the empty state.
                    for (int i = 0; i < bean.getOrderFormAppList().size(); i++) {
                        products.add(bean.getOrderFormAppList().get(i));
                    }
                    // The map tells the view which request produced the items (event_tag) and how
                    // many pages exist (totalPage), both taken from this reply; a missing
                    // totalPage throws and lands in the catch.
                    Map<String, Object> requestEventMap = new HashMap<>();
                    requestEventMap.put("event_tag", requestCode);
                    requestEventMap.put("totalPage", data.getInt("totalPage"));
                    view5.showItems(products, requestEventMap);
                } else {
                    view5.showStateOnce(true, "该用户暂无收藏商品", null);
                }
            }
            // 取消收藏
            if (requestType == 1) {
                boolean success = data.getBoolean("success");
                if (success) {
                    // selectedCount is used as the adapter position to remove; when the last item
                    // is gone, content state 1 is shown.
                    activity.adapter.removeItem(activity.selectedCount);
                    activity.adapter.notifyDataChanged();
                    if (activity.adapter.getItems().size() <= 0) {
                        activity.showContentState(1);
                    }
                    AppUtils.showToastNow(context, "取消成功");
                } else {
                    AppUtils.showToastNow(context, "取消失败");
                }
            }
            if (requestType == 2) {
                boolean success = data.getBoolean("success");
                if (success) {
                    AppUtils.showToastNow(context, "添加成功");
                } else {
                    AppUtils.showToastNow(context, "添加失败");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // After release view5 is null, so a late list reply throws in branch 0 and this check
            // keeps the catch from touching the view; failures in branches 1 and 2 are only
            // printed.
            if (requestType == 0 && view5 != null) {
                view5.showStateOnce(true, "该用户暂无收藏商品", null);
            }
        }

    }

    @Override
    public void onItemClick(View v, int pos, Object item) {

    }

    @Override
    public void start() {

    }

    @Override
    public void release() {
        view5 = null;
    }

}
