/*
 * Click handler that shows the progress state and then resends the home presenter's stored keyword
 * and request code through its loader.
 */
package net.wellarex.app.f.presenter;

import android.view.View;

class HomeRetryListener implements View.OnClickListener {
    final HomePresenter presenter;

    HomeRetryListener(HomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        presenter.view.showState(true, "");
        presenter.model.request(presenter.keyword, presenter.requestCode, false);
    }
}
