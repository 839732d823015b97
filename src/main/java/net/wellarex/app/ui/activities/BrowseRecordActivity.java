/*
 * Shows browse records in a load-more list and lets the user clear them. Records arrive in pages
 * from BrowseRecordLoadTask, and onLoadMore advances pageIndex until totalCount is covered; the
 * right title button deletes every stored CommodityBean and switches to the empty layout, while
 * the left one closes the screen.
 */
package net.wellarex.app.ui.activities;

import android.view.View;
import android.widget.LinearLayout;

import net.wellarex.app.R;
import net.wellarex.app.adapter.SearchResultAdapter;
import net.wellarex.app.domain.CommodityBean;
import net.wellarex.app.netstate.NetUtils;
import net.wellarex.app.network.AppUtils;
import net.wellarex.app.network.DbUtils;
import net.wellarex.app.ui.pulltorefreshrecyclerview.LoadMoreRecyclerView;
import net.wellarex.app.ui.views.PublicTitle;

public class BrowseRecordActivity extends BaseActivity implements LoadMoreRecyclerView.PullLoadMoreListener, PublicTitle.OnLeftClickListener, PublicTitle.TitleRightClickListener {
    SearchResultAdapter adapter;
    LoadMoreRecyclerView recyclerView;
    private PublicTitle titleBar2;
    long totalCount;
    int pageIndex = 0;
    int pageSize = 10;
    /**
     * 1 selects the empty layout in updateViewState; any other value shows the list.
     */
    int viewState = 1;
    private int defaultViewState = 2;
    private LinearLayout nullDataLayout;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_browse_record);
        nullDataLayout = (LinearLayout) findViewById(R.id.ll_null_orders_data);
        titleBar2 = (PublicTitle) findViewById(R.id.public_title_bar);

        recyclerView = (LoadMoreRecyclerView) findViewById(R.id.load_more_rv);
        recyclerView.initLayout();
        adapter = new SearchResultAdapter(recyclerView);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        // Works because getContentView returns the list, so BaseActivity built a presenter before
        // it called loadData.
        showState(true, "");
        loadRecords();
    }

    private void loadRecords() {
        // Each call starts a new task and installs fresh item click and delete listeners on the
        // adapter.
        BrowseRecordLoadTask browseRecordLoadTask = new BrowseRecordLoadTask(this);
        browseRecordLoadTask.start();
        adapter.setOnItemClickListener(new BrowseRecordItemClickListener(this));
        adapter.setOnDeleteListener(new BrowseRecordDeleteListener(this));
    }

    @Override
    protected void bindListeners() {
        titleBar2.setOnLeftClickListener(this);
        titleBar2.setOnrightClickListener(this);
        recyclerView.setPullLoadMoreListener(this);
    }

    @Override
    public View getContentView() {
        // Assigned in initView, which runs before BaseActivity reads it.
        return recyclerView;
    }

    @Override
    public void onNetStateChanged(NetUtils.NetType mNetState) {

    }

    @Override
    public void onDisconnected() {

    }

    @Override
    public void leftClick(View leftContainer) {
        finish();
    }

    @Override
    public void rightClick(View rightContainer) {
        // Deletes all CommodityBean rows from the database before clearing the shown list.
        DbUtils.deleteAll(CommodityBean.class);

        adapter.clearResults();
        // With the list empty, viewState 1 hides the list and shows the empty layout.
        if (adapter.getItems().size() <= 0) updateViewState(viewState);
    }

    public void updateViewState(int state) {
        recyclerView.setVisibility(state == 1 ? View.GONE : View.VISIBLE);
        nullDataLayout.setVisibility(state == 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onLoadMore() {
        // Stops once the pages loaded so far hold every record. With totalCount 25 and pageSize
        // 10, pages 1 and 2 load (pageIndex 0 and 1); at pageIndex 2, 25 <= 30 stops. A total
        // below 10 stops at once.
        if (totalCount < pageSize || totalCount <= (pageIndex + 1) * pageSize) {
            AppUtils.showToast(this, "没有更多数据了");
            recyclerView.stopLoadMore();
            return;
        }
        // The next loadRecords call runs with the advanced index.
        pageIndex++;
        loadRecords();
    }
}
