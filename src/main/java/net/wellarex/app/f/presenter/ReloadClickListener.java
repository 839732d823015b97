/*
 * Repeats an OrderPresenter2 request with its url, params and page fields read at click time,
 * after calling showState with empty text.
 */
package net.wellarex.app.f.presenter;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
    final OrderPresenter2 presenter;

    ReloadClickListener(OrderPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        presenter.view.showState(true, "");
        presenter.model.request(presenter.url, presenter.params, presenter.page, true);
    }
}
