/*
 * Click handler behind OrderPresenter.retryListener: it calls showState(true, "") on the
 * presenter's view, then re-sends the last stored url, params and page.
 */
package net.wellarex.app.f.presenter;

import android.view.View;

class RetryClickListener2 implements View.OnClickListener {
    final OrderPresenter presenter;

    @Override
    public void onClick(View v) {
        presenter.view.showState(true, "");
        presenter.model.request(presenter.requestUrl, presenter.params, presenter.page, true);
    }

    RetryClickListener2(OrderPresenter presenter) {
        this.presenter = presenter;
    }
}
