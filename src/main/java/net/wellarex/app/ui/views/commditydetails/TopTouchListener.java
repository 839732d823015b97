/*
 * Sets the container's topReached flag on each touch of the bottom page's ScrollView: true only
 * when it is scrolled to its top while the bottom page is shown (STATE_IDLE). Returning false lets
 * the ScrollView keep handling the touch.
 */
package net.wellarex.app.ui.views.commditydetails;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

class TopTouchListener implements View.OnTouchListener {
    final ScrollViewContainer container;

    TopTouchListener(ScrollViewContainer container) {
        this.container = container;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        ScrollView scrollView = ((ScrollView) v);
        if (scrollView.getScrollY() == 0 && container.scrollState == ScrollViewContainer.STATE_IDLE) {
            container.topReached = true;
        } else {
            container.topReached = false;
        }
        return false;
    }
}
