/*
 * Empties the registration screen's usernameEdit when the DeleteEditText clear action fires, by
 * setting its text to an empty string.
 */
package net.wellarex.app.ui.activities;

import net.wellarex.app.ui.views.DeleteEditText;

class RegistClearPhoneListener implements DeleteEditText.ClearListener {

    final RegistNextActivity activity;

    RegistClearPhoneListener(RegistNextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClear() {
        activity.usernameEdit.setText("");
    }
}
