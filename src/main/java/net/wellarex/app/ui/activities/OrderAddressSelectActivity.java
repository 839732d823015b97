/*
 * Region picker opened by OrderAddGoodsAddressActivity. loadData shows a loading dialog and posts
 * to the address URL, adding a countyId filter unless type is "10". onAddressesLoaded dismisses
 * the dialog and shows the list through TownSelectAdapter, with item clicks going to
 * OrderAddressSelectItemClickListener. returnResult sends the province, city, county and town
 * names and ids back with result code 1 and closes the screen.
 */
package net.wellarex.app.ui.activities;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.wellarex.app.R;
import net.wellarex.app.adapter.BaseRecyclerAdapter;
import net.wellarex.app.adapter.TownSelectAdapter;
import net.wellarex.app.api.ApiUrls;
import net.wellarex.app.f.presenter.OrderPresenter;
import net.wellarex.app.netstate.NetUtils;
import net.wellarex.app.network.LoadingDialog;
import net.wellarex.app.ui.views.MessageView;

public class OrderAddressSelectActivity extends BaseActivity implements
        MessageView {
    private RecyclerView addressRecyclerView;
    BaseRecyclerAdapter addressAdapter;
    OrderPresenter addressPresenter;

    /**
     * returnResult reads these package-private fields. Nothing in this class assigns them, so they
     * stay null and 0 unless set from elsewhere.
     */
    String provinceName;
    String cityName;
    String countyName;
    String townName;
    int provinceId;
    int cityId;
    int countyId;
    int townId;
    private String type;
    private int countyIdFilter;

    private void initToolbar() {
        setupTitleBar();
        titleBar.setShowBack(true);
        titleBar.setTitleName("地区选择");
        titleBar.refresh();
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_address_select);
        initToolbar();
        type = getIntent().getStringExtra("type");
        // A missing or null extra gives 0, which is still sent as countyId "0" for types other
        // than "10".
        countyIdFilter = getIntent().getIntExtra("countyID", 0);
        addressRecyclerView = (RecyclerView) findViewById(R.id.rv_address_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        addressRecyclerView.setLayoutManager(layoutManager);
        // Fixed size tells the RecyclerView that changes to its items do not change its own size.
        addressRecyclerView.setHasFixedSize(true);

        addressPresenter = new OrderPresenter(context, this);
    }

    @Override
    public View getContentView() {
        return addressRecyclerView;
    }

    @Override
    protected void loadData() {

        Map<String, String> param = new HashMap<String, String>();
        // type must be non-null here, or the equals call throws.
        if (!type.equals("10")) {
            param.put("countyId", Integer.toString(countyIdFilter));
        }
        LoadingDialog.show(this, "");
        addressPresenter.load(ApiUrls.addressChangeSubmitUrl, param, 256, false, 0);

    }

    /**
     * Each call builds a new adapter, replaces any earlier list and attaches a fresh click
     * listener. It must run on the main thread, since it touches views.
     */
    public void onAddressesLoaded(List items) {
        LoadingDialog.dismiss(this);
        addressAdapter = new TownSelectAdapter(items);
        addressRecyclerView.setAdapter(addressAdapter);
        addressAdapter.setItemClickListener(new OrderAddressSelectItemClickListener(this));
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
     * Ids go back as int extras and names as strings that may be null. The caller checks result
     * code 1 before reading any of them.
     */
    public void returnResult() {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("province", provinceName);
        resultIntent.putExtra("city", cityName);
        resultIntent.putExtra("county", countyName);
        resultIntent.putExtra("town", townName);
        resultIntent.putExtra("provinceId", provinceId);
        resultIntent.putExtra("cityId", cityId);
        resultIntent.putExtra("countyId", countyId);
        resultIntent.putExtra("townId", townId);
        setResult(1, resultIntent);

        finish();
    }

    public void showError(String errorMsg) {

    }

    @Override
    public void onNetStateChanged(NetUtils.NetType netType) {
        showRetry(false, null);
    }

    @Override
    public void onDisconnected() {
        showRetry(true, null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (addressPresenter != null) {
            addressPresenter.release();
        }
    }
}
