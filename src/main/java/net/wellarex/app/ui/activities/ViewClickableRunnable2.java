/*
 * Makes the held view clickable again when run, undoing an earlier setClickable(false) once it is
 * posted.
 */
package net.wellarex.app.ui.activities;

import android.view.View;

final class ViewClickableRunnable2 implements Runnable {
    private final View view;

    ViewClickableRunnable2(View view) {
        this.view = view;
    }

    @Override
    public void run() {
        this.view.setClickable(true);
    }
}
