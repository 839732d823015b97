/*
 * Builds the parameters for a confirmed receipt and handles the reply. getHeaders sends the order
 * id and the stored userId. onSuccess closes the loading dialog and reads "isSuccess", not the
 * "success" key the cancel replies use. On success it hides the receive button, may drop the row,
 * sets status 40 and calls the adapter's dataChangedListener.
 */
package net.wellarex.app.adapter;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import net.wellarex.app.network.AppUtils;
import net.wellarex.app.network.LoadingDialog;
import net.wellarex.app.network.PrefsHelper;
import net.wellarex.app.request3.HeaderProvider;

class ReceiptRequestCallback implements HeaderProvider {

    final ReceiptConfirmDialogListener confirmDialog;

    ReceiptRequestCallback(ReceiptConfirmDialogListener dialogListener) {
        this.confirmDialog = dialogListener;
    }

    @Override
    public Map getHeaders() {
        Map map = new HashMap();
        JSONObject jsonObject = new JSONObject();
        try {
            int id  = confirmDialog.receiptClick.orderBean.getId();
            // The userid comes from the "userId" preference under the adapter's context.
            String userid = PrefsHelper.getInstance(confirmDialog.receiptClick.adapter.context).getString("userId");
            jsonObject.put("id", String.valueOf(id));
            jsonObject.put("userid", userid);
            // Wrapped as a one-element JSON array string under inputJsonStr.
            map.put("inputJsonStr", ("[" + jsonObject.toString() + "]"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return map;
    }

    @Override
    public void onSuccess(String response) {
        Activity activity = (Activity) confirmDialog.receiptClick.holder.itemView.getContext();
        // The loading dialog is closed before parsing, so it goes away whether or not the reply
        // parses.
        LoadingDialog.dismiss(activity);
        try {
            JSONObject jsonObject = new JSONObject(response);
            boolean isSuccess = jsonObject.getBoolean("isSuccess");
            if (isSuccess) {
                AppUtils.showToastNow(confirmDialog.receiptClick.adapter.context, "确认收货成功");
                confirmDialog.receiptClick.adapter.hideView(confirmDialog.receiptClick.holder.receiveButton);
                // Only the list for orderType "30" drops the row; other lists keep it, and here
                // only the receive button is hidden.
                if ("30".equals(confirmDialog.receiptClick.adapter.orderType)) {
                    confirmDialog.receiptClick.adapter.getItems().remove(confirmDialog.receiptClick.position);
                    confirmDialog.receiptClick.adapter.notifyDataSetChanged();
                }
                // Set even after removal; status 40 makes a later bind show the comment and return
                // buttons.
                confirmDialog.receiptClick.orderBean.setOrder_status(40);
                if (confirmDialog.receiptClick.adapter.dataChangedListener != null) {
                    confirmDialog.receiptClick.adapter.dataChangedListener.onDataChanged();
                }
            } else {
                AppUtils.showToastNow(confirmDialog.receiptClick.holder.itemView.getContext(), "签收失败！");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(String error) {

    }
}
