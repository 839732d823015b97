/*
 * Builds the return-application request and handles its reply. getHeaders packs several values
 * into one JSON object, sent as a one-element array under inputJsonStr. These are the record id
 * (totalCount set by the load callback), the stored userId, return type, reason and three goods
 * strings. onSuccess shows the server's reason as a toast and closes the activity.
 */
package net.wellarex.app.ui.activities;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import net.wellarex.app.network.AppUtils;
import net.wellarex.app.network.PrefsHelper;
import net.wellarex.app.request3.HeaderProvider;

class AplyReturnSubmitCallback implements HeaderProvider {
    private final AplyReturnActivity activity;

    AplyReturnSubmitCallback(AplyReturnActivity activity) {
        this.activity = activity;
    }

    @Override
    public Map<String, String> getHeaders() {
        PrefsHelper prefsHelper = PrefsHelper.getInstance(this.activity.context);
        Map<String, String> headers = new HashMap<>();
        // 服务器接口用json
        JSONObject json = new JSONObject();
        try {
            // The empty-string prefix makes the id a JSON string: totalCount 7 is sent as "7", not
            // 7.
            json.put("id", "" + activity.totalCount);
            json.put("userId", prefsHelper.getString("userId"));
            json.put("returnType", activity.returnType);
            json.put("returnContent", activity.reason);
            // Each goods field is sent as its toString() text, so the server sees exactly what
            // those holders produce.
            json.put("goodsidstr", activity.goodsIds.toString());
            json.put("goodsnamestr", activity.goodsNames.toString());
            json.put("goodsnumberstr", activity.goodsCounts.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        headers.put("inputJsonStr", "[" + json.toString() + "]");
        return headers;
    }

    @Override
    public void onSuccess(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            AppUtils.showToastNow(this.activity.context, jsonObject.getString("reason"));
            // The activity closes only if the response parses and has "reason". Otherwise it stays
            // open and a failure message is shown.
            this.activity.finish();
        } catch (JSONException e) {
            e.printStackTrace();
            AppUtils.showToastNow(this.activity.context, "提交失败");
        }
    }

    @Override
    public void onFailure(String errorMsg) {

    }
}
