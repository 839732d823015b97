package net.wellarex.app.ui.activities;

import android.content.Intent;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import net.wellarex.app.network.AppUtils;
import net.wellarex.app.network.PrefsHelper;
import net.wellarex.app.request3.HeaderProvider;

/**
 * Builds request params: goods_id, count, specpro, username, buy_type.
 * Returns no params when the chosen number is not positive.
 */
class AddToCartCallback implements HeaderProvider {
	AddToCartClickListener parent;
	AddToCartCallback(AddToCartClickListener parent) {
		this.parent = parent;
	}
	@Override
	public Map<String, String> getHeaders() {
		Map<String,String> map=new HashMap<String, String>();
		// maxStock is overwritten with the typed number; a non-numeric field shows a toast
		// and returns null.
		try {
			parent.activity.maxStock = Integer.valueOf(parent.activity.numberEdit.getText().toString().trim());
		} catch (NumberFormatException e) {
			AppUtils.showToastNow(parent.activity, "不能选择该数目的商品!");
			return null;
		}
		if (parent.activity.maxStock > 0) {
			map.put("goods_id",parent.activity.goodsId);
			// Sends the typed number minus num, e.g. 5 typed with num 2 sends 3.
			map.put("count", parent.activity.maxStock-parent.activity.num+"");
			map.put("specpro", parent.activity.specPro);
			map.put("username", PrefsHelper.from(parent.activity).getString("loginName"));
			map.put("buy_type", "");
			Gson gson=new Gson();
			String json=gson.toJson(map);
			Map<String, String> paramsMap = new HashMap<>();
			paramsMap.put("inputJsonStr", "[" + json + "]");
			return paramsMap;
		} else {
			AppUtils.showToastNow(parent.activity, "不能选择该数目的商品!");
			// Zero or negative input shows a toast and returns null instead of parameters.
			return null;
		}
	}
	@Override
	public void onSuccess(String response) {
		// Sends the USER_ACTION broadcast before the dialog closes.
		Intent intent = new Intent("net.wellarex.app.android.USER_ACTION");
		parent.activity.sendBroadcast(intent);
		parent.activity.finish();
	}
	@Override
	public void onFailure(String errorMessage) {
	}
}
