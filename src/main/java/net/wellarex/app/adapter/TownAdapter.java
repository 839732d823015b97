/*
 * Shows a list of towns as plain text rows, one per AddressPCCTBean, with the name as the only
 * field bound.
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

public class TownAdapter extends BaseRecyclerAdapter {



    /**
     * The item list is handed to the base adapter, whose getItems supplies the rows at bind time.
     */
    public TownAdapter(List<?> dataList) {
        super(dataList);

    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup viewGroup, int i) {
            // Inflated with the parent for layout params but not attached, since RecyclerView
            // attaches it itself.
            View mView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_select_town, viewGroup, false);
            TownViewHolder townViewHolder = new TownViewHolder(mView);
            return townViewHolder;
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

        TownViewHolder townViewHolder = (TownViewHolder) viewHolder;
        // Every item must be an AddressPCCTBean, or the cast throws ClassCastException.
        AddressPCCTBean bean = (AddressPCCTBean)getItems().get(i);
        townViewHolder.townNameView.setText(bean.getName());
    }

    class TownViewHolder extends RecyclerView.ViewHolder {
        private final TextView townNameView;
        public TownViewHolder(View itemView) {
            super(itemView);
            townNameView = (TextView)itemView.findViewById(R.id.tv_selecttown_town);
        }
    }
}
