/*
 * Reacts to edits in the field it is attached to by toggling the activity's phone clear icon:
 * empty or null text clears that icon, and any text shows it and may update the submit button
 * state.
 */
package net.wellarex.app.ui.activities;

import android.text.Editable;

import net.wellarex.app.request3.watcher.SimpleTextWatcher;
import net.wellarex.app.network.StringUtils;

class AddressTextWatcher2 extends SimpleTextWatcher {
    final AddGoodsAddressActivity activity;

    AddressTextWatcher2(AddGoodsAddressActivity addGoodsAddressActivity) {
        this.activity = addGoodsAddressActivity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (StringUtils.isEmpty(editable)) {
            this.activity.clearFocusIcon(this.activity.phoneClearIcon);
            return;
        }
        this.activity.showView(this.activity.phoneClearIcon);
        // The button state is set only when name, detail and region all have text as well; an
        // emptied field never resets it here.
        if (this.activity.hasText(this.activity.nameEdit) && this.activity.hasText(this.activity.detailEdit) && this.activity.hasText(this.activity.regionEdit)) {
            this.activity.setButtonState(0, this.activity.submitButton);
        }
    }
}
