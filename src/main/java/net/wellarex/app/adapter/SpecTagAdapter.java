/*
 * Builds the tag views for one spec row. Each option is inflated from item_spce_text and shows its
 * sale name, with the row holder's tagLayout as the inflation parent.
 */
package net.wellarex.app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import net.wellarex.app.R;
import net.wellarex.app.domain.SpecDetailBean;
import net.wellarex.app.ui.views.flowlayout.FlowLayout;
import net.wellarex.app.ui.views.flowlayout.TagAdapter;

final class SpecTagAdapter extends TagAdapter<SpecDetailBean.ItemSpecInfoEntity> {
    final SpecSelectAdapter parentAdapter;
    final SpecSelectAdapter.SpecViewHolder holder;

    SpecTagAdapter(SpecSelectAdapter specSelectAdapter, List<SpecDetailBean.ItemSpecInfoEntity> list, SpecSelectAdapter.SpecViewHolder specViewHolder) {
        super(list);
        this.parentAdapter = specSelectAdapter;
        this.holder = specViewHolder;
    }

    @Override
    public View getView(FlowLayout parent, int position, SpecDetailBean.ItemSpecInfoEntity spec) {
        // Inflating with attachToRoot false takes layout params from tagLayout without adding the
        // view to it. The cast below needs the root of item_spce_text to be a TextView.
        View view1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_spce_text, holder.tagLayout, false);
        TextView tv = (TextView) view1;
        tv.setText(spec.getSaleName());
        return view1;
    }
}
