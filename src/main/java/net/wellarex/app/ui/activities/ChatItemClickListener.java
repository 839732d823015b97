/*
 * Handles a tap on a ChatActivity list: the tapped entry of chatActivity.items is selected in the
 * adapter, and the popup view is hidden.
 */
package net.wellarex.app.ui.activities;

import android.view.View;
import android.widget.AdapterView;

class ChatItemClickListener implements AdapterView.OnItemClickListener {
    final ChatActivity chatActivity;

    ChatItemClickListener(ChatActivity chatActivity) {
        this.chatActivity = chatActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes items directly, so it must be a valid index into that array.
        chatActivity.adapter.selectItem(chatActivity.items[position]);
        chatActivity.popupView.setVisibility(View.GONE);
    }
}
