/*
 * Supplies the parameters for cancelling an order that awaits payment, and handles the reply.
 * getHeaders packs the order's id, typed message and the adapter's reasonIndex into one JSON
 * object. onSuccess reads the "success" flag and, when true, tells the screen, then drops the row
 * or marks the order cancelled.
 */
package net.wellarex.app.adapter;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import net.wellarex.app.network.AppUtils;
import net.wellarex.app.request3.HeaderProvider;

class PendingCancelRequestCallback implements HeaderProvider {

    final PendingCancelConfirmListener parent;

    PendingCancelRequestCallback(PendingCancelConfirmListener pendingCancelConfirmListener) {
        this.parent = pendingCancelConfirmListener;
    }

    @Override
    public Map getHeaders() {
        Map map = new HashMap();
        JSONObject jsonObject = new JSONObject();

        try {
            int id  = parent.parent.orderBean.getId();
            // The id is sent as a string; e.g. id 57 with reason 2 and an empty box gives
            // inputJsonStr [{"id":"57","msg":"","reason":"2"}], key order aside.
            jsonObject.put("id", String.valueOf(id));
            if(parent.emsInput.getText().toString()!=null){
                // The message is read even when the box is hidden, so it can hold text typed
                // before another reason was picked.
                jsonObject.put("msg", parent.emsInput.getText().toString());
            }else {
                jsonObject.put("msg", "");
            }
            jsonObject.put("reason", String.valueOf(parent.parent.adapter.reasonIndex));
            map.put("inputJsonStr", "["+jsonObject.toString()+"]");
        }catch (JSONException e) {
            // The map is filled only after the object is complete, so a JSON error returns it
            // empty.
            e.printStackTrace();
        }
        return map;
    }

    @Override
    public void onSuccess(String response) {

        try {
            JSONObject jsonObject = new JSONObject(response);
            // getBoolean throws when the key is missing or not a boolean, which lands in the catch
            // with no toast.
            boolean isSuccess = jsonObject.getBoolean("success");
            if (isSuccess) {
                AppUtils.showToastNow(parent.parent.holder.itemView.getContext(), "取消成功！");
                // The screen's action listener hears of the cancel while the row is still in place.
                parent.parent.holder.onClick(parent.parent.holder.cancelButton);

                /**orderType为"5"时移除该项，
                 * 否则只改变订单的状态*/

                if ("5".equals(parent.parent.adapter.orderType)){
                    parent.parent.adapter.getItems().remove(parent.parent.position);
                    parent.parent.adapter.notifyDataSetChanged();
                    parent.parent.adapter.notifyItemChanged(parent.parent.position);
                } else {
                    parent.parent.adapter.notifyDataSetChanged();
                    // Status 0 makes the next bind show the 已取消 label and hide every button.
                    parent.parent.orderBean.setOrder_status(0);
                    parent.parent.adapter.notifyItemChanged(parent.parent.position);
                }
            }else {
                AppUtils.showToastNow(parent.parent.holder.itemView.getContext(), "取消失败！");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onFailure(String error) {

    }
}
