/*
 * Supplies one TextView per specification value string to a TagFlowLayout in a SpecAdapter row.
 */
package net.wellarex.app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import net.wellarex.app.R;
import net.wellarex.app.ui.views.flowlayout.FlowLayout;
import net.wellarex.app.ui.views.flowlayout.TagAdapter;

class SpecTagAdapter2 extends TagAdapter<String> {
    final SpecAdapter owner;
    final SpecAdapter.SpecViewHolder holder;

    SpecTagAdapter2(SpecAdapter owner, String[] tags, SpecAdapter.SpecViewHolder holder) {
        super(tags);
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public View getView(FlowLayout parent, int position, String s) {
        // The row's tag layout is passed only to build layout params. With attach set to false,
        // the view is returned unattached.
        TextView tv = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_spce_text, holder.tagLayout, false);
        tv.setText(s);
        return tv;
    }
}
