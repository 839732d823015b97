/*
 * On click, calls showState with empty text on the OrderPresenter2's view, then resends its
 * current url, params and page.
 */
package net.wellarex.app.f.presenter;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final OrderPresenter2 presenter;

    RetryClickListener(OrderPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        presenter.view.showState(true, "");
        presenter.model.request(presenter.url, presenter.params, presenter.page, true);
    }
}
