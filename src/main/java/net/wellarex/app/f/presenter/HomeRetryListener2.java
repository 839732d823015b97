/*
 * Retry click handler: shows a blank loading state and repeats the presenter's last region request
 * with the stored requestType.
 */
package net.wellarex.app.f.presenter;

import android.view.View;

class HomeRetryListener2 implements View.OnClickListener {
    final HomePresenter2 presenter;

    HomeRetryListener2(HomePresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        presenter.view.showState(true, "");
        presenter.homeModel.request(presenter.regionCode, presenter.requestType,
                false);
    }
}
