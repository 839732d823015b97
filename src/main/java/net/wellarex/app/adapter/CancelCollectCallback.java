/*
 * Request callback for removing a goods item from favorites. It builds the request parameters from
 * the bean held by its CancelCollectClickListener. On success it drops that same bean from the
 * adapter's live list and refreshes the adapter.
 */
package net.wellarex.app.adapter;

import android.os.Handler;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import net.wellarex.app.network.AppUtils;
import net.wellarex.app.network.PrefsHelper;
import net.wellarex.app.request3.HeaderProvider;

class CancelCollectCallback implements HeaderProvider {
    final CancelCollectClickListener parent;

    CancelCollectCallback(CancelCollectClickListener parent) {
        this.parent = parent;
    }

    @Override
    public Map<String, String> getHeaders() {
        PrefsHelper helper = PrefsHelper.getInstance(parent.adapter.context);
        Map<String, String> map1 = new HashMap<String, String>();
        JSONObject object = new JSONObject();
        try {
            // The user id is read from the stored userId preference on every call, so the value
            // current at request time is sent.
            object.put("user_id", helper.get("userId").toString());
            object.put("goods_id", Long.toString(parent.bean.getGoods_id()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The map has one entry, inputJsonStr, whose value is the object wrapped in a one-element
        // JSON array, e.g. user 7 and goods 42 give [{"user_id":"7","goods_id":"42"}].
        map1.put("inputJsonStr", "[" + object.toString() + "]");
        return map1;
    }

    @Override
    public void onSuccess(String json) {
        AppUtils.showToastNow(parent.adapter.context, "取消收藏成功");
        // Removes the bound item itself. On failure the list is left unchanged.
        parent.list.remove(parent.bean);
        parent.adapter.notifyDataSetChanged();
        new Handler().sendEmptyMessage(0);
        parent.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(String error) {

    }
}
