/*
 * Lists the user's usable coupons with pull-to-refresh and paging, sending flag "1" with the
 * current pageNo to the coupon endpoint. Requests are tagged 256 for the first load, 266 for
 * refresh and 276 for load-more, and showItems branches on the event_tag returned in flags. A
 * first load or refresh replaces the adapter, load-more appends to it, and an empty first page
 * shows the empty view. Results with items also write their count into the hosting
 * CouponActivity's useButton label.
 */
package net.wellarex.app.ui.fragments;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.wellarex.app.R;
import net.wellarex.app.adapter.CouponAdapter2;
import net.wellarex.app.api.ApiUrls;
import net.wellarex.app.network.AppUtils;
import net.wellarex.app.f.presenter.CouponPresenter;
import net.wellarex.app.ui.activities.CouponActivity;
import net.wellarex.app.ui.pulltorefreshrecyclerview.PullLoadMoreRecyclerView;
import net.wellarex.app.ui.views.ListDataView;

/**
 * 可使用优惠券列表
 */
public class CouponUseFragment extends BaseFragment implements PullLoadMoreRecyclerView.PullLoadListener, ListDataView {

    private PullLoadMoreRecyclerView couponList;
    private CouponPresenter requester;
    private LinearLayout emptyView;
    private CouponAdapter2 adapter;

    /**
     * 当前分页页码，默认为1
     */
    private int pageNo = 1;
    /**
     * 总页数，默认为0
     */
    private int totalPages = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_coupon_use;
    }

    @Override
    public void initViews(View view) {
        emptyView = (LinearLayout) view.findViewById(R.id.ll_null_orders_data);
        couponList = (PullLoadMoreRecyclerView) view.findViewById(R.id.rv_coupon_use_list);
        couponList.configureLayout();
        couponList.configureOptions();
        couponList.setPullLoadMoreListener(this);

        requester = new CouponPresenter(context, this);
    }

    private Map<String, String> buildParams() {
        Map<String, String> params = new HashMap<>();
        // The map is rebuilt on each call, so pageNo must be updated before it is called.
        params.put("flag", "1");
        params.put("pageNo", Integer.toString(pageNo));
        return params;
    }

    @Override
    public void loadData() {
        pageNo = 1;
        // 256: 首次加载
        requester.load(ApiUrls.ucCouponUrl, buildParams(), 256, true, 0);
    }


    @Override
    public void showItems(List items, Map<String, Object> flags) {
        // Stops the pull or load-more spinner for every response, including empty ones.
        couponList.completeLoading();
        // event_tag and totalPage are unboxed, so both must be present as Integers.
        int flag = (int) flags.get("event_tag");
        totalPages = (int) flags.get("totalPage");
        // 276: 加载更多；266: 下拉刷新
        if (flag != 276) {
            if (items.size() <= 0) {
                showEmptyView();
            } else {
                // In this branch the useButton label shows only this page's size: with 10 items it
                // reads "可用(10)" even if more pages exist, and load-more never changes it. The
                // cast requires the host activity to be a CouponActivity.
                if (flag == 266 && adapter != null) {
                    adapter.getItems().clear();
                }
                ((CouponActivity) context).useButton.setText("可用(" + Integer.toString(items.size()) + ")");
                adapter = new CouponAdapter2(items, 1);
                couponList.setAdapter(adapter);
            }

        } else {
            if (items.size() > 0) {
                // Appends to the adapter built for the first page; an empty later page adds
                // nothing.
                adapter.addItems(items);
            }
        }
    }


    @Override
    public View getContentView() {
        return couponList;
    }

    @Override
    public Context getContext() {
        return getActivity();
    }

    @Override
    public void showEmpty(Object data) {
    }

    /**
     * 显示空数据view
     */
    public void showEmptyView() {
        couponList.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRefresh() {
        pageNo = 1;
        requester.load(ApiUrls.ucCouponUrl, buildParams(), 266, false, 0);
    }

    @Override
    public void onLoadMore() {
        // The page advances before the check. With totalPages 2 and pageNo 2, pageNo becomes 3,
        // and the user gets a toast instead of a request. A totalPages of 0 means the count is not
        // known yet, so the request is sent.
        pageNo++;
        if (pageNo > totalPages && totalPages != 0) {
            AppUtils.showToast(context, "没有更多优惠券了");
            couponList.completeLoading();
        } else {
            requester.load(ApiUrls.ucCouponUrl, buildParams(), 276, false, 0);
        }
    }
}
