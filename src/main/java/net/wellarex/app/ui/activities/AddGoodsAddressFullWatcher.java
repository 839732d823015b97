/*
 * Watches one address text field and drives two pieces of the activity's UI. While the field has
 * text, the detail clear icon is shown, and the submit button state is set to 0 once name, phone
 * and detail all have text. When the field is empty, the icon is hidden.
 */
package net.wellarex.app.ui.activities;

import android.text.Editable;

import net.wellarex.app.network.StringUtils;
import net.wellarex.app.request3.watcher.SimpleTextWatcher;

class AddGoodsAddressFullWatcher extends SimpleTextWatcher {
    private final AddGoodsAddressActivity activity;

    AddGoodsAddressFullWatcher(AddGoodsAddressActivity activity) {
        this.activity = activity;
    }

    /**
     * This empty override means nothing runs before a change.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int
            after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (!StringUtils.isEmpty(s)) {
            this.activity.showView(this.activity.detailClearIcon);
            if (this.activity.hasText(this.activity.nameEdit) && this.activity.hasText(this.activity.phoneEdit) && this.activity
                    .hasText(this.activity.detailEdit)) {
                // This is reached only when all three fields have text. An edit that later empties
                // one of them does not undo it.
                this.activity.setButtonState(0, this.activity.submitButton);
            }
        } else {
            this.activity.hideView(this.activity.detailClearIcon);
        }
    }
}
