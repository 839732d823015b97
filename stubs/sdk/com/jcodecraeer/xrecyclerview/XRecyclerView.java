// Stand-in for the XRecyclerView library (not served by any registry): a RecyclerView with header views, pull-to-refresh and load-more.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the library's view, this stub has no empty view, no no-more state and no animations: its
 * header and footer hold only a spinner and text, and they open and close at once.
 */
public class XRecyclerView extends RecyclerView {

    /** Told when the user pulls the list down (refresh) or scrolls to its end (load more). */
    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    private static final int TYPE_REFRESH_HEADER = 100000;
    private static final int TYPE_FOOTER = 100001;
    private static final int TYPE_HEADER_BASE = 100002;
    private static final float DRAG_RATE = 2f;

    private final List<View> headerViews = new ArrayList<>();
    private final RefreshHeader refreshHeader;
    private final LoadingFooter footer;
    private WrapAdapter wrapAdapter;
    private LoadingListener loadingListener;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean loadingData;
    private int refreshProgressStyle;
    private float lastY = -1;

    private final AdapterDataObserver dataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            wrapAdapter.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            wrapAdapter.notifyItemRangeChanged(positionStart + wrapAdapter.offset(), itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            wrapAdapter.notifyItemRangeChanged(positionStart + wrapAdapter.offset(), itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            wrapAdapter.notifyItemRangeInserted(positionStart + wrapAdapter.offset(), itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            wrapAdapter.notifyItemRangeRemoved(positionStart + wrapAdapter.offset(), itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            wrapAdapter.notifyDataSetChanged();
        }
    };

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        refreshHeader = new RefreshHeader(context);
        footer = new LoadingFooter(context);
    }

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
        if (!enabled) {
            footer.setLoading(false);
        }
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    /** Kept for callers; this stand-in draws one plain spinner whatever the style. */
    public void setRefreshProgressStyle(int style) {
        refreshProgressStyle = style;
    }

    /** Header views sit above the adapter's items, each spanning the full width. */
    public void addHeaderView(View view) {
        headerViews.add(view);
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    /** Ends a refresh started by a pull: the refresh header closes. */
    public void refreshComplete() {
        // The library's header first shows a done state and then slides shut, while this stub
        // closes it at once.
        refreshHeader.reset();
    }

    /** Ends a load-more: the footer hides and the next scroll to the end may load again. */
    public void loadMoreComplete() {
        loadingData = false;
        footer.setLoading(false);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (wrapAdapter != null) {
            wrapAdapter.inner.unregisterAdapterDataObserver(dataObserver);
            wrapAdapter = null;
        }
        if (adapter == null) {
            super.setAdapter(null);
            return;
        }
        wrapAdapter = new WrapAdapter(adapter);
        super.setAdapter(wrapAdapter);
        adapter.registerAdapterDataObserver(dataObserver);
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        spanFullWidth();
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE || loadingListener == null || !loadingMoreEnabled || loadingData
                || refreshHeader.state == RefreshHeader.REFRESHING || wrapAdapter == null
                || wrapAdapter.inner.getItemCount() == 0) {
            return;
        }
        LayoutManager layout = getLayoutManager();
        int lastVisible;
        if (layout instanceof LinearLayoutManager) {
            lastVisible = ((LinearLayoutManager) layout).findLastVisibleItemPosition();
        } else if (layout instanceof StaggeredGridLayoutManager) {
            int[] last = ((StaggeredGridLayoutManager) layout).findLastVisibleItemPositions(null);
            lastVisible = -1;
            for (int p : last) {
                lastVisible = Math.max(lastVisible, p);
            }
        } else {
            return;
        }
        int lastItem = wrapAdapter.offset() + wrapAdapter.inner.getItemCount() - 1;
        // The library also requires more items than are on screen before it loads more. This stub
        // starts a load whenever the last item shows, even when every item fits on one screen.
        if (layout.getChildCount() > 0 && lastVisible >= lastItem) {
            loadingData = true;
            footer.setLoading(true);
            loadingListener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (lastY == -1) {
            lastY = e.getRawY();
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = e.getRawY() - lastY;
                lastY = e.getRawY();
                if (pullRefreshEnabled && isOnTop() && refreshHeader.state != RefreshHeader.REFRESHING) {
                    refreshHeader.pull(deltaY / DRAG_RATE);
                    if (refreshHeader.visibleHeight() > 0) {
                        return false;
                    }
                }
                break;
            default:
                lastY = -1;
                if (pullRefreshEnabled && isOnTop() && refreshHeader.release() && loadingListener != null) {
                    loadingListener.onRefresh();
                }
                break;
        }
        return super.onTouchEvent(e);
    }

    private boolean isOnTop() {
        return refreshHeader.getParent() != null;
    }

    private void spanFullWidth() {
        if (wrapAdapter == null || !(getLayoutManager() instanceof GridLayoutManager)) {
            return;
        }
        final GridLayoutManager grid = (GridLayoutManager) getLayoutManager();
        final GridLayoutManager.SpanSizeLookup own = grid.getSpanSizeLookup();
        if (own instanceof FullWidthLookup) {
            return;
        }
        grid.setSpanSizeLookup(new FullWidthLookup(grid, own));
    }

    private final class FullWidthLookup extends GridLayoutManager.SpanSizeLookup {
        private final GridLayoutManager grid;
        private final GridLayoutManager.SpanSizeLookup own;

        FullWidthLookup(GridLayoutManager grid, GridLayoutManager.SpanSizeLookup own) {
            this.grid = grid;
            this.own = own;
        }

        @Override
        public int getSpanSize(int position) {
            if (wrapAdapter == null || wrapAdapter.isExtra(position)) {
                return grid.getSpanCount();
            }
            return own.getSpanSize(position - wrapAdapter.offset());
        }
    }

    private static final class ExtraHolder extends ViewHolder {
        ExtraHolder(View itemView) {
            super(itemView);
        }
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private final class WrapAdapter extends Adapter<ViewHolder> {
        final Adapter inner;

        WrapAdapter(Adapter inner) {
            this.inner = inner;
        }

        /** Refresh header, then the header views. */
        int offset() {
            return 1 + headerViews.size();
        }

        boolean hasFooter() {
            return loadingMoreEnabled;
        }

        boolean isExtra(int position) {
            return position < offset() || position >= offset() + inner.getItemCount();
        }

        @Override
        public int getItemCount() {
            return offset() + inner.getItemCount() + (hasFooter() ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_REFRESH_HEADER;
            }
            if (position < offset()) {
                return TYPE_HEADER_BASE + position - 1;
            }
            int p = position - offset();
            if (p < inner.getItemCount()) {
                return inner.getItemViewType(p);
            }
            return TYPE_FOOTER;
        }

        @Override
        public long getItemId(int position) {
            if (isExtra(position)) {
                return NO_ID;
            }
            return inner.getItemId(position - offset());
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_REFRESH_HEADER) {
                return new ExtraHolder(detach(refreshHeader));
            }
            if (viewType == TYPE_FOOTER) {
                return new ExtraHolder(detach(footer));
            }
            if (viewType >= TYPE_HEADER_BASE && viewType < TYPE_HEADER_BASE + headerViews.size()) {
                return new ExtraHolder(detach(headerViews.get(viewType - TYPE_HEADER_BASE)));
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        private View detach(View view) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            return view;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (!(holder instanceof ExtraHolder)) {
                inner.onBindViewHolder(holder, position - offset());
            }
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
            if (!(holder instanceof ExtraHolder)) {
                inner.onBindViewHolder(holder, position - offset(), payloads);
            }
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            inner.onAttachedToRecyclerView(recyclerView);
            spanFullWidth();
        }

        @Override
        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
            inner.onDetachedFromRecyclerView(recyclerView);
        }

        @Override
        public void onViewAttachedToWindow(ViewHolder holder) {
            if (holder instanceof ExtraHolder) {
                ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
                if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                    ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
                }
            } else {
                inner.onViewAttachedToWindow(holder);
            }
        }

        @Override
        public void onViewDetachedFromWindow(ViewHolder holder) {
            if (!(holder instanceof ExtraHolder)) {
                inner.onViewDetachedFromWindow(holder);
            }
        }

        @Override
        public void onViewRecycled(ViewHolder holder) {
            if (!(holder instanceof ExtraHolder)) {
                inner.onViewRecycled(holder);
            }
        }

        @Override
        public boolean onFailedToRecycleView(ViewHolder holder) {
            if (holder instanceof ExtraHolder) {
                return false;
            }
            return inner.onFailedToRecycleView(holder);
        }
    }

    /** The pull-down header: grows while pulled, spins while refreshing. */
    private static final class RefreshHeader extends LinearLayout {
        static final int NORMAL = 0;
        static final int RELEASE_TO_REFRESH = 1;
        static final int REFRESHING = 2;

        final int threshold;
        final ProgressBar progress;
        final TextView label;
        int state = NORMAL;

        RefreshHeader(Context context) {
            super(context);
            setGravity(Gravity.CENTER);
            setOrientation(HORIZONTAL);
            threshold = (int) (50 * context.getResources().getDisplayMetrics().density);
            progress = new ProgressBar(context);
            addView(progress, new LinearLayout.LayoutParams(threshold / 2, threshold / 2));
            label = new TextView(context);
            addView(label, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
            show(NORMAL);
        }

        int visibleHeight() {
            return getLayoutParams().height;
        }

        void setVisibleHeight(int height) {
            ViewGroup.LayoutParams lp = getLayoutParams();
            lp.height = Math.max(0, height);
            setLayoutParams(lp);
        }

        void pull(float delta) {
            setVisibleHeight((int) (visibleHeight() + delta));
            show(visibleHeight() > threshold ? RELEASE_TO_REFRESH : NORMAL);
        }

        /** True when the pull went far enough to start a refresh. */
        boolean release() {
            if (state == RELEASE_TO_REFRESH) {
                show(REFRESHING);
                setVisibleHeight(threshold);
                return true;
            }
            if (state != REFRESHING) {
                setVisibleHeight(0);
            }
            return false;
        }

        void reset() {
            show(NORMAL);
            setVisibleHeight(0);
        }

        private void show(int newState) {
            state = newState;
            progress.setVisibility(newState == REFRESHING ? VISIBLE : GONE);
            label.setText(newState == REFRESHING ? "\u6b63\u5728\u5237\u65b0..."
                    : newState == RELEASE_TO_REFRESH ? "\u91ca\u653e\u7acb\u5373\u5237\u65b0" : "\u4e0b\u62c9\u5237\u65b0");
        }
    }

    /** The load-more footer: zero height until more items load. */
    private static final class LoadingFooter extends LinearLayout {
        LoadingFooter(Context context) {
            super(context);
            setGravity(Gravity.CENTER);
            setOrientation(HORIZONTAL);
            int size = (int) (25 * context.getResources().getDisplayMetrics().density);
            addView(new ProgressBar(context), new LinearLayout.LayoutParams(size, size));
            TextView label = new TextView(context);
            label.setText("\u6b63\u5728\u52a0\u8f7d...");
            addView(label, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            setLoading(false);
        }

        void setLoading(boolean loading) {
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).setVisibility(loading ? VISIBLE : GONE);
            }
        }
    }
}
