/*
 * Supplies the request parameters and handles the reply for CityAreaActivity's area lookup.
 * getHeaders sends the activity's cityId as parent_id inside a one-element JSON array under
 * inputJsonStr. onSuccess parses the reply into ProviceArea, appends each area's name and id to
 * the activity's parallel areaNames and areaIds lists, and sets an AreaAdapter on its list view.
 * Parse errors are logged, and onFailure does nothing.
 */
package net.wellarex.app.ui.activities;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.wellarex.app.domain.Provice;
import net.wellarex.app.domain.ProviceArea;
import net.wellarex.app.network.GsonHelper;
import net.wellarex.app.network.log.Logger;
import net.wellarex.app.request3.HeaderProvider;

import org.json.JSONObject;

class CityAreaCallback implements HeaderProvider {
    final CityAreaActivity activity;

    CityAreaCallback(CityAreaActivity activity) {
        this.activity = activity;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> params = new HashMap<>();

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("parent_id",activity.cityId);

            // The brackets wrap the object so the value is a JSON array string of one object.
            params.put("inputJsonStr", "[" + jsonObject.toString() + "]");
        }
        catch (Exception e) {
            Logger.logError(e);
        }
        return params;
    }

    @Override
    public void onSuccess(String response) {
        try {
            ProviceArea provinceList = GsonHelper.getInstance().fromJson(response, ProviceArea.class);
            // A null parse result or a reply flagged unsuccessful leaves both lists unchanged.
            if (provinceList == null || !provinceList.getIsSuccess()) {
            }
            else {

                List<Provice> provice = provinceList.getAreaList();
                for (int i = 0; i < provice.size(); i++) {
                    activity.areaNames.add(provice.get(i).getAreaName());
                    activity.areaIds.add(provice.get(i).getId());
                    // A fresh adapter is set once per area inside the loop; an empty area list
                    // sets none.
                    activity.listView.setAdapter(activity. new AreaAdapter());
                }
            }
        }
        catch (Exception e) {
            Logger.logError(e);
        }
    }

    @Override
    public void onFailure(String response) {
    }
}
