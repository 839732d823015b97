/*
 * Retry click handler that shows the loading state and re-sends the presenter's last url, params
 * and page.
 */
package net.wellarex.app.f.presenter;

import android.view.View;

class GoodsAddressRetryListener implements View.OnClickListener {
    final GoodsAddressPresenter presenter;

    GoodsAddressRetryListener(GoodsAddressPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        presenter.view.showState(true, "");
        // The stored action stays unchanged.
        presenter.model.request(presenter.url, presenter.params, presenter.page, true);
    }
}
