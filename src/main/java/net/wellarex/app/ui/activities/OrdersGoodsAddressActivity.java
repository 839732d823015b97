/*
 * Lists the user's shipping addresses and lets them be marked, added, edited or deleted. Each
 * onResume calls loadAddressList, which posts the user id from preferences through
 * GoodsAddressPresenter; the presenter answers through showItems. showItems switches between the
 * list layout and the empty layout, builds a fresh AddressAdapter with the click listeners, and
 * marks the row whose id matches the "gab" extra. Adding and editing both open
 * OrderAddGoodsAddressActivity, and deletion first goes through a confirm dialog. loadAddressList
 * relies on prefHelper and presenter, so initView must have run before it.
 */
package net.wellarex.app.ui.activities;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.wellarex.app.R;
import net.wellarex.app.adapter.AddressAdapter;
import net.wellarex.app.api.ApiUrls;
import net.wellarex.app.domain.GoodsAddressBean;
import net.wellarex.app.f.presenter.GoodsAddressPresenter;
import net.wellarex.app.netstate.NetUtils;
import net.wellarex.app.network.ConfirmDialog;
import net.wellarex.app.network.PrefsHelper;
import net.wellarex.app.network.StringUtils;
import net.wellarex.app.ui.views.DividerItemDecoration;
import net.wellarex.app.ui.views.SimpleListView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 地址管理的Activity
 */
public class OrdersGoodsAddressActivity extends BaseActivity implements SimpleListView {

    public static int maxCount = 3;
    private Button addButton;
    private Button nullAddButton;
    private RecyclerView addressList;
    private LinearLayout haveAddressLayout;
    private LinearLayout nullAddressLayout;
    private int regionId;
    /**
     * Address handed in by the caller; showItems matches list rows to it by id only, not by object
     * identity.
     */
    private GoodsAddressBean selectedAddress;
    /**
     * Replaced on every showItems call; its selectedMap holds the marked row under the keys
     * "position" and "item".
     */
    public AddressAdapter adapter;
    private String type;
    public int selectedIndex = 0;
    private String prodType;
    /**
     * Supplies the province, city and county names when an edited address has them blank, and is
     * sent as "gab" when adding a new address.
     */
    private GoodsAddressBean defaultAddress;
    private PrefsHelper prefHelper;
    GoodsAddressPresenter presenter;

    /**
     * Builds the list views, then reads the launch extras; the address layout stays hidden until
     * showItems switches the data layouts.
     */
    @Override
    protected void initView() {
        setContentView(R.layout.activity_goods_address);
        setupTitle();
        addButton = (Button)findViewById(R.id.btn_add_goodsAddress);
        nullAddButton = (Button)findViewById(R.id.btn_null_add_goodsAddress);
        haveAddressLayout = (LinearLayout)findViewById(R.id.ll_have_address_data);
        nullAddressLayout = (LinearLayout)findViewById(R.id.ll_null_address_data);
        addressList = (RecyclerView)findViewById(R.id.rv_goodsAddress_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        addressList.setLayoutManager(layoutManager);
        addressList.setHasFixedSize(true);
        addressList.addItemDecoration(new DividerItemDecoration(this, 1));
        // The presenter is given this activity as its view, so loaded data comes back through
        // showItems.
        presenter = new GoodsAddressPresenter(context, this);
        prefHelper = PrefsHelper.getInstance(this);
        hideView(haveAddressLayout);
        regionId = getIntent().getIntExtra("regionId", 0);
        prodType = getIntent().getStringExtra("prodType");
        // The "gab" extra decides which row showItems marks as selected; when it is absent, no row
        // is marked.
        selectedAddress = (GoodsAddressBean)getIntent().getSerializableExtra("gab");
        defaultAddress = (GoodsAddressBean) getIntent().getSerializableExtra("defgab");
        type = getIntent().getStringExtra("type");

    }

    private void setupTitle() {
        setupTitleBar();
        titleBar.setShowBack(true);
        titleBar.setTitleName("收货地址");
        titleBar.refresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume makes changes saved in OrderAddGoodsAddressActivity appear
        // when the user returns here.
        loadAddressList();
    }

    //订单获取收货地址列表
    public void loadAddressList() {
        Map<String,String> map = new HashMap<String, String>();
        try {
            JSONObject json = new JSONObject();
            // If put throws, the map stays empty and the request below is still sent, just without
            // inputJsonStr.
            json.put("user_id", prefHelper.getString("userId"));
            // The server expects a one-element JSON array, e.g. inputJsonStr = [{"user_id":"42"}].
            map.put("inputJsonStr", "[" + json.toString() + "]");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        presenter.load(ApiUrls.addressListUrl, map, 256, true, 0);

    }

    @Override
    public void showItems(List loadedData) {
        // Shows the list layout first; an empty result then immediately swaps to the empty layout
        // instead.
        switchDataLayout(1);
        if(loadedData.size() <= 0) {
            switchDataLayout(2);
        } else {
            // Only an exact count of 20 turns the add button off; any other count turns it back
            // on.
            if(loadedData.size() == 20) {

                setAddButtonEnabled(false);
            } else {
                setAddButtonEnabled(true);
            }

            showView(haveAddressLayout);
            // A new adapter on each load drops any earlier marking, so the selection is rebuilt
            // from selectedAddress below.
            adapter = new AddressAdapter(loadedData);
            addressList.setAdapter(adapter);
            adapter.setListener(new AddressButtonListener(this));
            adapter.setItemClickListener(new AddressSelectListener(this));

            // 标记之前选中的地址
            if(selectedAddress != null) {
                // Cleared before the scan so a stale mark never survives; with no id match the map
                // stays empty and no row is marked.
                adapter.selectedMap.clear();
                for(int i = 0; i < loadedData.size(); i++) {
                    GoodsAddressBean temp = (GoodsAddressBean)loadedData.get(i);
                    if(temp.getId().equals(selectedAddress.getId())) {
                        // If several rows share the id, the last one wins, e.g. ids [3,7,7] with
                        // selected id 7 leave position 2.
                        adapter.selectedMap.put("position", i);
                        adapter.selectedMap.put("item", temp);
                    }
                }
                adapter.notifyDataSetChanged();
            }

        }
    }

    @Override
    public void showEmpty(Object emptyData) {

    }

    public void setAddButtonEnabled(boolean flag) {
        // The look (through setButtonState) and clickability change together, so a greyed button
        // also ignores taps.
        if(flag) {
            setButtonState(0, addButton);
            addButton.setClickable(true);
        } else {
            setButtonState(1, addButton);
            addButton.setClickable(false);
        }
    }

    //设置默认请求参数
    HashMap<String,Object> buildParams(GoodsAddressBean address) {
        // One entry with the id as a decimal string, e.g. id 15 gives {"id":"15"}.
        HashMap<String,Object> map = new HashMap<String,Object>();
        map.put("id", Integer.toString(address.getId()));
        return map;
    }

    void confirmDelete(final GoodsAddressBean address, final int position) {
        // No request is sent here; removing the row is left to the listener built with the
        // position and address.
        ConfirmDialog dialog = ConfirmDialog.build(OrdersGoodsAddressActivity.this,
                "确认删除该地址吗？", new AddressDeleteListener(this, position, address));
        dialog.showDialog();
    }

    //修改地址信息
    void editAddress(final GoodsAddressBean address) {
        Intent intent = new Intent(OrdersGoodsAddressActivity.this, OrderAddGoodsAddressActivity.class);
        intent.putExtra("type",type);
        // The blanks are filled on the given bean itself before it is sent as "gab", so the
        // caller's object changes too.
        if(StringUtils.isEmpty(address.getProvinceName())){
            address.setProvinceName(defaultAddress.getProvinceName());
        }
        if(StringUtils.isEmpty(address.getCityName())){
            address.setCityName(defaultAddress.getCityName());
        }
        if(StringUtils.isEmpty(address.getCountyName())){
            address.setCountyName(defaultAddress.getCountyName());
        }
        intent.putExtra("gab", address);
        startActivity(intent);
    }

     //删除地址
    final void deleteAddress(GoodsAddressBean address, int position) {
        // Unlike the list request, the id goes as a plain form field, not wrapped in inputJsonStr.
        Map<String, String> map = new HashMap<String, String>();
        map.put("id", Integer.toString(address.getId()));
        presenter.load(ApiUrls.defaultAddressUrl, map, 256, false, 10);

    }

    @Override
    protected void bindListeners() {
        addButton.setOnClickListener(this);
        nullAddButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            // The list's add button and the empty-state add button open the same screen with the
            // same extras.
            case R.id.btn_add_goodsAddress:
            case R.id.btn_null_add_goodsAddress:
                Intent intent = new Intent(OrdersGoodsAddressActivity.this, OrderAddGoodsAddressActivity.class);
                intent.putExtra("type", type);
                intent.putExtra("gab", defaultAddress);
                startActivity(intent);
                break;
            case R.id.RelativeLayoutBack:
                finish();
                break;
            default:
                break;

        }

    }


    @Override
    public void showMessage(String msg) {

    }

    @Override
    public View getContentView() {
        return haveAddressLayout;
    }


    /**
     * Only 1 shows the list; every other value, such as the 2 used in showItems, shows the empty
     * layout.
     */
    public void switchDataLayout(int flag) {
        if(flag == 1) {
            showView(haveAddressLayout);
            hideView(nullAddressLayout);
        } else {
            hideView(haveAddressLayout);
            showView(nullAddressLayout);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key closes the screen, and returning false for every key leaves the event
        // reported as unhandled.
        if (keyCode == KeyEvent.KEYCODE_BACK ) {
            finish();
        }
        return false;
    }

    @Override
    public void onNetStateChanged(NetUtils.NetType type) {

    }

    @Override
    public void onDisconnected() {

    }

    /**
     * presenter is null if initView never ran, hence the check.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.release();
        }
    }

}
