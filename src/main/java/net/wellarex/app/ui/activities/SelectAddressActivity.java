/*
 * Lists regions fetched from the store region URL and saves the one the user taps as the app's
 * current region. SelectAddressPresenter loads the list and hands it to showItems, which fills the
 * CityAdapter. A tap writes the region's id and name to preferences, returns the id in the result
 * intent and closes the screen. The firstLoad flag ties loadData, onDisconnected and
 * onNetStateChanged together, so a reload happens after a disconnect.
 */
package net.wellarex.app.ui.activities;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import java.util.List;

import net.wellarex.app.R;
import net.wellarex.app.adapter.CityAdapter;
import net.wellarex.app.api.ApiUrls;
import net.wellarex.app.domain.CountyBean;
import net.wellarex.app.netstate.NetUtils;
import net.wellarex.app.network.PrefsHelper;
import net.wellarex.app.presenter.BasicListCallback;
import net.wellarex.app.f.presenter.SelectAddressPresenter;
import net.wellarex.app.ui.views.ItemListView;
import net.wellarex.app.ui.views.PublicTitle;
import net.wellarex.app.api.Constants;

public class SelectAddressActivity extends BaseActivity implements CityAdapter.OnItemClickListener, PublicTitle.OnLeftClickListener, ItemListView {

    private CityAdapter addressAdapter;
    private PublicTitle titleBar;
    private BasicListCallback addressPresenter;
    private RecyclerView addressList;
    /**
     * Holds a URL, which is passed as the address argument of the presenter's load.
     */
    private String countryCode = ApiUrls.storeRegionListUrl;
    private LinearLayout contentLayout;
    private PrefsHelper prefs;
    private boolean firstLoad = true;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_select_address);
        titleBar = (PublicTitle) findViewById(R.id.public_title_bar);
        contentLayout = (LinearLayout) findViewById(R.id.ll_content);
        addressList = (RecyclerView) findViewById(R.id.rv_select_address);
        LinearLayoutManager layoutManager =  new LinearLayoutManager(this);
        addressList.setLayoutManager(layoutManager);
        addressAdapter = new CityAdapter();
        addressList.setAdapter(addressAdapter);
        addressPresenter = new SelectAddressPresenter(this);
        prefs = PrefsHelper.getInstance(this);
    }

    @Override
    protected void loadData() {
        // firstLoad flips on every call, so only alternate calls load. onDisconnected sets it back to
        // true so the next call loads.
        if(firstLoad) {
            // Event 256 with a loading indicator.
            addressPresenter.load(countryCode, 256, true);
        }
        firstLoad = !firstLoad;
    }

    @Override
    protected void bindListeners() {
        titleBar.setOnLeftClickListener(this);
        addressAdapter.setItemClickListener(this);
    }

    @Override
    public View getContentView() {
        return contentLayout;
    }

    @Override
    public void leftClick(View view) {
        // The presenter is released here and again in onDestroy.
        if(this.addressPresenter != null) {
            this.addressPresenter.release();
        }
        finish();
    }

    public void showEmpty(Object data) {

    }

    @Override
    public void showItems(Object data, int isSelectYourHomeAddr) {
        if(this.addressAdapter == null) {
            this.addressAdapter = new CityAdapter();
        }
        this.addressAdapter.setData((List) data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(this.addressPresenter != null) {
            this.addressPresenter.release();
        }
    }

    @Override
    public void onItemClick(View view, Object object) {
        // Items must be CountyBean instances, because the cast is not checked.
        CountyBean bean = (CountyBean) object;
        String region_id = bean.getRegion_id();
        // "regionId" is the key SearchStoreResultActivity reads for its area_id. The region name
        // is stored under both "homeRegionName" and "country".
        prefs.putString("regionId", region_id);
        prefs.putString("homeRegionName", bean.getRegion_name());
        prefs.putString("country", bean.getRegion_name());
        prefs.putBoolean("defRegionId", false);
        Intent intent = new Intent();
        intent.putExtra("regionId", region_id);
        // The result code is Constants.ACTIVITY_REQUEST_CODE rather than RESULT_OK, so the caller
        // must compare against that value.
        setResult(Constants.ACTIVITY_REQUEST_CODE, intent);
        finish();
    }

    @Override
    public void onNetStateChanged(NetUtils.NetType netType) {
        // After onDisconnected restores the load turn, a network change hides the retry view and
        // reloads through loadData.
        if(firstLoad) {
            showRetry(false, null);
            loadData();
        }
    }

    @Override
    public void onDisconnected() {
        // Restores the load turn and shows the retry view until the network comes back.
        firstLoad = true;
        showRetry(true, null);
    }
}
