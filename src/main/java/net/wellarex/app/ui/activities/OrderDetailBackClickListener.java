/*
 * Finishes the order detail screen when its back control is clicked.
 */
package net.wellarex.app.ui.activities;

import android.view.View;

class OrderDetailBackClickListener
        implements View.OnClickListener {
    private final OrderDetailActivity activity;

    OrderDetailBackClickListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
