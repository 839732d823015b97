/*
 * Forwards a click on a picture view to the owning ReturnPicAdapter's listener, and skips it when
 * no listener is set.
 */
package net.wellarex.app.adapter;

import android.view.View;

class CallbackClickListener implements View.OnClickListener {
    final ReturnPicAdapter backFrag;

    CallbackClickListener(ReturnPicAdapter adapter) {
        backFrag = adapter;
    }

    @Override
    public void onClick(View v) {
        if (backFrag.listener != null) {
            backFrag.listener.onPicClick(v);
        }
    }
}
