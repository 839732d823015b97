/*
 * Lists pickup points with their name, phone and address, and marks the one whose id equals the
 * static selectedStageId with a check icon. Because the selection is static, it is shared by every
 * instance and kept when the adapter is re-created, and whoever changes it must refresh the list
 * for the icons to update.
 */
package net.wellarex.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import net.wellarex.app.R;
import net.wellarex.app.domain.TakeTheirBean;

public class TakeTheirAdapter extends BaseRecyclerAdapter {

    // 记录用户选中的自提点
    public static int selectedStageId = 0;

    public TakeTheirAdapter(List<?> items) {
        super(items);

    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_take_their, parent, false);
        return new StageViewHolder(view);
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        StageViewHolder holder = (StageViewHolder) viewHolder;
        List list = getItems();
        TakeTheirBean takeTheirBean = (TakeTheirBean) list.get(position);

        holder.nameView.setText(takeTheirBean.getStageName());
        holder.phoneView.setText(takeTheirBean.getStageTel());
        holder.addressView.setText(takeTheirBean.getStageAddress());

        // Each bind sets the icon one way or the other, which matters for recycled holders. With
        // selectedStageId 7, only the row with stage id 7 shows the icon and every other row hides
        // it.
        if (0 != selectedStageId) {
            if (takeTheirBean.getStageId() == selectedStageId) {
                showView(holder.checkedIcon);
            } else {
                hideView(holder.checkedIcon);
            }
        } else {
            hideView(holder.checkedIcon);
        }
    }

    class StageViewHolder extends RecyclerView.ViewHolder {

        private final TextView nameView;
        private final TextView phoneView;
        private final TextView addressView;
        private final ImageView checkedIcon;


        public StageViewHolder(View itemView) {
            super(itemView);

            nameView = (TextView) itemView.findViewById(R.id.tv_taketheir_name);
            phoneView = (TextView) itemView.findViewById(R.id.tv_taketheir_phone);
            addressView = (TextView) itemView.findViewById(R.id.tv_taketheir_address);
            checkedIcon = (ImageView) itemView.findViewById(R.id.imv_goods_checked);
        }
    }
}
