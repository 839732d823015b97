/*
 * Dismisses ClassifySearchResultActivity's filter popup when the back key goes down, if the popup
 * exists.
 */
package net.wellarex.app.ui.activities;

import android.view.KeyEvent;
import android.view.View;

class SearchDismissKeyListener implements View.OnKeyListener {
    final ClassifySearchResultActivity activity;

    SearchDismissKeyListener(ClassifySearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if(event.getAction()== KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK){
            if(activity.filterPopup != null){
                activity.filterPopup.dismiss();
            }
        }
        // Returning false leaves the key unconsumed, so it still reaches other handlers.
        return false;
    }
}
