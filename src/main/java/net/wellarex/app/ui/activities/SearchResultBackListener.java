/*
 * A click calls toggleFilterPopup on the search result screen; no navigation happens here.
 */
package net.wellarex.app.ui.activities;

import android.view.View;

class SearchResultBackListener implements View.OnClickListener {

    final SearchResultActivity activity;

    SearchResultBackListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.toggleFilterPopup();
    }
}
