/*
 * Shows the signed-in user's saved delivery addresses and lets the user add, edit or delete them.
 * Each time the screen resumes, loadAddressList builds a request from the stored user id and hands
 * it to the presenter, which reports back through the SimpleListView methods. showItems then
 * chooses between the list layout and the empty-state layout and installs a fresh adapter whose
 * row clicks go to a GoodsAddressActionListener holding this activity. Deletion is confirmed
 * through a dialog whose listener keeps the row position and bean. Leaving by the title-bar back
 * button or the hardware back key sets result code 3 before finishing.
 */
package net.wellarex.app.ui.activities;

import android.content.Intent;
import android.os.Bundle;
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
import net.wellarex.app.domain.GoodsAddressBean;
import net.wellarex.app.netstate.NetUtils;
import net.wellarex.app.adapter.AddressAdapter2;
import net.wellarex.app.api.ApiUrls;
import net.wellarex.app.f.presenter.GoodsAddressPresenter;
import net.wellarex.app.network.ConfirmDialog;
import net.wellarex.app.network.PrefsHelper;
import net.wellarex.app.ui.views.DividerItemDecoration;
import net.wellarex.app.ui.views.SimpleListView;

import org.json.JSONException;
import org.json.JSONObject;

public class GoodsAddressActivity extends BaseActivity implements SimpleListView {

    /**
     * Replaced by a new instance on every showItems call, so a reference held elsewhere goes stale
     * after each reload.
     */
    public AddressAdapter2 adapter;
    GoodsAddressPresenter presenter;
    /**
     * Static and shared by all instances; the back paths below pass the same value 3 to setResult
     * directly.
     */
    public static int resultCode = 3;
    private Button addButton, emptyAddButton;
    private RecyclerView recyclerView;
    private PrefsHelper settings;
    private LinearLayout haveAddressLayout, nullAddressLayout;

    public int pendingPosition = 0;
    @Override
    protected void initView() {

        setContentView(R.layout.activity_goods_address);
        initTitleBar();

        addButton = (Button) findViewById(R.id.btn_add_goodsAddress);
        emptyAddButton = (Button) findViewById(R.id.btn_null_add_goodsAddress);
        haveAddressLayout = (LinearLayout) findViewById(R.id.ll_have_address_data);
        nullAddressLayout = (LinearLayout) findViewById(R.id.ll_null_address_data);
        recyclerView = (RecyclerView) findViewById(R.id.rv_goodsAddress_list);
        LinearLayoutManager lm = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(lm);
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, 1));

        presenter = new GoodsAddressPresenter(context, this);
        settings = PrefsHelper.getInstance(this);
        // The list layout stays hidden until the first load answers; showState then decides which
        // layout is visible.
        hideView(haveAddressLayout);
    }
    private void initTitleBar() {
        setTitleBack();
        titleBar.setShowBack(true);
        titleBar.setTitleName("收货地址");
        titleBar.refresh();
    }

    /**
     * Reloading on every resume makes addresses added or edited in AddGoodsAddressActivity appear
     * on return, without a manual refresh.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadAddressList();
    }

    /**
     * The body has one field, inputJsonStr, holding a one-element JSON array as a string; a stored
     * user id of 42 becomes [{"user_id":"42"}]. If building the JSON throws, the request is still
     * sent with an empty map.
     */
    public void loadAddressList() {
        Map<String,Object> bodyItems = new HashMap<>();
        try {
            JSONObject temp = new JSONObject();
            temp.put("user_id", settings.getString("userId"));
            bodyItems.put("inputJsonStr","["+temp.toString()+"]");
        }catch (JSONException e) {
            e.printStackTrace();
        }
        presenter.load(ApiUrls.addressListUrl, bodyItems, 256, true, 0);
    }

    @Override
    protected void bindListeners() {
        addButton.setOnClickListener(this);
        emptyAddButton.setOnClickListener(this);
    }
    @Override
    public View getContentView() {
        return haveAddressLayout;
    }

    @Override
    public void showItems(List list) {
        // The list layout is shown first; for an empty list the else branch switches straight to
        // the empty layout.
        showState(1);
        if(list.size() > 0) {
            // a full page of addresses means no more may be added
            setAddButtonEnabled(list.size() != 20);
            showView(haveAddressLayout);
            adapter = new AddressAdapter2(list);
            recyclerView.setAdapter(adapter);
            adapter.setOnAddressClickListener(new GoodsAddressActionListener(this));
        }else {
            showState(2);
        }
    }
    @Override
    public void showMessage(String message) {
    }
    @Override
    public void showEmpty(Object response) {

    }

    /**
     * Pairs setButtonState with clickability, so in the disabled state the button also ignores
     * taps and not only its look changes.
     */
    public void setAddButtonEnabled(boolean enabled) {
        if(enabled) {
            setButtonState(0, addButton);
            addButton.setClickable(true);
        } else {
            setButtonState(1, addButton);
            addButton.setClickable(false);
        }
    }

    /**
     * The numeric id is sent as its decimal string; an id of 7 becomes "7". deleteAddress builds
     * the same map inline.
     */
    HashMap<String, Object> buildIdParams(GoodsAddressBean bean) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", Integer.toString(bean.getId()));
        return params;
    }

    /**
     * The dialog listener receives both the row position and the bean, so both stay available
     * until the user confirms.
     */
    void confirmDelete(GoodsAddressBean bean, int position) {
        ConfirmDialog.create(GoodsAddressActivity.this,
                "确认删除该地址吗？",
                new GoodsAddressConfirmListener(this, position, bean)).show();
    }

    /**
     * The bean travels serialized under the key "gab"; the add buttons open the same activity with
     * no bundle.
     */
    void editAddress(GoodsAddressBean bean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("gab", bean);
        openPage(AddGoodsAddressActivity.class, bundle);
    }

    /**
     * Sends the address id as a string; compared with loadAddressList, the last two presenter
     * arguments are false and 1 instead of true and 0.
     */
    final void deleteAddress(GoodsAddressBean bean, int position) {
        Map<String,Object> params = new HashMap<>();
        params.put("id", Integer.toString(bean.getId()));
        presenter.load(ApiUrls.defaultAddressUrl, params, 256, false, 1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // Both add buttons, in the list layout and in the empty layout, open the add screen
            // with no extras.
            case R.id.btn_add_goodsAddress:
            case R.id.btn_null_add_goodsAddress:
                startActivity(new Intent(this, AddGoodsAddressActivity.class));
                break;
            case R.id.RelativeLayoutBack:
                setResult(3,null);
                finish();
                break;
            default:

                break;
        }
    }

    /**
     * The back key finishes with result 3, the same as the title-bar back button.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(3,null);
            finish();
        }
        return false;
    }

    /**
     * Only state 1 shows the list; any other value, 2 as used in showItems included, shows the
     * empty layout.
     */
    public void showState(int state) {
        if(state == 1) {
            showView(haveAddressLayout);
            hideView(nullAddressLayout);
        } else {
            hideView(haveAddressLayout);
            showView(nullAddressLayout);
        }
    }
    @Override
    public void onNetStateChanged(NetUtils.NetType type) {

    }

    @Override
    public void onDisconnected() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that comes before initView has created the presenter.
        if(presenter != null) {
            presenter.release();
        }
    }

}
