/*
 * Loads the area list for ProvicActivity and shows it. getHeaders sends a parent_id field inside a
 * one-element JSON array. onSuccess parses the answer with GsonHelper, appends each area's name
 * and id to the activity's parallel lists, and sets a new ProvinceAdapter on the list view. A null
 * or unsuccessful answer, a parse error or a failed request each leave the list as it was.
 */
package net.wellarex.app.ui.activities;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.wellarex.app.domain.Provice;
import net.wellarex.app.domain.ProviceArea;
import net.wellarex.app.network.GsonHelper;
import net.wellarex.app.network.log.Logger;

import org.json.JSONObject;

class ProvinceCallback implements net.wellarex.app.request3.HeaderProvider {
    final ProvicActivity activity;

    ProvinceCallback(ProvicActivity activity) {
        this.activity = activity;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> paramsMap = new HashMap<>();
        try {
            JSONObject inputJsonObj = new JSONObject();
            inputJsonObj.put("parent_id", "");
            paramsMap.put("inputJsonStr", "[" + inputJsonObj.toString() + "]");
        } catch (Exception e) {
            Logger.error(e);
        }
        return paramsMap;
    }

    @Override
    public void onSuccess(String response) {
        try {
            ProviceArea areaListres = GsonHelper.getInstance().fromJson(response, ProviceArea.class);
            if (areaListres != null && areaListres.getIsSuccess()) {
                List<Provice> areaList = areaListres.getAreaList();
                // Every area is appended to the activity's lists, names and ids in step.
                for (int i = 0; i < areaList.size(); i++) {
                    activity.provinceNames.add(areaList.get(i).getAreaName());
                    activity.cityIds.add(areaList.get(i).getId());
                }
                // A fresh adapter is set after the loop, so it reads the complete lists.
                // ProvinceAdapter is inner to the activity and is created through it.
                activity.listView.setAdapter(activity.new ProvinceAdapter());
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    @Override
    public void onFailure(String error) {

    }
}
