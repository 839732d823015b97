/*
 * Loads the child areas of the area whose id CountyAreaActivity holds in countId. getHeaders sends
 * that id as parent_id in a one-element JSON array. onSuccess parses the reply with Gson into
 * ProviceArea and appends each area's name and id to the activity's two parallel lists. It then
 * attaches a new AreaAdapter to the list view.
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

/**
 * Requests the child areas of CountyAreaActivity's area and parses the
 * county area response.
 */
class CountyAreaCallback implements HeaderProvider {
    private final CountyAreaActivity activity;

    CountyAreaCallback(CountyAreaActivity activity) {
        this.activity = activity;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> paramsMap = new HashMap<String, String>();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("parent_id", activity.countId);
            paramsMap.put("inputJsonStr", "[" + jsonObject.toString() + "]");
        } catch (Exception e) {
            Logger.logException(e);
        }
        return paramsMap;
    }

    @Override
    public void onSuccess(String s) {
        try {
            ProviceArea proviceArea = GsonHelper.getInstance().fromJson(s, ProviceArea.class);
            if (proviceArea != null) {
                if (proviceArea.getIsSuccess()) {
                    // areaNames and districtIds grow in step, so index i of one matches index i of
                    // the other; they are not cleared, so entries accumulate across replies.
                    List<Provice> list = proviceArea.getAreaList();
                    for (int i = 0; i < list.size(); i++) {
                        activity.areaNames.add(list.get(i).getAreaName());
                        activity.districtIds.add(list.get(i).getId());
                        activity.listView.setAdapter(activity.new AreaAdapter());
                    }
                }
            }
        } catch (Exception e) {
            // Parse errors or a missing area list end here after logging, and entries already
            // appended stay.
            Logger.logException(e);
        }
    }

    @Override
    public void onFailure(String errorMessage) {
    }
}
