package net.wellarex.app.ui.views;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import net.wellarex.app.network.log.Logger;

/**
 * A GridLayoutManager for grids whose data is swapped while a layout pass may be pending. The
 * RecyclerView's inconsistency error is logged instead of crashing the screen.
 */
public class WrapContentGridLayoutManager extends GridLayoutManager {

    public WrapContentGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Logger.error(e);
        }
    }

    /**
     * Inside a scroll view the height is unbounded: every row is laid out, so the grid grows with
     * its pages instead of stopping at the part of the screen left below the rows above it.
     */
    @Override
    protected int getExtraLayoutSpace(RecyclerView.State state) {
        return getHeightMode() == View.MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE / 2 : super.getExtraLayoutSpace(state);
    }
}
