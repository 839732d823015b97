/*
 * Supplies the parameters and handles the reply of the cancel-favorite request that
 * FavoriteClickListener sends while its favorite flag is true. The user id comes from PrefsHelper
 * and the goods id from the listener's DetailGoodBean, wrapped as a one-element JSON array under
 * inputJsonStr. A reply restores the plain collect icon and flips the shared flag.
 */
package net.wellarex.app.ui.activities;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import net.wellarex.app.R;
import net.wellarex.app.network.AppUtils;
import net.wellarex.app.network.PrefsHelper;
import net.wellarex.app.request3.HeaderProvider;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * POST cancel favorite — uses JSONObject for params.
 */
class CancelFavoriteCallback implements HeaderProvider {
    private final FavoriteClickListener parent;

    CancelFavoriteCallback(FavoriteClickListener parent) {
        this.parent = parent;
    }

    @Override
    public Map<String, String> getHeaders() {
        PrefsHelper prefs = PrefsHelper.from(parent.details.context);
        Map<String, String> requestParamsMap = new HashMap<String, String>();
        JSONObject requestParamsJson = new JSONObject();
        try {
            requestParamsJson.put("user_id", prefs.getString("userId").toString());
            requestParamsJson.put("goods_id", Long.toString(parent.bean.getGoodsObjectApp().getGoods_id()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This runs even after a JSONException, so inputJsonStr then holds whatever keys were
        // added before the failure.
        requestParamsMap.put("inputJsonStr", "[" + requestParamsJson.toString() + "]");
        return requestParamsMap;
    }

    /**
     * Any reply counts as success here: the body is logged but never checked for isSuccess.
     */
    @Override
    public void onSuccess(String response) {
        Log.i("response", response);
        AppUtils.showToastNow(parent.details.context, "取消收藏成功");
        parent.details.collectView.setImageResource(R.drawable.icon_collection);
        parent.favorite = !parent.favorite;
    }

    @Override
    public void onFailure(String errorMessage) {
    }
}
