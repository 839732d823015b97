/*
 * Lets the user pick a region for an address. loadData requests the region list through
 * OrderPresenter with empty parameters. showRegions then installs a TownSelectAdapter whose item
 * clicks go to AddressSelectItemClickListener. The chosen names and ids are held in
 * package-private fields. returnSelectedRegion puts them into an intent, sets result code 1 and
 * finishes, and AddGoodsAddressActivity checks for that code.
 */
package net.wellarex.app.ui.activities;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.HashMap;
import java.util.List;

import net.wellarex.app.R;
import net.wellarex.app.adapter.BaseRecyclerAdapter;
import net.wellarex.app.adapter.TownSelectAdapter;
import net.wellarex.app.api.ApiUrls;
import net.wellarex.app.f.presenter.OrderPresenter;
import net.wellarex.app.netstate.NetUtils;
import net.wellarex.app.ui.views.MessageView;

/**
 * 选择地址
 */

public class AddressSelectActivity extends BaseActivity implements MessageView {
    private RecyclerView addressRecyclerView;
    /**
     * Any field not set before returnSelectedRegion is sent as null or 0. The receiving screen
     * turns null names into empty strings and treats an id of 0 as a level not chosen.
     */
    String provinceName, cityName, countyName, townName;
    int provinceId, cityId, countyId, townId;
    OrderPresenter presenter;

    BaseRecyclerAdapter regionAdapter;

    private void initTitleBar() {
        setTitleBack();
        titleBar.setShowBack(true);
        titleBar.setTitleName("地区选择");
        titleBar.setupMidText();
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_address_select);
        initTitleBar();
        addressRecyclerView = (RecyclerView) findViewById(R.id.rv_address_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        addressRecyclerView.setLayoutManager(linearLayoutManager);
        // The list's size does not depend on its contents, so RecyclerView can skip some layout
        // work when items change.
        addressRecyclerView.setHasFixedSize(true);
        presenter = new OrderPresenter(context, this);

    }

    @Override
    public View getContentView() {

        return addressRecyclerView;
    }

    /**
     * 获取地址信息
     */
    @Override
    protected void loadData() {
        HashMap<String, String> params = new HashMap<>();
        // The request body is empty, and the literal arguments 256, true and 0 are passed as they
        // are.
        presenter.load(ApiUrls.addressChangeSubmitUrl, params, 256, true, 0);
    }

    public void showRegions(List items) {
        // Each call builds a new adapter that replaces any earlier one, and the click listener is
        // attached to the new adapter.
        regionAdapter = new TownSelectAdapter(items);
        addressRecyclerView.setAdapter(regionAdapter);
        regionAdapter.setItemClickListener(new AddressSelectItemClickListener(this));
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.RelativeLayoutBack:
                finish();
                break;
        }
    }

    /**
     * 将选择的地区信息传递给上一个页面
     */
    public void returnSelectedRegion() {
        Intent intent = new Intent();
        intent.putExtra("province", provinceName);
        intent.putExtra("city", cityName);
        intent.putExtra("county", countyName);
        intent.putExtra("town", townName);
        intent.putExtra("provinceId", provinceId);
        intent.putExtra("cityId", cityId);
        intent.putExtra("countyId", countyId);
        intent.putExtra("townId", townId);
        // AddGoodsAddressActivity.onActivityResult checks for result code 1, not RESULT_OK.
        setResult(1, intent);
        finish();
    }

    @Override
    public void onNetStateChanged(NetUtils.NetType type) {
        showRetry(false, null);
    }

    @Override
    public void onDisconnected() {
        showRetry(true, null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Released only if initView created it, matching the other address and password screens.
        if (presenter != null) {
            presenter.release();
        }
    }

    public void showError(String error) {

    }
}
