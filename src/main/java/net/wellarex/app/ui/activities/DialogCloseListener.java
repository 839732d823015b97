/*
 * Finishes the DialogActivity it was built with whenever the attached view is clicked.
 */
package net.wellarex.app.ui.activities;

import android.view.View;

class DialogCloseListener implements View.OnClickListener {
    private final DialogActivity activity;

    DialogCloseListener(DialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
