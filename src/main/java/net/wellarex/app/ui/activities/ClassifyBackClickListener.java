/*
 * Calls toggleFilterPopup on ClassifySearchResultActivity on every click, passing no view data.
 */
package net.wellarex.app.ui.activities;

import android.view.View;

class ClassifyBackClickListener implements View.OnClickListener {
    final ClassifySearchResultActivity activity;

    ClassifyBackClickListener(ClassifySearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.toggleFilterPopup();
    }
}
