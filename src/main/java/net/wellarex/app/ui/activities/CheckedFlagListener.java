/*
 * Stores the latest check change of the attached button in CommentOrderActivity's shared position
 * field. The value is overwritten rather than toggled, so repeated events with the same state
 * leave it unchanged.
 */
package net.wellarex.app.ui.activities;

import android.widget.CompoundButton;

/**
 * Sets the activity's flag to 1 when checked and to 0 otherwise.
 */
class CheckedFlagListener implements CompoundButton.OnCheckedChangeListener {
    private final CommentOrderActivity activity;

    CheckedFlagListener(CommentOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.position = 1;
        } else {
            activity.position = 0;
        }
    }
}
