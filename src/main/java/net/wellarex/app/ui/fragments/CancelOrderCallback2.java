/*
 * Completes the cancel request started by CancelConfirmListener. It supplies the request
 * parameters, and when the reply arrives it closes the loading dialog and shows a toast. On
 * success it also removes the cancelled row from the fragment's adapter. All of its state is read
 * through the confirm listener, whose order and position pick the entry in getOrderFormAppList.
 */
package net.wellarex.app.ui.fragments;

import android.app.Activity;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import net.wellarex.app.network.AppUtils;
import net.wellarex.app.network.LoadingDialog;
import net.wellarex.app.request3.HeaderProvider;

import org.json.JSONException;
import org.json.JSONObject;

// 取消订单网络回调
class CancelOrderCallback2 implements HeaderProvider {
    final CancelConfirmListener confirmListener;

    CancelOrderCallback2(CancelConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public Map getHeaders() {
        Map headerMap = new HashMap();
        try {
            JSONObject perMap = new JSONObject();
            // position indexes getOrderFormAppList, so it must still match the list the dialog was
            // opened for.
            perMap.put("id", String.valueOf(confirmListener.order.getOrderFormAppList().
                    get(confirmListener.position).getId()));
            headerMap.put("inputJsonStr", "[" + perMap.toString() + "]");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return headerMap;
    }

    @Override
    public void onSuccess(String response) {
        Log.i("ssz", response);
        // Closed before parsing, so the dialog goes away even when the body is not valid JSON.
        LoadingDialog.dismiss((Activity) confirmListener.owner.fragment.context);
        try {
            JSONObject object = new JSONObject(response);
            // getBoolean throws JSONException when success is missing or not a boolean; the catch
            // below handles it and no toast appears.
            Boolean success = object.getBoolean("success");
            if (success) {
                AppUtils.showToastNow(confirmListener.owner.fragment.context, "\u53d6\u6d88\u6210\u529f\uff01");
                confirmListener.owner.fragment.orderAdapter.removeItem(confirmListener.position);
            } else {
                AppUtils.showToastNow(confirmListener.owner.fragment.context, "\u53d6\u6d88\u5931\u8d25\uff01");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(String error) {
        LoadingDialog.dismiss((Activity) confirmListener.owner.fragment.context);
        AppUtils.showToastNow(confirmListener.owner.fragment.context, "\u53d6\u6d88\u5931\u8d25\uff01");
    }
}
