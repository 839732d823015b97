/*
 * Builds the body of the request that deletes one cart line and handles its reply, reaching the
 * cart through the chain confirmListener, deleteListener, cartAdapter. getHeaders wraps the line's
 * cart id, the stored login name and an empty store id as a one-element JSON array string under
 * "inputJsonStr". On a reply whose isSuccess is true, it updates the total, removes the line from
 * the adapter's storeCarts and redraws. Otherwise it shows a failure toast.
 */
package net.wellarex.app.adapter;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

import net.wellarex.app.request3.HeaderProvider;
import net.wellarex.app.network.AppUtils;
import net.wellarex.app.network.LoadingDialog;
import net.wellarex.app.network.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

final class CartDeleteCallback implements HeaderProvider {
    final CartDeleteConfirmListener confirmListener;

    CartDeleteCallback(CartDeleteConfirmListener cartDeleteConfirmListener) {
        this.confirmListener = cartDeleteConfirmListener;
    }

    @Override
    public Map getHeaders() {
        Map<String, String> headers = new HashMap<>();
        try {
            JSONObject obj = new JSONObject();
            obj.put("goodscart_id", confirmListener.deleteListener.goodsItem.getGoodsCartId());
            obj.put("username", confirmListener.deleteListener.cartAdapter.prefs.getString("loginName"));
            obj.put("store_id", "");
            headers.put("inputJsonStr", "[" + obj.toString() + "]");
        } catch (Exception e) {
            // The map is only filled at the end of the try, so any failure here returns it empty
            // after logging.
            Logger.logException(e);
        }
        return headers;
    }

    @Override
    public void onSuccess(String response) {
        // The loading dialog closes before parsing, so it goes away on both outcomes and on a
        // parse error.
        LoadingDialog.dismiss((Activity) confirmListener.deleteListener.cartAdapter.context);
        try {
            JSONObject responseObj = new JSONObject(response);
            boolean isSuccess = responseObj.getBoolean("isSuccess");
            if (isSuccess) {
                AppUtils.showToastNow(confirmListener.deleteListener.cartAdapter.context, "删除成功！");
                confirmListener.deleteListener.cartAdapter.updateTotal();
                // groupPosition and childPosition are the indexes captured when the row was bound.
                // With an int argument, remove drops by index: group 1, child 0 removes the first
                // line of the second store.
                confirmListener.deleteListener.cartAdapter.storeCarts.get(confirmListener.deleteListener.groupPosition).getGoodsCartList().remove(confirmListener.deleteListener.childPosition);
                // drop the store group once its last item is gone
                if (confirmListener.deleteListener.cartAdapter.storeCarts.get(confirmListener.deleteListener.groupPosition).getGoodsCartList().size() == 0) {
                    confirmListener.deleteListener.cartAdapter.storeCarts.remove(confirmListener.deleteListener.groupPosition);
                }
                confirmListener.deleteListener.cartAdapter.notifyDataSetChanged();
                // onAllChanged fires only once the last store group is gone and a listener is set.
                if (confirmListener.deleteListener.cartAdapter.storeCarts.size() == 0 && confirmListener.deleteListener.cartAdapter.allCheckedListener != null) {
                    confirmListener.deleteListener.cartAdapter.allCheckedListener.onAllChanged();
                }
                confirmListener.deleteListener.cartAdapter.notifyDataSetChanged();
            } else {
                AppUtils.showToastNow(confirmListener.deleteListener.cartAdapter.context, "删除失败！");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(String error) {
    }
}
