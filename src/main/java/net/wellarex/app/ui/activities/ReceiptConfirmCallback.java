/*
 * Sends the receipt confirmation for the order open in OrdersInfoNoActivity and reacts to the
 * answer. The parameter map holds the order id under tradeId, and onSuccess closes the activity
 * when the success flag is true. A failed request does nothing.
 */
package net.wellarex.app.ui.activities;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class ReceiptConfirmCallback implements net.wellarex.app.request3.HeaderProvider {
    final ReceiptConfirmListener listener;

    ReceiptConfirmCallback(ReceiptConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public Map getHeaders() {
        Map paramsMap = new HashMap<>();
        // orderDetail and its OrderFormApp must already be loaded on the activity, or building the
        // parameters throws.
        paramsMap.put("tradeId", listener.activity.orderDetail.getOrderFormApp().getOrder_id());
        return paramsMap;
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            boolean isSuccess = jsonObject.getBoolean("success");
            // On success, the activity returns OrdersNoReceivingFragment.CODE_TWO with no data and closes. Otherwise
            // it stays open and shows a toast. A missing "success" key is only logged.
            if (isSuccess) {
                listener.activity.setResult(net.wellarex.app.ui.fragments.OrdersNoReceivingFragment.CODE_TWO, null);
                listener.activity.finish();
            } else {
                net.wellarex.app.network.AppUtils.showToast(listener.activity.context, "签收失败！");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(String error) {

    }
}
