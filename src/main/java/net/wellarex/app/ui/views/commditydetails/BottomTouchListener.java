/*
 * Sets the container's bottomReached flag on each touch of the top page's ScrollView and never
 * consumes the touch, so the ScrollView keeps scrolling itself.
 */
package net.wellarex.app.ui.views.commditydetails;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

class BottomTouchListener implements View.OnTouchListener {
    final ScrollViewContainer container;

    BottomTouchListener(ScrollViewContainer container) {
        this.container = container;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        ScrollView scrollView = ((ScrollView) v);
        // Scrolled to the bottom means scrollY equals content height minus viewport height, and it
        // counts only while the top page is shown (STATE_UP).
        if (scrollView.getScrollY() == (scrollView.getChildAt(0).getMeasuredHeight() - scrollView.getMeasuredHeight()) && container.scrollState == ScrollViewContainer.STATE_UP) {
            container.bottomReached = true;
        } else {
            container.bottomReached = false;
        }
        return false;
    }
}
