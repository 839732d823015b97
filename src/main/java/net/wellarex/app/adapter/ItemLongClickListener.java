/*
 * Handles a long press on a row by calling onItemClick on the adapter's itemLongClickListener with
 * the captured position.
 */
package net.wellarex.app.adapter;

import android.view.View;

class ItemLongClickListener implements View.OnLongClickListener {
    final int position;
    final BaseRecyclerAdapter adapter;
    ItemLongClickListener(BaseRecyclerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public boolean onLongClick(View v) {
        boolean consumed = false;
        if(null != adapter.itemLongClickListener) {
            adapter.itemLongClickListener.onItemClick(v, position);
            // Returning true consumes the press so no normal click follows; with no listener,
            // false lets the system go on handling it.
            return true;
        }
        return consumed;
    }
}
