/*
 * RecyclerView adapter that shows each AddressPCCTBean's name as one row of item_select_town,
 * using the same layout for every view type.
 */
package net.wellarex.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import net.wellarex.app.R;
import net.wellarex.app.domain.AddressPCCTBean;

public class TownSelectAdapter extends BaseRecyclerAdapter {
    public TownSelectAdapter(List<?> items) {
        super(items);
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_select_town, parent, false);
        return new TownViewHolder(itemView);
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        TownViewHolder viewHolder = (TownViewHolder) holder;
        // The cast requires every list item to be an AddressPCCTBean; any other type throws
        // ClassCastException.
        AddressPCCTBean bean = (AddressPCCTBean) getItems().get(position);
        viewHolder.townName.setText(bean.getName());
    }

    class TownViewHolder extends RecyclerView.ViewHolder {
        private final TextView townName;

        public TownViewHolder(View itemView) {
            super(itemView);
            // The holder looks this view up once per inflated row, so bind only sets its text.
            townName = (TextView) itemView.findViewById(R.id.tv_selecttown_town);
        }
    }
}
