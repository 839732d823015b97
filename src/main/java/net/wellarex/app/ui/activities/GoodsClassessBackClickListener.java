/*
 * Closes the goods category screen when its back control is clicked, by finishing the activity.
 */
package net.wellarex.app.ui.activities;

import android.view.View;

class GoodsClassessBackClickListener
        implements View.OnClickListener {
    private final GoodsClassessActivity activity;

    GoodsClassessBackClickListener(GoodsClassessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
