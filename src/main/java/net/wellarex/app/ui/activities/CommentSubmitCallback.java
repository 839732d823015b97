/*
 * Builds and handles the order-evaluation request of CommActivity. The five evaluation strings are
 * captured at construction. getHeaders joins them with the activity's orderFormId and stored user
 * id into one JSON object inside a one-element array. onSuccess shows the server's reason and
 * finishes with RESULT_BACK only when isSuccess is true.
 */
package net.wellarex.app.ui.activities;

import java.util.HashMap;
import java.util.Map;

import net.wellarex.app.network.AppUtils;
import net.wellarex.app.network.log.Logger;
import net.wellarex.app.request3.HeaderProvider;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends the order evaluation of CommActivity and handles the result.
 */
class CommentSubmitCallback implements HeaderProvider {
    private final CommActivity activity;
    private final String evaluateInfo;
    private final String evaluateBuyerVal;
    private final String descriptionEvaluate;
    private final String serviceEvaluate;
    private final String shipEvaluate;

    /**
     * Values are stored as given; JSONObject.put drops the key for any that are null.
     */
    CommentSubmitCallback(CommActivity activity, String evaluateInfo, String evaluateBuyerVal,
                          String descriptionEvaluate, String serviceEvaluate, String shipEvaluate) {
        this.activity = activity;
        this.evaluateInfo = evaluateInfo;
        this.evaluateBuyerVal = evaluateBuyerVal;
        this.descriptionEvaluate = descriptionEvaluate;
        this.serviceEvaluate = serviceEvaluate;
        this.shipEvaluate = shipEvaluate;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> paramsMap = new HashMap<>();
        // If building the JSON throws, inputJsonStr is sent as an empty string rather than being
        // left out.
        String string = "";
        try {
            JSONObject updateUserJsonStr = new JSONObject();
            updateUserJsonStr.put("id", activity.orderFormId);
            updateUserJsonStr.put("user_id", activity.preferences.getString("userId"));
            updateUserJsonStr.put("evaluate_info", evaluateInfo);
            updateUserJsonStr.put("evaluate_buyer_val", evaluateBuyerVal);
            updateUserJsonStr.put("description_evaluate", descriptionEvaluate);
            updateUserJsonStr.put("service_evaluate", serviceEvaluate);
            updateUserJsonStr.put("ship_evaluate", shipEvaluate);
            string = "[" + updateUserJsonStr.toString() + "]";
            Logger.log((Object) ("inputJsonStr=" + string));
        } catch (JSONException e) {
            Logger.logException(e);
        }
        paramsMap.put("inputJsonStr", string);
        return paramsMap;
    }

    @Override
    public void onSuccess(String response) {
        Logger.log("response", response);
        try {
            JSONObject jsonObject = new JSONObject(response);
            boolean isSuccess = jsonObject.getBoolean("isSuccess");
            String reason = jsonObject.getString("reason");
            // Both outcomes show the same reason toast; only success sets the result and finishes.
            if (!isSuccess) {
                AppUtils.showToastNow(activity, reason);
                return;
            }
            AppUtils.showToastNow(activity, reason);
            activity.setResult(CommActivity.RESULT_BACK, null);
            activity.finish();
        } catch (Exception e) {
            // A reply that is not JSON, or lacks isSuccess or reason, is only logged: no toast
            // appears and the page stays open.
            Logger.logException(e);
        }
    }

    @Override
    public void onFailure(String errorMessage) {
        // Here the raw message from the request layer is shown instead of a server reason.
        AppUtils.showToastNow(activity, errorMessage);
    }
}
