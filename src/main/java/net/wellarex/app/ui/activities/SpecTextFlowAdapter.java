/*
 * Feeds spec strings into a flow layout of tags, one text view per string, for one row of the spec
 * list.
 */
package net.wellarex.app.ui.activities;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import net.wellarex.app.R;
import net.wellarex.app.ui.views.flowlayout.FlowLayout;
import net.wellarex.app.ui.views.flowlayout.TagAdapter;

class SpecTextFlowAdapter extends TagAdapter<String> {

    final SpecProductActivity.SpecListAdapter adapter;
    final SpecProductActivity.ViewHolder holder;

    SpecTextFlowAdapter(SpecProductActivity.SpecListAdapter adapter, List<String> datas, SpecProductActivity.ViewHolder holder) {
        super(datas);
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public View getView(FlowLayout parent, int position, String s) {
        // The row's tag layout is passed only for layout parameters; attachToRoot is false so the
        // flow layout adds the view itself. The layout root must be a TextView or the cast fails.
        TextView view = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_spce_text, holder.tagLayout, false);
        view.setText(s);
        return view;
    }
}
