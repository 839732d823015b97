package net.wellarex.app.ui.activities;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import net.wellarex.app.R;
import net.wellarex.app.ui.views.flowlayout.FlowLayout;
import net.wellarex.app.ui.views.flowlayout.TagAdapter;

class SearchMediumBannerAdapter extends TagAdapter<String> {

    final SearchMediumActivity activity;

    SearchMediumBannerAdapter(SearchMediumActivity activity, List<String> data) {
        super(data);
        this.activity = activity;
    }

    @Override
    public View getView(FlowLayout parent, int position, String keyword) {
        // Hot words are shown as tags, reusing the search_hot layout, with the word as the tag text.
        TextView tView_bussiness = (TextView) LayoutInflater.from(activity.context)
                .inflate(R.layout.search_hot, activity.hotFlowLayout, false);
        tView_bussiness.setText(keyword);
        // The listener keeps its word, so a click searches by that word.
        tView_bussiness.setOnClickListener(new SearchMediumBannerClickListener(this, keyword));
        return tView_bussiness;
    }
}
