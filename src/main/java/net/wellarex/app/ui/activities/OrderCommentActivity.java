/*
 * Shows the user's orders requested with status 40 in a RecyclerView with dividers, and switches
 * to an empty layout when none are left. loadData sends the user id and status as a one-element
 * JSON array string, and onOrdersLoaded installs the adapter and its click listener. When a child
 * screen returns RESULT_EMPTY, the row at removedPosition is dropped. Leaving with an empty list
 * reports RESULT_EMPTY to the caller.
 */
package net.wellarex.app.ui.activities;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.wellarex.app.R;
import net.wellarex.app.adapter.OrderCommentAdapter;
import net.wellarex.app.api.ApiUrls;
import net.wellarex.app.f.presenter.OrderPresenter;
import net.wellarex.app.netstate.NetUtils;
import net.wellarex.app.network.PrefsHelper;
import net.wellarex.app.ui.views.DividerItemDecoration;
import net.wellarex.app.ui.views.MessageView;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderCommentActivity extends BaseActivity implements MessageView {
    /**
     * Both codes are public, static and not final. RESULT_EMPTY is both the result this screen
     * sends and the one it expects back from child screens.
     */
    public static int RESULT_UPDATED = 1;
    public static int RESULT_EMPTY = 2;
    private RecyclerView recyclerView;
    private LinearLayout emptyLayout;

    private OrderCommentAdapter adapter;
    private OrderPresenter presenter;

    /**
     * Index of the row to drop when a child returns RESULT_EMPTY. It is not set in this class and
     * defaults to 0.
     */
    int removedPosition;

    private void initToolbar() {
        setupTitleBar();
        titleBar.setShowBack(true);
        titleBar.setTitleName("评价晒单");
        titleBar.refresh();
    }

    @Override
    protected void initView() {
        // Its own layout: activity_orders_comment holds a ListView under rv_orders_comment (CommActivity).
        setContentView(R.layout.activity_order_comment_list);
        initToolbar();
        emptyLayout = (LinearLayout) findViewById(R.id.ll_null_orders_data);
        recyclerView = (RecyclerView) findViewById(R.id.rv_orders_comment);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(
                new DividerItemDecoration(this,
                        1));

        presenter = new OrderPresenter(context, this);
    }

    @Override
    protected void loadData() {
        PrefsHelper userSession = PrefsHelper.getInstance(context);
        Map<String, String> param = new HashMap<>();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("user_id", userSession.getString("userId"));//获取用户id
            // The status is sent as the string "40", not as a number.
            jsonObject.put("order_status", String.valueOf(40));
            // The result looks like [{"user_id":"…","order_status":"40"}]. If put throws, param
            // stays empty and the request below is still sent.
            param.put("inputJsonStr", "[" + jsonObject.toString() + "]");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //获取列表
        presenter.load(ApiUrls.orderListUrl, param, 256, true, 0);
    }

    /**
     * The adapter is set even for an empty list, so the back handlers see an empty list rather
     * than a null adapter. The click listener is attached only when there are rows.
     */
    public void onOrdersLoaded(List items) {
        adapter = new OrderCommentAdapter(items);
        recyclerView.setAdapter(adapter);
        if (items.size() <= 0) {
            showEmptyView();
        } else {
            adapter.setListener(new OrderCommentItemClickListener(this));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.RelativeLayoutBack:
                // RESULT_EMPTY is sent only when a list has loaded and is empty. While the adapter
                // is still null, the screen finishes with no result set.
                if (adapter != null && adapter.getItems().size() <= 0) {
                    setResult(RESULT_EMPTY, null);
                }
                finish();
                break;
        }
    }

    @Override
    public void showMessage(String errorMsg) {

    }

    @Override
    public View getContentView() {
        return recyclerView;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_EMPTY) {
            // This needs a non-null adapter and a removedPosition within range. Because
            // removedPosition is an int, remove drops by index rather than by value.
            adapter.getItems().remove(removedPosition);
            adapter.notifyDataSetChanged();
            if (adapter.getItems().size() <= 0) {
                showEmptyView();
            }
        }
    }

    /**
     * Hides the list and shows the empty layout. Nothing in this class switches them back.
     */
    public void showEmptyView() {
        recyclerView.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled here, finishing with RESULT_EMPTY when the list is empty. The method
        // returns false for every key, including back.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (adapter != null && adapter.getItems().size() <= 0) {
                setResult(RESULT_EMPTY, null);
            }
            finish();
        }
        return false;
    }

    @Override
    public void onNetStateChanged(NetUtils.NetType netType) {
        showRetry(false, null);
    }

    @Override
    public void onDisconnected() {
        showRetry(true, null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (presenter != null) {
            presenter.release();
        }
    }

    public void showError(String message) {

    }
}
