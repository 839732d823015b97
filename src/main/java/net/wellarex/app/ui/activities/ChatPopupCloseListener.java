/*
 * Hides ChatActivity's popup view on click; GONE also frees the layout space it took.
 */
package net.wellarex.app.ui.activities;

import android.view.View;

class ChatPopupCloseListener implements View.OnClickListener {
    final ChatActivity chatActivity;

    ChatPopupCloseListener(ChatActivity chatActivity) {
        this.chatActivity = chatActivity;
    }

    @Override
    public void onClick(View v) {
        chatActivity.popupView.setVisibility(View.GONE);
    }
}
