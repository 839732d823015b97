/*
 * Clears the category choice: the reset control calls the same selection return as a list tap,
 * with -1 in place of a position.
 */
package net.wellarex.app.ui.activities;

import android.view.View;

class GoodsClassessResetClickListener
        implements View.OnClickListener {
    private final GoodsClassessActivity activity;

    GoodsClassessResetClickListener(GoodsClassessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.returnSelection(view, -1);
    }
}
