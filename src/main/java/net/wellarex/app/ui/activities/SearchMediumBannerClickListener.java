package net.wellarex.app.ui.activities;

import android.os.Bundle;
import android.view.View;

import net.wellarex.app.ui.views.bannerview.Banner;

class SearchMediumBannerClickListener implements View.OnClickListener {

    final SearchMediumBannerAdapter adapter;
    final Banner banner;

    SearchMediumBannerClickListener(SearchMediumBannerAdapter adapter, Banner banner) {
        this.adapter = adapter;
        this.banner = banner;
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        // A banner click acts as a keyword search: its ad name is sent as "keyword" to the results
        // screen.
        bundle.putString("keyword",banner.getAdName());
        adapter.activity.openActivity(SearchResultActivity.class,bundle);
    }
}
