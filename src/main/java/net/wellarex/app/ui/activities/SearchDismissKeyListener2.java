/*
 * Dismisses the search type popup when the back key goes down, skipping the call if typePopup is
 * null.
 */
package net.wellarex.app.ui.activities;

import android.view.KeyEvent;
import android.view.View;

class SearchDismissKeyListener2 implements View.OnKeyListener {

    final SearchActivity activity;

    SearchDismissKeyListener2(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK && activity.typePopup != null)
                activity.typePopup.dismiss();
        }
        // Returning false leaves the key unconsumed, so the normal back handling still runs after
        // the popup closes.
        return false;
    }
}
