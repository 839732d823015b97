package net.wellarex.app.ui.activities;

import android.os.Bundle;
import android.view.View;

class SearchMediumBannerClickListener implements View.OnClickListener {

    final SearchMediumBannerAdapter adapter;
    final String keyword;

    SearchMediumBannerClickListener(SearchMediumBannerAdapter adapter, String keyword) {
        this.adapter = adapter;
        this.keyword = keyword;
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        // A hot word click acts as a keyword search: the word is sent as "keyword" to the results
        // screen.
        bundle.putString("keyword",keyword);
        adapter.activity.openActivity(SearchResultActivity.class,bundle);
    }
}
