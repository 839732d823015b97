/*
 * Request body and reply handling for lowering a cart line by one. getHeaders puts the goods id, a
 * count of "-1", the comma-joined spec ids, the login name from PrefsHelper and an empty buy type
 * into a map. It turns that map into JSON with Gson and wraps it as a one-element array under
 * "inputJsonStr". onSuccess logs the reply, recalculates the total and closes the loading dialog
 * that CartMinusListener opened.
 */
package net.wellarex.app.adapter;

import android.app.Activity;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import net.wellarex.app.request3.HeaderProvider;
import net.wellarex.app.network.LoadingDialog;
import net.wellarex.app.network.PrefsHelper;
import net.wellarex.app.network.log.Logger;

final class CartMinusCallback implements HeaderProvider {
    final CartMinusListener minusListener;

    CartMinusCallback(CartMinusListener cartMinusListener) {
        this.minusListener = cartMinusListener;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        StringBuffer sb = new StringBuffer("");
        String specpro;
        if (minusListener.goodsItem.getGoodsSpecPropertyList().size() > 0) {
            for (int h = 0; h < minusListener.goodsItem.getGoodsSpecPropertyList().size(); h++) {
                sb.append(minusListener.goodsItem.getGoodsSpecPropertyList().get(h).getId())
                        .append(",");
            }
            // Drops the trailing comma, so ids 3 and 7 become "3,7". With no ids, the else branch
            // keeps deleteCharAt from running on an empty buffer.
            specpro = sb.deleteCharAt(sb.length() - 1).toString();
        } else {
            specpro = "";
        }
        headers.put("goods_id", String.valueOf(minusListener.goodsItem.getGoodsApp().getItemId()));
        headers.put("count", "-1");
        headers.put("specpro", specpro);
        headers.put("username", PrefsHelper.getInstance(minusListener.cartAdapter.context).getString("loginName"));
        headers.put("buy_type", "");
        Gson gson = new Gson();
        String jsonObject = gson.toJson(headers);
        Map<String, String> header = new HashMap<>();
        header.put("inputJsonStr", "[" + jsonObject + "]");
        return header;
    }

    @Override
    public void onSuccess(String response) {
        Logger.log("response", response);
        minusListener.cartAdapter.updateTotal();
        LoadingDialog.dismiss((Activity) minusListener.cartAdapter.context);
    }

    @Override
    public void onFailure(String error) {

    }
}
