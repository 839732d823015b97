/*
 * Screen that lists the coupons for an order and returns the chosen ones to the caller. loadData
 * reads the earlier selection, the request parameters, regionId and isActivity from the launching
 * intent and asks CouponPresenter for the order coupon list. showItems builds a CouponAdapter and
 * restores the earlier selection into it. The OK button then sends the adapter's selectedPositions
 * back under "coupon" with resultCode. The presenter is released in onDestroy.
 */
package net.wellarex.app.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.wellarex.app.R;
import net.wellarex.app.adapter.CouponAdapter;
import net.wellarex.app.api.ApiUrls;
import net.wellarex.app.f.presenter.CouponPresenter;
import net.wellarex.app.netstate.NetUtils;
import net.wellarex.app.network.AppUtils;
import net.wellarex.app.ui.views.ListDataView;

/**
 * 使用优惠券界面
 */
public class UseCouponActivity extends BaseActivity implements ListDataView{
    private RecyclerView couponList;
    private LinearLayout contentLayout, emptyLayout;
    private Button okButton;
    private CouponPresenter couponPresenter;
    /**
     * Selection passed in under "hash"; when it is non-empty, it becomes the adapter's
     * selectedPositions, so earlier choices show as selected.
     */
    private HashMap<String, Object> selectedCoupons;
    private Map<String, String> couponParams;
    private int regionId;
    public static int resultCode = 0X04;
    /**
     * Raw isActivity extra; loadData rewrites it to 0 or 1 before sending it.
     */
    private int activityFlag;
    CouponAdapter couponAdapter;
    @Override
    protected void initView() {
        setContentView(R.layout.activity_usecoupon);
        initTitleBar();
        contentLayout = (LinearLayout) findViewById(R.id.rl_usecoupon);
        emptyLayout = (LinearLayout) findViewById(R.id.ll_null_usecoupon_data);
        okButton = (Button) findViewById(R.id.btn_coupon_ok);
        okButton.setOnClickListener(this);
        couponList = (RecyclerView) findViewById(R.id.rv_usecoupon_list);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        couponList.setLayoutManager(linearLayoutManager);

        couponList.setHasFixedSize(true);

        couponPresenter = new CouponPresenter(context, this);
    }

    private void initTitleBar() {
        setupTitleBar();
        titleBar.setShowBack(true);
        titleBar.setTitleName("使用优惠券");
        titleBar.refresh();
    }

    @Override
    public void loadData() {
        showView(okButton);
        selectedCoupons = (HashMap) getIntent().getSerializableExtra("hash");
        couponParams = (Map<String, String>) getIntent().getSerializableExtra("couponParams");
        regionId = getIntent().getIntExtra("regionId", 0);
        activityFlag = getIntent().getIntExtra("isActivity", 0);
        // All three extras are required: a missing couponParams, or a zero regionId or isActivity,
        // shows an error toast and sends no request.
        if (couponParams != null && regionId != 0 && activityFlag != 0) {
            // Example: isActivity 10 is sent as "0", while 5 is sent as "1".
            if (activityFlag == 10) {
                activityFlag = 0;
            }
            else {
                activityFlag = 1;
            }
            // params is the same map as couponParams, so the two added keys also change the map
            // read from the intent.
            Map<String, String> params = couponParams;
            params.put("regionId", regionId + "");
            params.put("isActivity", activityFlag + "");
            couponPresenter.load(ApiUrls.orderCouponListUrl, params, 256, false, 0);
        }
        else {
            AppUtils.showToastNow(context, "参数错误！");
        }
    }

    @Override
    public void showItems(List list, Map<String, Object> params) {
        // An empty list swaps the content layout for the empty layout.
        if (list.size() <= 0) {
            showEmptyView();
        }
        else {
            // the chosen coupon goes back through this button
            showView(okButton);
            couponAdapter = new CouponAdapter(list, 1);
            couponList.setAdapter(couponAdapter);
            couponAdapter.setItemClickListener(new UseCouponItemClickListener(this));
            // The map itself is assigned, so the adapter's selection and selectedCoupons are the
            // same object.
            if (selectedCoupons != null && selectedCoupons.size() > 0) {
                couponAdapter.selectedPositions = selectedCoupons;
                couponAdapter.refresh();
            }
        }
    }

    @Override
    public void showEmpty(Object emptyObj) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_coupon_ok:
                // Until showItems has built an adapter, the button does nothing, since there is no
                // selection to return.
                if (couponAdapter != null) {
                    returnSelectedCoupon();
                }
                break;
            case R.id.RelativeLayoutBack:
                finish();
                break;
            default:break;
        }
    }

    /**
     * The adapter's selection map goes back as a Serializable under "coupon", and finish then
     * closes the screen.
     */
    private void returnSelectedCoupon() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("coupon", couponAdapter.selectedPositions);
        intent.putExtras(bundle);
        setResult(resultCode, intent);
        finish();
    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public View getContentView() {
        return contentLayout;
    }

    public void showEmptyView() {
        contentLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onNetStateChanged(NetUtils.NetType netType) {
        showRetry(false, null);
    }

    /**
     * Disconnection passes true to showRetry; a later network change passes false.
     */
    @Override
    public void onDisconnected() {
        boolean available = true;
        showRetry(available, null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (couponPresenter != null) {
            couponPresenter.release();
        }
    }
}
