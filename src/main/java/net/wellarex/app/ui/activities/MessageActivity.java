/*
 * Shows a screen of two message categories and the text of the latest push message. On launch,
 * loadData copies the push alert string from the starting intent's extras into jpushMessageView.
 * While the activity is alive, MessageReceiver listens for MESSAGE_RECEIVED_ACTION broadcasts and
 * replaces that text with the broadcast's message extra. initView must run before any broadcast
 * can arrive, because it both binds the view and registers the receiver; onDestroy unregisters it.
 * Both category rows open MessageListActivity, and the title's left button closes the screen.
 */
package net.wellarex.app.ui.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import net.wellarex.app.R;
import net.wellarex.app.netstate.NetUtils;
import net.wellarex.app.network.StringUtils;
import net.wellarex.app.ui.views.PublicTitle;
import net.wellarex.app.ui.views.RedTextView;

public class MessageActivity extends BaseActivity implements
        PublicTitle.OnLeftClickListener {

    public static final String MESSAGE_RECEIVED_ACTION = "net.wellarex.app.MESSAGE_RECEIVED_ACTION";
    public static final String TITLE_EXTRA = "title";
    public static final String MESSAGE_EXTRA = "message";
    public static final String EXTRAS_EXTRA = "extras";

    /**
     * Public and static, so it can be read without an instance; it is true only between onResume
     * and onPause of a MessageActivity.
     */
    public static boolean isForeground = false;

    private PublicTitle titleBar;
    private RelativeLayout messageTypeOneLayout;
    private RelativeLayout messageTypeTwoLayout;

    private TextView jpushMessageView;

    private MessageReceiver messageReceiver;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_message);
        titleBar = (PublicTitle) findViewById(R.id.public_title_bar);
        RedTextView messageTypeOne = (RedTextView) findViewById(R.id.tv_cate1);
        messageTypeOneLayout = (RelativeLayout) findViewById(R.id.rl_message_type_1);
        messageTypeTwoLayout = (RelativeLayout) findViewById(R.id.rl_message_type_2);
        jpushMessageView = (TextView) findViewById(R.id.tv_jpush_message);
        messageTypeOne.setRedVisibity(1);
        registerMessageReceiver();
    }

    @Override
    protected void loadData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String pushMessageContent = bundle.getString(JPushInterface.EXTRA_ALERT);
            bundle.getString(JPushInterface.EXTRA_EXTRA);
            // A missing or empty alert leaves whatever text the layout gives the view.
            if (!StringUtils.isEmpty(pushMessageContent)) {
                jpushMessageView.setText(pushMessageContent);
            }
        }
    }

    @Override
    protected void bindListeners() {
        titleBar.setOnLeftClickListener(this);
        messageTypeOneLayout.setOnClickListener(this);
        messageTypeTwoLayout.setOnClickListener(this);
    }

    @Override
    public View getContentView() {
        return null;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Both rows open the same list screen with no extras, so nothing passed tells it which
            // category was tapped.
            case R.id.rl_message_type_1:
                openPage(MessageListActivity.class);
                break;
            case R.id.rl_message_type_2:
                openPage(MessageListActivity.class);
                break;
        }
    }

    @Override
    public void onNetStateChanged(NetUtils.NetType type) {
    }

    @Override
    public void onDisconnected() {
    }

    @Override
    public void leftClick(View v) {
        finish();
    }

    @Override
    protected void onResume() {
        isForeground = true;
        super.onResume();
    }

    @Override
    protected void onPause() {
        isForeground = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Pairs with registerMessageReceiver in initView; unregisterReceiver expects the same
        // receiver object that was registered there.
        unregisterReceiver(messageReceiver);
        super.onDestroy();
    }

    public void registerMessageReceiver() {
        messageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        // Priority orders receivers only for ordered broadcasts, with higher values running first.
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter.addAction(MESSAGE_RECEIVED_ACTION);
        // From Android 14 on, a receiver registered in code must say whether other apps may reach it.
        if (android.os.Build.VERSION.SDK_INT >= 33) {
            // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app itself and the
            // system.
            registerReceiver(messageReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(messageReceiver, filter);
        }
    }

    /**
     * Inner non-static class, so it reaches the enclosing activity's setCostomMsg and views
     * directly.
     */
    public class MessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
                // The extras are looked up by the names MESSAGE_EXTRA and EXTRAS_EXTRA, so a
                // sender must use those keys for them to be found.
                String messge = intent.getStringExtra(MESSAGE_EXTRA);
                String extras = intent.getStringExtra(EXTRAS_EXTRA);

                // A receiver registered without a Handler gets onReceive on the main thread, so
                // the view can be updated here directly.
                setCostomMsg(messge);

            }
        }
    }
    private void setCostomMsg(String msg){
        // The view is bound in initView before the receiver is registered. This check only
        // matters if that order changes.
        if (null != jpushMessageView){
            // Concatenating with "" turns a null message into the text "null", so a broadcast
            // without MESSAGE_EXTRA shows that word.
            jpushMessageView.setText(msg + "");
        }
    }
}
