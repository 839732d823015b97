/*
 * Reacts to text edits for AccountSecurityActivity by switching the focus icon on
 * oldPasswordToggle and, when possible, the state of the submit button.
 */
package net.wellarex.app.ui.activities;

import android.text.Editable;

import net.wellarex.app.network.StringUtils;
import net.wellarex.app.request3.watcher.SimpleTextWatcher;

class AccountSecurityWatcher extends SimpleTextWatcher {
    final AccountSecurityActivity activity;

    AccountSecurityWatcher(AccountSecurityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (StringUtils.isEmpty(s)) {
            activity.clearFocusIcon(activity.oldPasswordToggle);
        }
        else {
            activity.showFocusIcon(activity.oldPasswordToggle);
            // State 0 is set only when both oldPasswordEdit and newPasswordEdit hold text;
            // otherwise the button's state is left as it was.
            if (activity.hasText(activity.oldPasswordEdit) && activity.hasText(activity.newPasswordEdit)) {
                activity.setButtonState(0, activity.submitButton);
            }
        }
    }
}
