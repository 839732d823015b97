/*
 * On click, shows the same state that load shows for showProgress, then resends the
 * OrderListPresenter's stored keyword, params and page.
 */
package net.wellarex.app.f.presenter;

import android.view.View;

class OrderRetryClickListener implements View.OnClickListener {

    final OrderListPresenter presenter;

    OrderRetryClickListener(OrderListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        presenter.view.showState(true, "");
        presenter.model.request(presenter.keyword, presenter.params, presenter.page, true);
    }
}
