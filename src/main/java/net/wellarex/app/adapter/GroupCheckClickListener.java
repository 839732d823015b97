/*
 * Handles a tap on a store's check box by setting the store and its on-sale items to the opposite
 * of the state captured when the row was bound.
 */
package net.wellarex.app.adapter;

import android.view.View;

class GroupCheckClickListener implements View.OnClickListener {
    final ShopCartAdapter adapter;
    final boolean checked;
    final int groupPosition;

    GroupCheckClickListener(ShopCartAdapter shopCartAdapter, boolean ischecked, int i) {
        adapter = shopCartAdapter;
        checked = ischecked;
        groupPosition = i;
    }

    @Override
    public void onClick(View view) {
        adapter.setGroupChecked(!checked, groupPosition);
    }
}
