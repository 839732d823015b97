/*
 * Sends the first password field's DeleteEditText clear action to togglePasswordVisibility with
 * passwordEdit, rather than emptying the field here.
 */
package net.wellarex.app.ui.activities;

import net.wellarex.app.ui.views.DeleteEditText;

class RegistNextClearFirstListener implements DeleteEditText.ClearListener {

    final RegistNextActivity activity;

    RegistNextClearFirstListener(RegistNextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClear() {
        activity.togglePasswordVisibility(activity.passwordEdit);
    }
}
