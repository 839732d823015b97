package net.wellarex.app.ui.activities;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import net.wellarex.app.R;
import net.wellarex.app.ui.views.bannerview.Banner;
import net.wellarex.app.ui.views.flowlayout.FlowLayout;
import net.wellarex.app.ui.views.flowlayout.TagAdapter;

class SearchMediumBannerAdapter extends TagAdapter<Banner> {

    final SearchMediumActivity activity;

    SearchMediumBannerAdapter(SearchMediumActivity activity, List<Banner> data) {
        super(data);
        this.activity = activity;
    }

    @Override
    public View getView(FlowLayout parent, int position, Banner banner) {
        // Banners are shown as hot-search tags, reusing the search_hot layout, with the ad name as
        // the tag text.
        TextView tView_bussiness = (TextView) LayoutInflater.from(activity.context)
                .inflate(R.layout.search_hot, activity.hotFlowLayout, false);
        tView_bussiness.setText(banner.getAdName());
        // The listener keeps its banner, so a click searches by that banner's ad name.
        tView_bussiness.setOnClickListener(new SearchMediumBannerClickListener(this, banner));
        return tView_bussiness;
    }
}
