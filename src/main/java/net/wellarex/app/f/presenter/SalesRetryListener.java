/*
 * Click handler that shows the progress state and resends the sales presenter's stored keyword and
 * request code straight through its request handler.
 */
package net.wellarex.app.f.presenter;

import android.view.View;

class SalesRetryListener implements View.OnClickListener {
    final SalesPresenter presenter;

    SalesRetryListener(SalesPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        presenter.view.showState(true, "");
        presenter.model.request(presenter.keyword, presenter.requestCode, false);
    }
}
