/*
 * Runs the phone-verification step shared by sign-up and password recovery: the user enters a
 * phone number, requests a code, types it in and submits it for checking. An intent with any
 * extras switches the screen to recovery mode, which changes the title, the send request's
 * businessType and the check URL. Both buttons go through onClick, which checks the number first
 * and then sends a request through ConfigPresenter. Replies arrive in showData and showOtherData.
 * A successful check hands the phone number and the returned value to RegistNextActivity. A
 * Timer-driven countdown, started when the send reply arrives, locks the get-code button until it
 * runs out, the send fails or the activity pauses.
 */
package net.wellarex.app.ui.activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import net.wellarex.app.R;
import net.wellarex.app.api.ApiUrls;
import net.wellarex.app.domain.CheckCodeBean;
import net.wellarex.app.domain.GetCodeBean;
import net.wellarex.app.f.presenter.ConfigPresenter;
import net.wellarex.app.netstate.NetUtils;
import net.wellarex.app.network.AppUtils;
import net.wellarex.app.network.GsonHelper;
import net.wellarex.app.network.RegexUtils;
import net.wellarex.app.network.StringUtils;
import net.wellarex.app.network.log.Logger;
import net.wellarex.app.ui.views.DeleteEditText;
import net.wellarex.app.ui.views.NetCallback;
import net.wellarex.app.ui.views.PublicTitle;

public class RegistActivity extends BaseActivity implements
        AdapterView.OnItemSelectedListener, PublicTitle.OnLeftClickListener, NetCallback {
    DeleteEditText phone_textview;
    EditText code_view;
    Button btn_getcode;
    private Timer timer;
    /**
     * Set true by stopCountdown and false by startCountdown, so messages already queued from a
     * cancelled Timer can tell that the countdown has ended.
     */
    boolean time_completed = false;
    public static final int countdownSeconds = 60;
    private PublicTitle mPublicTitle;
    private ConfigPresenter requestHelper;
    private Bundle bundle = null;
    private TextView tView;

    Button btn_next;
    private boolean isRegist = true;
    private String titleText = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View getContentView() {
        return findViewById(R.id.rl_regist_content);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_regist);
        // Any extras at all, not only the forgetPassword key, make the bundle non-null and put the
        // screen in recovery mode.
        bundle = this.getIntent().getExtras();
        mPublicTitle = (PublicTitle) findViewById(R.id.public_title_bar);
        phone_textview = (DeleteEditText) findViewById(R.id.de_phone);
        code_view = (EditText) findViewById(R.id.de_code);
        btn_getcode = (Button) findViewById(R.id.btn_getcode);
        btn_next = (Button) findViewById(R.id.btn_next);

        tView = mPublicTitle.getMidText();
        //是不是注册
        if (bundle != null) {
            // In recovery mode the title is whatever text the caller passed under forgetPassword,
            // and may be null if that key is absent.
            titleText = bundle.getString("forgetPassword");
            tView.setText(titleText);
            isRegist = false;
        } else {
            tView.setText(R.string.welcome_regist);
            isRegist = true;
        }
        phone_textview.setLeftDrawable(0);
        // The presenter is created here rather than in onCreate, so onDestroy must allow for it
        // being null.
        requestHelper = new ConfigPresenter(this);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void bindListeners() {
        mPublicTitle.setOnLeftClickListener(this);
        phone_textview.addTextChangedListener(mTextWatcher);
        code_view.addTextChangedListener(mTextWatcher1);
        btn_getcode.setOnClickListener(this);
        btn_next.setOnClickListener(this);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position,
                               long id) {
        // Whatever is selected, the adapter view stays visible.
        parent.setVisibility(View.VISIBLE);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        parent.setVisibility(View.VISIBLE);
    }

    @Override
    public void leftClick(View v) {
        finish();
    }

    @Override
    public void onClick(View v) {
        // The phone number is checked before looking at which button was clicked, so neither
        // request is sent without a well-formed number.
        String mobile = phone_textview.getText().toString().trim();
        if (StringUtils.isEmpty(mobile)) {
            AppUtils.showToast(this,"请您输入手机号");
            return;
        } else if (!RegexUtils.isMobileNumber(mobile)) {
            AppUtils.showToast(this,"请输入正确的手机号码");
            return;
        } else {
            switch (v.getId()) {
                // 获取验证码
                case R.id.btn_getcode:
                    // Keyed on the bundle rather than isRegist, but both follow the same null test
                    // made in initView, so they agree.
                    String businessType = (null != bundle ? "forgetPwd" : "register");
                    Map<String, String> getCodeMap = new HashMap<String, String>();
                    // The send request names the number account, while the check request below
                    // calls it mobile.
                    getCodeMap.put("account", mobile);
                    getCodeMap.put("businessType", businessType);
                    requestHelper.load(ApiUrls.sendCheckCodeUrl, getCodeMap,
                            256, true, 0);
                    break;

                // 下一步
                case R.id.btn_next:
                    // Registration and recovery check the code against different endpoints, chosen
                    // by the mode fixed in initView.
                    String checkCodeUrl = (isRegist ? ApiUrls.registerCheckCodeUrl
                            : ApiUrls.retrieveCheckCodeUrl);
                    String phone = phone_textview.getText().toString().trim();
                    String code = code_view.getText().toString().trim();
                    if (StringUtils.isEmpty(phone)) {
                        AppUtils.showToast(this,"请您输入手机号");
                        return;
                    } else if (!StringUtils.isEmpty(phone)
                            && !RegexUtils.isMobileNumber(phone)) {
                        AppUtils.showToast(this,"请输入正确的手机号码");
                        return;
                    } else if (StringUtils.isEmpty(code)) {
                        AppUtils.showToast(this,"请输入验证码");
                        return;
                    } else {
                        Map<String, String> checkCodeMap = new HashMap<String, String>();
                        checkCodeMap.put("mobile", mobile);
                        checkCodeMap.put("checkCode", code);
                        requestHelper.load(checkCodeUrl, checkCodeMap,
                                286, true, 0);
                    }
                    break;
            }
        }

    }

    /** 将获取验证码的返回串解析。
     * @param response  返回数据
     */
    @Override
    public void showData(Object response) {
        // 开始倒计时
        startCountdown();

        String getCodeResult = (String) response;
        try {
            GetCodeBean getCodeBean = GsonHelper.getInstance().fromJson(getCodeResult,
                    GetCodeBean.class);
            if (null != getCodeBean) {
                String status = getCodeBean.getStatus();
                String message = getCodeBean.getMessage();
                // Status "0" keeps the countdown and shows the server message. Any other status,
                // or a null bean, resets the button at once so the user can ask again.
                if ("0".equals(status)) {
                    AppUtils.showToast(this, message);
                } else {
                    AppUtils.showToast(this, StringUtils.isEmpty(message) ? "网络出错了，请稍后再试"
                            : message);
                    stopCountdown();
                }
            } else {
                AppUtils.showToast(this, "验证码获取失败");
                stopCountdown();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /** 将校验验证码的返回串解析。
     * @param response  返回数据
     */
    @Override
    public void showOtherData(Object response) {
        // Only status "0" moves on and "1" shows the server message. A null bean or any other
        // status does nothing visible, and exceptions, including any thrown from proceedToNext,
        // are only logged.
        String checkCodeResult = (String) response;
        try {
            CheckCodeBean checkCodeBean = GsonHelper.getInstance().fromJson(checkCodeResult,
                    CheckCodeBean.class);
            if (null != checkCodeBean) {
                String status = checkCodeBean.getStatus();
                if ("0".equals(status)) {
                    proceedToNext(checkCodeBean.getValue());
                } else if ("1".equals(status)) {
                    AppUtils.showToast(this, checkCodeBean.getMessage());
                }
            }
        } catch (Exception e) {
            Logger.logError(e);
        }
    }

    /**
     * The fields are checked again because the user may have edited them while the check request
     * was running. The number sent onward is the field's current text.
     */
    public void proceedToNext(Object response) {
        String phone = phone_textview.getText().toString().trim();
        String code = code_view.getText().toString().trim();
        if (StringUtils.isEmpty(phone)) {
            AppUtils.showToast(this, "请您输入手机号");
            return;
        } else if (!StringUtils.isEmpty(phone)
                && !RegexUtils.isMobileNumber(phone)) {
            AppUtils.showToast(this, "请输入正确的手机号码");
            return;
        } else if (StringUtils.isEmpty(code)) {
            AppUtils.showToast(this, "请输入验证码");
            return;
        } else {
            // In recovery mode the incoming extras are reused, so the next screen also receives
            // the forgetPassword title along with mobile and value.
            if (null == bundle) {
                bundle = new Bundle();
            }
            bundle.putString("mobile", phone);
            // Throws ClassCastException if the check reply's value is not a ValueEntity. Called
            // from showOtherData, that exception is caught and logged there.
            bundle.putSerializable("value", (CheckCodeBean.ValueEntity) response);
            openActivity(RegistNextActivity.class, bundle);
            // Finishing removes this screen from the back stack, so Back from the next screen does
            // not return here.
            finish();
        }

    }

    /**
     * Seconds left on the button. It is decremented per tick and reset to countdownSeconds only by
     * stopCountdown.
     */
    private int recLen = 60;

    // ticks still queued when the countdown stops are dropped (time_completed)
    Handler handler = new RegistHandler(this);

    /**
     * Attached to the phone field. It uses the same rule as mTextWatcher1, so Next is enabled only
     * while both fields hold non-blank text, whichever field changed.
     */
    TextWatcher mTextWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence str, int start, int before,
                                  int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            String phoneNumValue = phone_textview.getText().toString().trim();
            String phoneNumValue1 = code_view.getText().toString().trim();
            //判断下一步按钮是否可点击
            if (StringUtils.isEmpty(phoneNumValue)
                    || StringUtils.isEmpty(phoneNumValue1)) {
                btn_next.setEnabled(false);
                btn_next.setBackgroundResource(R.drawable.shape_btn_gray);
            } else {
                btn_next.setEnabled(true);
                btn_next.setBackgroundResource(R.drawable.shape_btn_red);
            }
        }
    };
    /**
     * Attached to the code field, and mirrors mTextWatcher so that editing either field updates
     * the Next button.
     */
    TextWatcher mTextWatcher1 = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence str, int start, int before,
                                  int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            String phoneNumValue = phone_textview.getText().toString().trim();
            String phoneNumValue1 = code_view.getText().toString().trim();
            if (StringUtils.isEmpty(phoneNumValue)
                    || StringUtils.isEmpty(phoneNumValue1)) {
                btn_next.setEnabled(false);
                btn_next.setBackgroundResource(R.drawable.shape_btn_gray);
            } else {
                btn_next.setEnabled(true);
                btn_next.setBackgroundResource(R.drawable.shape_btn_red);
            }
        }
    };

    /**
     * If a timer already exists, only the completed flag is cleared, so repeated replies never
     * stack timers. The count continues from the current recLen rather than restarting.
     */
    public void startCountdown() {
        time_completed = false;
        if (timer == null) {
            timer = new Timer();
            // The first message is sent immediately (delay 0) and then every 1000 ms. The
            // TimerTask runs on the Timer's own thread, so it posts to the handler instead of
            // touching views itself.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    handler.sendEmptyMessage(0);
                }
            }, 0, 1000);
        }
    }

    /**
     * Safe to call when no countdown is running. It restores the button label, colour and
     * clickability every time.
     */
    public void stopCountdown() {
        time_completed = true;
        recLen = countdownSeconds;
        btn_getcode.setText("获取验证码");
        btn_getcode.setEnabled(true);
        btn_getcode.setBackgroundResource(R.drawable.shape_btn_red);
        if (timer != null) {
            timer.cancel();
            // A cancelled java.util.Timer cannot be rescheduled, so clearing the field lets
            // startCountdown build a new one.
            timer = null;
        }
    }

    // 每秒调用一次，更新倒计时按钮
    final void onCountdownTick() {
        recLen--;
        // From recLen 60, the first tick shows "(59)", the tick at 9 shows "(09)" with a leading
        // zero, and the sixtieth tick reaches 0 and resets the button.
        if (recLen <= 0) {
            stopCountdown();
        } else {
            btn_getcode.setText(recLen < 10 ? "(" + "0" + recLen + ")"
                    + "\t" + "重新获取" : "(" + recLen + ")" + "\t"
                    + "重新获取");
            btn_getcode.setBackgroundResource(R.drawable.shape_btn_gray);
            // 设置不能点击
            btn_getcode.setEnabled(false);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen always ends the countdown, so on return the get-code button is usable
        // again at once.
        stopCountdown();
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
        // requestHelper is null if initView has not run.
        if(null != requestHelper) {
            requestHelper.release();
        }
    }
}
