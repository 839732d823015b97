/*
 * Refreshes the shipped-orders list. It resets the owner's page index to 1 and requests the order
 * list with event 266 and the owner's parameters. It then notifies the adapter and ends the
 * refresh indicator.
 */
package net.wellarex.app.ui.fragments;

import net.wellarex.app.api.ApiUrls;

class RefreshTask implements Runnable {

    final ShippedRefreshListener owner;

    RefreshTask(ShippedRefreshListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.pageIndex = 1;
        owner.owner.orderPresenter.load(ApiUrls.orderListUrl, owner.owner.buildRequestParams(), 266, false, 0);
        owner.owner.orderAdapter.notifyDataSetChanged();
        owner.owner.orderList.refreshComplete();
    }
}
