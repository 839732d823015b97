/*
 * Keeps at most one coupon selected in the adapter's selectedPositions map, under the keys
 * position and item. Pressing the selected row clears the map, pressing another row replaces both
 * entries, and the adapter is refreshed after every press.
 */
package net.wellarex.app.ui.activities;

import android.view.View;

import net.wellarex.app.domain.CouponBean;
import net.wellarex.app.request3.ItemLongClickListener;

class UseCouponItemClickListener implements ItemLongClickListener {
    final UseCouponActivity activity;

    UseCouponItemClickListener(UseCouponActivity useCouponActivity) {
        this.activity = useCouponActivity;
    }

    @Override
    public void onItemLongClick(View v, int position) {
        CouponBean couponBean = (CouponBean) this.activity.couponAdapter.getItem(position);
        if (this.activity.couponAdapter.selectedPositions.size() > 0) {
            // position is autoboxed to Integer for equals, so the stored and pressed positions
            // compare by value; e.g. stored 3 and pressed 3 deselects, pressed 5 moves the
            // selection.
            if (this.activity.couponAdapter.selectedPositions.get("position").equals(position)) {
                this.activity.couponAdapter.selectedPositions.clear();
            } else {
                this.activity.couponAdapter.selectedPositions.put("position", position);
                this.activity.couponAdapter.selectedPositions.put("item", couponBean);
            }
        } else {
            this.activity.couponAdapter.selectedPositions.put("position", position);
            this.activity.couponAdapter.selectedPositions.put("item", couponBean);
        }
        this.activity.couponAdapter.refresh();
    }
}
