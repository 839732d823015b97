/*
 * Dismisses the result screen's filter popup when the back key goes down, skipping if filterPopup
 * is null; returning false lets the back key reach the default handling.
 */
package net.wellarex.app.ui.activities;

import android.view.KeyEvent;
import android.view.View;

class SearchResultDismissKeyListener implements View.OnKeyListener {

    final SearchResultActivity activity;

    SearchResultDismissKeyListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK && activity.filterPopup != null)
                activity.filterPopup.dismiss();
        }
        return false;
    }

}
