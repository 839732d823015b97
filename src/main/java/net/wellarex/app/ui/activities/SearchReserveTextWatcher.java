/*
 * Restores the reserve search screen's hot search block and hides remindList once the query text
 * becomes empty; non-empty text is ignored by this watcher.
 */
package net.wellarex.app.ui.activities;

import android.text.Editable;
import android.view.View;

import net.wellarex.app.network.StringUtils;
import net.wellarex.app.request3.watcher.SimpleTextWatcher;

class SearchReserveTextWatcher extends SimpleTextWatcher {

    final SearchReserveActivity activity;

    SearchReserveTextWatcher(SearchReserveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        String keywords = s.toString();
        if (StringUtils.isEmpty(keywords)) {
            activity.hotSearchLayout.setVisibility(View.VISIBLE);
            activity.remindList.setVisibility(View.GONE);
        }
    }
}
