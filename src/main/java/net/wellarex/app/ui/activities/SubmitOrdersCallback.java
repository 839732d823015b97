/*
 * Loads the delivery choices for the chosen cart goods and fills the order page's delivery
 * spinner. The request carries the user id and the activity's cart ids; the reply is parsed with
 * Gson into an Obj whose result map holds, per key, pairs of delivery code and fee. Each pair adds
 * an entry to three parallel lists on the activity, which the spinner adapter and its selection
 * listener then use. Failures are ignored.
 */
package net.wellarex.app.ui.activities;

import android.widget.ArrayAdapter;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.wellarex.app.domain.NameValAuePair;
import net.wellarex.app.domain.Obj;
import net.wellarex.app.network.PrefsHelper;
import net.wellarex.app.request3.HeaderProvider;

import org.json.JSONException;
import org.json.JSONObject;

class SubmitOrdersCallback implements HeaderProvider {

    final SubmitOrdersActivity activity;

    SubmitOrdersCallback(SubmitOrdersActivity activity) {
        this.activity = activity;
    }

    @Override
    public Map<String, String> getHeaders() {
        PrefsHelper prefsHelper = PrefsHelper.getInstance(activity.context);
        Map<String, String> map = new HashMap<String, String>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", prefsHelper.get("userId").toString());
            jsonObject.put("goodsCartIds", activity.goodCartIds);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("inputJsonStr", "[" + jsonObject.toString() + "]");
        return map;
    }

    @Override
    public void onSuccess(String s) {
        Gson gson = new Gson();
        activity.extraObj = gson.fromJson(s, Obj.class);
        ConcurrentHashMap<String, List<NameValAuePair>> obj = activity.extraObj.getResult_map();
        Set<String> set = obj.keySet();
        // Keys come out in the map's own order, so the option order is not fixed by the reply.
        for (String ss : set) {
            List<NameValAuePair> list = obj.get(ss);
            for (int x = 0; x < list.size(); x++) {
                String name = "";
                String next_delivery_name = list.get(x).getKey();
                // Codes 0 to 3 map to fixed labels; any other code gives an empty name.
                if (next_delivery_name.equals("0")) {
                    name = "卖家承担";
                } else if (next_delivery_name.equals("1")) {
                    name = "快递";
                } else if (next_delivery_name.equals("2")) {
                    name = "平邮";
                } else if (next_delivery_name.equals("3")) {
                    name = "EMS";
                }
                String s2 = list.get(x).getValue();
                String fee = " :" + s2;
                // A fee of "0" shows no suffix; code 1 with fee 12 shows "快递 :12".
                if (s2.equals("0")) {
                    fee = "";
                }
                // The three lists grow together, so one index picks the name, the shown option and
                // the fee of the same choice. They are appended to here, not cleared.
                activity.deliveryWayNames.add(name);
                activity.deliveryOptions.add(name + fee);
                activity.deliveryFees.add(s2);
            }
        }
        // 配送方式
        activity.deliveryAdapter = new ArrayAdapter<String>(activity.context, android.R.layout.simple_spinner_item, activity.deliveryOptions);
        activity.deliveryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        activity.deliverySpinner.setAdapter(activity.deliveryAdapter);
        activity.deliverySpinner.setOnItemSelectedListener(activity.new DeliveryWayListener());
    }

    @Override
    public void onFailure(String s) {

    }
}
