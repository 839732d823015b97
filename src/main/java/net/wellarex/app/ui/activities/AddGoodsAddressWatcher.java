/*
 * Reacts to edits in one address field. While it holds text, the detail clear icon is shown, and
 * the submit button state is set to 0 through the activity once name, phone and region all have
 * text. An empty field only hides the icon.
 */
package net.wellarex.app.ui.activities;

import android.text.Editable;

import net.wellarex.app.network.StringUtils;
import net.wellarex.app.request3.watcher.SimpleTextWatcher;

class AddGoodsAddressWatcher extends SimpleTextWatcher {
    private final AddGoodsAddressActivity activity;

    AddGoodsAddressWatcher(AddGoodsAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (!StringUtils.isEmpty(s)) {
            this.activity.showView(this.activity.detailClearIcon);
            // setButtonState runs only when name, phone and region also have text; nothing here
            // reverses it when a field empties.
            if (this.activity.hasText(this.activity.nameEdit) && this.activity.hasText(this.activity.phoneEdit) && this.activity.hasText(this.activity.regionEdit)) {
                this.activity.setButtonState(0, this.activity.submitButton);
            }
        } else {
            this.activity.hideView(this.activity.detailClearIcon);
        }
    }
}
