/*
 * Watches the name field of the add-address form: emptying it passes its delete button to
 * onDeleteIconClick, and typing shows that button again.
 */
package net.wellarex.app.ui.activities;

import android.text.Editable;

import net.wellarex.app.network.StringUtils;
import net.wellarex.app.request3.watcher.SimpleTextWatcher;

class OrderAddGoodsNameWatcher
        extends SimpleTextWatcher {
    private final OrderAddGoodsAddressActivity activity;

    OrderAddGoodsNameWatcher(OrderAddGoodsAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (StringUtils.isEmpty(editable)) {
            this.activity.onDeleteIconClick(this.activity.nameDeleteButton);
            return;
        }
        this.activity.showView(this.activity.nameDeleteButton);
        // The add button's state is set only once the phone, detailed-address and address fields
        // also hold text; nothing here changes it when a field empties.
        if (this.activity.hasText(this.activity.phoneEdit) && this.activity.hasText(this.activity.addressDetailEdit) &&
                this.activity.hasText(this.activity.addressEdit)) {
            this.activity.setButtonState(0, this.activity.addButton);
        }
    }
}
