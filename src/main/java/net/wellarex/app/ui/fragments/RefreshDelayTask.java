package net.wellarex.app.ui.fragments;

import net.wellarex.app.api.ApiUrls;

/**
 * Delayed part of the comment list's pull-down refresh. It resets the page to one, requests the
 * order list URL with code 266, and ends the refresh indicator.
 */
class RefreshDelayTask implements Runnable {
    final OrderListRefreshListener listener;

    RefreshDelayTask(OrderListRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {

        listener.owner.page = 1;
        listener.owner.presenter.load(ApiUrls.orderListUrl, listener.owner.buildParams(),
                266, false, 0);
        listener.owner.adapter.notifyDataSetChanged();
        listener.owner.recyclerView.refreshComplete();
    }
}
