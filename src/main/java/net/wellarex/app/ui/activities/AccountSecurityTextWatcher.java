/*
 * Shows the new-password toggle icon while the field holds text and clears it when the field is
 * empty; typing also sets the submit button to state 0.
 */
package net.wellarex.app.ui.activities;

import android.text.Editable;

import net.wellarex.app.network.StringUtils;
import net.wellarex.app.request3.watcher.SimpleTextWatcher;

class AccountSecurityTextWatcher extends SimpleTextWatcher {
    private final AccountSecurityActivity activity;

    AccountSecurityTextWatcher(AccountSecurityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable arg0) {
        if (StringUtils.isEmpty(arg0)) {
            activity.clearFocusIcon(activity.newPasswordToggle);
        } else {
            activity.showFocusIcon(activity.newPasswordToggle);
            // The button changes only when the old and confirm password fields also hold text.
            if (activity.hasText(activity.oldPasswordEdit) && activity.hasText(activity.confirmPasswordEdit)) {
                activity.setButtonState(0, activity.submitButton);
            }
        }
    }


}
