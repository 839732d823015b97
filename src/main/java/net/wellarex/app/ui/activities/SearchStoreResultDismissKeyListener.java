/*
 * On a back key press, dismisses the store result screen's filter popup if it exists; returning
 * false leaves the event unconsumed so normal back handling still runs.
 */
package net.wellarex.app.ui.activities;

import android.view.KeyEvent;
import android.view.View;

class SearchStoreResultDismissKeyListener implements View.OnKeyListener{

    final SearchStoreResultActivity activity;

    SearchStoreResultDismissKeyListener(SearchStoreResultActivity activity) {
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
