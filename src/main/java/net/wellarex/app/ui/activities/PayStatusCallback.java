/*
 * Asks the server whether the order paid through Alipay is settled, and on a yes opens
 * PayResultActivity. getHeaders sends the PayWayActivity's orderId and the stored userId.
 * onSuccess reads isSuccess and isPayment, then either starts the result screen with the intent
 * PayHandler filled or shows the server's reason. A failure of the request itself shows nothing.
 */
package net.wellarex.app.ui.activities;

import android.content.Intent;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

import net.wellarex.app.network.PrefsHelper;
import net.wellarex.app.network.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

class PayStatusCallback implements net.wellarex.app.request3.HeaderProvider {
    final PayHandler handler;
    final Intent intent;

    PayStatusCallback(PayHandler handler, Intent intent) {
        this.handler = handler;
        this.intent = intent;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> paramsMap = new HashMap<String, String>();
        String strJson = "";
        // The user id is read from preferences when the parameters are built, not when the
        // callback is created.
        String uid = PrefsHelper.getInstance(handler.activity.context).getString("userId");
        try {
            JSONObject inputJsonObj = new JSONObject();
            inputJsonObj.put("order_ids", handler.activity.orderId);
            inputJsonObj.put("user_id", uid);
            strJson = "[" + inputJsonObj.toString() + "]";
        } catch (Exception e) {
            Logger.error(e);
        }
        paramsMap.put("inputJsonStr", strJson);
        Logger.info("inputJsonStr", paramsMap.toString());
        return paramsMap;
    }

    @Override
    public void onSuccess(String response) {
        try {
            handler.activity.showLoading();
            JSONObject jsonObject = new JSONObject(response);
            boolean isSuccess = jsonObject.getBoolean("isSuccess");
            if (isSuccess) {
                String value = jsonObject.getString("isPayment");
                // isPayment is compared as the string "true". The intent already carries
                // outTradeNo, totalFee and isSuccess, so only its target class is set here.
                if (value.equals("true")) {
                    intent.setClass(handler.activity, PayResultActivity.class);
                    handler.activity.startActivity(intent);
                } else {
                    Toast.makeText(handler.activity.context, jsonObject.getString("reason"),
                            Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(handler.activity.context, jsonObject.getString("reason"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(String error) {

    }
}
