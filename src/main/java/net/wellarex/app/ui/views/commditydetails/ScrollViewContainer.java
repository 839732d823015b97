/*
 * Stacks two ScrollView pages and slides between them: dragging past the bottom of the first pulls
 * the second up, and dragging past the top of the second pushes it back down. Child touch
 * listeners set topReached and bottomReached, dispatchTouchEvent moves offset with the finger, and
 * onLayout places both children by offset. On release, animState picks a direction, and
 * AutoScroller's timer drives ScrollHandler until offset settles at 0 or -containerHeight.
 */
package net.wellarex.app.ui.views.commditydetails;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.Timer;
import java.util.TimerTask;

import net.wellarex.app.R;
import net.wellarex.app.network.log.Logger;

public class ScrollViewContainer extends RelativeLayout {
    /**
     * scrollState is STATE_UP while the top page is in place and STATE_IDLE once the bottom page
     * fills the container; animState uses STATE_UP and STATE_DOWN for the animation's direction
     * and STATE_IDLE for none.
     */
    public static final int STATE_UP = 0x00;
    public static final int STATE_DOWN = 0x01;
    public static final int STATE_IDLE = 0x02;//默认状态
    public static final float SCROLL_STEP = 6.5f;
    private View child;
    private View bottomChild;
    private int hintHeight;
    boolean topReached;
    boolean bottomReached;
    private VelocityTracker velocityTracker;
    private boolean measured = false;
    private int containerWidth;
    int containerHeight;
    /**
     * Ranges from 0, with the top page shown, to -containerHeight, with the bottom page shown;
     * onLayout truncates it to int.
     */
    float offset;//背景向上滚的距离
    int animState = STATE_IDLE;//动画状态
    int scrollState = STATE_UP;//滚动状态
    private float lastTouchY;
    /**
     * 0 allows dragging. A second pointer sets it to -1, so the next move only counts it back to
     * 0. Any move without a reached edge raises it above 0 and blocks drags until the next
     * ACTION_DOWN.
     */
    private int extraPointers;
    /**
     * Recreated when null, because stopScroll cancels its Timer and a cancelled Timer cannot
     * schedule again.
     */
    AutoScroller scroller;
    private Handler handler = new ScrollHandler(this);
    private OnTouchListener bottomTouchListener = new BottomTouchListener(this);
    private OnTouchListener topTouchListener = new TopTouchListener(this);

    public ScrollViewContainer(Context context) {
        super(context);
        initialize(context);
    }


    public ScrollViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public ScrollViewContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context);
    }


    private void initialize(Context context) {
        hintHeight = context.getResources().getDimensionPixelSize(R.dimen.px_dp_98);
        scroller = new AutoScroller(handler);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    /**
     * Runs before the children see the event, so the edge flags tested here were set by their
     * listeners during the previous event's super.dispatchTouchEvent. A move may shift offset and
     * reach the children as ACTION_CANCEL; every event is then passed on and reported consumed.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (velocityTracker == null) {
                    velocityTracker = VelocityTracker.obtain();
                } else {
                    velocityTracker.clear();
                }
                lastTouchY = ev.getY();
                velocityTracker.addMovement(ev);
                extraPointers = 0;
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_POINTER_DOWN:
                extraPointers = -1;
                break;
            case MotionEvent.ACTION_MOVE:
                velocityTracker.addMovement(ev);
                // Top page at its bottom edge: an upward finger motion gives a negative delta and
                // pulls offset below 0.
                if (bottomReached && scrollState == STATE_UP && extraPointers == 0) {
                    offset += ev.getY() - lastTouchY;
                    if (offset > 0) {
                        offset = 0;
                        scrollState = STATE_UP;
                    } else if (offset < -containerHeight) {
                        offset = -containerHeight;
                        scrollState = STATE_IDLE;
                    }
                    // Past 8 px of drag, the child gets ACTION_CANCEL instead of the move and its
                    // own scroll stops; for example, offset -5 plus a delta of -10 is -15, which
                    // cancels.
                    if (offset < -8.0f) {
                        ev.setAction(MotionEvent.ACTION_CANCEL);
                    }
                } else if (topReached && scrollState == STATE_IDLE && extraPointers == 0) {
                    offset += ev.getY() - lastTouchY;
                    if (offset < -containerHeight) {
                        offset = -containerHeight;
                        scrollState = STATE_IDLE;
                    } else if (offset > 0) {
                        offset = 0;
                        scrollState = STATE_UP;
                    }
                    // The same 8 px slack is measured from the bottom page's position: with
                    // containerHeight 1000, offset -990 cancels and -995 does not.
                    if (offset > 8 - containerHeight) {
                        ev.setAction(MotionEvent.ACTION_CANCEL);
                    }
                } else {
                    extraPointers++;
                }
                lastTouchY = ev.getY();
                requestLayout();
                break;
            case MotionEvent.ACTION_UP:
                lastTouchY = ev.getY();
                velocityTracker.addMovement(ev);
                // Velocity is in pixels per 700 ms, so the 500 threshold below means 500 px per
                // 700 ms.
                velocityTracker.computeCurrentVelocity(700);
                final float yVelocity = velocityTracker.getYVelocity();
                // A release exactly at either end starts no animation; the tracker is then kept
                // and cleared at the next ACTION_DOWN.
                if (offset != 0.0f && offset != -containerHeight) {
                    if (Math.abs(yVelocity) < 500) {
                        // A slow release snaps to the nearer page: with containerHeight 1000,
                        // offset -500 goes up to the bottom page and -499 goes back down.
                        if (offset <= -containerHeight / 2) {
                            animState = STATE_UP;
                        } else if (offset > -containerHeight / 2) {
                            animState = STATE_DOWN;
                        }
                    } else {
                        // A fast release follows the fling: negative velocity, from a finger
                        // moving up, shows the bottom page.
                        if (yVelocity < 0) {
                            animState = STATE_UP;
                        } else {
                            animState = STATE_DOWN;
                        }
                    }
                    if (scroller == null)
                        scroller = new AutoScroller(handler);
                    // The first step fires at once, then one every 2 ms.
                    scroller.schedule(2);
                    try {
                        velocityTracker.clear();
                        velocityTracker.recycle();
                        velocityTracker = null;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                break;
        }
        super.dispatchTouchEvent(ev);
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The first child is laid out at offset and the second directly below it, both at full
        // container width, so moving offset scrolls from one page to the other.
        child.layout(0, (int) offset, containerWidth, child.getMeasuredHeight() + (int) offset);
        bottomChild.layout(0, child.getMeasuredHeight() + (int) offset, containerWidth,
                child.getMeasuredHeight() + (int) offset + bottomChild.getMeasuredHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Size and children are captured on the first measure only. Both children must exist and
        // be ScrollViews for the listener casts.
        if (!measured) {
            measured = true;
            containerHeight = getMeasuredHeight();
            containerWidth = getMeasuredWidth();
            child = getChildAt(0);
            child.setOnTouchListener(bottomTouchListener);
            bottomChild = getChildAt(1);
            bottomChild.setOnTouchListener(topTouchListener);
        }
    }


    /**
     * When the bottom page is fully shown and still, starts the animation back to the top page and
     * returns true, so the caller can treat the back press as consumed; otherwise returns false.
     */
    public boolean back() {
        boolean handled = false;
        if (animState == STATE_IDLE && scrollState == STATE_IDLE) {
            if (scroller == null)
                scroller = new AutoScroller(handler);
            animState = STATE_DOWN;
            scroller.schedule(2);
            handled = true;
            Logger.log("dev_user","返回");
        }
        return handled;

    }

    /**
     * Cancels both the task and the Timer's thread; later releases or back() build a fresh
     * AutoScroller.
     */
    public void stopScroll() {
        if (scroller != null) {
            scroller.cancel();
            scroller.timer.cancel();
            scroller = null;
        }
    }

    /**
     * Bridges a java.util.Timer to the handler: each tick posts an empty message, so ScrollHandler
     * changes offset on the handler's thread rather than the timer's.
     */
    class AutoScroller {
        private Handler handler;
        private Timer timer;
        private ScrollTask scrollTask;

        class ScrollTask extends TimerTask {
            private Handler handler;

            public ScrollTask(Handler handler) {
                this.handler = handler;
            }

            @Override
            public void run() {
                handler.obtainMessage().sendToTarget();
            }
        }

        public AutoScroller(Handler handler) {
            this.handler = handler;
            timer = new Timer();
        }

        /**
         * Replaces any running task so only one ticks at a time; the Timer itself is reused.
         */
        public void schedule(long milliseconds) {
            if (scrollTask != null) {
                scrollTask.cancel();
                scrollTask = null;
            }
            scrollTask = new ScrollTask(handler);
            timer.schedule(scrollTask, 0, milliseconds);
        }

        public void cancel() {
            if (scrollTask != null) {
                scrollTask.cancel();
                scrollTask = null;
            }
        }
    }
}
