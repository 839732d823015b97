/*
 * Sends the confirmation field's DeleteEditText clear action to togglePasswordVisibility, passing
 * confirmPasswordEdit as the field to act on.
 */
package net.wellarex.app.ui.activities;

import net.wellarex.app.ui.views.DeleteEditText;

class RegistNextClearSecondListener implements DeleteEditText.ClearListener {

    final RegistNextActivity activity;

    RegistNextClearSecondListener(RegistNextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClear() {
        activity.togglePasswordVisibility(activity.confirmPasswordEdit);
    }
}
