/*
 * Shows a product's comments in a RecyclerView, with one summary header row on top. The
 * constructor hands the bean's comment list to the base adapter and keeps the bean for the header.
 * getItemViewType marks position 0 as the header, getItemCount adds one row for it, and
 * bindItemViewHolder reads the comment at position minus one, so these three must stay in step.
 * The header shows a count, a good-rate text and three progress bars. Comment rows show a name, a
 * date, a rating class and the text.
 */
package net.wellarex.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.List;

import net.wellarex.app.R;
import net.wellarex.app.domain.CommentBean;
import net.wellarex.app.domain.CommentData;
import net.wellarex.app.network.AppUtils;
import net.wellarex.app.network.ColorTextBuilder;
import net.wellarex.app.network.StringUtils;

/**
 * 评论列表适配器
 */
public class CommentAdapter extends BaseRecyclerAdapter {

    /**
     * View type of the summary header. Whatever the base returns for other positions must differ
     * from it, or comment rows would be built and bound as headers.
     */
    private static final int TYPE_TOP = 1;
    /**
     * Source of every header value, kept from the constructor.
     */
    private CommentData.ValueEntity summary;

    public CommentAdapter(CommentData.ValueEntity bean) {
        // bean must be non-null, since getProdComment is called on it before the field is set.
        super(bean.getProdComment());
        summary = bean;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int type) {
        if (type == TYPE_TOP) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_estimate_top, parent, false);
            return new SummaryViewHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_estimate, parent, false);
        return new CommentViewHolder(view);
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == TYPE_TOP) {
            // 评论汇总
            ((SummaryViewHolder) holder).totalText.setText("共" + summary.getCommCount() + "人参与评价");
            // The good-rate value is wrapped in braces, which setDelimiters marks as the
            // highlighted part. The label before it takes the normal color.
            CharSequence charSequence = ColorTextBuilder.of((CharSequence) ("好评率：{" + summary.getItemComment() + "}")).setDelimiters("{}").setHighlightColor(0xFFC81623).setNormalColor(0xFF252525).build();
            ((SummaryViewHolder) holder).rateText.setText(charSequence);
            ((SummaryViewHolder) holder).goodBar.setProgress(summary.getBestComm());
            ((SummaryViewHolder) holder).middleBar.setProgress(summary.getMiddleComm());
            ((SummaryViewHolder) holder).badBar.setProgress(summary.getBadComm());
        } else {
            // 用户评论
            List<CommentBean> comments = (List<CommentBean>) getItems();
            // Shift by one for the header row. Example: with 3 comments getItemCount is 4, and row
            // 2 shows comments.get(1).
            CommentBean bean = comments.get(position - 1);

            String name = "";
            // Comparing from the literal side keeps a null anonymous flag from throwing. Any value
            // but "1" shows the buyer name.
            if ("1".equals(bean.getIsAnony())) {
                name = bean.getBuyerAnony();
            } else {
                name = bean.getBuyerName();
            }
            ((CommentViewHolder) holder).nameText.setText(name);

            String date = StringUtils.formatTime(bean.getCreateTime(), "yyyyMMdd");
            ((CommentViewHolder) holder).dateText.setText(date);

            String type = "";
            int star = bean.getCommStar();
            // Stars split into three bands. 4 and above is good, exactly 3 is medium (the only int
            // above 2 and below 4), and 2 or less, including 0 and negatives, is bad. Each band
            // sets text, color and icon together, so a recycled row keeps nothing from its old
            // band.
            if (star >= 4) {
                type = "好评";
                ((CommentViewHolder) holder).typeText.setTextColor(AppUtils.getColor(R.color.color_CB2D38));
                ((CommentViewHolder) holder).typeIcon.setImageResource(R.drawable.icon_face_good);
            } else if (star < 4 && star > 2) {
                type = "中评";
                ((CommentViewHolder) holder).typeText.setTextColor(AppUtils.getColor(R.color.color_F99E8C));
                ((CommentViewHolder) holder).typeIcon.setImageResource(R.drawable.icon_face_medium);
            } else {
                type = "差评";
                ((CommentViewHolder) holder).typeText.setTextColor(AppUtils.getColor(R.color.color_6E6E6E));
                ((CommentViewHolder) holder).typeIcon.setImageResource(R.drawable.icon_face_bad);
            }
            ((CommentViewHolder) holder).typeText.setText(type);
            ((CommentViewHolder) holder).contentText.setText(bean.getContent());
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always the header, even when the comment list is empty, so the list always
        // has at least one row.
        if (position == 0) {
            return TYPE_TOP;
        }
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // One row added for the header on top of the base count.
        return super.getItemCount() + 1;
    }

    class CommentViewHolder extends RecyclerView.ViewHolder {
        private final ImageView avatar;
        private final TextView nameText;
        private final TextView dateText;
        private final ImageView typeIcon;
        private final TextView typeText;
        private final TextView contentText;

        public CommentViewHolder(View view) {
            super(view);
            avatar = (ImageView) view.findViewById(R.id.imv_user_icon);
            nameText = (TextView) view.findViewById(R.id.tv_user_name);
            dateText = (TextView) view.findViewById(R.id.tv_comment_date);
            typeIcon = (ImageView) view.findViewById(R.id.imv_comment_type);
            typeText = (TextView) view.findViewById(R.id.tv_comment_type);
            contentText = (TextView) view.findViewById(R.id.tv_comment_content);
        }

    }

    class SummaryViewHolder extends RecyclerView.ViewHolder {
        private final TextView totalText;
        private final TextView rateText;
        private final ProgressBar goodBar;
        private final ProgressBar middleBar;
        private final ProgressBar badBar;

        public SummaryViewHolder(View view) {
            super(view);
            totalText = (TextView) view.findViewById(R.id.tv_comment_total);
            rateText = (TextView) view.findViewById(R.id.tv_comment_rate);
            goodBar = (ProgressBar) view.findViewById(R.id.progressBar1);
            middleBar = (ProgressBar) view.findViewById(R.id.progressBar2);
            badBar = (ProgressBar) view.findViewById(R.id.progressBar3);
        }
    }
}
