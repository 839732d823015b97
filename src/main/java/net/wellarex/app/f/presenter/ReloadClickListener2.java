/*
 * When clicked, calls showState(true, "") on OrderPresenter's view and re-sends its stored url,
 * params and page; onFailure attaches it to the empty state.
 */
package net.wellarex.app.f.presenter;

import android.view.View;

class ReloadClickListener2 implements View.OnClickListener {
    final OrderPresenter presenter;

    @Override
    public void onClick(View v) {
        presenter.view.showState(true, "");
        presenter.model.request(presenter.requestUrl, presenter.params, presenter.page, true);
    }

    ReloadClickListener2(OrderPresenter presenter) {
        this.presenter = presenter;
    }
}
