/*
 * Keeps a typed quantity within the owning SpecSelectAdapter's minCount to maxCount range. It sets
 * owner.initialLoad when the text is empty or out of range, and whenever that flag is set it
 * pushes the count back through updateCountView on the footer holder.
 */
package net.wellarex.app.adapter;

import android.text.Editable;

import net.wellarex.app.request3.watcher.SimpleTextWatcher;
import net.wellarex.app.network.StringUtils;

class QuantityTextWatcher extends SimpleTextWatcher {

    final SpecSelectAdapter owner;

    QuantityTextWatcher(SpecSelectAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void afterTextChanged(Editable s) {
        int count;
        if (!StringUtils.isEmpty(s)) {
            count = Integer.valueOf(s.toString());
            // Clamp the entered quantity to the allowed range
            if (count > owner.maxCount) {
                count = owner.maxCount;
                owner.initialLoad = true;
            } else if (count < owner.minCount) {
                owner.initialLoad = true;
                count = owner.minCount;
            }
            if (owner.initialLoad)
                owner.updateCountView(owner.footerHolder, count, 0);
        } else
            owner.initialLoad = true;
    }
}
