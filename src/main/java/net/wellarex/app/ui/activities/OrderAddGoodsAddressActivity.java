/*
 * Form for creating or editing a delivery address: receiver name, 11-digit mobile, region text and
 * a detail line, saved through GoodsAddressPresenter. An optional GoodsAddressBean ("gab") and a
 * "type" string come in the intent, and loadData prefills the fields and region ids from the bean.
 * Clicking the region field opens OrderAddressSelectActivity, and its result comes back through
 * onActivityResult, which sets the names, ids and region text. submit validates the fields in form
 * order and then posts them all to the save address URL. With type "10" the province, city and
 * county ids and names come from the picker; with any other type the names come from the bean and
 * a town id is required.
 */
package net.wellarex.app.ui.activities;

import android.content.Intent;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.wellarex.app.R;
import net.wellarex.app.api.ApiUrls;
import net.wellarex.app.domain.GoodsAddressBean;
import net.wellarex.app.f.presenter.GoodsAddressPresenter;
import net.wellarex.app.netstate.NetUtils;
import net.wellarex.app.network.PrefsHelper;
import net.wellarex.app.network.StringUtils;
import net.wellarex.app.ui.views.MoreItemView;
import net.wellarex.app.ui.views.SimpleListView;

public class OrderAddGoodsAddressActivity extends BaseActivity implements
        SimpleListView {
    EditText nameEdit;
    EditText phoneEdit;
    EditText addressEdit;
    EditText addressDetailEdit;
    private MoreItemView moreItemView;
    private LinearLayout rootLayout;
    private String fullAddress;
    private String townName;
    private String cityName;
    private String countyName;
    private String provinceName;
    private int provinceId;
    private int cityId;
    private int countyId;
    /**
     * Both start at 0. An addressId of 0 makes submit leave out "id", and a townId of 0 fails the
     * town check for types other than "10".
     */
    private int townId = 0;
    private int addressId = 0;
    ImageView nameDeleteButton;
    ImageView phoneDeleteButton;
    ImageView addressDetailDeleteButton;
    private RelativeLayout selectAddressLayout;
    private RelativeLayout addressLayout;

    private GoodsAddressPresenter addressSavePresenter;
    Button addButton;
    private PrefsHelper userSession;
    private String type;
    private GoodsAddressBean goodsAddress;


    TextWatcher nameWatcher;
    TextWatcher phoneWatcher;
    TextWatcher addressDetailWatcher;



    /**
     * The three watchers are built with the instance, before any view exists, and are attached in
     * bindListeners.
     */
    public OrderAddGoodsAddressActivity() {
        nameWatcher = new OrderAddGoodsNameWatcher(this);
        phoneWatcher = new OrderAddGoodsPhoneWatcher(this);
        addressDetailWatcher = new OrderAddGoodsDetailWatcher(this);


    }

    private void initToolbar() {
        setupTitleBar();
        titleBar.setShowBack(true);
        titleBar.setTitleName("添加收货地址");
        titleBar.refresh();
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_add_goods_address);
        initToolbar();

        // Both extras may be missing. A null bean skips all prefill in loadData, and type is later
        // compared with "10" and "20".
        goodsAddress = (GoodsAddressBean) getIntent().getSerializableExtra("gab");
        type = getIntent().getStringExtra("type");
        rootLayout = (LinearLayout) findViewById(R.id.ll_add_goods_address);
        nameEdit = (EditText) findViewById(R.id.et_username);
        nameDeleteButton = (ImageView) findViewById(R.id.imv_username_delete);

        phoneEdit = (EditText) findViewById(R.id.et_phone);
        phoneDeleteButton = (ImageView) findViewById(R.id.imv_phone_delete);

        addressEdit = (EditText) findViewById(R.id.et_address);
        addressDetailEdit = (EditText) findViewById(R.id.et_address_info);
        addressDetailDeleteButton = (ImageView) findViewById(R.id.imv_address_info);
        selectAddressLayout = (RelativeLayout) findViewById(R.id.rl_select_address);
        addressLayout = (RelativeLayout) findViewById(R.id.address_ok_relativeLayout);
        hideView(addressLayout);
        addButton = (Button) findViewById(R.id.btn_add);

        // The presenter gets this activity as its SimpleListView and is released in onDestroy.
        addressSavePresenter = new GoodsAddressPresenter(context, this);
        userSession = PrefsHelper.getInstance(this);

    }

    @Override
    protected void loadData() {

        if (goodsAddress != null) {
            if (!StringUtils.isEmpty(goodsAddress.getName())) {
                nameEdit.setText(goodsAddress.getName());
                // Puts the cursor after the prefilled name.
                nameEdit.setSelection(goodsAddress.getName().length());
                showView(nameDeleteButton);
            }
            if (!StringUtils.isEmpty(goodsAddress.getMobile())) {
               phoneEdit.setText(goodsAddress.getMobile());
                showView(phoneDeleteButton);
            }
            // An already saved address, meaning a positive id, shows its stored addressName.
            // Otherwise, for type "20", the region text is rebuilt from the province, city and
            // county names, with any missing part treated as empty.
            if (goodsAddress.getId() != null && goodsAddress.getId() > 0) {
               addressEdit.setText(goodsAddress.getAddressName());
            } else if ("20".equals(type)) {
                addressEdit.setText(nullToEmpty(goodsAddress.getProvinceName()) + nullToEmpty(goodsAddress.getCityName()) + nullToEmpty(goodsAddress.getCountyName()));
            }

           if (!StringUtils.isEmpty(goodsAddress.getAddressDetail())) {
                addressDetailEdit.setText(goodsAddress.getAddressDetail());
                showView(addressDetailDeleteButton);
            }
            // Only when all four fields hold text after prefill is the add button switched to
            // state 0, the opposite of the state 1 set in onDeleteIconClick.
            if (hasText(nameEdit) && hasText(phoneEdit)
                    && hasText(addressEdit) && hasText(addressDetailEdit)) {
                setButtonState(0, addButton);
            }
            // Null boxed ids are skipped, which leaves the int fields at 0 instead of throwing on
            // unboxing.
            if (goodsAddress.getProvinceId() != null) {
                provinceId = goodsAddress.getProvinceId();
            }
            if (goodsAddress.getCityId() != null) {
                cityId = goodsAddress.getCityId();
            }
            if (goodsAddress.getCountyId() != null) {
                countyId = goodsAddress.getCountyId();
            }
            if (goodsAddress.getTownId() != null) {
                townId = goodsAddress.getTownId();
            }
            if (goodsAddress.getId() != null) {
                addressId = goodsAddress.getId();
            }
        }

    }

    @Override
    protected void bindListeners() {
        nameEdit.addTextChangedListener(nameWatcher);
        nameDeleteButton.setOnClickListener(this);

        phoneEdit.addTextChangedListener(phoneWatcher);
        phoneDeleteButton.setOnClickListener(this);

        // The region field opens the picker when clicked, instead of being typed into.
        addressEdit.setOnClickListener(this);

        addressDetailEdit.addTextChangedListener(addressDetailWatcher);
        addressDetailDeleteButton.setOnClickListener(this);

        selectAddressLayout.setOnClickListener(this);
        addButton.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imv_username_delete:
                clearField(nameEdit, nameDeleteButton);
                break;
            case R.id.imv_phone_delete:
                clearField(phoneEdit, phoneDeleteButton);
                break;
            case R.id.rl_select_address:
            case R.id.et_address:
                Intent intent = new Intent(this, OrderAddressSelectActivity.class);
                intent.putExtra("type", type);
                // Without a bean this extra is null, and the picker reads it with getIntExtra,
                // which falls back to 0.
                intent.putExtra("countyID", goodsAddress == null ? null : goodsAddress.getCountyId());
                // onActivityResult does not check the request code; only result code 1 matters
                // there.
                startActivityForResult(intent,
                        0);
                break;
            case R.id.imv_address_info:
                clearField(addressDetailEdit, addressDetailDeleteButton);
                break;
            case R.id.btn_add:
                submit();
                break;
            case R.id.RelativeLayoutBack:
                finish();
                break;
        }
    }

    private void submit() {
        // The checks below run in form order and stop at the first failure with a toast. Each
        // typed field is refocused on failure, but the region field is not, since it can only be
        // picked.
        hideKeyboard(nameEdit);
        hideKeyboard(phoneEdit);
        hideKeyboard(addressDetailEdit);

        // validate
        if (!hasText(nameEdit)) {
            Toast.makeText(this, "输入收货人", Toast.LENGTH_SHORT).show();
            nameEdit.requestFocus();
            return;
        }
        if (!hasText(phoneEdit)) {
            Toast.makeText(this, "输入手机号", Toast.LENGTH_SHORT).show();
            phoneEdit.requestFocus();
            return;
        }
        // Only the length is checked, before trimming, and it must be exactly 11 characters.
        if(phoneEdit.getText().toString().length() != 11) {
            Toast.makeText(this, "输入正确手机号", Toast.LENGTH_SHORT).show();
            phoneEdit.requestFocus();
            return;
        }
        if (!hasText(addressEdit)) {
            Toast.makeText(this, "请选择所在地区", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!hasText(addressDetailEdit)) {
            Toast.makeText(this, "输入详细地址", Toast.LENGTH_SHORT).show();
            addressDetailEdit.requestFocus();
            return;
        }
        // The count is taken before trimming, so 50 characters pass and 51 fail.
        if (addressDetailEdit.getText().length() > 50) {
            Toast.makeText(this, "详细地址字数不能超过 50", Toast.LENGTH_SHORT).show();
            addressDetailEdit.requestFocus();
            return;
        }
        // For types other than "10" the town id must be positive, and only the bean or the picker
        // result can supply one.
        if (!type.equals("10")) {
            if (townId <= 0) {
                Toast.makeText(this, "请选择所在区域的 镇/乡！", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        Map<String, String> param = new HashMap<>();
        // An id of 0 means none was loaded, so the "id" key is left out of the request.
        if (addressId != 0) {
            param.put("id", Integer.toString(addressId));
        }
        // partyId comes from stored preferences and is 0 if absent.
        param.put("userId", Integer.toString(userSession.getInt("partyId", 0)));
        param.put("name", nameEdit.getText().toString().trim());
        param.put("mobile", phoneEdit.getText().toString().trim());
        param.put("addressName", addressEdit.getText().toString().trim());
        param.put("provinceId", Integer.toString(provinceId));
        param.put("cityId", Integer.toString(cityId));
        param.put("countyId", Integer.toString(countyId));
        param.put("townId", Integer.toString(townId));
        param.put("addressDetail", addressDetailEdit.getText().toString().trim());
        // The key is sent exactly as spelled, with the value "1" on every save.
        param.put("isDefalut", "1");
        // The names stay null unless onActivityResult has run, and HashMap accepts null values.
        param.put("provinceName", provinceName);
        param.put("cityName", cityName);
        param.put("countyName", countyName);
        param.put("townName", townName);

        addressSavePresenter.load(ApiUrls.ucSaveAddressUrl, param,
                256, false, 20);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1 is what OrderAddressSelectActivity.returnResult sets. A cancelled picker
        // returns 0 and leaves the form unchanged.
        if (resultCode == 1) {
            if (type.equals("10")) {
                provinceId = data.getIntExtra("provinceId", 0);
                cityId = data.getIntExtra("cityId", 0);
                countyId = data.getIntExtra("countyId", 0);
                provinceName = nullToEmpty(data.getStringExtra("province"));
                cityName = nullToEmpty(data.getStringExtra("city"));
                countyName = nullToEmpty(data.getStringExtra("county"));
            } else {
                // For these types the names come from the bean, so goodsAddress must be non-null
                // here. The province, city and county ids keep the values loadData gave them.
                provinceName = nullToEmpty(goodsAddress.getProvinceName());
                cityName = nullToEmpty(goodsAddress.getCityName());
                countyName = nullToEmpty(goodsAddress.getCountyName());
            }

            townName = nullToEmpty(data.getStringExtra("town"));

            // The parts are joined with no separator: province "A", city "B", county "C" and town
            // "D" give "ABCD".
            fullAddress = provinceName + cityName + countyName + townName;
            // A missing townId extra gives 0, which fails submit's town check for types other than
            // "10".
            townId = data.getIntExtra("townId", 0);
            addressEdit.setText(fullAddress);
        }
    }

    /**
     * StringUtils.isEmpty decides; a value it reports as empty becomes "", and any other string is
     * returned unchanged.
     */
    public String nullToEmpty(String str) {
        return StringUtils.isEmpty(str) ? "" : str;
    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public View getContentView() {
        return rootLayout;
    }

    @Override
    public void showItems(List items) {

    }

    @Override
    public void showEmpty(Object o) {

    }


    @Override
    public void onNetStateChanged(NetUtils.NetType netType) {
        // A network change hides the retry view, and onDisconnected below shows it.
        showRetry(false, null);
    }

    @Override
    public void onDisconnected() {
        showRetry(true, null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (addressSavePresenter != null) {
            addressSavePresenter.release();
        }
    }

    /**
     * Hides the given delete icon and sets the add button to state 1, the reverse of the state 0
     * that loadData sets when every field was prefilled.
     */
    void onDeleteIconClick(ImageView imageView) {
        hideView(imageView);

        setButtonState(1, addButton);
    }

    /**
     * Empties the field, hides its delete icon and returns focus to it. The add button state is
     * left alone.
     */
    private void clearField(EditText editText, ImageView deleteButton) {
        editText.setText("");
        hideView(deleteButton);
        editText.requestFocus();
    }

}
