/*
 * Click handler that shows the state view and repeats the detail request with the presenter's
 * stored goodsId and type.
 */
package net.wellarex.app.f.presenter;

import android.view.View;

class DetailGoodRetryListener implements View.OnClickListener {
    final DetailGoodPresenter2 presenter;

    DetailGoodRetryListener(DetailGoodPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        presenter.view.showState(true, "");
        presenter.model.request(presenter.goodsId, presenter.type, false);
    }
}
