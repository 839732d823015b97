/*
 * The delayed step of a pull to refresh on OrdersFragment2: it reloads page 1 through the
 * fragment's presenter and ends the refresh indicator.
 */
package net.wellarex.app.ui.fragments;

import net.wellarex.app.api.ApiUrls;

class RefreshRunnable implements Runnable {
    final OrdersRefreshListener2 listener;

    RefreshRunnable(OrdersRefreshListener2 listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // Reset again because a load-more during the delay may have raised page.
        listener.fragment.page = 1;
        listener.fragment.presenter.load(ApiUrls.orderListUrl, listener.fragment.buildParams(), 266, false, 0);
        listener.fragment.adapter.notifyDataSetChanged();//刷新数据
        listener.fragment.recyclerView.refreshComplete();  // 关闭下拉刷新
    }
}
