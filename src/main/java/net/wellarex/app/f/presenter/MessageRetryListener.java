/*
 * Retry click handler that replays the last message request with the loading message shown.
 */
package net.wellarex.app.f.presenter;

import android.view.View;

class MessageRetryListener implements View.OnClickListener {
    final MessagePresenter presenter;

    MessageRetryListener(MessagePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        presenter.reload(true);
    }
}
