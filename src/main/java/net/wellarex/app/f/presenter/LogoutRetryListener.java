/*
 * Click handler that shows the state view and repeats the LogoutPresenter's last request with its
 * stored url, params and page.
 */
package net.wellarex.app.f.presenter;

import android.view.View;

class LogoutRetryListener implements View.OnClickListener {
    final LogoutPresenter presenter;

    LogoutRetryListener(LogoutPresenter presenter) {
        this.presenter = presenter;

    }

    @Override
    public void onClick(View v) {
        presenter.view.showState(true, "");
        presenter.model.request(presenter.url, presenter.params, presenter.page, true);
    }
}
