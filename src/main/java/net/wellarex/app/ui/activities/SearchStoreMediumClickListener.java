/*
 * A click opens SearchMediumActivity with no extras, using the store search activity's
 * openActivity helper.
 */
package net.wellarex.app.ui.activities;

import android.view.View;

class SearchStoreMediumClickListener implements View.OnClickListener {

    final SearchStoreActivity activity;

    SearchStoreMediumClickListener(SearchStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openActivity(SearchMediumActivity.class);
    }

}
