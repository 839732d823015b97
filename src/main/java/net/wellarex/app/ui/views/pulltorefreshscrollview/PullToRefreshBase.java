package net.wellarex.app.ui.views.pulltorefreshscrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Wraps a scrollable view. Children declared in XML are moved into it. When the user reaches the
 * end of the content, the listener's onLoadMore is called once; further calls wait for
 * onRefreshComplete.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * Asked for more content when the end of the scrollable view is reached.
     */
    public interface OnPullToRefreshListener<V extends View> {
        void onLoadMore(PullToRefreshBase<V> refreshView);
    }

    private final T refreshableView;
    private OnPullToRefreshListener<T> onPullToRefreshListener;
    private boolean refreshing;
    private boolean scrollingWhileRefreshingEnabled;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        refreshableView = createRefreshableView(context, attrs);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Creates the view that scrolls the content.
     */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /**
     * Moves one XML child into the refreshable view.
     */
    protected abstract void addContent(View child);

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        while (getChildCount() > 1) {
            View child = getChildAt(1);
            removeViewAt(1);
            addContent(child);
        }
    }

    public T getRefreshableView() {
        return refreshableView;
    }

    public void setOnPullToRefreshListener(OnPullToRefreshListener<T> listener) {
        onPullToRefreshListener = listener;
    }

    /**
     * Whether the content may be scrolled while a load is in progress.
     */
    public void setScrollingWhileRefreshingEnabled(boolean enabled) {
        scrollingWhileRefreshingEnabled = enabled;
    }

    /**
     * Ends the load in progress, so reaching the end asks for more again.
     */
    public void onRefreshComplete() {
        refreshing = false;
    }

    /**
     * Called by subclasses when the end of the content has been reached.
     */
    protected void onReachedEnd() {
        if (!refreshing && onPullToRefreshListener != null) {
            refreshing = true;
            onPullToRefreshListener.onLoadMore(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Swallowing the events here keeps them from the refreshable view during a load.
        return refreshing && !scrollingWhileRefreshingEnabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return refreshing && !scrollingWhileRefreshingEnabled;
    }
}
