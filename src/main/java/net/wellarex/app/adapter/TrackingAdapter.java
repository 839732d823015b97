/*
 * RecyclerView adapter that draws logistics tracking entries as a vertical timeline. Each row
 * shows the operation name, its formatted time and a description. The first row's top line is
 * hidden, and the last row gets a different status icon.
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
import net.wellarex.app.domain.TrackPosBean;
import net.wellarex.app.network.StringUtils;

public class TrackingAdapter extends BaseRecyclerAdapter {

    /**
     * 构造方法
     *
     * @param itemsData 数据源
     */
    public TrackingAdapter(List<?> itemsData) {
        super(itemsData);
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_logistics_tracking, parent, false);
        return new TrackingHolder(view);
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        TrackingHolder trackingHolder = (TrackingHolder) holder;
        // Items are cast to TrackPosBean, so the list given to the constructor must hold only that
        // type.
        TrackPosBean trackPosBean = (TrackPosBean) getItems().get(position);

        // Holders are recycled, so the tracking text is hidden and the item view shown again on
        // every bind.
        hideView(trackingHolder.trackingText);
        showView(trackingHolder.itemView);

        if (position == 0) {
            // INVISIBLE hides the first row's top line but keeps its space in the layout.
            trackingHolder.topLine.setVisibility(View.INVISIBLE);
        } else {
            showView(trackingHolder.topLine);
        }
        // Every row except the last gets icon_process_curr, and the last gets icon_process. With 4
        // items, positions 0 to 2 get the first icon and position 3 the second. A single item at
        // position 0 gets icon_process and no top line.
        if (getItemCount() - 1 != position) {
            trackingHolder.statusIcon.setImageResource(R.drawable.icon_process_curr);
        } else {
            trackingHolder.statusIcon.setImageResource(R.drawable.icon_process);
        }

        String state = trackPosBean.getOperateName();
        trackingHolder.stateText.setText(state);
        long time = trackPosBean.getOperateTime();
        // StringUtils turns the operation time into text with the pattern year-month-day
        // hour:minute:second.
        String timeFormat = StringUtils.formatTime(time, "yyyy-MM-dd HH:mm:ss");
        trackingHolder.timeText.setText(timeFormat);
        String describe = trackPosBean.getOperateDesc();
        trackingHolder.descText.setText(describe);
    }

    class TrackingHolder extends RecyclerView.ViewHolder {
        private final View bottomLine;
        private final View topLine;
        private final ImageView statusIcon;
        private final TextView stateText;
        private final TextView timeText;
        private final TextView descText;
        private final TextView trackingText;

        /**
         * bottomLine is looked up here but never changed during binding, so it always keeps its
         * layout state.
         */
        public TrackingHolder(View itemView) {
            super(itemView);
            topLine = itemView.findViewById(R.id.view_logistic_tracking_top_line);
            statusIcon = (ImageView) itemView.findViewById(R.id.imv_logistic_tracking_status);
            bottomLine = itemView.findViewById(R.id.view_logistic_tracking_bottom_line);
            stateText = (TextView) itemView.findViewById(R.id.tv_logistic_tracking_state);
            timeText = (TextView) itemView.findViewById(R.id.tv_logistic_tracking_time);
            descText = (TextView) itemView.findViewById(R.id.tv_logistic_tracking_describe);
            trackingText = (TextView) itemView.findViewById(R.id.tv_tracking);
        }
    }
}
