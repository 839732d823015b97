/*
 * Runs the phone-verified form that either registers a new account or resets the password of an
 * existing one; initView picks the mode from the "forgetPassword" extra. The Get code button posts
 * the mobile number, and a successful reply recorded in PrefsHelper lets the Next button reach
 * submitRegister, so the code request must succeed before anything is submitted. submitRegister
 * checks the fields in a fixed order and then sends either a full registration JSON or reset
 * parameters taken from the CheckCodeBean value passed in. Area labels and districtId come either
 * from a chain of three picker screens through onActivityResult or in one step from an EventBus
 * AreanNameBean event.
 */
package net.wellarex.app.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.HashMap;
import java.util.Map;

import net.wellarex.app.R;
import net.wellarex.app.api.ApiUrls;
import net.wellarex.app.domain.AreanNameBean;
import net.wellarex.app.domain.CheckCodeBean;
import net.wellarex.app.f.presenter.ConfigPresenter;
import net.wellarex.app.netstate.NetUtils;
import net.wellarex.app.network.AppUtils;
import net.wellarex.app.network.PasswordEncoder;
import net.wellarex.app.network.PrefsHelper;
import net.wellarex.app.network.RegexUtils;
import net.wellarex.app.network.StringUtils;
import net.wellarex.app.network.log.Logger;
import net.wellarex.app.ui.views.DeleteEditText;
import net.wellarex.app.ui.views.NetCallback;
import net.wellarex.app.ui.views.PublicTitle;
import net.wellarex.app.ui.views.TimeButton;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册
 */
public class RegistNextActivity extends BaseActivity implements
        PublicTitle.OnLeftClickListener, NetCallback {

    private PublicTitle titleBar;
    DeleteEditText usernameEdit;
    DeleteEditText passwordEdit;
    DeleteEditText confirmPasswordEdit;
    private DeleteEditText receiverEdit;
    private DeleteEditText addressEdit;
    private DeleteEditText phoneEdit;
    private DeleteEditText taxRegistrationEdit;
    private DeleteEditText tobaccoLicenseEdit;
    TimeButton getCodeButton;
    private Button nextButton;
    private TextView proviceText;
    private TextView cityText;
    private TextView areaText;
    private EditText codeEdit;
    private TextView usernameText;
    /**
     * Extras from the launching intent; null when the screen is started without any, which leaves
     * isNewUser true.
     */
    private Bundle intentExtras;
    private String mobile;
    /**
     * true for registration, false for password reset; decides which fields submitRegister checks
     * and which URL and parameters it sends.
     */
    private boolean isNewUser = true;
    private ConfigPresenter requester;
    /**
     * Area id sent as areaId on registration. It stays 0 until a county pick or an AreanNameBean
     * event sets it, and becomes -1 if the county result lacks the extra.
     */
    private int districtId;
    private PrefsHelper prefs;
    /**
     * cityId and countId start at -1, and become -1 again when a picker result lacks the extra;
     * -1 keeps the next picker from opening.
     */
    private int cityId = -1;
    private int countId = -1;
    private TextView titleText;

    /**
     * Account data from the previous screen's code check; read only in reset mode, for the
     * username label and the reset parameters.
     */
    private CheckCodeBean.ValueEntity checkCodeValue;

    /**
     * These three clear listeners and the eight watchers below are each built around this activity
     * and attached in bindListeners; phoneEdit carries two of the watchers.
     */
    DeleteEditText.ClearListener userIconListener = new RegistClearPhoneListener(this);

    DeleteEditText.ClearListener passwordIconListener = new RegistNextClearFirstListener(this);

    DeleteEditText.ClearListener confirmIconListener = new RegistNextClearSecondListener(this);

    TextWatcher usernameWatcher = new RegistNextToggleWatcher2(this);

    TextWatcher passwordWatcher = new RegistNextToggleWatcher3(this);

    TextWatcher confirmWatcher = new RegistNextToggleWatcher4(this);

    TextWatcher receiverWatcher = new RegistNextToggleWatcher5(this);

    TextWatcher addressWatcher = new RegistNextToggleWatcher6(this);

    TextWatcher phoneButtonWatcher = new RegistNextToggleWatcher7(this);

    TextWatcher phoneNextWatcher = new RegistNextEmailWatcher(this);

    TextWatcher codeWatcher = new RegistNextToggleWatcher1(this);

    private Button sureButton;

    @Override
    protected void initView() {
        // Views are looked up before the extras are read, because reset mode changes their
        // visibility and text.
        setContentView(R.layout.activity_regist_next);
        intentExtras = getIntent().getExtras();
        titleBar = (PublicTitle) findViewById(R.id.public_title_bar);
        usernameEdit = (DeleteEditText) findViewById(R.id.de_user);
        passwordEdit = (DeleteEditText) findViewById(R.id.de_user_code);
        confirmPasswordEdit = (DeleteEditText) findViewById(R.id.de_user_confirm_code);
        receiverEdit = (DeleteEditText) findViewById(R.id.de_user_reciever);
        addressEdit = (DeleteEditText) findViewById(R.id.de_detail_adress);
        phoneEdit = (DeleteEditText) findViewById(R.id.de_phone);
        taxRegistrationEdit = (DeleteEditText) findViewById(R.id.de_register_ruiwu);
        tobaccoLicenseEdit = (DeleteEditText) findViewById(R.id.de_register_yansao);
        nextButton = (Button) findViewById(R.id.btn_next);
        usernameText = (TextView) findViewById(R.id.tv_username);
        intentExtras = getIntent().getExtras();
        titleBar = (PublicTitle) findViewById(R.id.public_title_bar);
        codeEdit = (EditText) findViewById(R.id.de_code);
        getCodeButton = (TimeButton) findViewById(R.id.btn_getcode);
        proviceText = (TextView) findViewById(R.id.tv_provice);
        cityText = (TextView) findViewById(R.id.tv_city_area);
        areaText = (TextView) findViewById(R.id.tv_down);
        sureButton = (Button) findViewById(R.id.btn_sure);
        titleText = titleBar.getMidText();

        if (intentExtras != null) {
            String title = intentExtras.getString("forgetPassword");
            mobile = intentExtras.getString("mobile");
            // the mobile whose code was checked on the previous screen
            phoneEdit.setText(mobile);
            if (intentExtras.containsKey("value")) {
                checkCodeValue = (CheckCodeBean.ValueEntity) intentExtras.getSerializable("value");
            }
            // A non-empty "forgetPassword" string becomes the title and switches to reset mode,
            // where the username is shown read-only from checkCodeValue instead of being typed, so
            // this mode relies on the "value" extra having been supplied.
            if (!StringUtils.isEmpty(title)) {
                titleText.setText(title);
                isNewUser = false;
                usernameText.setVisibility(View.VISIBLE);
                usernameText.setText("用户名："+checkCodeValue.getUsername());
                usernameEdit.setVisibility(View.GONE);
            } else {
                isNewUser = true;
                usernameText.setVisibility(View.GONE);
                usernameEdit.setVisibility(View.VISIBLE);
            }
        }
        usernameEdit.setFocusable(true);
        usernameEdit.setLeftDrawable(0);
        passwordEdit.setLeftDrawable(0);
        // Both password fields get the show-password icon; togglePasswordVisibility is the method
        // that flips their masking.
        passwordEdit.setRightDrawable(R.drawable.icon_showpass);
        confirmPasswordEdit.setLeftDrawable(0);
        confirmPasswordEdit.setRightDrawable(R.drawable.icon_showpass);
        // The presenter reports replies back through this activity's NetCallback methods and is
        // released in onDestroy.
        requester = new ConfigPresenter(this);
        prefs = PrefsHelper.getInstance(this);
        // The flag lives in shared preferences and would otherwise carry over from an earlier
        // visit; resetting it makes a successful code request on this screen a precondition for
        // submitting.
        prefs.putBoolean("isTimeButtonClick", false);

    }

    @Override
    protected void loadData() {
        // Registration lets onAreaSelected receive events and is paired with the unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
        // The countdown runs for 60000 ms, that is 60 seconds, before the button shows its idle
        // text again.
        getCodeButton.setSuffixText("秒后重新获取").setIdleText("点击获取验证码").setDuration(60000L);
        // The phone field may already hold the mobile extra, so the button starts enabled only
        // when that trimmed text is non-empty.
        if (TextUtils.isEmpty(phoneEdit.getText().toString().trim())) {
            getCodeButton.setEnabled(false);
        } else {
            getCodeButton.setEnabled(true);
        }
    }

    @Override
    protected void bindListeners() {
        // One onClick handles every clickable view here, dispatching on view id.
        titleBar.setOnLeftClickListener(this);
        usernameEdit.addTextChangedListener(usernameWatcher);
        passwordEdit.addTextChangedListener(passwordWatcher);
        confirmPasswordEdit.addTextChangedListener(confirmWatcher);
        addressEdit.addTextChangedListener(addressWatcher);
        phoneEdit.addTextChangedListener(phoneButtonWatcher);
        receiverEdit.addTextChangedListener(receiverWatcher);
        phoneEdit.addTextChangedListener(phoneNextWatcher);
        codeEdit.addTextChangedListener(codeWatcher);
        usernameEdit.setOnRightIconListener(userIconListener);
        passwordEdit.setOnRightIconListener(passwordIconListener);
        confirmPasswordEdit.setOnRightIconListener(confirmIconListener);
        getCodeButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        phoneEdit.setOnClickListener(this);
        proviceText.setOnClickListener(this);
        cityText.setOnClickListener(this);
        areaText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_getcode:
                // The body is a one-element JSON array in the form field inputJsonStr, e.g.
                // [{"mobile":"123"}]; if building the JSON fails, the empty string is sent
                // instead.
                String inputJsonStr = "";
                Map<String, String> map = new HashMap<>();
                String url = ApiUrls.registerCodeUrl;
                String phone = phoneEdit.getText().toString().trim();
                try {
                    JSONObject json1 = new JSONObject();
                    json1.put("mobile", phone);

                    inputJsonStr = "[" + json1.toString() + "]";
                } catch (JSONException e) {
                    Logger.error(e);
                }
                map.put("inputJsonStr", inputJsonStr);
                // Tag 286 marks the code request, unlike the 256 used for the submit request.
                requester.load(url, map, 286, true, 0);
                break;
            case R.id.btn_next:
                // showOtherData sets "isTimeButtonClick" in prefs only on a successful reply to the
                // code request. initView clears it for each instance of this screen.
                if (!prefs.getBoolean("isTimeButtonClick", false)) {
                    AppUtils.showToastNow(this, "输入验证码不正确");
                } else {
                    submitRegister();
                }
                break;
            // Request codes 1, 3 and 5 are matched in onActivityResult; each result supplies the
            // id that lets the next picker open.
            case R.id.tv_provice:
                openActivityForResult(ProvicActivity.class, null, 1);
                break;
            case R.id.tv_city_area:
                // Opens the city picker only after a province result has supplied cityId.
                if (-1 != cityId) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("cityId", cityId);
                    openActivityForResult(CityAreaActivity.class, bundle, 3);
                }

                break;
            case R.id.tv_down:
                // Opens the county picker only after a city result has supplied countId.
                if (-1 != countId) {
                    Bundle bundle1 = new Bundle();
                    bundle1.putInt("countId", countId);
                    openActivityForResult(CountyAreaActivity.class, bundle1, 5);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Checks run in order, and the first failure shows a toast and returns without sending a
     * request. In reset mode the username checks are skipped because isNewUser is false. Example:
     * a new user named "ab" has length 2, fails the 3 to 21 range and stops there, before any
     * password rule is checked.
     */
    private void submitRegister() {
        String username = usernameEdit.getText().toString().trim();
        String password = passwordEdit.getText().toString().trim();
        String confirm = confirmPasswordEdit.getText().toString().trim();
        String receiver = receiverEdit.getText().toString().trim();
        String address = addressEdit.getText().toString().trim();

        String taxRegistrationStr = taxRegistrationEdit.getText().toString().trim();
        String tobaccoLicenseStr = tobaccoLicenseEdit.getText().toString().trim();

        String phone = phoneEdit.getText().toString().trim();
        String code = codeEdit.getText().toString().trim();
        Logger.info("\n" + username + "\n"
                + receiver + "\n" + address + "\n" + taxRegistrationStr
                + "\n" + tobaccoLicenseStr + "\n" + phone + "\n"
                + districtId + "\n" + code);
        // Receiver, address, tax number, tobacco license and code are not required by this check.
        if ((TextUtils.isEmpty(username) && isNewUser) ||
                TextUtils.isEmpty(password) || TextUtils.isEmpty(confirm) ||
                TextUtils.isEmpty(phone)
                ) {
            AppUtils.showToast(this, "抱歉，您的信息没有填写完整哦");
            return;
        } else if (isNewUser &&
                (username.length() > 21 || username.length() < 3)) {
            AppUtils.showToast(this, "请输入3-21位用户名");
            return;
        }else if (isNewUser && !RegexUtils.isValidUsername(username)) {
            AppUtils.showToast(this, "用户名不能以数字开头，不能含有特殊字符");
            return;
        }
        else if (!RegexUtils.isValidPassword(password)) {
            AppUtils.showToast(this, "请输入6-20位字母、数字和字符的组合密码");
            return;
        } else if (!password.equals(confirm)) {
            AppUtils.showToast(this, "两次输入的密码不一致，请检查后重试");
            return;
        }
        String inputJsonStr = "";
        Map<String, String> map = new HashMap<>();
        String url = ApiUrls.userRegisterUrl;
        // Registration sends every field in one JSON object. Both passwords are passed through
        // PasswordEncoder, and districtId is sent as a string.
        if (isNewUser) {
            try {
                JSONObject json1 = new JSONObject();
                json1.put("username", username);
                json1.put("password", PasswordEncoder.encode(password));
                json1.put("confirmpassword", PasswordEncoder.encode(confirm));
                json1.put("trueName", receiver);
                json1.put("areaId", String.valueOf(districtId));
                json1.put("address", address);
                json1.put("taxRegistration", taxRegistrationStr);
                json1.put("tobaccoLicense", tobaccoLicenseStr);
                json1.put("mobile", phone);
                json1.put("code", code);

                inputJsonStr = "[" + json1.toString() + "]";
            } catch (JSONException e) {
                Logger.error(e);
            }
            map.put("inputJsonStr", inputJsonStr);
        } else {
            // Reset mode posts separate form fields to the password URL. It takes the account
            // identity from checkCodeValue and the new password from the field.
            url = ApiUrls.modifyPasswordUrl;
            map.put("userId", checkCodeValue.getUserId() + "");
            map.put("token", checkCodeValue.getToken());
            map.put("type", checkCodeValue.getType() + "");
            map.put("username", checkCodeValue.getUsername());
            map.put("password", password);
        }
        Logger.debug("inputJsonStr", "inputJsonStr:" + inputJsonStr.toString());
        // Both modes share tag 256 and differ only in URL and parameters.
        requester.load(url, map, 256, true, 0);
    }

    @Override
    public View getContentView() {
        return findViewById(R.id.ll_regist_next_content);
    }

    /**
     * Switches between masked and plain display depending on the current transformation. It then
     * puts the cursor at the length of the trimmed text so it sits after the last character.
     */
    void togglePasswordVisibility(DeleteEditText editText) {
        String s = editText.getText().toString().trim();
        if (editText.getTransformationMethod() instanceof PasswordTransformationMethod) {
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        editText.setSelection(s.length());
    }

    @Override
    public void showData(Object response) {
        // The reply must be a JSON string holding isSuccess and reason; the reason is shown as a
        // toast in both outcomes.
        String message = (String) response;
        try {
            JSONObject jo = new JSONObject(message);
            boolean isSuccess = jo.getBoolean("isSuccess");
            String reason = jo.getString("reason");
            if (isSuccess) {
                AppUtils.showToastNow(this, reason);
                // Success closes the screen and returns to the one that opened it.
                finish();

            } else {
                AppUtils.showToastNow(this, reason);
            }
        } catch (Exception e) {
            // A non-string reply, invalid JSON or a missing key all end here with a generic
            // failure toast.
            e.printStackTrace();
            AppUtils.showToastNow(this, "操作失败，请稍后重试");
        }
    }

    @Override
    public void showOtherData(Object response) {
        String message = (String) response;
        String phone = phoneEdit.getText().toString().trim();
        // Only a successful code reply unlocks the Next check in onClick; initView clears it.
        try {
            JSONObject jo = new JSONObject(message);
            boolean isSuccess = jo.getBoolean("isSuccess");
            String reason = jo.getString("reason");
            // Only this branch sets the flag; a failed reply shows its reason and leaves Next
            // locked.
            if (isSuccess) {
                prefs.putBoolean("isTimeButtonClick", true);
                AppUtils.showToastNow(this, reason);
            } else {
                AppUtils.showToastNow(this, reason);
            }
        } catch (Exception e) {
            // Parse failures are only printed, with no toast, and the flag stays unset.
            e.printStackTrace();
        }
    }

    public void onError(Object response) {

    }

    @Override
    public void leftClick(View view) {
        finish();
    }

    @Override
    public void onNetStateChanged(NetUtils.NetType netType) {

    }

    @Override
    public void onDisconnected() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before initView has created the requester.
        if (null != requester)
            requester.release();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers are ignored, so earlier choices stay on screen.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case 1:
                    // The province name is saved in prefs because later steps redisplay it from
                    // there; cityId falls back to -1 when the extra is absent.
                    String proviceStr = data.getStringExtra("area");
                    cityId = data.getIntExtra("cityId", -1);
                    proviceText.setText(proviceStr);
                    prefs.putString("currentProvice", proviceStr);
                    break;
                case 3:
                    // After a city pick, the province label is restored from prefs and countId is
                    // set for the county picker.
                    String cityStr = data.getStringExtra("area1");
                    countId = data.getIntExtra("countId", -1);
                    cityText.setText(cityStr);
                    prefs.putString("currentCity", cityStr);
                    String currentProvice = prefs.getString("currentProvice", "");
                    proviceText.setText(currentProvice);
                    break;
                case 5:
                    // The county pick sets districtId and refreshes the city and province labels
                    // from prefs.
                    String areaStr = data.getStringExtra("area2");  //三级
                    districtId = data.getIntExtra("districtId", -1);
                    areaText.setText(areaStr);
                    String city = prefs.getString("currentCity", "");
                    cityText.setText(city);
                    String proviceStr1 = prefs.getString("currentProvice", "");
                    proviceText.setText(proviceStr1);
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onAreaSelected(AreanNameBean bean) {
        // Fills all three labels and districtId from one event on the main thread. cityId and
        // countId are left unchanged, so the step-by-step pickers keep their previous state.
        proviceText.setText(bean.getProviceName());
        cityText.setText(bean.getCityName());
        areaText.setText(bean.getDowntownName());
        districtId = bean.getDistrictId();
    }

    /**
     * 监听输入框内容变化，来决定下一步按钮的状态
     */
    final void updateNextButtonState() {
        // Sets Next to the disabled drawable and state when any required field is empty, and
        // otherwise to the red enabled drawable; because of trimming, a field of only spaces
        // counts as empty.
        String username = usernameEdit.getText().toString().trim();
        String password = passwordEdit.getText().toString().trim();
        String confirmPassword = confirmPasswordEdit.getText().toString().trim();
        String receiver = receiverEdit.getText().toString().trim();
        String address = addressEdit.getText().toString().trim();

        String code = codeEdit.getText().toString().trim();
        // Username is required only from a new user (it is hidden on a reset). Tax number, tobacco
        // license and area are optional here.
        if (TextUtils.isEmpty(phoneEdit.getText().toString().trim()) || TextUtils.isEmpty(code)
                || TextUtils.isEmpty(address) || TextUtils.isEmpty(receiver)
                || TextUtils.isEmpty(confirmPassword) || TextUtils.isEmpty(password)
                || (isNewUser && TextUtils.isEmpty(username))
                ) {
            nextButton.setBackgroundResource(R.drawable.btn_bg_diabled);
            nextButton.setEnabled(false);
        } else {
            nextButton.setBackgroundResource(R.drawable.shape_btn_red);
            nextButton.setEnabled(true);
        }
    }

    private void updateGetCodeButtonState() {
        // Mirrors the phone field: grey and disabled when its trimmed text is empty, red and
        // enabled otherwise.
        if (TextUtils.isEmpty(phoneEdit.getText().toString().trim())) {
            getCodeButton.setBackgroundResource(R.drawable.shape_btn_gray);
            getCodeButton.setEnabled(false);
        } else {
            getCodeButton.setEnabled(true);
            getCodeButton.setBackgroundResource(R.drawable.shape_btn_red);
        }
    }
    private void disableGetCodeButton() {
        // Greys out and disables Get code regardless of what the fields contain.
        getCodeButton.setBackgroundResource(R.drawable.shape_btn_gray);
        getCodeButton.setEnabled(false);
    }
    final void disableNextButton() {
        // Greys out and disables Next with the grey shape, not the disabled drawable used by
        // updateNextButtonState.
        nextButton.setBackgroundResource(R.drawable.shape_btn_gray);
        nextButton.setEnabled(false);
    }

    private void setGetCodeEnabled(boolean enabled) {
        // Changes only the enabled state and leaves the background as it is.
        getCodeButton.setEnabled(enabled);
    }

}
