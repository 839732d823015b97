/*
 * Requests per-store data for the checked cart goods and binds it to the order page's purchase
 * list. The request carries the user id and the checked cart ids joined by underscores; the reply
 * is parsed with Gson into an Obj whose result map is kept on the activity and handed to a new
 * StoreCartAdapter. Failures are ignored.
 */
package net.wellarex.app.ui.activities;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.wellarex.app.adapter.StoreCartAdapter;
import net.wellarex.app.domain.NameValAuePair;
import net.wellarex.app.domain.Obj;
import net.wellarex.app.domain.ShopTrolleyBean;
import net.wellarex.app.network.PrefsHelper;
import net.wellarex.app.request3.HeaderProvider;

import org.json.JSONException;
import org.json.JSONObject;

class SubmitOrderCartCallback implements HeaderProvider {

    final SubmitOderActivity activity;

    SubmitOrderCartCallback(SubmitOderActivity activity) {
        this.activity = activity;
    }

    @Override
    public Map<String, String> getHeaders() {
        Iterator it2 = activity.storeCartList.iterator();
        while (it2.hasNext()) {
            ShopTrolleyBean.storeCartList storeCartBean = (ShopTrolleyBean.storeCartList) it2.next();
            List<ShopTrolleyBean.storeCartList.goodsCartList> goodsList = storeCartBean.getGoodsCartList(); // 全部的数据
            for (ShopTrolleyBean.storeCartList.goodsCartList goods : goodsList) {
                if (goods.ischecked()) {
                    goods.getPrice();
                    long goodscartId = goods.getGoodsCartId();
                    // Appends to the activity's buffer without clearing it, so each call adds to
                    // the ids already there; with checked cart ids 5 and 8 and an empty buffer the
                    // result is "5_8_".
                    activity.goodsIdBuffer2.append(Long.toString(goodscartId) + "_");
                }
            }
        }
        String ids = activity.goodsIdBuffer2.toString();
        PrefsHelper prefsHelper = PrefsHelper.getInstance(activity.context);
        Map<String, String> map = new HashMap<String, String>();
        JSONObject jsonObject0 = new JSONObject();
        try {
            // A userId must be stored: a null from get would throw at toString, which this catch
            // does not handle.
            jsonObject0.put("user_id", prefsHelper.get("userId").toString());
            jsonObject0.put("goodsCartIds", ids);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("inputJsonStr", "[" + jsonObject0.toString() + "]");
        return map;
    }

    @Override
    public void onSuccess(String s) {
        Gson gson = new Gson();
        activity.orderObj = gson.fromJson(s, Obj.class);
        // Kept on the activity and passed to the adapter, so both refer to the same map.
        ConcurrentHashMap<String, List<NameValAuePair>> map = activity.orderObj.getResult_map();
        activity.storeGoodsMap = map;
        activity.cartAdapter = new StoreCartAdapter(activity.context, activity.storeCartList, map);
        // 购买清单绑定adapter
        activity.goodsListView2.setAdapter(activity.cartAdapter);
    }

    @Override
    public void onFailure(String s) {

    }
}
