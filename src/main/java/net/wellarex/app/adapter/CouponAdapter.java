/*
 * Binds coupon beans to RecyclerView rows showing amount, minimum spend, scope, expiry and days
 * left, with a check image marking the chosen row. The chosen row is read from the public
 * selectedPositions map, which callers fill and clear; binding only reads it, so callers must
 * refresh the list after changing it.
 */
package net.wellarex.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;

import net.wellarex.app.R;
import net.wellarex.app.domain.CouponBean;
import net.wellarex.app.network.StringUtils;

public class CouponAdapter extends BaseRecyclerAdapter {
    private int viewType;
    /**
     * When non-empty it must map the key "position" to an Integer row index; without that key the
     * lookup returns null and binding throws NullPointerException, and a Long value never equals
     * the boxed row index.
     */
    public HashMap<String,Object> selectedPositions=new HashMap<>();

    public CouponAdapter(List<?> items,int viewType) {
        super(items);
        this.viewType = viewType;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent but not attached, so RecyclerView adds the view itself and the
        // XML layout params apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_use_coupon, parent, false);
        return new CouponViewHolder(view);
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder holder,int position) {
        CouponViewHolder couponViewHolder= (CouponViewHolder) holder;
        CouponBean couponBean = (CouponBean) getItems().get(position);
        if (selectedPositions.size()>0){
            // The row index is boxed to Integer before equals, so a stored Integer 3 matches only
            // row 3.
            if (selectedPositions.get("position").equals(position)){
                couponViewHolder.checkedImage.setBackgroundResource(R.drawable.btn_coup_checked);
            }else{
                couponViewHolder.checkedImage.setBackgroundResource(R.drawable.btn_coup_enabled);
            }
        }else{
            couponViewHolder.checkedImage.setBackgroundResource(R.drawable.btn_coup_enabled);
        }

        // 设置红包面额
        couponViewHolder.amountText.setText(new DecimalFormat("0").format(couponBean.getCouponAmount()));
        // 设置限额
        if (couponBean.getLimitAmount()==0){
            // A limit of 0 hides the whole limit block instead of showing zero.
            couponViewHolder.limitLayout.setVisibility(View.GONE);
        }else{
            couponViewHolder.limitLayout.setVisibility(View.VISIBLE);
            // Same whole-number pattern as the amount above: no decimals and half-even rounding,
            // so 10.5 shows 10 and 11.5 shows 12.
            couponViewHolder.limitText.setText(new DecimalFormat("0").format(couponBean.getLimitAmount()));
        }

        //设置红包使用范围
        couponViewHolder.scopeText.setText(couponBean.getScopeValue());


        // 设置有效时间
        if (couponBean.getTimeLimit()==0){
            // A time limit of 0 shows the no-limit text in place of the end-time block.
            showView(couponViewHolder.noTimeText);
            hideView(couponViewHolder.timeLimitLayout);
        }else{
            hideView(couponViewHolder.noTimeText);
            showView(couponViewHolder.timeLimitLayout);
            couponViewHolder.endTimeText.setText(StringUtils.formatTime(couponBean.getEndTime(),null));
        }

        // 设置有效天数
        long second= (couponBean.getEndTime()-System.currentTimeMillis()) / 1000;
        // End time is in epoch milliseconds, like System.currentTimeMillis. Integer division
        // truncates toward zero: 1.5 days left (129600 s) shows 1, 12 hours past the end shows 0
        // and 2 days past shows -2. Days are computed even when timeLimit is 0.
        long days=second/(60 * 60 * 24);
        couponViewHolder.remainDaysText.setText(Long.toString(days));
    }


    /**
     * Looks up the row's views once per holder so binding needs no findViewById calls.
     */
    class CouponViewHolder extends RecyclerView.ViewHolder{
        private final TextView amountText;
        private final TextView limitText;
        private final TextView scopeText;
        private final TextView endTimeText;
        private final TextView noTimeText;
        private final TextView remainDaysText;
        private final LinearLayout limitLayout;
        private final LinearLayout timeLimitLayout;
        private final ImageView checkedImage;

        public CouponViewHolder(View itemView) {
            super(itemView);
            amountText = (TextView) itemView.findViewById(R.id.tv_coupon_amount);
            limitText = (TextView) itemView.findViewById(R.id.tv_limit_amount);
            scopeText = (TextView) itemView.findViewById(R.id.tv_coupon_type);
            endTimeText = (TextView) itemView.findViewById(R.id.tv_coupon_endtime);
            noTimeText = (TextView) itemView.findViewById(R.id.tv_no_time);
            remainDaysText = (TextView) itemView.findViewById(R.id.tv_coupon_ntoend);
            limitLayout = (LinearLayout) itemView.findViewById(R.id.ll_limit_amount);
            timeLimitLayout = (LinearLayout) itemView.findViewById(R.id.ll_time_limit);
            checkedImage= (ImageView) itemView.findViewById(R.id.imv_goods_checked);

        }
    }
}
