/*
 * Parses a coupon-list JSON reply into CouponBean objects for a ListDataView. When "success" is
 * true, each element of value.couponList is mapped with Gson and shown through showItems. A false
 * flag, or any exception while reading, shows the shared error text with retryListener.
 */
package net.wellarex.app.f.presenter;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.wellarex.app.R;
import net.wellarex.app.domain.CouponBean;
import net.wellarex.app.network.AppUtils;
import net.wellarex.app.network.GsonHelper;
import net.wellarex.app.ui.activities.UseCouponActivity;
import net.wellarex.app.ui.views.ListDataView;

import org.json.JSONArray;
import org.json.JSONObject;

public class CouponPresenter extends BaseJsonPresenter {
    /**
     * Kept with its ListDataView type so that showItems can be called on it; release sets it to
     * null.
     */
    private ListDataView view4;

    public CouponPresenter(Context context, ListDataView view) {
        super(context, view);
        this.view4 = view;
    }

    @Override
    public void onJsonResult(int msg_id, JSONObject jsonObject) {
        try {
            // The reply must carry a boolean "success"; a missing key throws and ends in the catch
            // below.
            boolean success = jsonObject.getBoolean("success");
            if (success) {
                Map<String, Object> params = new HashMap<String, Object>();
                JSONObject value = jsonObject.getJSONObject("value");
                JSONArray couponArray = value.getJSONArray("couponList");
                List<CouponBean> mData = new ArrayList<>();
                if (couponArray == null) {
                    view4.showStateWithAction(true, AppUtils.getString(R.string.common_empty_msg), retryListener);
                } else {
                    for (int i = 0; i < couponArray.length(); i++) {
                        // Each element's JSON text goes to Gson one at a time, so mData keeps the
                        // order of couponList.
                        CouponBean couponBean = GsonHelper.getInstance().fromJson(couponArray.getString(i), CouponBean.class);
                        mData.add(couponBean);
                    }
                    // Paging data is added only for screens other than UseCouponActivity, where
                    // params stays empty. For example, page.totalPages 3 gives {event_tag: msg_id,
                    // totalPage: 3}.
                    if (!(context instanceof UseCouponActivity)) {
                        params.put("event_tag", msg_id);
                        params.put("totalPage",
                                value.getJSONObject("page").getInt("totalPages"));
                    }
                    view4.showItems(mData, params);
                }
            } else {
                view4.showStateOnce(true, AppUtils.getString(R.string.common_error_msg), retryListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // release sets view4 to null, so the error is shown only while a view is still held.
            if (view4 != null) {
                view4.showStateOnce(true, AppUtils.getString(R.string.common_error_msg), retryListener);
            }
        }
    }

    @Override
    public void onItemClick(View view, int position, Object result) {
    }

    @Override
    public void start() {
    }

    @Override
    public void release() {
        view4 = null;
    }
}
