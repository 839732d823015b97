/*
 * Repeats a NominatePresenter request when an error state is clicked. It reads the keyword and
 * request code at click time and sends false and a null sort.
 */
package net.wellarex.app.f.presenter;

import android.view.View;

class NominateRetryClickListener implements View.OnClickListener {

    final NominatePresenter presenter;

    NominateRetryClickListener(NominatePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        presenter.view.showState(true, "");
        presenter.model.request(presenter.keyword, presenter.requestCode, false, null);
    }
}
