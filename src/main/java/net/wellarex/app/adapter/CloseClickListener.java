/*
 * Dismisses the popup window stored on the page's adapter when the back button is tapped.
 */
package net.wellarex.app.adapter;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final LogisticsPopup owner;

    CloseClickListener(LogisticsPopup owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.parentPage.adapter.popupWindow.dismiss();
    }
}
