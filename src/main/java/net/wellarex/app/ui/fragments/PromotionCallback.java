/*
 * Builds the parameters for the area promotion query and applies its reply to SalesFragment's two
 * tabs and its pager. getHeaders supplies the form parameters: a one-element JSON array under
 * inputJsonStr that carries the stored user and region ids. onSuccess parses the reply. When the
 * reason says the activity or its goods are missing, it starts a second query through
 * RetryPromotionCallback, which reaches the fragment through this object. A tab whose title comes
 * back empty is hidden, and the pager is rebuilt with only the other page.
 */
package net.wellarex.app.ui.fragments;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

import net.wellarex.app.api.ApiUrls;
import net.wellarex.app.domain.PromotionBean;
import net.wellarex.app.network.GsonHelper;
import net.wellarex.app.network.PrefsHelper;
import net.wellarex.app.network.RequestManager;
import net.wellarex.app.request3.HeaderProvider;

import org.json.JSONException;
import org.json.JSONObject;
import net.wellarex.app.api.Constants;

class PromotionCallback implements HeaderProvider {
    final SalesFragment fragment;

    PromotionCallback(SalesFragment salesFragment) {
        this.fragment = salesFragment;
    }

    @Override
    public Map<String, String> getHeaders() {
        String inputJsonStr = "";
        Map<String, String> params = new HashMap<>();
        JSONObject object = new JSONObject();
        PrefsHelper prefsHelper = PrefsHelper.getInstance(fragment.context);
        String userId = prefsHelper.getString("userId");
        String regionId = prefsHelper.getString("regionId");
        try {
            object.put("user_id", userId);
            object.put("area_id", regionId);
            object.put("type", "1");
            object.put("page", 1);
            object.put("pageSize", 8);
            // The single object is wrapped in an array, [{...}], with type 1, page 1 and page size
            // 8.
            inputJsonStr = "[" + object.toString() + "]";

        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("inputJsonStr", inputJsonStr);
        return params;
    }

    @Override
    public void onSuccess(String result) {
        try {
            PromotionBean bean = GsonHelper.getInstance().fromJson(result, PromotionBean.class);
            // The retry is started but this method goes on, so a reply that is also marked
            // successful is still applied below.
            if (bean != null && ("活动不存在".equals(bean.getReason()) || "活动中不存在商品".equals(bean.getReason()))) {
                RequestManager.getInstance().request(1, ApiUrls.areaActivityUrl,
                        Constants.TIMEOUT_MILLIS, 2, true, new RetryPromotionCallback(this));
            }
            if (bean != null && bean.isIsSuccess()) {
                String ac_title = bean.getActivityApp().getAc_title();
                String other_ac_title = bean.getActivityApp().getOther_ac_title();
                // Each branch recreates both page fragments and keeps only one of them in the
                // list. If both titles are empty, the second branch runs last, so the pager keeps
                // the region page and both tabs are hidden.
                if (ac_title.length() == 0) {
                    fragment.fragments.clear();
                    fragment.regionFragment = new RegionPromotionFragment();
                    fragment.provinceFragment = new RegionPromotionGridFragment();
                    fragment.fragments.add(fragment.provinceFragment);
                    fragment.pagerAdapter.notifyDataSetChanged();
                    fragment.regionPromotionView.setVisibility(View.GONE);
                }
                if (other_ac_title.length() == 0) {
                    fragment.fragments.clear();
                    fragment.regionFragment = new RegionPromotionFragment();
                    fragment.provinceFragment = new RegionPromotionGridFragment();
                    fragment.fragments.add(fragment.regionFragment);
                    fragment.pagerAdapter.notifyDataSetChanged();
                    fragment.provincePromotionView.setVisibility(View.GONE);
                }
                fragment.regionPromotionView.setText(ac_title);
                fragment.provincePromotionView.setText(other_ac_title);
                fragment.emptyView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // A failure while parsing or reading the activity fields, including a null activity
            // object, is only printed, and the views stay as they were.
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(String result) {

    }
}
