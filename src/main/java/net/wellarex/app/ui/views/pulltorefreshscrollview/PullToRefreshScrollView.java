/*
 * Supplies a ScrollView subclass as the refreshable view and routes every scroll change into
 * onContentScrolled. That method reports the new offset and checks whether the bottom has been
 * reached. Children declared in XML are added to the ScrollView through addContent.
 */
package net.wellarex.app.ui.views.pulltorefreshscrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * A PullToRefreshBase around a ScrollView. Each scroll reports the distance from the top to the
 * OnScrollDistanceListener, and reaching the bottom asks for more content.
 */
public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

    /**
     * Hears the vertical scroll offset, in pixels, after every scroll.
     */
    public interface OnScrollDistanceListener {
        void updateToTopVisibility(int distance);
    }

    private OnScrollDistanceListener onScrollDistanceListener;

    public PullToRefreshScrollView(Context context) {
        super(context);
    }

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollDistanceListener(OnScrollDistanceListener listener) {
        onScrollDistanceListener = listener;
    }

    @Override
    protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
        ScrollView scrollView = new ScrollView(context) {
            @Override
            protected void onScrollChanged(int l, int t, int oldl, int oldt) {
                super.onScrollChanged(l, t, oldl, oldt);
                // Runs after super so that the view's scroll state already holds the new offset.
                onContentScrolled(this, t, oldt);
            }
        };
        // Stretches short content to the viewport height, so the content is never shorter than the
        // visible area.
        scrollView.setFillViewport(true);
        return scrollView;
    }

    @Override
    protected void addContent(View child) {
        // ScrollView hosts only one direct child, so the XML may declare only one content child.
        getRefreshableView().addView(child);
    }

    private void onContentScrolled(ScrollView scrollView, int top, int oldTop) {
        if (onScrollDistanceListener != null) {
            onScrollDistanceListener.updateToTopVisibility(top);
        }
        View content = scrollView.getChildAt(0);
        // Only a downward scroll counts, and the bottom is reached when the visible bottom edge
        // meets the content's end. For example, with 2000 px of content, an 800 px view and top at
        // 1200, onReachedEnd fires. The base class ignores repeats until onRefreshComplete.
        if (top > oldTop && content != null && top + scrollView.getHeight() >= content.getHeight()) {
            onReachedEnd();
        }
    }
}
