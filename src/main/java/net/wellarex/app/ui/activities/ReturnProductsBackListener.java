/*
 * Closes the return-products screen when the left button of its PublicTitle bar is clicked, by
 * finishing the activity.
 */
package net.wellarex.app.ui.activities;

import android.view.View;

import net.wellarex.app.ui.views.PublicTitle;

class ReturnProductsBackListener implements PublicTitle.OnLeftClickListener {

    final ReturnProductsActivity activity;

    ReturnProductsBackListener(ReturnProductsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void leftClick(View v) {
        activity.finish();
    }

}
