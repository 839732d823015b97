/*
 * Click handler that shows the given BaseResultPresenter's state view and repeats its request with
 * the stored keyword, params and page.
 */
package net.wellarex.app.f.presenter;

import android.view.View;

class PageRetryListener implements View.OnClickListener {
    final BaseResultPresenter presenter;

    PageRetryListener(BaseResultPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        presenter.view.showState(true, "");
        presenter.model.request(presenter.keyword, presenter.params, presenter.page, true);
    }
}
