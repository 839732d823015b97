/*
 * Draws one dot per real page, with sizes derived from screen density. Pages are counted from the
 * pager's adapter only when setViewPagerInfo or refreshView is called. The view never listens to
 * the pager, so the owner must call selectPage to move the highlight.
 */
package net.wellarex.app.ui.views.bannerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots, one per page of a ViewPager, with the selected page's dot highlighted. For a
 * circular pager the two fake end pages get no dot.
 */
public class IndicatorView extends View {

    private ViewPager viewPager;
    private boolean circular;
    private int pageCount;
    private int selected;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float spacing;

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // 3 dp radius and 8 dp gap; at density 2 these are 6 px and 16 px.
        radius = 3 * density;
        spacing = 8 * density;
    }

    public void setViewPagerInfo(ViewPager pager, boolean circular) {
        this.viewPager = pager;
        this.circular = circular;
        refreshView();
    }

    /**
     * Recounts the pages from the pager's adapter and selects the first.
     */
    public void refreshView() {
        int count = 0;
        if (viewPager != null && viewPager.getAdapter() != null) {
            count = viewPager.getAdapter().getCount();
            // A circular adapter with 5 pages gets 3 dots. With 2 or fewer pages nothing is
            // subtracted.
            if (circular && count > 2) {
                count -= 2;
            }
        }
        pageCount = count;
        selected = 0;
        // The measured width depends on pageCount, so a new layout is needed as well as a redraw.
        requestLayout();
        invalidate();
    }

    public void selectPage(int position) {
        // The index is used as given, so for a circular pager the caller passes the dot index, not
        // the adapter position.
        selected = position;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Dot diameters plus the gaps between them; at density 2, three dots give 3 × 12 + 2 × 16
        // = 68 px before padding.
        int width = (int) (pageCount * radius * 2 + Math.max(0, pageCount - 1) * spacing)
                + getPaddingLeft() + getPaddingRight();
        int height = (int) (radius * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A single page draws no dot, although the measured width still leaves room for one.
        if (pageCount <= 1) {
            return;
        }
        float total = pageCount * radius * 2 + (pageCount - 1) * spacing;
        // Centres the row horizontally and starts x at the centre of the first dot.
        float x = (getWidth() - total) / 2 + radius;
        float y = getHeight() / 2f;
        for (int i = 0; i < pageCount; i++) {
            paint.setColor(i == selected ? Color.WHITE : 0x80FFFFFF);
            canvas.drawCircle(x, y, radius, paint);
            x += radius * 2 + spacing;
        }
    }
}
