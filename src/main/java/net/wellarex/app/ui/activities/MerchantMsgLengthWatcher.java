/*
 * Warns the user each time the merchant message field holds more than 200 characters.
 */
package net.wellarex.app.ui.activities;

import android.text.Editable;
import android.text.TextUtils;

import net.wellarex.app.network.AppUtils;
import net.wellarex.app.request3.watcher.SimpleTextWatcher;

class MerchantMsgLengthWatcher
        extends SimpleTextWatcher {
    private final MerchantMsgActivity activity;

    MerchantMsgLengthWatcher(MerchantMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The toast shows on every edit past the limit, for example at 201 and again at 202; the
        // text itself is not cut.
        if (!(TextUtils.isEmpty(editable) || editable.length() <= 200)) {
            AppUtils.showToastNow(this.activity.context, "字数不能超过200");
        }
    }
}
