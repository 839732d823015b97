/*
 * Reloads the favourites screen when a message with what equal to 0 arrives, then tells its
 * adapter that the data changed.
 */
package net.wellarex.app.ui.activities;

import android.os.Handler;
import android.os.Message;

class MyCollectHandler
        extends Handler {
    private final MyCollectActivity activity;

    MyCollectHandler(MyCollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // Case 0 falls through to default, which only returns; other what values are ignored.
            case 0:
                this.activity.onRefresh();
                this.activity.adapter.notifyDataSetChanged();
            default:
                return;
        }
    }
}
