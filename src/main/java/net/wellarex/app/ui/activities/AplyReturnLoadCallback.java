/*
 * Supplies the headers for loading an order's returnable goods and handles the reply. getHeaders
 * puts the order id into a one-element JSON array under inputJsonStr. onSuccess parses the reply
 * with Gson and stores the goods list on the activity. It binds that list to the list view through
 * a new ReturnGoodsAdapter2 and keeps the result's id as totalCount, which both submit callbacks
 * later send as "id".
 */
package net.wellarex.app.ui.activities;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import net.wellarex.app.adapter.ReturnGoodsAdapter2;
import net.wellarex.app.domain.AplyReturnBean;
import net.wellarex.app.network.GsonHelper;
import net.wellarex.app.network.PrefsHelper;
import net.wellarex.app.request3.HeaderProvider;

import org.json.JSONException;
import org.json.JSONObject;

class AplyReturnLoadCallback implements HeaderProvider {
    private final AplyReturnActivity activity;

    AplyReturnLoadCallback(AplyReturnActivity activity) {
        this.activity = activity;
    }

    @Override
    public Map<String, String> getHeaders() {
        PrefsHelper.getInstance(this.activity.context);
        Map<String, String> headers = new HashMap<>();
        // 服务器接口用json
        JSONObject json = new JSONObject();
        try {
            json.put("order_id", activity.orderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The object is wrapped in square brackets, so the server receives a one-element array
        // such as [{"order_id":...}].
        headers.put("inputJsonStr", "[" + json.toString() + "]");
        return headers;
    }

    @Override
    public void onSuccess(String result) {
        Log.i("response", result);
        try {
            AplyReturnBean b = GsonHelper.getInstance().fromJson(result, AplyReturnBean.class);
            this.activity.goodsList = b.getResultInfo().getGoodsMapList();
            // Both fields now refer to the same list object, so a change through one is seen
            // through the other.
            this.activity.goodsDisplayList = this.activity.goodsList;
            // 设置退货的列表
            if (this.activity.goodsList != null) {
                this.activity.returnAdapter = new ReturnGoodsAdapter2(this.activity, this.activity.goodsList);
                this.activity.returnListView.setAdapter(this.activity.returnAdapter);
            }
            this.activity.totalCount = b.getResultInfo().getId();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(String errorMsg) {

    }
}
