/*
 * Sent messages live only in the message adapter's list. Each one is appended and the list scrolls
 * to it; nothing here loads or stores them elsewhere. A second ChatAdapter over the fixed phrases
 * backs the popup, which the more icon toggles. Its item clicks and close button go to
 * ChatItemClickListener and ChatPopupCloseListener, each given this activity. The send button and
 * more icon both use this activity's onClick, which dispatches by view id.
 */
package net.wellarex.app.ui.activities;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.wellarex.app.R;
import net.wellarex.app.netstate.NetUtils;
import net.wellarex.app.network.StringUtils;
import net.wellarex.app.ui.views.PublicTitle;

/**
 * 在线客服: a chat with the account passed as "userId". Messages are typed, or picked from the
 * quick-phrase popup, and listed in the order they are sent.
 */
public class ChatActivity extends BaseActivity implements PublicTitle.OnLeftClickListener {

    /**
     * The quick phrases of the popup list, in list order.
     */
    final String[] items = {"你好，在吗？", "请问什么时候发货？", "可以开发票吗？", "支持退换货吗？"};
    /**
     * Backed by a growable ArrayList so that selectItem can append to it.
     */
    ChatAdapter adapter;
    View popupView;
    private PublicTitle titleView;
    private LinearLayout contentLayout;
    private ListView messageList;
    private ListView popupList;
    private ImageView moreView, popupCloseView;
    private EditText inputEdit;
    private Button sendButton;
    private String userId;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_chat);
        titleView = (PublicTitle) findViewById(R.id.public_title_bar);
        contentLayout = (LinearLayout) findViewById(R.id.ll_chat_content);
        messageList = (ListView) findViewById(R.id.lv_chat_messages);
        inputEdit = (EditText) findViewById(R.id.et_chat_input);
        sendButton = (Button) findViewById(R.id.btn_chat_send);
        moreView = (ImageView) findViewById(R.id.imv_chat_more);
        popupView = findViewById(R.id.ll_chat_popup);
        popupList = (ListView) findViewById(R.id.lv_chat_popup);
        popupCloseView = (ImageView) findViewById(R.id.imv_chat_popup_close);

        adapter = new ChatAdapter(new ArrayList<String>());
        messageList.setAdapter(adapter);
        // Arrays.asList is fixed-size, so selectItem must never be called on the popup adapter;
        // add would throw UnsupportedOperationException.
        popupList.setAdapter(new ChatAdapter(Arrays.asList(items)));
        popupView.setVisibility(View.GONE);
    }

    @Override
    protected void loadData() {
        // With no extras, userId stays null.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            userId = extras.getString("userId");
        }
    }

    @Override
    protected void bindListeners() {
        titleView.setOnLeftClickListener(this);
        sendButton.setOnClickListener(this);
        moreView.setOnClickListener(this);
        popupList.setOnItemClickListener(new ChatItemClickListener(this));
        popupCloseView.setOnClickListener(new ChatPopupCloseListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_chat_send:
                // Trimmed before the check, so leading and trailing spaces are never listed.
                String text = inputEdit.getText().toString().trim();
                if (!StringUtils.isEmpty(text)) {
                    // Appends the text, refreshes the list and scrolls to the new last row; the
                    // input is cleared only after a message is added.
                    adapter.selectItem(text);
                    inputEdit.setText("");
                }
                break;
            case R.id.imv_chat_more:
                popupView.setVisibility(popupView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    public View getContentView() {
        return contentLayout;
    }

    @Override
    public void onNetStateChanged(NetUtils.NetType type) {
        // The retry view is shown while disconnected and hidden on any network change.
        showRetry(false, null);
    }

    @Override
    public void onDisconnected() {
        showRetry(true, null);
    }

    @Override
    public void leftClick(View view) {
        finish();
    }

    /**
     * Lists texts: the sent messages, where selectItem appends one and scrolls to it, or the
     * quick phrases of the popup.
     */
    class ChatAdapter extends BaseAdapter {
        /**
         * The list passed in is kept, not copied, and selectItem changes it in place.
         */
        private final List<String> messages;

        ChatAdapter(List<String> messages) {
            this.messages = messages;
        }

        void selectItem(String message) {
            messages.add(message);
            notifyDataSetChanged();
            // Scrolls messageList whichever adapter this is; the new message is the last row, at
            // size - 1, e.g. row 2 after a third message.
            messageList.setSelection(messages.size() - 1);
        }

        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public Object getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position serves as the id because the texts carry no ids.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A row is inflated only when no recycled view is given; the text is set on every
            // call, so a recycled row never keeps an old message.
            if (convertView == null) {
                convertView = View.inflate(getContext(), R.layout.item_chat_message, null);
            }
            ((TextView) convertView.findViewById(R.id.tv_chat_message)).setText(messages.get(position));
            return convertView;
        }
    }
}
