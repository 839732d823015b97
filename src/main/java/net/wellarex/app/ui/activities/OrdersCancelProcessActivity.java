/*
 * Shows how a cancelled order is being processed. initView builds the title bar and two vertical
 * RecyclerViews and creates an OrderPresenter. loadData sends that presenter a request for the
 * order-detail URL, keyed by the "tradeId" extra. showOrderData fills the lists with order items
 * and tracking entries. loadData relies on the presenter made in initView, and onDestroy releases
 * it.
 */
package net.wellarex.app.ui.activities;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.wellarex.app.R;
import net.wellarex.app.adapter.OrderChildAdapter2;
import net.wellarex.app.adapter.TrackingAdapter;
import net.wellarex.app.api.ApiUrls;
import net.wellarex.app.domain.OrderBean;
import net.wellarex.app.domain.TrackPosBean;
import net.wellarex.app.f.presenter.OrderPresenter;
import net.wellarex.app.netstate.NetUtils;
import net.wellarex.app.network.AppUtils;
import net.wellarex.app.network.StringUtils;
import net.wellarex.app.ui.views.DividerItemDecoration;
import net.wellarex.app.ui.views.MessageView;
import net.wellarex.app.ui.views.PublicTitle;
import net.wellarex.app.ui.views.WrapContentLinearLayoutManager;

/**
 * 订单取消处理
 */
public class OrdersCancelProcessActivity extends BaseActivity implements PublicTitle.OnLeftClickListener, MessageView {

    private PublicTitle publicTitle;
    private RecyclerView cancelList;
    private RecyclerView applyReturnList;
    private OrderChildAdapter2 cancelAdapter;
    private TrackingAdapter trackAdapter;
    private ScrollView contentScroll;
    private FrameLayout frameLayout;
    private TextView firstText;
    private TextView secondText;
    private TextView emptyText;
    private TextView thirdText;
    private ImageView statusImage;
    private OrderPresenter presenter;

    @Override
    protected void initView() {

        setContentView(R.layout.activity_order_cancel_pro);

        contentScroll = (ScrollView) findViewById(R.id.sc_content);

        // Each RecyclerView gets its own layout manager, because a RecyclerView rejects a
        // LayoutManager that is already attached to another one.
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(
                this, LinearLayoutManager.VERTICAL, false);

        publicTitle = (PublicTitle) findViewById(R.id.public_title_bar);
        applyReturnList = (RecyclerView) findViewById(R.id.rv_apply_return_pro);
        applyReturnList.setLayoutManager(layoutManager);

        cancelList = (RecyclerView) findViewById(R.id.rv_order_cancel_list);
        WrapContentLinearLayoutManager layoutManager2 = new WrapContentLinearLayoutManager(
                this, LinearLayoutManager.VERTICAL, false);
        cancelList.setLayoutManager(layoutManager2);
        cancelList.addItemDecoration(new DividerItemDecoration(this, 1));
        presenter = new OrderPresenter(context, this);
    }

    @Override
    protected void loadData() {
        // The callers put the order number as a String.
        String tradeId = getIntent().getStringExtra("tradeId");
        // Without a trade id no request is sent: a toast asks the user to go back, and the
        // activity finishes.
        if (StringUtils.isEmpty(tradeId)) {
            AppUtils.showToastNow(context, "参数错误，请返回！");
            finish();
        } else {
            showState(true, "");
            Map<String, String> stringMap = new HashMap<>();
            stringMap.put("tradeId", "" + tradeId);
            presenter.load(ApiUrls.orderDetailUrl, stringMap, 256, true, 0);
        }

    }

    /**
     * 显示订单信息
     *
     * @param orderBeans
     */
    public void showOrderData(List<OrderBean> orderBeans, List<TrackPosBean> trackPosBeans) {
        // orderBeans must be non-null. An empty list only shows a toast, and neither list gets a
        // new adapter. A non-empty list replaces both adapters, so the tracking list is filled
        // only when there are order items.
        showLoading();
        if (orderBeans.size() <= 0) {
            AppUtils.showToastNow(context, "数据显示异常，请重新打开！");
        } else {
            cancelAdapter = new OrderChildAdapter2(orderBeans);
            cancelList.setAdapter(cancelAdapter);
            trackAdapter = new TrackingAdapter(trackPosBeans);
            applyReturnList.setAdapter(trackAdapter);
        }
    }

    @Override
    protected void bindListeners() {
        publicTitle.setOnLeftClickListener(this);
    }

    @Override
    public View getContentView() {
        return contentScroll;
    }

    public void showError(String message) {

    }

    @Override
    public void leftClick(View v) {
        finish();
    }

    @Override
    public void onNetStateChanged(NetUtils.NetType netType) {
        // Passes false to showRetry on any network change and true on disconnection, so the retry
        // state follows connectivity.
        showRetry(false, null);
    }

    @Override
    public void onDisconnected() {
        showRetry(true, null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers destruction before initView has created the presenter.
        if (presenter != null) {
            presenter.release();
        }
    }
}
