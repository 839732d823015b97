package net.wellarex.app.ui.fragments;

import android.os.Handler;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import net.wellarex.app.api.ApiUrls;
import net.wellarex.app.network.AppUtils;

/**
 * Pages the owning fragment's order list. Pull-down resets to page one and posts a RefreshTask
 * three seconds later. Pull-up advances the page and loads the order list unless the known total
 * has been passed.
 */
class ShippedRefreshListener implements XRecyclerView.LoadingListener {
    final OrdersNoReceivingFragment owner;

    ShippedRefreshListener(OrdersNoReceivingFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh() {//下拉刷新

        owner.pageIndex = 1;
        new Handler().postDelayed(new RefreshTask(this), 3000);
    }

    @Override
    public void onLoadMore() {//上拉加载更多

        owner.pageIndex = owner.pageIndex + 1;

        // With totalPage 0 this check never stops loading. With totalPage 3, going from page 3 to
        // 4 shows the toast and sends no request.
        if (owner.pageIndex > owner.totalPage && (owner.totalPage != 0)) {

            AppUtils.showToast(owner.context, "没有更多订单了");
            owner.orderList.loadMoreComplete();
        } else {

            owner.orderPresenter.load(ApiUrls.orderListUrl, owner.buildRequestParams(),
                    276, false, 0);
            owner.orderAdapter.notifyDataSetChanged();
            owner.orderList.loadMoreComplete();
        }

    }
}
