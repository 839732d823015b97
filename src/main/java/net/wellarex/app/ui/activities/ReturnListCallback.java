/*
 * Supplies the request header for a return-goods query and fills the activity's list from the
 * reply. getHeaders sends the activity's orderId as a one-element JSON array under inputJsonStr;
 * onSuccess parses the response into a ReturnListBean and stores its goods list on the activity;
 * onFailure does nothing.
 */
package net.wellarex.app.ui.activities;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import net.wellarex.app.adapter.ReturnListAdapter;
import net.wellarex.app.domain.ReturnListBean;
import net.wellarex.app.network.GsonHelper;
import net.wellarex.app.network.PrefsHelper;
import net.wellarex.app.request3.HeaderProvider;

import org.json.JSONException;
import org.json.JSONObject;

class ReturnListCallback implements HeaderProvider {

    final ActivityReturnList activity;

    ReturnListCallback(ActivityReturnList activity) {
        this.activity = activity;
    }

    @Override
    public Map<String, String> getHeaders() {
        PrefsHelper.getInstance(activity.context);
        Map<String, String> header = new HashMap<String, String>();
        JSONObject jo = new JSONObject();
        try {
            jo.put("order_id", activity.orderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The object is wrapped in brackets to form an array, e.g. [{"order_id":...}]; if the put
        // failed, the header is still sent as [{}].
        header.put("inputJsonStr", "[" + jo.toString() + "]");
        return header;
    }

    @Override
    public void onSuccess(String response) {
        Log.i("response", response);
        // Any parse or adapter error is caught and only printed, so the list view is left as it
        // was.
        try {

            ReturnListBean returnListBean = GsonHelper.getInstance()
                    .fromJson(response,
                            ReturnListBean.class);
            activity.returnGoodsList = returnListBean.getGoodsMapList();

            // A null goods list keeps the previous adapter on screen, though returnGoodsList has
            // already been set to null.
            if (activity.returnGoodsList != null) {
                ReturnListAdapter returnListAdapter = new ReturnListAdapter(
                        activity, activity.returnGoodsList);
                activity.returnListView.setAdapter(returnListAdapter);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(String response) {

    }

}
