/*
 * Moves the container's offset one step per message, posted every 2 ms by AutoScroller, then
 * relayouts. animState picks the direction, and reaching an end clamps offset, clears animState
 * and sets scrollState to the page now shown.
 */
package net.wellarex.app.ui.views.commditydetails;

import android.os.Handler;
import android.os.Message;

class ScrollHandler extends Handler {
    final ScrollViewContainer container;

    ScrollHandler(ScrollViewContainer container) {
        this.container = container;
    }

    @Override
    public void handleMessage(Message msg) {
        if (container.offset != 0) {
            if (container.animState == ScrollViewContainer.STATE_UP) {//向上滚
                // Example: with containerHeight 1000, offset -600 passes -1000 after 62 steps of
                // 6.5 px and is clamped there.
                container.offset -= ScrollViewContainer.SCROLL_STEP;
                if (container.offset <= -container.containerHeight) {
                    container.offset = -container.containerHeight;
                    container.animState = ScrollViewContainer.STATE_IDLE;
                    container.scrollState = ScrollViewContainer.STATE_IDLE;
                }
            } else if (container.animState == ScrollViewContainer.STATE_DOWN) {//向下滚
                container.offset += ScrollViewContainer.SCROLL_STEP;
                if (container.offset >= 0) {
                    container.offset = 0;
                    container.animState = ScrollViewContainer.STATE_IDLE;
                    container.scrollState = ScrollViewContainer.STATE_UP;
                }
            } else {
                // With animState idle at a nonzero offset, as after an upward finish, the next
                // message stops the scroller's task.
                if (container.scroller != null) {
                    container.scroller.cancel();
                }
            }
        }
        container.requestLayout();
    }
}
