/*
 * Binds CouponBean items into RecyclerView coupon cards, filling in amount, spend limit, scope,
 * end time and a whole-day countdown. The couponType given at construction picks the mode for
 * every row. Type 1 hides the cover and expiry label. Type 2 shows them with a status word taken
 * from the coupon's status code. Other type values change no visibility.
 */
package net.wellarex.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.List;

import net.wellarex.app.R;
import net.wellarex.app.domain.CouponBean;
import net.wellarex.app.network.StringUtils;

/**
 * 优惠券适配器
 */
public class CouponAdapter2 extends BaseRecyclerAdapter {
    //优惠券类型 1：为可用券列表 2：非可用优惠券列表
    private int couponType;

    public CouponAdapter2(List<?> list, int couponType) {
        super(list);
        this.couponType = couponType;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_coupon, parent, false);

        return new CouponViewHolder(view);
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {

        CouponViewHolder h = (CouponViewHolder) holder;

        // Each item is cast, so the list must hold CouponBean objects.
        CouponBean couponBean = (CouponBean) getItems().get(position);

        // The "0" pattern prints no decimals and rounds half-even, so 9.5 prints 10 and 8.5 prints
        // 8.
        String s2 = new DecimalFormat("0").format(couponBean.getCouponAmount());
        h.amountText.setText(s2);

        String s3 = new DecimalFormat("0").format(couponBean.getLimitAmount());
        h.limitText.setText(s3);

        h.typeText.setText(couponBean.getScopeValue());
        h.endTimeText.setText(StringUtils.formatTime(couponBean.getEndTime(), null));

        // Milliseconds become whole days by integer division, which truncates toward zero.
        // Example: 36 hours left gives 1, 12 hours past the end gives 0, and 30 hours past gives
        // -1.
        long diff = couponBean.getEndTime() - System.currentTimeMillis();
        h.daysLeftText.setText(Long.toString(diff / 1000 / 60 / 60 / 24));

        if (couponType == 1) {
            hideView(h.coverLayout);
            hideView(h.expireText);
        } else if (couponType == 2) {
            // The no-expire layout is hidden only in this branch; type 1 rows never change its
            // visibility.
            showView(h.coverLayout);
            showView(h.expireText);
            hideView(h.noExpireLayout);
            // The status must be non-null. Codes other than 20, 30 and 40 keep the label's current
            // text.
            if (couponBean.getCouponStatus().equals("20")) {
                h.expireText.setText("已使用");
            } else if (couponBean.getCouponStatus().equals("30")) {
                h.expireText.setText("已过期");
            } else if (couponBean.getCouponStatus().equals("40")) {
                h.expireText.setText("已作废");
            }
        }
    }

    class CouponViewHolder extends RecyclerView.ViewHolder {

        private final TextView endTimeText;
        private final TextView noTimeText;
        private final TextView daysLeftText;
        private final TextView amountText;
        private final TextView typeText;
        private final TextView limitText;
        private final LinearLayout limitAmountLayout;
        private final LinearLayout timeLimitLayout;
        private final LinearLayout coverLayout;
        private final TextView expireText;
        private final LinearLayout noExpireLayout;

        public CouponViewHolder(View view) {
            super(view);

            amountText = (TextView) view.findViewById(R.id.tv_coupon_amount);
            limitText = (TextView) view.findViewById(R.id.tv_limit_amount);
            typeText = (TextView) view.findViewById(R.id.tv_coupon_type);
            endTimeText = (TextView) view.findViewById(R.id.tv_coupon_endtime);
            noTimeText = (TextView) view.findViewById(R.id.tv_no_time);
            daysLeftText = (TextView) view.findViewById(R.id.tv_coupon_ntoend);
            limitAmountLayout = (LinearLayout) view.findViewById(R.id.ll_limit_amount);
            timeLimitLayout = (LinearLayout) view.findViewById(R.id.ll_time_limit);
            coverLayout = (LinearLayout) view.findViewById(R.id.ll_cover_bg);
            expireText = (TextView) view.findViewById(R.id.tv_expire);
            noExpireLayout = (LinearLayout) view.findViewById(R.id.ll_no_expire);
        }

    }

}
