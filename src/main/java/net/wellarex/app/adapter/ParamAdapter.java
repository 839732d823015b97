/*
 * Lists product attributes in a RecyclerView from AttrPosBean items, one "name:" and value row
 * each. Every row except the last gets the bottom-line drawable as its background. The last row
 * gets a plain color instead, so it has no divider line.
 */
package net.wellarex.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import net.wellarex.app.R;
import net.wellarex.app.domain.AttrPosBean;

/**
 * 商品参数
 */
public class ParamAdapter extends BaseRecyclerAdapter {
    public ParamAdapter(List<?> list) {
        super(list);
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_detail_params, parent, false);
        return new ParamViewHolder(view);
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        ParamViewHolder p = (ParamViewHolder) holder;
        // Unchecked cast: the items must be AttrPosBean objects.
        List<AttrPosBean> lists = (List<AttrPosBean>) getItems();

        p.nameText.setText(lists.get(position).getAttrName() + ":");
        p.valueText.setText(lists.get(position).getAttrVal());

        // A background is set on every bind in both branches, so a recycled row switches correctly
        // when it moves to or from the last position.
        if (position == getItemCount() - 1) {
            p.itemView.setBackgroundColor(0xfff);
        } else {
            p.itemView.setBackgroundResource(R.drawable.shape_home_bottom_line);
        }
    }

    class ParamViewHolder extends RecyclerView.ViewHolder {
        private final TextView nameText;
        private final TextView valueText;

        public ParamViewHolder(View view) {
            super(view);

            nameText = (TextView) view.findViewById(R.id.tv_attr_name);
            valueText = (TextView) view.findViewById(R.id.tv_attr_value);
        }
    }
}
