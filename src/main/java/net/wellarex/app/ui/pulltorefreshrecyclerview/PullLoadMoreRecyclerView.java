/*
 * Wraps a RecyclerView in a SwipeRefreshLayout and turns its gestures into PullLoadListener calls.
 * Two flags keep refresh and load-more from overlapping. A pull during a load-more is dropped at
 * once, and scrolling during either request is ignored. setPullLoadMoreCompleted, and each alias
 * that calls it, clears both flags and hides the spinner. A layout manager must be set through
 * setLinearLayout, one of its aliases, or setGridLayout before load-more can fire, because the
 * scroll check needs a LinearLayoutManager.
 */
package net.wellarex.app.ui.pulltorefreshrecyclerview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A RecyclerView inside a SwipeRefreshLayout. Pulling down calls onRefresh; scrolling to the last
 * item calls onLoadMore. Either stays in progress, and no second call is made, until
 * setPullLoadMoreCompleted.
 */
public class PullLoadMoreRecyclerView extends LinearLayout {

    /**
     * Receives pull-to-refresh and load-more requests.
     */
    public interface PullLoadListener {
        void onRefresh();

        void onLoadMore();
    }

    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private PullLoadListener pullLoadListener;
    private boolean isRefreshing;
    private boolean isLoadingMore;

    public PullLoadMoreRecyclerView(Context context) {
        this(context, null);
    }

    public PullLoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        setOrientation(VERTICAL);
        swipeRefreshLayout = new SwipeRefreshLayout(context);
        recyclerView = new RecyclerView(context);
        recyclerView.setVerticalScrollBarEnabled(true);
        // The list fills the refresh layout, which in turn fills this vertical LinearLayout.
        swipeRefreshLayout.addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(swipeRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // isRefreshing stays false in this case, and the spinner that the pull started is
                // hidden right away.
                if (isLoadingMore || pullLoadListener == null) {
                    swipeRefreshLayout.setRefreshing(false);
                    return;
                }
                isRefreshing = true;
                pullLoadListener.onRefresh();
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                super.onScrolled(view, dx, dy);
                // At most one request is outstanding. A scroll up, a pending refresh or load-more,
                // or a missing listener does nothing.
                if (dy <= 0 || isRefreshing || isLoadingMore || pullLoadListener == null) {
                    return;
                }
                RecyclerView.LayoutManager manager = view.getLayoutManager();
                // GridLayoutManager extends LinearLayoutManager, so the grid set by setGridLayout
                // passes this check too.
                if (!(manager instanceof LinearLayoutManager)) {
                    return;
                }
                int lastVisible = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
                // With 20 items, this fires once position 19 is visible. With a two-column grid,
                // the last visible position is still used.
                if (lastVisible >= manager.getItemCount() - 1) {
                    // The flag is set before calling the listener, so later scroll events wait for
                    // setPullLoadMoreCompleted.
                    isLoadingMore = true;
                    pullLoadListener.onLoadMore();
                }
            }
        });
    }

    public void setPullLoadMoreListener(PullLoadListener listener) {
        pullLoadListener = listener;
    }

    /**
     * One item per row.
     */
    public void setLinearLayout() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
    }

    public void init() {
        setLinearLayout();
    }

    public void initLayout() {
        setLinearLayout();
    }

    public void initLayoutManager() {
        setLinearLayout();
    }

    public void configureLayout() {
        setLinearLayout();
    }

    public void setupLayout() {
        setLinearLayout();
    }

    /**
     * Two items per row.
     */
    public void setGridLayout() {
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
    }

    /**
     * Resets to the idle state with pull-to-refresh enabled.
     */
    public void configureOptions() {
        // Pull-to-refresh is switched back on, and setPullLoadMoreCompleted then drops any pending
        // state.
        swipeRefreshLayout.setEnabled(true);
        setPullLoadMoreCompleted();
    }

    public void initRefreshState() {
        configureOptions();
    }

    /**
     * Ends a refresh or load-more in progress, so the next pull or scroll to the end calls the
     * listener again.
     */
    public void setPullLoadMoreCompleted() {
        isRefreshing = false;
        isLoadingMore = false;
        // This also runs after a load-more, when no spinner was shown; setting false then has no
        // visible effect.
        swipeRefreshLayout.setRefreshing(false);
    }

    public void completeLoading() {
        setPullLoadMoreCompleted();
    }

    public void finishLoading() {
        setPullLoadMoreCompleted();
    }

    public void stopLoading() {
        setPullLoadMoreCompleted();
    }

    public void stopLoadMore() {
        setPullLoadMoreCompleted();
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        // Returns null until one of the layout setters has run.
        return recyclerView.getLayoutManager();
    }

    public void scrollToPosition(int position) {
        recyclerView.scrollToPosition(position);
    }

    public void scrollToTop() {
        recyclerView.scrollToPosition(0);
    }
}
