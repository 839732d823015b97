/*
 * Supplies the parameters and handles the reply of the add-favorite request that
 * FavoriteClickListener sends while its favorite flag is false. getHeaders wraps the stored user
 * id and the goods id in a one-element JSON array under inputJsonStr. On a true isSuccess,
 * onSuccess turns the collect icon red, shows the server's reason and flips the listener's shared
 * flag, so the next click sends a cancel instead.
 */
package net.wellarex.app.ui.activities;

import java.util.HashMap;
import java.util.Map;

import net.wellarex.app.R;
import net.wellarex.app.network.AppUtils;
import net.wellarex.app.request3.HeaderProvider;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * POST add favorite — uses JSONObject for params.
 */
class AddFavoriteCallback implements HeaderProvider {
    private final FavoriteClickListener parent;

    AddFavoriteCallback(FavoriteClickListener parent) {
        this.parent = parent;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> requestParamsMap = new HashMap<String, String>();
        JSONObject requestParamsJson = new JSONObject();
        try {
            requestParamsJson.put("user_id", parent.details.prefs.getString("userId").toString());
            requestParamsJson.put("goods_id", parent.details.goodsId.toString());
            // If a JSONException is thrown, the map is returned without inputJsonStr.
            requestParamsMap.put("inputJsonStr", "[" + requestParamsJson.toString() + "]");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return requestParamsMap;
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // A false isSuccess or a reply that cannot be parsed leaves the icon and the flag
            // unchanged.
            if (jsonObject.getBoolean("isSuccess")) {
                parent.details.collectView.setImageResource(R.drawable.icon_collection_red);
                AppUtils.showToastNow(parent.details.getContext(), jsonObject.getString("reason"));
                parent.favorite = !parent.favorite;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(String errorMessage) {
    }
}
