/*
 * Turns each hot search keyword into a clickable tag view for the search activity's flow layout.
 */
package net.wellarex.app.ui.activities;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import net.wellarex.app.R;
import net.wellarex.app.ui.views.flowlayout.FlowLayout;
import net.wellarex.app.ui.views.flowlayout.TagAdapter;

class SearchHotFlowAdapter extends TagAdapter<String> {

    final SearchActivity activity;

    SearchHotFlowAdapter(SearchActivity activity, List<String> data) {
        super(data);
        this.activity = activity;
    }

    @Override
    public View getView(FlowLayout parent, int position, String keyword) {
        // Inflated with hotFlowLayout as parent but attachToRoot false, so layout params come from
        // that layout without adding the view to it here.
        TextView tView_bussiness = (TextView) LayoutInflater.from(activity.context)
                .inflate(R.layout.search_hot, activity.hotFlowLayout, false);
        tView_bussiness.setText(keyword);
        // Each tag gets its own listener holding its keyword, so a click opens results for exactly
        // that word.
        tView_bussiness.setOnClickListener(new SearchHotKeywordClickListener(this, keyword));
        return tView_bussiness;
    }
}
