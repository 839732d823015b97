/*
 * Adds a divider after each RecyclerView child, using the drawable from the theme's listDivider
 * attribute. getItemOffsets reserves a strip as tall or as wide as the drawable's intrinsic size,
 * and onDraw paints the drawable into that strip. Both read the orientation, which must be a
 * LinearLayoutManager constant and can later be changed through setOrientation. When the theme has
 * no divider, nothing is reserved or drawn.
 */
package net.wellarex.app.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws the theme's list divider after every item: below it for a vertical list, to its right
 * for a horizontal one.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    private final Drawable divider;
    private int orientation;

    public DividerItemDecoration(Context context, int orientation) {
        // Index 0 is the only attribute in ATTRS, and the styled array must be recycled once the
        // drawable has been read.
        TypedArray a = context.obtainStyledAttributes(ATTRS);
        divider = a.getDrawable(0);
        a.recycle();
        // Going through setOrientation makes an invalid value fail at construction too.
        setOrientation(orientation);
    }

    public void setOrientation(int orientation) {
        if (orientation != LinearLayoutManager.HORIZONTAL && orientation != LinearLayoutManager.VERTICAL) {
            throw new IllegalArgumentException("invalid orientation");
        }
        this.orientation = orientation;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        if (orientation == LinearLayoutManager.VERTICAL) {
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();
            // Only the children currently laid out are visited, so dividers are drawn for the
            // items on screen.
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // The strip starts past the child's bottom margin and spans the padded width. With
                // a child ending at 100, a margin of 4 and an intrinsic height of 2, it fills 104
                // to 106.
                int top = child.getBottom() + params.bottomMargin;
                divider.setBounds(left, top, right, top + divider.getIntrinsicHeight());
                divider.draw(c);
            }
        } else {
            int top = parent.getPaddingTop();
            int bottom = parent.getHeight() - parent.getPaddingBottom();
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // The horizontal case mirrors this: the strip starts right of the child's right
                // margin and runs the padded height.
                int left = child.getRight() + params.rightMargin;
                divider.setBounds(left, top, left + divider.getIntrinsicWidth(), bottom);
                divider.draw(c);
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            // Zero offsets keep the layout the same as having no decoration.
            outRect.set(0, 0, 0, 0);
        } else if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }
}
