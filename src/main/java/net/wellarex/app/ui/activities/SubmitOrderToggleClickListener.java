/*
 * Submit button handler that flips isChecked on each click and submits only when the flag turns
 * true.
 */
package net.wellarex.app.ui.activities;

import android.view.View;

class SubmitOrderToggleClickListener implements View.OnClickListener {

    final SubmitOderActivity activity;

    SubmitOrderToggleClickListener(SubmitOderActivity activity) {
        this.activity = activity;
    }

    // 提交订单按钮进点击一次
    @Override
    public void onClick(View view) {
        SubmitOderActivity.disabledView(activity.submitView);
        // A second click before the order reply flips it back without submitting.
        activity.isChecked = !activity.isChecked;
        if (activity.isChecked) {
            activity.submitOrder();
        }
    }
}
