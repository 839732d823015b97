/*
 * Fetches the logged-in user's cart for CommdityDetails and shows it on the cart badge. getHeaders
 * sends loginName both as a plain username parameter and inside the one-element inputJsonStr
 * array. onSuccess parses the reply into ShopCartResult and sums the count of every goods entry
 * across every store. It updates the badge, then stores the sum in shopCarCount.
 */
package net.wellarex.app.ui.activities;

import android.view.View;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import net.wellarex.app.domain.ShopCartResult;
import net.wellarex.app.network.PrefsHelper;
import net.wellarex.app.network.log.Logger;
import net.wellarex.app.request3.HeaderProvider;

import org.json.JSONException;
import org.json.JSONObject;

class ShopCartCountCallback implements HeaderProvider {
    private final CommdityDetails details;

    ShopCartCountCallback(CommdityDetails details) {
        this.details = details;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> paramsMap = new HashMap<>();
        JSONObject toastRequestParams = new JSONObject();
        // A JSONException leaves inputJsonStr empty, while the plain username is still sent.
        String jsonString = "";
        try {
            toastRequestParams.put("username", PrefsHelper.from(details.context).getString("loginName"));
            jsonString = "[" + toastRequestParams.toString() + "]";
        } catch (JSONException e) {
            Logger.logException(e);
        }
        paramsMap.put("username", PrefsHelper.from(details.context).getString("loginName"));
        paramsMap.put("inputJsonStr", jsonString);
        return paramsMap;
    }

    @Override
    public void onSuccess(String response) {
        Logger.warn("response", "response:" + response);
        ShopCartResult shopCatResult = new Gson().fromJson(response, ShopCartResult.class);
        int shopCarNum = 0;

        // E.g. one store holding counts 2 and 3 plus another holding 1 gives shopCarNum 6: a
        // quantity sum, not a line count.
        for (int i = 0; i < shopCatResult.getStoreCartList().size(); ++i) {
            for (int m = 0; m < shopCatResult.getStoreCartList().get(i).getGoodsCartList().size(); ++m) {
                shopCarNum += shopCatResult.getStoreCartList().get(i).getGoodsCartList().get(m).getCount();
            }
        }

        Logger.warn("shopCarNum", "shopCarNum:" + shopCarNum);
        if (shopCarNum == 0) {
            details.cartBadge.setVisibility(View.GONE);
        } else {
            details.cartBadge.setVisibility(View.VISIBLE);
        }

        // Counts above 99 show "99+"; a zero count hides the badge and leaves its old text in
        // place.
        if (shopCarNum > 99) {
            details.cartBadge.setText("99+");
        } else if (shopCarNum == 0) {
            details.cartBadge.setVisibility(View.GONE);
        } else {
            details.cartBadge.setText("" + shopCarNum);
        }
        details.shopCarCount = shopCarNum;
    }

    @Override
    public void onFailure(String errorMessage) {
    }
}
