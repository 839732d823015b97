/*
 * Turns downward scrolling into load-more requests. The scroll listener added in the constructor
 * checks, on each downward scroll, whether the last item is visible; if so, it sets a busy flag
 * and calls the listener once. The caller must call setLoadMoreCompleted or stopLoadMore when its
 * load ends, or no later request is sent. The check needs a LinearLayoutManager, which initLayout
 * or setup installs.
 */
package net.wellarex.app.ui.pulltorefreshrecyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * A RecyclerView that calls onLoadMore when it is scrolled to its last item. No further call is
 * made until setLoadMoreCompleted.
 */
public class LoadMoreRecyclerView extends RecyclerView {

    /**
     * Receives load-more requests.
     */
    public interface PullLoadMoreListener {
        void onLoadMore();
    }

    private PullLoadMoreListener pullLoadMoreListener;
    private boolean isLoadingMore;

    public LoadMoreRecyclerView(Context context) {
        this(context, null);
    }

    public LoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                super.onScrolled(view, dx, dy);
                // Upward or horizontal-only scrolls, a request still pending, no listener or
                // another kind of layout manager all end the check here.
                if (dy <= 0 || isLoadingMore || pullLoadMoreListener == null
                        || !(getLayoutManager() instanceof LinearLayoutManager)) {
                    return;
                }
                LinearLayoutManager manager = (LinearLayoutManager) getLayoutManager();
                // With 10 items, getItemCount() - 1 is 9, so the request fires once position 9 is
                // on screen.
                if (manager.findLastVisibleItemPosition() >= manager.getItemCount() - 1) {
                    // The flag is raised before the call, so scroll events that arrive while the
                    // listener runs cannot request again.
                    isLoadingMore = true;
                    pullLoadMoreListener.onLoadMore();
                }
            }
        });
    }

    /**
     * One item per row.
     */
    public void initLayout() {
        setLayoutManager(new LinearLayoutManager(getContext()));
    }

    public void setup() {
        initLayout();
    }

    public void setPullLoadMoreListener(PullLoadMoreListener listener) {
        pullLoadMoreListener = listener;
    }

    public void setLoadMoreCompleted() {
        isLoadingMore = false;
    }

    public void stopLoadMore() {
        setLoadMoreCompleted();
    }
}
