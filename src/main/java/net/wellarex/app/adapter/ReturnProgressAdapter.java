/*
 * Draws a return request's progress screen in a RecyclerView. Position 0 is a product card and
 * position 1 a return-shipping card, both filled from the single ValueEntity passed in. Positions
 * from 2 on are tracking steps read as TrackPosBean from the base adapter's item list at the same
 * index. getItemViewType picks the view type from the position, createItemViewHolder inflates the
 * matching layout, and bindItemViewHolder fills it. The status value decides how the first
 * tracking step is drawn.
 */
package net.wellarex.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import net.wellarex.app.R;
import net.wellarex.app.api.Constants;
import net.wellarex.app.domain.ReturnProDetailBean;
import net.wellarex.app.domain.TrackPosBean;
import net.wellarex.app.network.ColorTextBuilder;
import net.wellarex.app.network.StringUtils;

public class ReturnProgressAdapter extends BaseRecyclerAdapter {



    /**
     * Status 1 marks the step at position 2 as current, and 2 draws every step as a plain step.
     * Any other value leaves the icon and top line as the layout or a recycled holder left them.
     */
    private int status;
    /**
     * Single source for both header cards, so it must be non-null whenever position 0 or 1 is
     * bound.
     */
    private ReturnProDetailBean.ValueEntity returnDetail;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * View type ids returned for positions 0 and 1. Any other type reported by the base class gets
     * the tracking layout.
     */
    private static final int PRODUCT_TYPE = 520;
    private static final int TRACKING_TYPE = 521;
    /**
     * itemSize and itemLayoutParams are set in createItemViewHolder. ReturnProductViewHolder
     * reads itemLayoutParams and the product icon URL reads itemSize, so both depend on a product
     * holder having been created.
     */
    private int itemSize;
    private RelativeLayout.LayoutParams itemLayoutParams;


    /**
     * Items go to the base adapter, while status and the detail entity stay here for binding.
     */
    public ReturnProgressAdapter(List<?> items, int status, ReturnProDetailBean.ValueEntity detail) {
        super(items);
        this.status = status;
        this.returnDetail = detail;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View v;
        if (PRODUCT_TYPE == viewType) {
            itemSize = Constants.SCREEN_WIDTH / 6;
            itemLayoutParams = new RelativeLayout.LayoutParams(itemSize, itemSize);
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_return_pro, parent, false);
            holder = new ReturnProductViewHolder(v);
        } else if (TRACKING_TYPE == viewType){
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.return_tracking, parent, false);
            holder = new ReturnTrackingViewHolder(v);
        }else {
            // Every view type other than the two header types falls here and gets the
            // tracking-step layout.
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_logistics_tracking, parent, false);
            holder = new TrackingViewHolder(v);
        }
        return holder;
    }

    @Override
    protected void bindItemViewHolder(final RecyclerView.ViewHolder holder, int position) {
        int itemType = holder.getItemViewType();
        if (PRODUCT_TYPE == itemType) {
            ReturnProductViewHolder viewHolder = (ReturnProductViewHolder) holder;
            //加载商品icon,重新计算了尺寸
            String iconUrl = returnDetail.getUrlDomain() + itemSize + "x" + itemSize + "/" + returnDetail.getImgURL();
            // The size segment sits between domain and image path. With itemSize 180 the address
            // is the domain, then "180x180/", then imgURL.
            imageLoader.displayImage(iconUrl, viewHolder.iconView);
            String spec = returnDetail.getItemSpecs();

            // The currency sign and amount are wrapped in braces, and "{}" is passed as the
            // placeholder marker. ColorTextBuilder gets one color for the placeholder and another
            // for the rest of the text.
            CharSequence moneySed = ColorTextBuilder.of("实付款："+"{\uFFE5"+returnDetail.getRefundAmount()+"}")
                    .setPlaceholder("{}")
                    .setPlaceholderColor(0xffc81623)
                    .setTextColor(0xff6a6a6a)
                    .build();

            viewHolder.nameText.setText(returnDetail.getProdName());
            viewHolder.priceText.setText(moneySed);

            // An empty or missing spec is written as "" so a recycled holder never keeps older
            // spec text.
            if (!StringUtils.isEmpty(spec)) {
                viewHolder.specText.setText(spec.trim());
            }else {
                viewHolder.specText.setText("");
            }

            // A submit number of 2 shows as "x2".
            viewHolder.numText.setText("x"+returnDetail.getSubmitNumber());
        }else if (TRACKING_TYPE == itemType){
            ReturnTrackingViewHolder viewHolder = (ReturnTrackingViewHolder) holder;
            viewHolder.descriptionText.setText(returnDetail.getDescription());
            viewHolder.deliveryCompanyText.setText(returnDetail.getReturnTypeName());
            viewHolder.merReturnAddressText.setText(returnDetail.getMerReturnAddress());
            viewHolder.consigneeAddressText.setText(returnDetail.getConsigneeAddress());
            viewHolder.consigneeTelText.setText(returnDetail.getConsigneeTel());
        }else {
            TrackingViewHolder trackingViewHolder = (TrackingViewHolder) holder;
            // Positions from 2 on must hold TrackPosBean entries, or this cast throws.
            TrackPosBean pos = (TrackPosBean) getItems().get(position);
            // Visibility is reset on every bind, so a recycled holder is always shown.
            trackingViewHolder.itemView.setVisibility(View.VISIBLE);

            // The tracking heading appears only above the first step, at position 2.
            if (2 == position){
                trackingViewHolder.trackingText.setVisibility(View.VISIBLE);
            }else {
                trackingViewHolder.trackingText.setVisibility(View.GONE);
            }

            // With status 1 and steps at positions 2, 3 and 4, position 2 gets the current icon
            // and a hidden top line. Positions 3 and 4 get the normal icon with their line shown.
            // With status 2, all three get the normal icon and line.
            if (status == 1) {
                if (2 == position) {
                    trackingViewHolder.statusIcon.setImageResource(R.drawable.icon_process_curr);
                    trackingViewHolder.topLine.setVisibility(View.INVISIBLE);
                }else {
                    trackingViewHolder.topLine.setVisibility(View.VISIBLE);
                    trackingViewHolder.statusIcon.setImageResource(R.drawable.icon_process);
                }
            }else if (status == 2 ){
                trackingViewHolder.topLine.setVisibility(View.VISIBLE);
                trackingViewHolder.statusIcon.setImageResource(R.drawable.icon_process);
            }
            trackingViewHolder.stateText.setText(pos.getOperateName());
            // The operate time is passed to StringUtils.formatDate with a year-to-seconds pattern
            // before display.
            String time = StringUtils.formatDate(pos.getOperateTime(), "yyyy-MM-dd HH:mm:ss");
            trackingViewHolder.timeText.setText(time);
            trackingViewHolder.describeText.setText(pos.getOperateDesc());
        }


    }

    @Override
    public int getItemViewType(int position) {
        // Types are fixed by position, so the first two items are always the headers whatever the
        // list holds there.
        if (position == 0) {
            return PRODUCT_TYPE;
        } else if (position == 1){
            return TRACKING_TYPE;
        }else {
            return super.getItemViewType(position);
        }
    }





    /**
     * Holder for the product card at position 0. Its icon container is sized when the holder is
     * constructed.
     */
    class ReturnProductViewHolder extends RecyclerView.ViewHolder {

        private final FrameLayout iconContainer;
        private final ImageView iconView;
        private final TextView nameText;
        private final TextView priceText;
        private final TextView specText;
        private final TextView numText;

        public ReturnProductViewHolder(View itemView) {
            super(itemView);

            iconContainer = (FrameLayout) itemView.findViewById(R.id.fl_commdoity_icon);
            iconView = (ImageView) itemView.findViewById(R.id.imv_commodity_icon);
            nameText = (TextView) itemView.findViewById(R.id.tv_commodity_name);
            priceText = (TextView) itemView.findViewById(R.id.tv_commodity_price);
            specText = (TextView) itemView.findViewById(R.id.tv_commodity_spec);
            numText = (TextView) itemView.findViewById(R.id.tv_commodity_num);

            // Forces the icon container to the itemSize square computed in createItemViewHolder.
            iconContainer.setLayoutParams(itemLayoutParams);
        }
    }
    /**
     * Holder for the return-shipping card at position 1, which shows the entity's description,
     * return type name and both addresses.
     */
    class ReturnTrackingViewHolder extends RecyclerView.ViewHolder {

        private final TextView descriptionText;
        private final TextView deliveryCompanyText;
        private final TextView merReturnAddressText;
        private final TextView consigneeAddressText;
        private final TextView consigneeTelText;

        public ReturnTrackingViewHolder(View itemView) {
            super(itemView);
            descriptionText = (TextView) itemView.findViewById(R.id.tv_description);
            deliveryCompanyText = (TextView) itemView.findViewById(R.id.tv_deliveryCompany);
            merReturnAddressText = (TextView) itemView.findViewById(R.id.tv_merReturnAddress);
            consigneeAddressText = (TextView) itemView.findViewById(R.id.tv_consigneeAddress);
            consigneeTelText = (TextView) itemView.findViewById(R.id.tv_consigneeTel);
        }
    }
    /**
     * Holder for one tracking step, with its connecting lines, status icon and texts.
     */
    class TrackingViewHolder extends RecyclerView.ViewHolder {

        private final View topLine;
        private final ImageView statusIcon;
        private final View bottomLine;
        private final TextView stateText;
        private final TextView trackingText;
        private final TextView timeText;
        private final TextView describeText;

        public TrackingViewHolder(View itemView) {
            super(itemView);
            topLine = itemView.findViewById(R.id.view_logistic_tracking_top_line);
            statusIcon = (ImageView) itemView.findViewById(R.id.imv_logistic_tracking_status);
            bottomLine = itemView.findViewById(R.id.view_logistic_tracking_bottom_line);
            stateText = (TextView) itemView.findViewById(R.id.tv_logistic_tracking_state);
            trackingText = (TextView) itemView.findViewById(R.id.tv_tracking);
            timeText = (TextView) itemView.findViewById(R.id.tv_logistic_tracking_time);
            describeText = (TextView) itemView.findViewById(R.id.tv_logistic_tracking_describe);
        }
    }
}
