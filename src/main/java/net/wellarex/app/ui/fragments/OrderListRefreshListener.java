package net.wellarex.app.ui.fragments;

import android.os.Handler;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import net.wellarex.app.api.ApiUrls;
import net.wellarex.app.network.AppUtils;

/**
 * Pages the comment fragment's list. Pull-down resets to page one and reloads after three seconds
 * through RefreshDelayTask. Pull-up advances the page and loads from the share URL unless the
 * total has been passed.
 */
class OrderListRefreshListener implements XRecyclerView.LoadingListener {

    final OrdersCommentFragment owner;

    OrderListRefreshListener(OrdersCommentFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh() {//下拉刷新

        owner.page = 1;
        new Handler().postDelayed(new RefreshDelayTask(this), 3000);
    }

    @Override
    public void onLoadMore() {//上拉加载更多

        owner.page = owner.page + 1;

        // With totalPage 0 loading never stops here. With totalPage 2, page 3 shows the toast and
        // sends nothing.
        if (owner.page > owner.totalPage && (owner.totalPage != 0)) {

            AppUtils.showToast(owner.context, "没有更多订单了");
            owner.recyclerView.loadMoreComplete();
        } else {

            owner.presenter.load(ApiUrls.orderShareUrl, owner.buildParams(),
                    276, false, 0);
            owner.adapter.notifyDataSetChanged();
            owner.recyclerView.loadMoreComplete();
        }

    }
}
