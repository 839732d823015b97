/*
 * Shows message beans in rows of item_message_list: an icon chosen by message type, the title with
 * a red-mark state from the read flag, the content and the push date. createItemViewHolder
 * computes a square size from the screen width and stores layout params in a field. The new
 * holder's constructor then applies those params to its icon frame, so the field must be set
 * before the holder is built.
 */
package net.wellarex.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import net.wellarex.app.R;
import net.wellarex.app.api.Constants;
import net.wellarex.app.domain.MessageBean;
import net.wellarex.app.network.StringUtils;
import net.wellarex.app.ui.views.RedTextView;

public class MessageListAdapter extends BaseRecyclerAdapter {
    private int itemSize;
    private LinearLayout.LayoutParams itemLayoutParams;

    public MessageListAdapter(List<?> items) {
        super(items);
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_message_list, parent, false);
        //设置图标容器的宽度和高度
        itemSize = Constants.SCREEN_WIDTH * 122 / 720;
        // Each call makes new params, which the holder built just below picks up from this field.
        itemLayoutParams = new LinearLayout.LayoutParams(itemSize, itemSize);
        return new MessageViewHolder(itemView);
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        MessageViewHolder viewHolder = (MessageViewHolder) holder;
        MessageBean.Message message = (MessageBean.Message) getItems().get(position);

        //消息类型： 1 代表配送 2 代表自提
        String msgTitleType = message.getMsgTitleType();
        // The constant is compared first, so a null type falls through to the default logo instead
        // of throwing.
        if ("1".equals(msgTitleType)) {
            viewHolder.icon.setImageResource(R.drawable.messagecenter_btn_disitribution);
        } else if ("2".equals(msgTitleType)) {
            viewHolder.icon.setImageResource(R.drawable.messagecenter_btn_pickup);
        } else {
            viewHolder.icon.setImageResource(R.mipmap.wellarex_logo);
        }
        //状态 0 未读 1 已读
        if ("0".equals(message.getIsRead())) {
            viewHolder.name.setRedVisibity(1);
        } else {
            viewHolder.name.setRedVisibity(0);
        }
        //推送时间
        long pushTime = message.getPushTime();
        viewHolder.name.setText(message.getTitle());
        viewHolder.content.setText(message.getContent());
        // Only the date is shown, as eight digits with no separators.
        viewHolder.date.setText(StringUtils.formatDate(pushTime, "yyyyMMdd"));
    }

    class MessageViewHolder extends RecyclerView.ViewHolder {
        private final FrameLayout iconFrame;
        private final ImageView icon;
        private final RedTextView name;
        private final TextView content;
        private final TextView date;

        public MessageViewHolder(View itemView) {
            super(itemView);
            iconFrame = (FrameLayout) itemView.findViewById(R.id.fl_commdoity_icon);
            icon = (ImageView) itemView.findViewById(R.id.imv_commodity_icon);
            name = (RedTextView) itemView.findViewById(R.id.tv_commodity_name);
            content = (TextView) itemView.findViewById(R.id.tv_message_content);
            date = (TextView) itemView.findViewById(R.id.tv_message_date);

            // Reads the adapter's field, so it relies on createItemViewHolder having set it just
            // before this constructor runs.
            iconFrame.setLayoutParams(itemLayoutParams);
        }
    }
}
