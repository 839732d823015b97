/*
 * Lists a product's comments in a load-more recycler view, paging by index and size. loadData
 * reads the product id from the extras and asks the presenter for page one. The presenter reports
 * back through showItems, which either replaces the adapter or appends a page depending on the
 * request tag. onLoadMore uses the total comment count from a full response to decide whether
 * another page exists.
 */
package net.wellarex.app.ui.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import net.wellarex.app.R;
import net.wellarex.app.adapter.CommentAdapter;
import net.wellarex.app.api.ApiUrls;
import net.wellarex.app.domain.CommentData;
import net.wellarex.app.f.presenter.CommentPresenter;
import net.wellarex.app.netstate.NetUtils;
import net.wellarex.app.network.AppUtils;
import net.wellarex.app.presenter.BasicListCallback;
import net.wellarex.app.ui.pulltorefreshrecyclerview.LoadMoreRecyclerView;
import net.wellarex.app.ui.views.ItemListView;
import net.wellarex.app.ui.views.PublicTitle;

public class CommentActivity extends BaseActivity implements LoadMoreRecyclerView.PullLoadMoreListener,
        PublicTitle.OnLeftClickListener, ItemListView {


    private PublicTitle titleBar;
    private LinearLayout contentLayout;
    private LoadMoreRecyclerView recyclerView;
    private BasicListCallback commentLoader;
    private CommentAdapter commentAdapter;

    private String prodId = "";
    /**
     * 1-based page number; advanced only in onLoadMore, just before the next page is requested.
     */
    private int pageIndex = 1;
    private int pageSize = 6;
    /**
     * Total number of comments, taken from a full response; it is zero until then, so load-more
     * reports no further pages before it arrives.
     */
    private int totalCount;


    @Override
    protected void initView() {
        setContentView(R.layout.activity_comment);

        titleBar = (PublicTitle) findViewById(R.id.public_title_bar);
        contentLayout = (LinearLayout) findViewById(R.id.ll_content);
        recyclerView = (LoadMoreRecyclerView) findViewById(R.id.pull_refresh_estimate);

        recyclerView.setup();
        commentLoader = new CommentPresenter(this);
    }

    @Override
    protected void loadData() {

        Bundle args = getIntent().getExtras();
        if (args != null) {
            prodId = args.getString("prodId");
            // The first page uses tag 0x100, which showItems treats as a full reload; no request
            // is made when the screen has no extras.
            loadComments(pageIndex, pageSize, 0x100);
        }
    }


    @Override
    public View getContentView() {
        return contentLayout;
    }


    @Override
    protected void bindListeners() {
        titleBar.setOnLeftClickListener(this);
        recyclerView.setPullLoadMoreListener(this);
    }

    @Override
    public void leftClick(View v) {
        finish();
    }

    @Override
    public void showItems(Object data, int tag) {
        CommentData.ValueEntity commentData = (CommentData.ValueEntity) data;
        if (commentData != null) {
            // Any tag other than the load-more tag 0x114 rebuilds the adapter from scratch and
            // records the total; getCommCount must hold a decimal integer string, or
            // Integer.valueOf throws.
            if (tag != 0x114) {
                totalCount = Integer.valueOf(commentData.getCommCount());
                commentAdapter = new CommentAdapter(commentData);
                recyclerView.setAdapter(commentAdapter);
            } else {
                // A load-more result that arrives before any adapter exists becomes the first
                // adapter; otherwise its comments are appended and the recycler's load-more state
                // is cleared.
                if (commentAdapter == null) {
                    commentAdapter = new CommentAdapter(commentData);
                    recyclerView.setAdapter(commentAdapter);
                } else {
                    commentAdapter.addItems(commentData.getProdComment());
                    recyclerView.setLoadMoreCompleted();
                }
            }
        }
    }


    public void showEmpty(Object data) {

    }

    @Override
    public void onNetStateChanged(NetUtils.NetType state) {

    }

    @Override
    public void onDisconnected() {

    }

    @Override
    public void onLoadMore() {
        // Another page is fetched only while the total covers the pages requested so far. With 13
        // comments and 6 per page, page 2 is fetched (13 ≥ 6) and then page 3 (13 ≥ 12); the next
        // try fails (13 < 18) and shows the no-more toast.
        if (totalCount >= pageSize && totalCount >= pageIndex * pageSize) {
            pageIndex += 1;
            loadComments(pageIndex, pageSize, 0x114);
        } else {
            AppUtils.showToast(getContext(), "没有更多评价");
            recyclerView.setLoadMoreCompleted();
        }
    }

    public void loadComments(int pageIndex, int pageSize, int tag) {
        // The URL carries the product id, page index and page size as strings; the tag comes back
        // to showItems to tell a first load from an appended page.
        String url = ApiUrls.buildUserGoodsUrl(ApiUrls.productCommentUrl, prodId, pageIndex + "", pageSize + "");
        commentLoader.load(url, tag, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is released when the screen goes. The null check covers a destroy before
        // initView created it.
        if (commentLoader != null) {
            commentLoader.release();
        }
    }
}
