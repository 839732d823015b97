/*
 * Repeats an OrderListPresenter request with the keyword, params and page it holds at click time,
 * after showing the state that load shows for showProgress.
 */
package net.wellarex.app.f.presenter;

import android.view.View;

class OrderReloadClickListener implements View.OnClickListener {
    final OrderListPresenter presenter;

    OrderReloadClickListener(OrderListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        presenter.view.showState(true, "");
        presenter.model.request(presenter.keyword, presenter.params, presenter.page, true);
    }
}
