/*
 * Changes the user's login password. initView finds the form views and creates an OrderPresenter
 * that reports back to this activity as its MessageView. bindListeners then attaches a text
 * watcher to each of the three password fields, plus click handling for each field's clear icon
 * and for the submit button. On submit, submitPasswordChange runs only while the network is
 * connected. It checks the fields in a fixed order and stops at the first failure. Once every
 * check passes, it posts the MD5 digests of the old and new passwords. savePassword keeps the
 * preference value Lpwd, which the old-password check compares against, in step with the new
 * password.
 */
package net.wellarex.app.ui.activities;

import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

import net.wellarex.app.R;
import net.wellarex.app.api.ApiUrls;
import net.wellarex.app.domain.SavaPwdBean;
import net.wellarex.app.f.presenter.OrderPresenter;
import net.wellarex.app.netstate.NetUtils;
import net.wellarex.app.network.AppUtils;
import net.wellarex.app.network.PrefsHelper;
import net.wellarex.app.network.RegexUtils;
import net.wellarex.app.ui.views.MessageView;
import net.wellarex.app.ui.views.MoreItemView;

/**
 * 账户安全
 */

public class AccountSecurityActivity extends BaseActivity  implements MessageView {

    /**
     * Filled by initView; bindListeners and the submit checks depend on initView having run first.
     */
    EditText oldPasswordEdit, newPasswordEdit, confirmPasswordEdit;
    ImageView oldPasswordToggle, newPasswordToggle, confirmPasswordToggle;
    Button submitButton;
    int passwordFlag = 0;
    private LinearLayout contentLayout;
    /**
     * Each watcher is given this activity, so it can call the package-private clearFocusIcon and
     * showFocusIcon helpers below.
     */
    TextWatcher oldPasswordWatcher = new AccountSecurityWatcher(this);
    TextWatcher newPasswordWatcher = new AccountSecurityTextWatcher(this);
    TextWatcher confirmPasswordWatcher = new AccountSecurityWatcher2(this);
    /**
     * Created in initView and released in onDestroy. It sends the password change request.
     */
    private OrderPresenter presenter;
    private MoreItemView moreItemOne, moreItemTwo, moreItemThree;


    private void initTitleBar() {
        setTitleBack();
        titleBar.setShowBack(true);
        titleBar.setTitleName("账户安全");
        titleBar.setupMidText();
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_account_security);
        initTitleBar();
        contentLayout = (LinearLayout) findViewById(R.id.ll_pwd);
        oldPasswordEdit = (EditText) findViewById(R.id.et_pwd_old);
        oldPasswordToggle = (ImageView) findViewById(R.id.img_pwd_old);
        newPasswordEdit = (EditText) findViewById(R.id.et_pwd_new);
        newPasswordToggle = (ImageView) findViewById(R.id.img_pwd_new);
        confirmPasswordEdit = (EditText) findViewById(R.id.et_pwd_ok);
        confirmPasswordToggle = (ImageView) findViewById(R.id.img_pwd_ok);
        submitButton = (Button) findViewById(R.id.btn_pwd);
        // The activity is passed as the MessageView that the presenter reports to.
        presenter = new OrderPresenter(context, this);

    }

    @Override
    protected void bindListeners() {
        submitButton.setOnClickListener(this);
        oldPasswordEdit.addTextChangedListener(oldPasswordWatcher);
        newPasswordEdit.addTextChangedListener(newPasswordWatcher);
        confirmPasswordEdit.addTextChangedListener(confirmPasswordWatcher);
        oldPasswordToggle.setOnClickListener(this);
        newPasswordToggle.setOnClickListener(this);
        confirmPasswordToggle.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each clear icon empties only its own field, the submit button starts validation, and the
        // title bar back control finishes the screen.
        switch (v.getId()) {
            case R.id.img_pwd_old:
                clearPassword(oldPasswordEdit, oldPasswordToggle);
                break;
            case R.id.img_pwd_new:
                clearPassword(newPasswordEdit, newPasswordToggle);
                break;
            case R.id.img_pwd_ok:
                clearPassword(confirmPasswordEdit, confirmPasswordToggle);
                break;
            case R.id.btn_pwd:
                submitPasswordChange();
                break;
            case R.id.RelativeLayoutBack:
                finish();
                break;
        }
    }

    private void submitPasswordChange() {
        // With no connection the method does nothing. Offline feedback comes only from
        // onDisconnected showing the retry view.
        boolean getNetConnectFlag = NetUtils.isConnected(this);
        if (getNetConnectFlag) {
            // Clears any error marks left on the fields by an earlier attempt before the checks
            // run again.
            resetError(oldPasswordEdit);
            resetError(newPasswordEdit);
            resetError(confirmPasswordEdit);
            // Trimmed copies are used for the equality check and for hashing, so leading or
            // trailing spaces do not count.
            String newPassword = newPasswordEdit.getText().toString().trim();
            String confirmPassword = confirmPasswordEdit.getText().toString().trim();
            // The first failed check shows a toast and moves focus to the field concerned. The
            // order is: old password present, matching RegexUtils.isPassword and equal to the
            // stored Lpwd value; then new and confirm present and equal to each other; then each
            // of them passing isPassword.
            if (!hasText(oldPasswordEdit)) {
                Toast.makeText(this, "输入原密码", Toast.LENGTH_SHORT).show();
                oldPasswordEdit.requestFocus();
            } else if (!RegexUtils.isPassword(oldPasswordEdit.getText())) {
                AppUtils.showToast(AccountSecurityActivity.this, "请输入6-20位字母、数字和字符的组合 原密码");
                oldPasswordEdit.requestFocus();
            } else if (!PrefsHelper.getInstance(this).getString("Lpwd").equals(oldPasswordEdit.getText().toString().trim())) {
                AppUtils.showToast(AccountSecurityActivity.this, "原密码输入错误");
                oldPasswordEdit.requestFocus();
            }  else if (!hasText(newPasswordEdit)) {
                Toast.makeText(this, "输入新密码", Toast.LENGTH_SHORT).show();
                newPasswordEdit.requestFocus();
            } else if (!hasText(confirmPasswordEdit)) {
                Toast.makeText(this, "输入确认新密码", Toast.LENGTH_SHORT).show();
                confirmPasswordEdit.requestFocus();
            } else if (!newPassword.equals(confirmPassword)) {
                Toast.makeText(this, "新密码不一致", Toast.LENGTH_SHORT).show();
                confirmPasswordEdit.requestFocus();
            } else if (!RegexUtils.isPassword(newPasswordEdit.getText())) {
                AppUtils.showToast(AccountSecurityActivity.this, "请输入6-20位字母、数字和字符的组合 新密码");
                newPasswordEdit.requestFocus();
            } else if (!RegexUtils.isPassword(confirmPasswordEdit.getText())) {
                AppUtils.showToast(AccountSecurityActivity.this, "请输入6-20位字母、数字和字符的组合 确认新密码");
                confirmPasswordEdit.requestFocus();
            }else {

                Map<String, String> params = new HashMap<>();
                SavaPwdBean pwdBean = new SavaPwdBean();
                // The user id is read from preferences under userId. Both passwords are sent only
                // as MD5 hex digests of their trimmed text.
                pwdBean.setUser_id(PrefsHelper.getInstance(context).getString("userId"));
                pwdBean.setNewpassword(md5(newPassword));
                pwdBean.setOldpassword(md5(oldPasswordEdit.getText().toString().trim()));
                Gson gson = new Gson();
                String json = gson.toJson(pwdBean);
                // The server input is a one-element JSON array, so the Gson output for the bean is
                // wrapped in brackets, for example [{...}].
                String joinJson = "[" + json + "]";
                params.put("inputJsonStr", joinJson);
                // The request goes through OrderPresenter.load, with the literal arguments 256,
                // true and 0 passed as they are.
                presenter.load(ApiUrls.changePasswordUrl, params, 256, true, 0);
            }
        }
    }

    // MD5 加密方法
    public String md5(String string) {
        // Stays empty if MD5 or UTF-8 is unavailable, because the catch block leaves result
        // unchanged.
        String result = "";
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(string.getBytes("UTF-8"));
            byte[] byteArray = md.digest();
            StringBuffer md5StrBuff = new StringBuffer();
            for (int i = 0; i < byteArray.length; i++) {
                // Each byte is masked to 0 to 255 and written as two lowercase hex digits, with a
                // zero added when toHexString gives only one. For example, byte 0x0A gives "a",
                // which is written as "0a", so the 16 digest bytes always make 32 characters.
                if (Integer.toHexString(0xFF & byteArray[i]).length() == 1)
                    md5StrBuff.append("0").append(Integer.toHexString(0xFF & byteArray[i]));
                else
                    md5StrBuff.append(Integer.toHexString(0xFF & byteArray[i]));
            }
            result = md5StrBuff.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
        }
        return result;
    }

    /**
     * Called when a field becomes empty. It hides that field's icon and puts the submit button
     * into state 1 through setButtonState.
     */
    void clearFocusIcon(ImageView icon) {
        hideView(icon);
        setButtonState(1, submitButton);
    }

    void showFocusIcon(ImageView icon) {
        showView(icon);
    }

    /**
     * Empties the field, hides its clear icon and returns focus to the field so the user can type
     * again at once.
     */
    private void clearPassword(EditText editText, ImageView icon) {
        editText.setText("");
        hideView(icon);
        editText.requestFocus();
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public View getContentView() {
        // Returns the password form container found in initView.
        return contentLayout;
    }


    @Override
    protected void onDestroy() {
        // The presenter is released after the superclass teardown, and only if initView got as far
        // as creating it.
        super.onDestroy();
        if (presenter != null) {
            presenter.release();
        }
    }

    @Override
    public void onNetStateChanged(NetUtils.NetType type) {
        // Any network state change hides the retry view, and a disconnect shows it again.
        showRetry(false, null);
    }

    @Override
    public void onDisconnected() {
        showRetry(true, null);
    }

    /**
     * 保存密码
     */
    public void savePassword() {
        PrefsHelper.getInstance(this).putString("Lpwd", newPasswordEdit.getText().toString().trim());

    }

    public void showError(String error) {

    }
}
