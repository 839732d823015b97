/*
 * Click handler that shows the state view and re-sends the last banner request with the
 * presenter's stored url and requestType, and a null tag.
 */
package net.wellarex.app.f.presenter;

import android.view.View;

class BannerRetryListener implements View.OnClickListener {
    final BannerPresenter presenter;

    BannerRetryListener(BannerPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        presenter.view.showState(true, "");
        presenter.model.request(presenter.url, presenter.requestType, false, null);
    }
}
