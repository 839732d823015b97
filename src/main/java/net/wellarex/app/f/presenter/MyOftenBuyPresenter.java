/*
 * Handles JSON results for a frequently bought goods list screen, and requestType selects how each
 * result is read. Type 0 turns a list response into GoodsAppListBean items, plus an event tag and
 * page count, for the ListDataView. Type 1 treats the response as a removal result and updates the
 * adapter of the hosting activity directly. requestType and context come from BaseJsonPresenter,
 * and context must be a MyOftenBuyActivity.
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

import net.wellarex.app.domain.MyOftenBuyBean;
import net.wellarex.app.ui.activities.MyOftenBuyActivity;
import net.wellarex.app.ui.views.ListDataView;
import net.wellarex.app.network.AppUtils;

import org.json.JSONObject;

public class MyOftenBuyPresenter extends BaseJsonPresenter {
    /**
     * This is the same view that was passed to the base class, kept under this type so that
     * showItems and showStateOnce can be called on it. release clears it.
     */
    private ListDataView view2;

    public MyOftenBuyPresenter(Context context, ListDataView view) {
        super(context, view);
        this.view2 = view;
    }


    @Override
    public void onJsonResult(int eventTag, JSONObject json) {


        Log.i("json", "json----" + json);
        // This cast is outside the try, so a context of any other type throws from this method
        // instead of reaching the catch.
        MyOftenBuyActivity fav = (MyOftenBuyActivity) context;
        try {
            if (this.requestType == 0) {

                // A null json or a missing isSuccess key throws here, and the catch shows the
                // not-found state.
                if (json.getBoolean("isSuccess")) {
                    Gson gson = new Gson();
                    MyOftenBuyBean myOftenBuybean = gson.fromJson(json.toString(), MyOftenBuyBean.class);
                    List<MyOftenBuyBean.GoodsAppListBean> list = new ArrayList<>();
                    // Casts each element into a typed list. A null goods list throws, and the
                    // catch handles it.
                    for (int i = 0; i < myOftenBuybean.getGoodsAppList().size(); i++) {
                        list.add((MyOftenBuyBean.GoodsAppListBean) myOftenBuybean.getGoodsAppList().get(i));
                    }
                    Map<String, Object> objectMap = new HashMap<String, Object>();
                    objectMap.put("event_tag", eventTag);
                    objectMap.put("totalPage", json.getInt("totalPage"));
                    view2.showItems(list, objectMap);
                } else {
                    view2.showStateOnce(true, "抱歉，未能找到相关商品", null);
                }
            }
            if (this.requestType == 1) {
                if (json.getBoolean("success")) {
                    // Removes the item at the activity's selectedCount. If the adapter is then
                    // empty, the activity is switched to content state 1.
                    fav.adapter.removeItem(fav.selectedCount);
                    fav.adapter.refresh();
                    if (fav.adapter.getData().size() <= 0)
                        fav.showContentState(1);
                    AppUtils.showToastNow(context, "取消成功");
                } else {
                    AppUtils.showToastNow(context, "取消失败");
                }
            }
        } catch (Exception e) {
            // JSON errors are printed and reported to the user.
            e.printStackTrace();
            if (this.requestType == 0 && view2 != null) {
                view2.showStateOnce(true, "抱歉，未能找到相关商品", null);
            } else if (this.requestType == 1) {
                AppUtils.showToastNow(context, "取消失败");
            }
        }


    }


    @Override
    public void onItemClick(View itemView, int position, Object item) {

    }

    @Override
    public void start() {

    }

    @Override
    public void release() {

        view2 = null;
    }
}
