/*
 * Reacts to edits of the name field on the address form: the clear icon follows whether the field
 * has text, and the submit button is set once this and the phone, detail and region fields all
 * hold text.
 */
package net.wellarex.app.ui.activities;

import android.text.Editable;

import net.wellarex.app.network.StringUtils;
import net.wellarex.app.request3.watcher.SimpleTextWatcher;

class AddressTextWatcher extends SimpleTextWatcher {

    final AddGoodsAddressActivity activity;

    AddressTextWatcher(AddGoodsAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (StringUtils.isEmpty(s)) {
            activity.clearFocusIcon(activity.nameClearIcon);
        } else {
            activity.showView(activity.nameClearIcon);
            // This only sets the button; emptying the name later does not change it here.
            if (activity.hasText(activity.phoneEdit) && activity.hasText(activity.detailEdit) && activity.hasText(activity.regionEdit)) {
                activity.setButtonState(0, activity.submitButton);
            }
        }
    }
}
