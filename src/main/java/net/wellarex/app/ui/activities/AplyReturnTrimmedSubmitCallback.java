/*
 * Builds the same return-application request as the untrimmed submit callback, except the
 * goods-name string is trimmed first. Headers carry one JSON object inside a one-element array
 * under inputJsonStr. onSuccess shows the server's reason as a toast and finishes the activity.
 */
package net.wellarex.app.ui.activities;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import net.wellarex.app.network.AppUtils;
import net.wellarex.app.network.PrefsHelper;
import net.wellarex.app.request3.HeaderProvider;

class AplyReturnTrimmedSubmitCallback implements HeaderProvider {
    private final AplyReturnActivity activity;

    AplyReturnTrimmedSubmitCallback(AplyReturnActivity activity) {
        this.activity = activity;
    }

    @Override
    public Map<String, String> getHeaders() {
        PrefsHelper prefsHelper = PrefsHelper.getInstance(this.activity.context);
        Map<String, String> headers = new HashMap<>();
        // 服务器接口用json
        JSONObject json = new JSONObject();
        try {
            // Prefixing with the empty string sends totalCount as a JSON string, so 7 goes out as
            // "7".
            json.put("id", "" + activity.totalCount);
            json.put("userId", prefsHelper.getString("userId"));
            json.put("returnType", activity.returnType);
            json.put("returnContent", activity.reason);
            json.put("goodsidstr", activity.goodsIds.toString());
            // Only the names are trimmed: " a,b " becomes "a,b". Ids and counts go out as their
            // raw toString() text.
            json.put("goodsnamestr", activity.goodsNames.toString().trim());
            json.put("goodsnumberstr", activity.goodsCounts.toString());
        } catch (JSONException e) {
            // The headers are still returned with whatever keys were put before the failure.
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
            // Finishes only after a parsable response with "reason". A parse error shows a
            // message and leaves the activity open.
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
