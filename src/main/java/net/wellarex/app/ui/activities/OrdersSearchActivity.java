/*
 * Searches the user's orders by keyword typed into the title bar's edit box. The right title
 * button starts page 1 with event tag 256, pull-to-refresh reloads page 1 with tag 266, and
 * load-more asks for the next page with tag 276. OrderPresenter answers through onSearchResult,
 * which reads event_tag to decide whether to replace the adapter or append to it. pageNo and
 * keyword are shared by these calls, so a search must run before refresh or load-more. Emptying
 * the edit box swaps the results back to the history layout.
 */
package net.wellarex.app.ui.activities;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.wellarex.app.R;
import net.wellarex.app.adapter.MyOrdersAdapter;
import net.wellarex.app.api.ApiUrls;
import net.wellarex.app.f.presenter.OrderPresenter;
import net.wellarex.app.netstate.NetUtils;
import net.wellarex.app.network.AppUtils;
import net.wellarex.app.network.PrefsHelper;
import net.wellarex.app.network.StringUtils;
import net.wellarex.app.ui.pulltorefreshrecyclerview.PullLoadMoreRecyclerView;
import net.wellarex.app.ui.views.DeleteEditText;
import net.wellarex.app.ui.views.MessageView;
import net.wellarex.app.ui.views.PublicTitle;

/**
 * 订单搜索界面
 *
 */
public class OrdersSearchActivity extends BaseActivity
        implements PullLoadMoreRecyclerView.PullLoadListener, PublicTitle.OnLeftClickListener,
        PublicTitle.TitleRightClickListener, MessageView {
    private PublicTitle publicTitle;
    private DeleteEditText searchEdit;
    PullLoadMoreRecyclerView resultList;
    LinearLayout historyLayout;
    LinearLayout nullOrdersLayout;
    private MyOrdersAdapter adapter;
    private OrderPresenter presenter;
    private String regionId;
    /**
     * Starts at 0 and becomes 1 when a search or refresh begins; buildParams reads its current
     * value.
     */
    private int pageNo = 0;
    private String keyword;
    /**
     * Only a nonzero value here lets onLoadMore stop at the last page.
     */
    private int totalPages = 0;


    @Override
    protected void initView() {
        setContentView(R.layout.activity_orders_search);
        publicTitle = (PublicTitle) findViewById(R.id.public_title);
        nullOrdersLayout = (LinearLayout) findViewById(R.id.ll_null_orders_data);
        searchEdit = publicTitle.getMidEdit();
        historyLayout = (LinearLayout) findViewById(R.id.ll_search_history);
        resultList = (PullLoadMoreRecyclerView) findViewById(R.id.rv_search_result);
        resultList.initLayoutManager();
        resultList.setPullLoadMoreListener(this);
        resultList.initRefreshState();
        presenter = new OrderPresenter(context, this);
        regionId = PrefsHelper.getInstance(this).getString("regionId");
    }

    /**
     * Reads pageNo from the field, so callers set it first, e.g. keyword "abc" on page 2 gives
     * {"qName":"abc","pageNo":"2"}.
     */
    private Map<String,String> buildParams(String keyword) {
        Map<String,String> map = new HashMap<String,String>();
        map.put("qName", keyword);
        map.put("pageNo", Integer.toString(pageNo));
        return map;
    }

    @Override
    protected void bindListeners() {
        publicTitle.setOnLeftClickListener(this);
        publicTitle.setOnrightClickListener(this);
        searchEdit.addTextChangedListener(textWatcher);
    }

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Clearing the text only swaps the views; the old results stay in the adapter until
            // the next search.
            if(s.length() <= 0) {
                hideView(resultList);
                hideView(nullOrdersLayout);
                showView(historyLayout);
            }
        }
    };

    @Override
    public View getContentView() {
        return resultList;
    }

    // event_tag: 266 刷新, 276 加载更多
    public void onSearchResult(List loadedData, Map<String, Object> params) {
        hideView(historyLayout);
        showView(resultList);
        hideView(nullOrdersLayout);
        resultList.stopLoading();
        // params must carry event_tag as an Integer, since a missing value fails when it is
        // unboxed to int.
        int tag = (Integer)params.get("event_tag");
        // Tags 256 and 266 replace the list; an empty result shows the empty layout and returns
        // before any listeners are set.
        if(tag != 276) {
            if(loadedData.size() <= 0) {
                hideView(resultList);
                showView(nullOrdersLayout);
                return;
            } else {
            	// 刷新所有的订单
                if(tag == 266 && adapter != null) {
                    // The old adapter's items are cleared before a refresh replaces the adapter.
                    adapter.getItems().clear();
                }
                adapter = new MyOrdersAdapter(loadedData, "0", context);
                resultList.setAdapter(adapter);

            }
        } else {
            if(loadedData.size() > 0) {
                // Appending needs an adapter from an earlier search; an empty page adds nothing,
                // but the listeners below are set again.
                adapter.addItems(loadedData);
            }
        }
        // Listeners are set on every path that reaches here, including after an append.
        adapter.setChildClickListener(new OrderRowClickListener(this));
        adapter.setActionListener(new OrderButtonListener(this));

    }

    @Override
    public void leftClick(View view) {
        showView(searchEdit);
        finish();
    }

    @Override
    public void rightClick(View view) {
        // Trimmed, so input made only of spaces counts as empty and brings up the toast.
        keyword = searchEdit.getText().toString().trim();
        if(StringUtils.isEmpty(keyword)) {
            AppUtils.showToast(OrdersSearchActivity.this, "请输入搜索关键字");
        } else {
            showView(searchEdit);
            hideView(historyLayout);
            showView(resultList);
            hideView(nullOrdersLayout);
            // Each new search starts again from page 1.
            pageNo = 1;
            presenter.load(ApiUrls.getOrderListUrl, buildParams(keyword), 256, true, 0);
        }
    }

    @Override
    public void onNetStateChanged(NetUtils.NetType netType) {

    }

    @Override
    public void onDisconnected() {

    }

    @Override
    public void onRefresh() {
        pageNo = 1;
        // Refresh reuses the keyword from the last search, not the text now in the box.
        presenter.load(ApiUrls.getOrderListUrl, buildParams(keyword), 266, false, 0);
    }

    @Override
    public void onLoadMore() {
        // The increment happens before the check and is kept, e.g. totalPages 3 and pageNo 3 give
        // 4 and the toast, and the next try gives 5.
        pageNo ++;
        if(pageNo > totalPages && totalPages != 0) {
            AppUtils.showToast(context, "没有更多订单了");
            resultList.stopLoading();
        }else {
            presenter.load(ApiUrls.getOrderListUrl, buildParams(keyword), 276, false, 0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.release();
        }
    }

    public void showError(String errMsg) {

    }
}
