/*
 * Turns a shopping-cart JSON reply into store cart lists for a ListDataView, building on
 * BaseJsonPresenter, which receives the context and view. onJsonResult parses the object into a
 * ShopTrolleyBean. On success with a non-null store cart list, it passes the list to showItems
 * together with a map holding the event tag under event_tag. Otherwise it shows the common error
 * message as a state with an action or a one-time state. release drops this class's view reference
 * and empties the cart list.
 */
package net.wellarex.app.f.presenter;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.wellarex.app.R;
import net.wellarex.app.domain.ShopCartsBean;
import net.wellarex.app.domain.ShopTrolleyBean;
import net.wellarex.app.ui.views.ListDataView;
import net.wellarex.app.network.AppUtils;
import net.wellarex.app.network.GsonHelper;
import net.wellarex.app.network.log.Logger;

import org.json.JSONObject;

public class ShopCartsPresenter extends BaseJsonPresenter{
    private List<ShopCartsBean> shopCarts;
    /**
     * Held with the ListDataView type that onJsonResult calls into; release nulls only this
     * reference.
     */
    private ListDataView view3;

    public ShopCartsPresenter(Context context, ListDataView view) {
        super(context, view);
        this.view3 = view;
    }

    @Override
    public void start() {

    }

    @Override
    public void onItemClick(View v, int position, Object data) {

    }

    @Override
    public void release() {
        view3 = null;
        if (shopCarts != null) {
            shopCarts.clear();
        }
    }

    @Override
    public void onJsonResult(int eventTag, JSONObject obj) {
        // Replaced on every reply and never filled, so release only ever clears an empty list.
        shopCarts = new ArrayList<>();
        String json = obj.toString();
        Logger.logWithTag("ShopCartsPresenterImpl", json);
        try {
            ShopTrolleyBean shopTrolleyBean = GsonHelper.getInstance().fromJson(json, ShopTrolleyBean.class);
            // A null bean from Gson throws NullPointerException here, and the catch only prints
            // the stack trace.
            boolean success = shopTrolleyBean.isSuccess();
            if (success) {
                //解析数据
                Map<String, Object> extra = new HashMap<>();
                List<ShopTrolleyBean.storeCartList> storeCartList = shopTrolleyBean.getStoreCartList();
                if (storeCartList != null) {
                    // eventTag is boxed into the map so the view receives it alongside the list.
                    extra.put("event_tag", eventTag);
                    view3.showItems(storeCartList, extra);
                } else {
                    // A successful reply with no store cart list shows the error state with an
                    // action; an unsuccessful one shows it once.
                    view3.showStateWithAction(true, AppUtils.getString(R.string.common_error_msg), null);
                }
            } else {
                view3.showStateOnce(true, AppUtils.getString(R.string.common_error_msg), null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
