package net.wellarex.app.ui.fragments;

import net.wellarex.app.api.ApiUrls;

/**
 * Runs after the pull-down delay: it reloads page one of the order list with code 266 and ends the
 * refresh indicator.
 */
class PendingPayRefreshTask implements Runnable {
    final PendingPayRefreshListener listener;

    PendingPayRefreshTask(PendingPayRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {

        // Reset again here because a load-more during the three-second wait may have advanced the
        // page.
        listener.owner.pageIndex = 1;
        listener.owner.orderPresenter.load(ApiUrls.orderListUrl, listener.owner.buildRequestParams(),
                266, false, 0);
        listener.owner.orderAdapter.notifyDataSetChanged();
        listener.owner.orderList.refreshComplete();

    }
}
