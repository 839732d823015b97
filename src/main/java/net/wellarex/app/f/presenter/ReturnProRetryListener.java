/*
 * Click handler that repeats the return-goods presenter's last request through reload, with the
 * progress state shown.
 */
package net.wellarex.app.f.presenter;

import android.view.View;

class ReturnProRetryListener implements View.OnClickListener {
    final ReturnProPresenter presenter;

    ReturnProRetryListener(ReturnProPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        presenter.reload(true);
    }
}
