/*
 * Sets the given view back to clickable when run, so it can be posted as a delayed restore.
 */
package net.wellarex.app.ui.activities;

import android.view.View;

final class ViewClickableRunnable implements Runnable {

    final View view;

    ViewClickableRunnable(View view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.setClickable(true);
    }
}
