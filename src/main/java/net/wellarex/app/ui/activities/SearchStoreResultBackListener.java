/*
 * A click calls toggleFilterPopup on the store result screen; this listener does not finish the
 * activity.
 */
package net.wellarex.app.ui.activities;

import android.view.View;

class SearchStoreResultBackListener implements View.OnClickListener {

    final SearchStoreResultActivity activity;

    SearchStoreResultBackListener(SearchStoreResultActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View view) {
        activity.toggleFilterPopup();
    }
}
