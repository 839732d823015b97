/*
 * Shows the push messages as a paged, pull-to-refresh list. loadData, onRefresh and onLoadMore all
 * go through loadPage, which builds pageNo and pageRows parameters and hands them to the presenter
 * with an event tag. The presenter answers through two callbacks: showMessage rebuilds the list
 * and adapter from a response and stores its count, while showMessages appends a page to both.
 * pageNo, pageSize and totalCount are shared by these callbacks and decide when load more stops. A
 * long press opens MsgDetialActivity with the message text and sends a read-mark request for that
 * position.
 */
package net.wellarex.app.ui.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.wellarex.app.R;
import net.wellarex.app.adapter.MessageListAdapter;
import net.wellarex.app.api.ApiUrls;
import net.wellarex.app.domain.MessageBean;
import net.wellarex.app.netstate.NetUtils;
import net.wellarex.app.network.AppUtils;
import net.wellarex.app.network.RequestManager;
import net.wellarex.app.presenter.PagedCallback;
import net.wellarex.app.f.presenter.MessagePresenter;
import net.wellarex.app.request3.ItemClickListeners;
import net.wellarex.app.ui.pulltorefreshrecyclerview.PullLoadMoreRecyclerView;
import net.wellarex.app.ui.views.MessageListView;
import net.wellarex.app.ui.views.PublicTitle;
import net.wellarex.app.ui.views.RedTextView;
import net.wellarex.app.api.Constants;

public class MessageListActivity extends BaseActivity implements
        ItemClickListeners.ItemLongClickListener,
        PullLoadMoreRecyclerView.PullLoadListener,
        PublicTitle.OnLeftClickListener, MessageListView {
    private PublicTitle titleBar;
    private PullLoadMoreRecyclerView recyclerView;
    private LinearLayout contentLayout;
    MessageListAdapter adapter;
    private PagedCallback presenter;

    /**
     * One-based; loadPage sets it back to 1 for every tag except 276.
     */
    private int pageNo = 1;
    private int pageSize = 20;
    private boolean isLoading = false;
    /**
     * Total message count from the last showMessage call; 0 until then.
     */
    private int totalCount;
    /**
     * Null until the first showMessage call, so showMessages and onItemLongClick depend on that
     * call having happened.
     */
    List<MessageBean.Message> messages;
    private int selectedPosition;
    RedTextView badgeView;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_message_list);
        titleBar = (PublicTitle) findViewById(R.id.public_title_bar);
        contentLayout = (LinearLayout) findViewById(R.id.ll_content);
        recyclerView = (PullLoadMoreRecyclerView) findViewById(R.id.pull_message_recyclerview);
        recyclerView.init();
        presenter = new MessagePresenter(this);
    }

    @Override
    protected void loadData() {
        // The first load uses tag 256 and shows the loading indicator.
        loadPage(256, true);
    }

    @Override
    protected void bindListeners() {
        recyclerView.setPullLoadMoreListener(this);
        titleBar.setOnLeftClickListener(this);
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

    @Override
    public void leftClick(View v) {
        finish();
    }

    @Override
    public void onRefresh() {
        // Refresh uses tag 266, which loadPage treats as a restart from page 1.
        loadPage(266, true);
    }

    @Override
    public void onLoadMore() {
        // Checked before pageNo advances. With pageSize 20 and totalCount 45, pages 2 and 3 load,
        // then 45 <= 3*20 stops; with 40, 40 <= 2*20 stops after page 2. A totalCount under 20,
        // including 0 before any response, stops at once.
        if (pageSize > totalCount || totalCount <= pageNo * pageSize) {
            AppUtils.showToast(MessageListActivity.this, "没有更多商品了");
            recyclerView.stopLoadMore();
            return;
        }
        pageNo = pageNo + 1;
        // Tag 276 is the only tag for which loadPage keeps the pageNo just advanced here.
        loadPage(276, false);
    }

    @Override
    public void showMessage(MessageBean bean, int eventTag) {
        // Only a refresh response stops the pull indicator here; appended pages stop it in
        // showMessages.
        if (eventTag == 266) {
            recyclerView.stopLoadMore();
        }
        // messages holds the list from the last showMessage call plus the pages appended since;
        // item clicks index into it.
        totalCount = bean.getCount();
        messages = bean.getValue();
        // A new adapter replaces the previous one, so pages appended earlier drop out of view.
        adapter = new MessageListAdapter(messages);
        adapter.setItemClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onItemLongClick(View view, int position) {
        selectedPosition = position;
        // Looked up inside the pressed item's view, not the activity layout, and kept in a field
        // together with the position.
        badgeView = (RedTextView) view.findViewById(R.id.tv_commodity_name);
        // position indexes messages directly, which lines up because showMessages appends each
        // page to messages and to the adapter in the same order.
        String content = messages.get(selectedPosition).getContent();
        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        openPage(MsgDetialActivity.class, bundle);
        markMessageRead(selectedPosition);

    }

    public void markMessageRead(int position) {
        // The callback is built with this activity and the pressed position.
        RequestManager.getInstance().request(
                1,
                ApiUrls.messageReadUrl,
                Constants.TIMEOUT_MILLIS,
                0,
                true,
                new MessageReadCallback(this, position));
    }

    @Override
    public void showMessages(List<MessageBean.Message> messages, int eventTag) {
        this.messages.addAll(messages);
        adapter.addItems(messages);
        recyclerView.stopLoadMore();
    }

    public void showNotice(String message) {
    }

    public void loadPage(int eventTag, boolean showLoading) {
        // Any tag other than 276 starts a fresh list, so paging restarts; for load more,
        // onLoadMore has already advanced pageNo before calling here.
        if (eventTag != 276) {
            pageNo = 1;
        }

        Map<String, String> params = new HashMap<String, String>();
        // Both values are sent as decimal strings; for example, pageNo 3 with pageSize 20 sends
        // "3" and "20".
        params.put("pageNo", pageNo + "");
        params.put("pageRows", pageSize + "");
        presenter.load(ApiUrls.pushMessageUrl, params, eventTag, showLoading, 0);
    }

    @Override
    protected void onDestroy() {
        // The presenter is released after super.onDestroy and is null-checked, because it is
        // created only in initView.
        super.onDestroy();
        if (presenter != null) {
            presenter.release();
        }
    }
}
