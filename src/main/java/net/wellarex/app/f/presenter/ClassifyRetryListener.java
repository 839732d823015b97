/*
 * Click handler that shows the state view and repeats the ClassifyPresenter's last request with
 * its stored url, params and page.
 */
package net.wellarex.app.f.presenter;

import android.view.View;

class ClassifyRetryListener implements View.OnClickListener {
    final ClassifyPresenter presenter;

    ClassifyRetryListener(ClassifyPresenter presenter) {
        this.presenter = presenter;

    }

    @Override
    public void onClick(View v) {
        presenter.view.showState(true, "");
        presenter.model.request(presenter.url, presenter.params, presenter.page, false);
    }
}
