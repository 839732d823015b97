/*
 * Creates or edits a delivery address. initView reads an optional GoodsAddressBean from the intent
 * extra gab, and loadData fills the form and the region ids from it. Tapping the region field
 * opens AddressSelectActivity, and onActivityResult copies back the names and ids that screen
 * returns. submitAddress checks the fields and then saves them through GoodsAddressPresenter,
 * using mode 4 for a new address and 2 for an existing one. When the screen is destroyed,
 * onDestroy may send the user back to login: this happens when the saved address was the
 * registration address and its detail text changed.
 */
package net.wellarex.app.ui.activities;

import android.content.Intent;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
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
import net.wellarex.app.network.AppUtils;
import net.wellarex.app.network.PrefsHelper;
import net.wellarex.app.network.RegexUtils;
import net.wellarex.app.network.SessionUtil;
import net.wellarex.app.network.StringUtils;
import net.wellarex.app.ui.views.MoreItemView;
import net.wellarex.app.ui.views.SimpleListView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新建或编辑发货地址
 */

public class AddGoodsAddressActivity extends BaseActivity implements SimpleListView {

    EditText nameEdit, phoneEdit, regionEdit, detailEdit;
    ImageView nameClearIcon, phoneClearIcon, detailClearIcon;
    Button submitButton;
    private CheckBox defaultCheckBox;
    private RelativeLayout regionLayout;
    private LinearLayout contentLayout;
    private GoodsAddressPresenter presenter;
    /**
     * The address being edited, taken from the extra gab. It is null when creating a new address,
     * in which case loadData leaves the form empty and addressId stays 0.
     */
    private GoodsAddressBean editingAddress;
    /**
     * Request code for the region picker. onActivityResult checks only the resultCode, not this
     * value.
     */
    public static int selectAddressRequestCode = 1;
    /**
     * countyId and townId stay 0 when that level was not chosen or returned. submitAddress relies
     * on this to fall back from town to county.
     */
    private int countyId = 0, townId = 0, provinceId, cityId;
    private String provinceName, cityName, countyName, townName, fullAddress;
    /**
     * Set to 1 by loadData for an address already marked default, and sent to the server as
     * isDefalut.
     */
    int defaultFlag = 0;
    /**
     * 0 for a new address. Any other value is the id of the edited address and selects save mode 2
     * instead of 4.
     */
    private int addressId = 0;
    private PrefsHelper spUtils;
    TextWatcher nameWatcher = new AddressTextWatcher(this);
    TextWatcher phoneWatcher = new AddressTextWatcher2(this);
    TextWatcher detailWatcher = new AddGoodsAddressWatcher(this);
    TextWatcher regionWatcher = new AddGoodsAddressFullWatcher(this);
    private MoreItemView moreItem;

    private String originalAddress;//原始地址
    public boolean addressUpdated;//地址已保存

    private void initTitleBar() {
        setTitleBack();
        titleBar.setShowBack(true);
        titleBar.setTitleName("编辑收货地址");
        titleBar.setupMidText();
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_add_goods_address);

        initTitleBar();
        // The extra is cast straight to GoodsAddressBean. When no extra is present, the result is
        // null.
        editingAddress = (GoodsAddressBean) getIntent().getSerializableExtra("gab");

        contentLayout = (LinearLayout) findViewById(R.id.ll_add_goods_address);
        nameEdit = (EditText) findViewById(R.id.et_username);
        nameClearIcon = (ImageView) findViewById(R.id.imv_username_delete);
        phoneEdit = (EditText) findViewById(R.id.et_phone);
        phoneClearIcon = (ImageView) findViewById(R.id.imv_phone_delete);
        regionEdit = (EditText) findViewById(R.id.et_address);
        detailEdit = (EditText) findViewById(R.id.et_address_info);
        detailClearIcon = (ImageView) findViewById(R.id.imv_address_info);
        regionLayout = (RelativeLayout) findViewById(R.id.rl_select_address);
        defaultCheckBox = (CheckBox) findViewById(R.id.chk_default_address);
        submitButton = (Button) findViewById(R.id.btn_add);
        presenter = new GoodsAddressPresenter(context, this);
        spUtils = PrefsHelper.getInstance(this);

    }

    @Override
    protected void loadData() {
        // The stored address text, which onDestroy compares with the detail field to decide
        // whether the account needs review.
        originalAddress = spUtils.getString("ADDRESSNAME");
        Log.i("ssz","old_address::"+originalAddress);
        if (editingAddress != null) {
            if (!StringUtils.isEmpty(editingAddress.getName())) {
                nameEdit.setText(editingAddress.getName());
                // Places the cursor after the prefilled name.
                nameEdit.setSelection(editingAddress.getName().length());
                showView(nameClearIcon);
            }
            if (!StringUtils.isEmpty(editingAddress.getMobile())) {
                phoneEdit.setText(editingAddress.getMobile());
                hideView(phoneClearIcon);
            }
            regionEdit.setText(editingAddress.getAddressName());
            if (!StringUtils.isEmpty(editingAddress.getAddressDetail())) {
                detailEdit.setText(editingAddress.getAddressDetail());
                showView(detailClearIcon);
            }
            // Only the exact string "1" marks the address as default.
            if (editingAddress.getIsDefalut().equals("1")) {
                defaultCheckBox.setChecked(true);
                defaultFlag = 1;
            }
            // The submit button is put into state 0 only when all four fields already have text.
            // clearFocusIcon later sets state 1 when a field is emptied.
            if (hasText(nameEdit) && hasText(phoneEdit) && hasText(regionEdit) && hasText(detailEdit)) {
                setButtonState(0, submitButton);
            }
            // The id getters return boxed values, checked for null before unboxing. A missing id
            // keeps its default of 0.
            if (editingAddress.getProvinceId() != null) {
                provinceId = editingAddress.getProvinceId();
            }
            if (editingAddress.getCityId() != null) {
                cityId = editingAddress.getCityId();
            }
            if (editingAddress.getCountyId() != null) {
                countyId = editingAddress.getCountyId();
            }
            if (editingAddress.getTownId() != null) {
                townId = editingAddress.getTownId();
            }
            if (editingAddress.getId() != null) {
                addressId = editingAddress.getId();
            }
        }

    }

    @Override
    protected void bindListeners() {

        nameEdit.addTextChangedListener(nameWatcher);
        nameClearIcon.setOnClickListener(this);
        phoneEdit.addTextChangedListener(phoneWatcher);
        phoneClearIcon.setOnClickListener(this);
        regionEdit.addTextChangedListener(regionWatcher);
        // The region field opens the picker when tapped, and its text is set from the picker's
        // result.
        regionEdit.setOnClickListener(this);
        detailEdit.addTextChangedListener(detailWatcher);
        detailClearIcon.setOnClickListener(this);
        defaultCheckBox.setOnCheckedChangeListener(new AddGoodsAddressCheckListener(this));
        submitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imv_username_delete:
                clearText(nameEdit, nameClearIcon);
                break;
            case R.id.imv_phone_delete:
                clearText(phoneEdit, phoneClearIcon);
                break;
            case R.id.et_address:
                // The picker returns its choice through setResult with code 1, which
                // onActivityResult handles.
                startActivityForResult(new Intent(this, AddressSelectActivity.class), selectAddressRequestCode);
                break;
            case R.id.btn_add:
                submitAddress();
                break;
            case R.id.imv_address_info:
                clearText(detailEdit, detailClearIcon);
                break;
            case R.id.RelativeLayoutBack:
                finish();
                break;
        }
    }

    private void submitAddress() {
        resetError(nameEdit);
        resetError(phoneEdit);
        resetError(detailEdit);
        // The first failed check shows a toast and, except for the region check, moves focus to
        // the field. The order is: name present and at most 15 characters; phone present, exactly
        // 11 characters and passing isPhoneNumber; region present; detail present and at most 50
        // characters.
        if (!hasText(nameEdit)) {
            Toast.makeText(this, "输入收货人", Toast.LENGTH_SHORT).show();
            nameEdit.requestFocus();
        } else if (nameEdit.getText().toString().length() > 15) {
            Toast.makeText(this, "收货人姓名长度不能超过15位", Toast.LENGTH_SHORT).show();
            nameEdit.requestFocus();
        } else if (!hasText(phoneEdit)) {
            Toast.makeText(this, "输入手机号", Toast.LENGTH_SHORT).show();
            phoneEdit.requestFocus();
        } else if (phoneEdit.getText().toString().length() != 11) {
            Toast.makeText(this, "输入正确手机号", Toast.LENGTH_SHORT).show();
            phoneEdit.requestFocus();
        } else if (!RegexUtils.isPhoneNumber(phoneEdit.getText())) {
            AppUtils.showToast(AddGoodsAddressActivity.this, "输入正确手机号");
            phoneEdit.requestFocus();
        } else if (!hasText(regionEdit) ) {
            Toast.makeText(this, "请选择所在地区", Toast.LENGTH_SHORT).show();
        } else if (!hasText(detailEdit)) {
            Toast.makeText(this, "输入详细地址", Toast.LENGTH_SHORT).show();
            detailEdit.requestFocus();
        } else if (detailEdit.getText().length() > 50) {
            Toast.makeText(this, "详细地址字数不能超过 50", Toast.LENGTH_SHORT).show();
            detailEdit.requestFocus();

        } else {

            Map<String, String> params = new HashMap<>();
            JSONObject json_1 = new JSONObject();
            try {
                // Every value is sent as a string, including the numeric id, area_id and
                // isDefalut.
                json_1.put("id",Integer.toString(addressId));
                json_1.put("trueName", nameEdit.getText().toString().trim());
                json_1.put("area_info", detailEdit.getText().toString().trim());
                json_1.put("zip", "");
                json_1.put("telephone", phoneEdit.getText().toString().trim());
                // area_id is the most specific level chosen. For example, townId 0 with countyId
                // 1203 sends "1203", while townId 57 sends "57".
                json_1.put("area_id", Integer.toString(townId > 0 ? townId : countyId));
                json_1.put("isDefalut", Integer.toString(defaultFlag));
                // The server expects a one-element JSON array, so the object's text is wrapped in
                // brackets.
                params.put("inputJsonStr", "[" +json_1.toString() +"]" );
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The last argument is 4 when addressId is 0 (a new address) and 2 otherwise. The
            // values 256 and false are passed as they are.
            presenter.load(ApiUrls.saveAddressUrl, params, 256, false, addressId == 0 ? 4 : 2);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 from AddressSelectActivity.returnSelectedRegion is handled. A back
        // press from the picker gives RESULT_CANCELED and leaves the region unchanged.
        if (resultCode == 1) {
            // Missing names become empty strings so the concatenation never contains "null". For
            // example, "A", "B", "C" and a null town give "ABC".
            provinceName = nonNullText(data.getStringExtra("province"));
            cityName     = nonNullText(data.getStringExtra("city"));
            countyName   = nonNullText(data.getStringExtra("county"));
            townName     = nonNullText(data.getStringExtra("town"));
            fullAddress  = provinceName + cityName + countyName + townName;
            // An id the picker did not put in the intent reads as 0, which makes area_id fall back
            // from town to county.
            provinceId   = data.getIntExtra("provinceId", 0);
            cityId       = data.getIntExtra("cityId", 0);
            countyId     = data.getIntExtra("countyId", 0);
            townId       = data.getIntExtra("townId", 0);

            // Setting the text also fires regionWatcher, just as typing would.
            regionEdit.setText(fullAddress);
        }
    }

    /**
     * 如果遇到空文字则返回空字符串
     */
    public String nonNullText(String s) {
        // StringUtils.isEmpty decides the case, and any non-empty value is returned unchanged.
        String nonNull = "";
        if (StringUtils.isEmpty(s)) {
            nonNull = "";
        } else {
            nonNull = s;
        }
        return nonNull;
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public View getContentView() {
        return contentLayout;
    }

    @Override
    public void showItems(List datas) {

    }

    @Override
    public void showEmpty(Object model) {

    }

    /**
     * Called when a field becomes empty. It hides that field's icon and puts the submit button
     * into state 1.
     */
    void clearFocusIcon(ImageView icon) {
        hideView(icon);
        setButtonState(1, submitButton);
    }

    /**
     * Empties the field, hides its clear icon and returns focus to it.
     */
    private void clearText(EditText editText, ImageView icon) {
        editText.setText("");
        hideView(icon);
        editText.requestFocus();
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
        if (presenter != null) {
            presenter.release();
        }
        // Only a saved change to the registration address puts the account under review.
        if(addressUpdated && "1".equals(editingAddress.getIsRegister()) && !detailEdit.getText().toString().trim().equals(originalAddress)){
            Intent intent = new Intent(context,LoginActivity.class);
            AppUtils.showToastNow(context,"你的账号为待审核状态，请通过审核后重新登录");
            PrefsHelper.getInstance(context).putBoolean("isshowLoading",false);
            context.startActivity(intent);
            SessionUtil.clearSession();
        }
    }
}
