/*
 * Collects a username and password, keeps the login button enabled only while both are non-blank,
 * and sends the login request. Saved values under "Luser" and "Lpwd" prefill the fields; an intent
 * flag first clears the stored password. LoginUsernameWatcher and LoginPasswordWatcher follow
 * later edits, while initView sets the button's starting state itself. The request goes through
 * RequestManager with a LoginRequestCallback that is given this activity and the entered
 * credentials. The text links open password reset and registration, and the title's left button
 * closes the screen.
 */
package net.wellarex.app.ui.activities;

import android.os.Bundle;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.wellarex.app.R;
import net.wellarex.app.api.ApiUrls;
import net.wellarex.app.netstate.NetUtils;
import net.wellarex.app.network.AppUtils;
import net.wellarex.app.network.PrefsHelper;
import net.wellarex.app.network.RequestManager;
import net.wellarex.app.network.StringUtils;
import net.wellarex.app.ui.views.DeleteEditText;
import net.wellarex.app.ui.views.PublicTitle;
import net.wellarex.app.api.Constants;

public class LoginActivity extends BaseActivity implements PublicTitle.OnLeftClickListener {
    public static int loginRequestCode = 33;
    private static final String prefixKey = "123_sl";
    private Button loginButton;
    private DeleteEditText usernameInput, passwordInput;
    private TextView forgetPasswordText;
    private TextView registerText;
    Bundle extras;
    private AppCompatCheckBox rememberPasswordBox;
    private PublicTitle publicTitle;
    private RelativeLayout contentLayout;
    private BaseActivity loginActivity;
    /**
     * Set from the "index" extra when extras exist; Bundle.getInt gives 0 when that key is absent.
     */
    int pageIndex = 0;
    private boolean isCancelLogin;
    PrefsHelper preferences;
    @Override
    protected void initView() {
        setContentView(R.layout.activity_login);
        loginActivity = this;
        publicTitle = (PublicTitle) findViewById(R.id.public_title);

        registerText = (TextView) findViewById(R.id.tv_regist);
        forgetPasswordText = (TextView) findViewById(R.id.tv_forget_password);
        loginButton = (Button) findViewById(R.id.btn_login);
        usernameInput = (DeleteEditText) findViewById(R.id.de_username);
        passwordInput = (DeleteEditText) findViewById(R.id.de_password);
        rememberPasswordBox = (AppCompatCheckBox) findViewById(R.id.remember_pwd);

        contentLayout = (RelativeLayout) findViewById(R.id.rl_content);

        usernameInput.setLeftDrawable(R.drawable.usercenter_icon_userimg);
        passwordInput.setLeftDrawable(R.drawable.usercenter_icon_pass);
        passwordInput.setRightDrawable(0);
        preferences = PrefsHelper.getInstance(this);

        // The extra key is spelled "isCancleLogin", and a sender must use exactly that spelling.
        // Only the stored password is cleared; "Luser" is left in place.
        isCancelLogin = getIntent().getBooleanExtra("isCancleLogin",false);
        if (isCancelLogin){
            usernameInput.setText("");
            passwordInput.setText("");
            preferences.putString("Lpwd","");
            isCancelLogin = false;
        }


        // Runs after the clearing above, so after a cancelled login the stored username comes back
        // while the password field stays empty.
        usernameInput.setText(preferences.getString("Luser", ""));
        passwordInput.setText(preferences.getString("Lpwd", ""));

        extras = getIntent().getExtras();
        if (extras != null) {
            pageIndex = extras.getInt("index");
        }

        // The watchers are attached only in bindListeners, so the button's starting state is
        // worked out here from the prefilled text.
        String userName = usernameInput.getText().toString().trim();
        String password = passwordInput.getText().toString().trim();

        if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(password)) {
            loginButton.setBackgroundResource(R.drawable.shape_btn_red);
            loginButton.setEnabled(true);
        } else {
            loginButton.setBackgroundResource(R.drawable.btn_bg_diabled);
            loginButton.setEnabled(false);
        }
    }

    @Override
    protected void bindListeners() {
        usernameInput.addTextChangedListener(usernameWatcher);
        passwordInput.addTextChangedListener(passwordWatcher);
        forgetPasswordText.setOnClickListener(this);
        registerText.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        publicTitle.setOnLeftClickListener(this);
    }
    /**
     * Built when the field is initialized, before initView finds any views; each watcher keeps
     * only this activity.
     */
    TextWatcher usernameWatcher = new LoginUsernameWatcher(this);


    TextWatcher passwordWatcher = new LoginPasswordWatcher(this);


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_forget_password:
                Bundle bundle = new Bundle();
                // The reset screen receives a title string under the key "forgetPassword".
                bundle.putString("forgetPassword", "重置密码");
                openPage(ForgetActivity.class, bundle);
                break;
            case R.id.tv_regist:
                openPage(RegistNextActivity.class, null);
                break;
            case R.id.btn_login:
                // Both values are trimmed, so a password of only spaces counts as empty and shows
                // the toast instead of logging in.
                String name = usernameInput.getText().toString().trim();
                String password = passwordInput.getText().toString().trim();
                if (StringUtils.isEmpty(name) || StringUtils.isEmpty(password)) {
                    AppUtils.showToast(this, "用户名或密码不能为空");
                } else {
                    login(name, password);
                }
                break;
            default:
                break;
        }
    }

    /**
     * The keyboard is hidden for both fields and the loading view is shown before the request
     * starts; the callback gets the trimmed username and password from onClick.
     */
    public void login(final String username, final String password) {
        hideKeyboard(usernameInput);
        hideKeyboard(passwordInput);
        showLoading(true, "");
        RequestManager.getInstance().request(1, ApiUrls.loginUrl, Constants.TIMEOUT_MILLIS, 1, true,
                new LoginRequestCallback(this, username, password));
    }

      /**
       * Same rule as in initView: the username "a" with an empty password gives the disabled
       * drawable and a button that ignores taps; both non-blank gives the red, enabled button.
       */
      final void updateLoginButton() {
        String userName = usernameInput.getText().toString().trim();
        String password = passwordInput.getText().toString().trim();

        if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(password)) {
            loginButton.setBackgroundResource(R.drawable.shape_btn_red);
            loginButton.setEnabled(true);

        } else {
            loginButton.setBackgroundResource(R.drawable.btn_bg_diabled);
            loginButton.setEnabled(false);
        }
    }

      /**
       * Uses a gray drawable, not the disabled drawable of updateLoginButton, and also turns taps
       * off.
       */
      final void disableLoginButton() {
        loginButton.setBackgroundResource(R.drawable.shape_btn_gray);
        loginButton.setEnabled(false);

    }

    @Override
    public View getContentView() {
        return contentLayout;
    }

    @Override
    public void onNetStateChanged(NetUtils.NetType type) {

    }

    @Override
    public void onDisconnected() {

    }
    @Override
    public void leftClick(View view) {
        finish();
    }
}
