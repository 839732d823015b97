/*
 * Reacts to edits in the confirm-password field of the account security screen by hiding or
 * showing its toggle icon and, once all three password fields hold text, setting the submit
 * button's state.
 */
package net.wellarex.app.ui.activities;

import android.text.Editable;

import net.wellarex.app.network.StringUtils;
import net.wellarex.app.request3.watcher.SimpleTextWatcher;

class AccountSecurityWatcher2
        extends SimpleTextWatcher {
    private final AccountSecurityActivity activity;

    AccountSecurityWatcher2(AccountSecurityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Empty input only clears the icon; the submit button is left as it was.
        if (StringUtils.isEmpty(editable)) {
            this.activity.clearFocusIcon(this.activity.confirmPasswordToggle);
            return;
        }
        this.activity.showFocusIcon(this.activity.confirmPasswordToggle);
        if (this.activity.hasText(this.activity.oldPasswordEdit) && this.activity.hasText(this.activity.newPasswordEdit)) {
            this.activity.setButtonState(0, this.activity.submitButton);
        }
    }
}
