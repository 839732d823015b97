/*
 * Shows the full text of one message in a text view that scrolls within itself. The text is passed
 * in the starting intent under the "content" key, as MessageListActivity does. Nothing is loaded
 * from the network, so loadData is empty, and the title's left button closes the screen.
 */
package net.wellarex.app.ui.activities;

import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.wellarex.app.R;
import net.wellarex.app.netstate.NetUtils;
import net.wellarex.app.presenter.PagedCallback;
import net.wellarex.app.ui.pulltorefreshrecyclerview.PullLoadMoreRecyclerView;
import net.wellarex.app.ui.views.PublicTitle;

public class MsgDetialActivity extends BaseActivity implements
PublicTitle.OnLeftClickListener {

    public String content;

    private PublicTitle titleBar;
    private PullLoadMoreRecyclerView recyclerView;
    private LinearLayout contentLayout;
    private PagedCallback presenter;
    private TextView contentView;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_msg_detial);
        titleBar = (PublicTitle) findViewById(R.id.public_title_bar);
        contentLayout = (LinearLayout) findViewById(R.id.ll_content);
        contentView = (TextView) findViewById(R.id.tv_msg_content);
        contentView.setMovementMethod(ScrollingMovementMethod.getInstance());   //设置文本内容滚动
        // getExtras returns null when the intent carries no extras, so this screen must be opened
        // with a Bundle. A Bundle without "content" leaves the text view empty.
        String messageContent = getIntent().getExtras().getString("content");
        contentView.setText(messageContent);

    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void bindListeners() {
        titleBar.setOnLeftClickListener(this);
    }

    @Override
    public void leftClick(View v) {
        finish();
    }


    @Override
    public View getContentView() {
        return contentLayout;
    }

    @Override
    public void onNetStateChanged(NetUtils.NetType type) {

    }

    @Override
    public void onDisconnected() {

    }

}
