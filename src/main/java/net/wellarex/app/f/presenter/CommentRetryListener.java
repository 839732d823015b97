/*
 * Click handler that shows the state view and repeats the CommentPresenter's request with its
 * stored goodsId and page.
 */
package net.wellarex.app.f.presenter;

import android.view.View;

class CommentRetryListener implements View.OnClickListener {
    final CommentPresenter presenter;

    CommentRetryListener(CommentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        presenter.view.showState(true, "");
        presenter.model.request(presenter.goodsId, presenter.page, false);
    }
}
