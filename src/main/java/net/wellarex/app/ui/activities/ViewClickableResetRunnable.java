/*
 * Makes the given view clickable again when run, so it can be posted to restore the view later.
 */
package net.wellarex.app.ui.activities;

import android.view.View;

final class ViewClickableResetRunnable implements Runnable {

    final View view;

    ViewClickableResetRunnable(View view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.setClickable(true);
    }
}
