/*
 * Handles XRecyclerView gestures for OrdersFragment2 by changing its page counter and calling its
 * presenter directly. A pull to refresh resets page at once and reloads page 1 three seconds later
 * through RefreshRunnable.
 */
package net.wellarex.app.ui.fragments;

import android.os.Handler;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import net.wellarex.app.api.ApiUrls;
import net.wellarex.app.network.AppUtils;

class OrdersRefreshListener2 implements XRecyclerView.LoadingListener {
    final OrdersFragment2 fragment;

    OrdersRefreshListener2(OrdersFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.page = 1;
        new Handler().postDelayed(new RefreshRunnable(this), 3000);
    }

    @Override
    public void onLoadMore() {
        fragment.page++;
        if (fragment.page > fragment.totalPage && fragment.totalPage!=0) {
            AppUtils.showToast(fragment.context, "\u6ca1\u6709\u66f4\u591a\u8ba2\u5355\u4e86");
            // Ends the load-more state in both branches; without it the footer keeps spinning.
            fragment.recyclerView.loadMoreComplete();//关闭
        } else {
            fragment.presenter.load(ApiUrls.orderListUrl, fragment.buildParams(), 276, false, 0);
            // Runs right after the request starts, so it only redraws the current items; the new
            // page arrives later through showItems.
            fragment.adapter.notifyDataSetChanged();//刷新数据
            fragment.recyclerView.loadMoreComplete();//关闭上拉
        }
    }
}
