/*
 * Advances the pager by posting a Runnable that posts itself again on the view's own message
 * queue. startLoopingBanner begins the chain; stopping or detaching removes the pending post.
 */
package net.wellarex.app.ui.views.bannerview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * A ViewPager that, while looping, moves to the next page every few seconds.
 */
public class BannerViewPager extends ViewPager {

    /**
     * Milliseconds between advances.
     */
    private static final long LOOP_INTERVAL = 4000;

    private boolean looping;

    private final Runnable loopTask = new Runnable() {
        @Override
        public void run() {
            if (!looping) {
                return;
            }
            // With no adapter or a single page nothing moves, but the task still reschedules
            // itself, so looping resumes once more pages arrive.
            if (getAdapter() != null && getAdapter().getCount() > 1) {
                setCurrentItem(getCurrentItem() + 1, true);
            }
            postDelayed(this, LOOP_INTERVAL);
        }
    };

    public BannerViewPager(Context context) {
        super(context);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startLoopingBanner() {
        // Removing first keeps repeated start calls from stacking chains that would advance
        // several pages per interval.
        removeCallbacks(loopTask);
        looping = true;
        postDelayed(loopTask, LOOP_INTERVAL);
    }

    public void stopLoopingBanner() {
        looping = false;
        removeCallbacks(loopTask);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopLoopingBanner();
        super.onDetachedFromWindow();
    }
}
