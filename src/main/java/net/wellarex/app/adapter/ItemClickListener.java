/*
 * Forwards a click on a row to the adapter's itemClickListener, calling its onItemLongClick method
 * with the position captured when this listener was built; nothing happens while that listener is
 * null.
 */
package net.wellarex.app.adapter;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
    final int position;
    final BaseRecyclerAdapter adapter;
    ItemClickListener(BaseRecyclerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        if(null != ((BaseRecyclerAdapter) adapter).itemClickListener) {
            ((BaseRecyclerAdapter) adapter).itemClickListener.onItemLongClick(v, position);
        }
    }
}
