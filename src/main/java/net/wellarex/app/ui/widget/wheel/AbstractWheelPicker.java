/*
 * While dragging, touch events move offset directly. On release a Scroller fling starts, with its
 * end snapped to a multiple of itemHeight. computeScroll feeds the animated value back into offset
 * until the Scroller finishes, then derives itemIndex and notifies the listener. Drawing is left
 * to subclasses, which read data, itemIndex, offset, itemHeight and the colours.
 */
package net.wellarex.app.ui.widget.wheel;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

import net.wellarex.app.R;

/**
 * Base of the wheel pickers: holds the items (the wheel_data string array in XML), the selected
 * index and the text colours, and turns vertical drags and flings into an offset that always comes
 * to rest on an item. The listener hears the scroll state (0 idle, 1 dragging, 2 settling) and
 * each item the wheel comes to rest on.
 */
public abstract class AbstractWheelPicker extends View {

    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SCROLLING = 2;

    /**
     * Hears scroll state changes and the item the wheel settles on. Override what is needed.
     */
    public static class WheelPickerListener {
        public void onScrollStateChanged(int state) {
        }

        public void onItemSelected(int index, String data) {
        }
    }

    /**
     * May stay empty; touches are then passed to View and the wheel does not move.
     */
    protected List<String> data = new ArrayList<>();
    protected int itemIndex;
    protected int textColor = Color.GRAY;
    protected int currentTextColor = Color.BLACK;
    /**
     * Sets only the measured height in rows, not which items exist.
     */
    protected int visibleItemCount = 5;
    protected int itemHeight;
    protected final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Scroll offset in pixels; item i is centred when it equals i * itemHeight.
     */
    protected int offset;
    private final Scroller scroller;
    private WheelPickerListener listener;
    private int scrollState = SCROLL_STATE_IDLE;
    private float lastY;
    private VelocityTracker velocityTracker;

    public AbstractWheelPicker(Context context) {
        this(context, null);
    }

    public AbstractWheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                getResources().getDisplayMetrics());
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.AbstractWheelPicker);
            CharSequence[] items = array.getTextArray(R.styleable.AbstractWheelPicker_wheel_data);
            if (items != null) {
                for (CharSequence item : items) {
                    data.add(item.toString());
                }
            }
            itemIndex = array.getInt(R.styleable.AbstractWheelPicker_wheel_item_index, 0);
            textSize = array.getDimension(R.styleable.AbstractWheelPicker_wheel_text_size, textSize);
            array.recycle();
        }
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // An item is 2.2 text heights tall; 32 px text gives (int) 70.4 = 70 px.
        itemHeight = (int) (textSize * 2.2f);
        // Must follow the itemHeight assignment, because offset is measured in item heights.
        offset = itemIndex * itemHeight;
    }

    public void setItemIndex(int index) {
        itemIndex = index;
        // Jumps with no animation and no onItemSelected callback.
        offset = index * itemHeight;
        invalidate();
    }

    public void setTextColor(int color) {
        textColor = color;
        invalidate();
    }

    public void setCurrentTextColor(int color) {
        currentTextColor = color;
        invalidate();
    }

    public void setOnWheelChangeListener(WheelPickerListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = 0;
        for (String item : data) {
            maxWidth = Math.max(maxWidth, (int) textPaint.measureText(item));
        }
        int width = maxWidth + getPaddingLeft() + getPaddingRight();
        // Five rows of 70 px give 350 px before padding.
        int height = itemHeight * visibleItemCount + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data.isEmpty()) {
            return super.onTouchEvent(event);
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                lastY = event.getY();
                // Stops a scrolling parent from taking the gesture partway through a drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                setScrollState(SCROLL_STATE_DRAGGING);
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger up lowers event.getY(), which raises offset toward later
                // items. The result is kept within 0 to maxOffset.
                offset = clampOffset(offset + (int) (lastY - event.getY()));
                lastY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Velocity is in pixels per second. It is negated in the fling below for the same
                // reason the drag delta is lastY minus y.
                velocityTracker.computeCurrentVelocity(1000);
                int velocity = (int) velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                setScrollState(SCROLL_STATE_SCROLLING);
                // The fling's end is rounded to the nearest item; a natural end of 250 with 70 px
                // items becomes round(3.57) × 70 = 280, then is clamped.
                scroller.fling(0, offset, 0, -velocity, 0, 0, 0, maxOffset());
                // The fling is cut to end exactly on an item.
                scroller.setFinalY(clampOffset(Math.round((float) scroller.getFinalY() / itemHeight) * itemHeight));
                invalidate();
                break;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        // Only the settling phase is animated here, because dragging updates offset in
        // onTouchEvent.
        if (scrollState != SCROLL_STATE_SCROLLING) {
            return;
        }
        if (scroller.computeScrollOffset()) {
            offset = scroller.getCurrY();
            invalidate();
        } else {
            offset = scroller.getFinalY();
            // The final offset is a multiple of itemHeight, so the division is exact; 280 / 70
            // gives index 4.
            itemIndex = offset / itemHeight;
            setScrollState(SCROLL_STATE_IDLE);
            if (listener != null) {
                listener.onItemSelected(itemIndex, data.get(itemIndex));
            }
            invalidate();
        }
    }

    private void setScrollState(int state) {
        // The listener hears only real changes, so repeated transitions into the same state are
        // not reported twice.
        if (scrollState != state) {
            scrollState = state;
            if (listener != null) {
                listener.onScrollStateChanged(state);
            }
        }
    }

    private int maxOffset() {
        // The offset that centres the last item; 10 items of 70 px give 630. An empty list gives 0
        // instead of a negative value.
        return Math.max(0, (data.size() - 1) * itemHeight);
    }

    private int clampOffset(int value) {
        return Math.max(0, Math.min(value, maxOffset()));
    }
}
