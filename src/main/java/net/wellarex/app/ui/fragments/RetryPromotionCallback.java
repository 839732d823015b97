/*
 * Handles the fallback promotion query started by PromotionCallback and applies its reply to the
 * same SalesFragment, reached through the parent callback's fragment field. getHeaders sends the
 * user id with type 2 and no area id. A successful reply cuts the pager down to the grid page and
 * shows the activity title on the province tab. A reply that parses to null or is not marked
 * successful hides the content and the pager and shows the empty notice.
 */
package net.wellarex.app.ui.fragments;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

import net.wellarex.app.domain.PromotionBean;
import net.wellarex.app.network.GsonHelper;
import net.wellarex.app.network.PrefsHelper;
import net.wellarex.app.request3.HeaderProvider;

import org.json.JSONException;
import org.json.JSONObject;

class RetryPromotionCallback implements HeaderProvider {
    final PromotionCallback parentCallback;

    RetryPromotionCallback(PromotionCallback promotionCallback) {
        this.parentCallback = promotionCallback;
    }

    @Override
    public Map<String, String> getHeaders() {
        String inputJsonStr = "";
        Map<String, String> params = new HashMap<>();
        JSONObject object = new JSONObject();
        String userId = PrefsHelper.getInstance(parentCallback.fragment.context).getString("userId");

        try {
            object.put("user_id", userId);
            object.put("type", "2");
            object.put("page", 1);
            object.put("pageSize", 8);
            // Uses the same one-element array form as the first query, for example [{user_id, type
            // 2, page 1, pageSize 8}].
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
            if (bean != null && bean.isIsSuccess()) {
                if (bean != null) {
                    String ac_title = bean.getActivityApp().getAc_title();
                    // These two checks match the first callback's, but the block after them
                    // replaces their page list again.
                    if (bean.getActivityApp().getOther_ac_title().length() == 0) {
                        parentCallback.fragment.fragments.clear();
                        parentCallback.fragment.regionFragment = new RegionPromotionFragment();
                        parentCallback.fragment.provinceFragment = new RegionPromotionGridFragment();
                        parentCallback.fragment.fragments.add(parentCallback.fragment.provinceFragment);
                        parentCallback.fragment.regionPromotionView.setVisibility(View.GONE);
                        parentCallback.fragment.pagerAdapter.notifyDataSetChanged();
                    }
                    if (ac_title.length() == 0) {
                        parentCallback.fragment.fragments.clear();
                        parentCallback.fragment.regionFragment = new RegionPromotionFragment();
                        parentCallback.fragment.provinceFragment = new RegionPromotionGridFragment();
                        parentCallback.fragment.fragments.add(parentCallback.fragment.regionFragment);
                        parentCallback.fragment.provincePromotionView.setVisibility(View.GONE);
                        parentCallback.fragment.pagerAdapter.notifyDataSetChanged();
                    }
                    // This block runs on every successful reply. The pager therefore always ends
                    // with only the grid page, the region tab hidden and ac_title shown on the
                    // province tab.
                    parentCallback.fragment.fragments.clear();
                    parentCallback.fragment.regionFragment = new RegionPromotionFragment();
                    parentCallback.fragment.provinceFragment = new RegionPromotionGridFragment();
                    parentCallback.fragment.fragments.add(parentCallback.fragment.provinceFragment);
                    parentCallback.fragment.pagerAdapter.notifyDataSetChanged();
                    parentCallback.fragment.regionPromotionView.setVisibility(View.GONE);
                    parentCallback.fragment.provincePromotionView.setText(ac_title);
                    parentCallback.fragment.emptyView.setVisibility(View.GONE);

                }
            } else {
                // Reached when the reply parses to null or is not marked successful: the whole
                // promotion area gives way to the empty notice.
                parentCallback.fragment.contentLayout.setVisibility(View.GONE);
                parentCallback.fragment.viewPager.setVisibility(View.GONE);
                parentCallback.fragment.emptyView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            // An exception from parsing or from a null activity object skips both outcomes and
            // leaves the views unchanged.
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(String result) {

    }
}
