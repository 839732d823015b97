/*
 * Opens SearchResultActivity for one hot keyword, passing it in a new Bundle under "keyword"; the
 * activity is reached through the adapter that created this listener.
 */
package net.wellarex.app.ui.activities;

import android.os.Bundle;
import android.view.View;

class SearchHotKeywordClickListener implements View.OnClickListener {

    final SearchHotFlowAdapter adapter;
    final String keyword;

    SearchHotKeywordClickListener(SearchHotFlowAdapter adapter, String keyword) {
        this.adapter = adapter;
        this.keyword = keyword;
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("keyword",keyword);
        adapter.activity.openActivity(SearchResultActivity.class,bundle);
    }
}
