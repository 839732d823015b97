/*
 * Switches the medium search screen between hot searches and live suggestions as the query text
 * changes, loading suggestions through the presenter.
 */
package net.wellarex.app.ui.activities;

import android.net.Uri;
import android.text.Editable;
import android.view.View;

import net.wellarex.app.api.ApiUrls;
import net.wellarex.app.network.StringUtils;
import net.wellarex.app.request3.watcher.SimpleTextWatcher;

class SearchMediumTextWatcher extends SimpleTextWatcher {

    final SearchMediumActivity activity;

    SearchMediumTextWatcher(SearchMediumActivity activity) {
        this.activity = activity;
    }


    @Override
    public void afterTextChanged(Editable s) {
        String keywords = s.toString();
        // Empty text, as judged by StringUtils.isEmpty, shows the hot search block and hides
        // remindList; no request is sent then.
        if (StringUtils.isEmpty(keywords)) {
            activity.hotSearchLayout.setVisibility(View.VISIBLE);
            activity.remindList.setVisibility(View.GONE);
        } else {
            // Each non-empty edit sends a new suggest request for the current regionId with the
            // URL-encoded text as q.
            String requestUrl = ApiUrls.querySuggestUrl+ "?regionId=" + activity.regionId + "&q=" + Uri.encode(keywords);
            // For text "a b" the q part becomes "a%20b", since Uri.encode escapes the space.
            activity.presenter.load(requestUrl, 256, true);
        }
    }
}
