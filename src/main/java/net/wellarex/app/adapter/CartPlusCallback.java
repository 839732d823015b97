/*
 * Request body and reply handling for raising a cart line by one, built the same way as
 * CartMinusCallback but with a count of "1". The map holds the goods id, the count, the
 * comma-joined spec ids, the login name and an empty buy type, and it goes through Gson before
 * being wrapped as a one-element array under "inputJsonStr". onSuccess logs the reply,
 * recalculates the total, closes the loading dialog and redraws the list.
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

final class CartPlusCallback implements HeaderProvider {

    final CartPlusListener plusListener;

    CartPlusCallback(CartPlusListener cartPlusListener) {
        this.plusListener = cartPlusListener;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        StringBuffer sb = new StringBuffer("");
        String specpro;
        if (plusListener.goodsItem.getGoodsSpecPropertyList().size() > 0) {
            for (int h = 0; h < plusListener.goodsItem.getGoodsSpecPropertyList().size(); h++) {
                sb.append(plusListener.goodsItem.getGoodsSpecPropertyList().get(h).getId()).append(",");
            }
            // Removes the trailing comma, so "3,7," becomes "3,7". The else branch covers an empty
            // spec list.
            specpro = sb.deleteCharAt(sb.length() - 1).toString();
        } else {
            specpro = "";
        }
        headers.put("goods_id", String.valueOf(plusListener.goodsItem.getGoodsApp().getItemId()));
        headers.put("count", "1");
        headers.put("specpro", specpro);
        headers.put("username", PrefsHelper.getInstance(plusListener.cartAdapter.context).getString("loginName"));
        headers.put("buy_type", "");
        Gson gson = new Gson();
        String jsonObject = gson.toJson(headers);
        Map<String, String> header = new HashMap<>();
        header.put("inputJsonStr", "[" + jsonObject + "]");
        Logger.logObject("responserr", header);
        return header;
    }

    @Override
    public void onSuccess(String response) {
        Logger.log("response", response);
        plusListener.cartAdapter.updateTotal();
        LoadingDialog.dismiss((Activity) plusListener.cartAdapter.context);
        // The redraw for a plus click happens here, after the reply, because CartPlusListener does
        // not redraw.
        plusListener.cartAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(String error) {

    }
}
