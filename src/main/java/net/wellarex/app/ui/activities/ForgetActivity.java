/*
 * Starts password recovery by phone number. The user and phone boxes each get a text watcher, and
 * the retrieve button is enabled only for an 11-character phone. On click an empty phone gets a
 * toast; otherwise a loading state is shown and the request goes to the forgot-password URL with a
 * ForgetPasswordCallback that receives the phone. updateButtonState and disableButton are final,
 * package-visible hooks for the button's look.
 */
package net.wellarex.app.ui.activities;

import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import net.wellarex.app.R;
import net.wellarex.app.api.ApiUrls;
import net.wellarex.app.netstate.NetUtils;
import net.wellarex.app.network.AppUtils;
import net.wellarex.app.network.RequestManager;
import net.wellarex.app.network.StringUtils;
import net.wellarex.app.ui.views.DeleteEditText;
import net.wellarex.app.ui.views.PublicTitle;
import net.wellarex.app.api.Constants;

public class ForgetActivity extends BaseActivity implements PublicTitle.OnLeftClickListener {

    DeleteEditText userEdit;
    private DeleteEditText phoneEdit;
    private Button retrieveButton;

    private PublicTitle titleBar;
    private RelativeLayout contentLayout;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_chzmm);

        userEdit = (DeleteEditText) findViewById(R.id.de_user);
        phoneEdit = (DeleteEditText) findViewById(R.id.de_phone);
        titleBar = (PublicTitle) findViewById(R.id.public_title_bar);
        contentLayout = (RelativeLayout) findViewById(R.id.rl_retrive_content);
        retrieveButton = (Button) findViewById(R.id.btn_retrieve);
    }

    @Override
    protected void bindListeners() {

        retrieveButton.setOnClickListener(this);
        titleBar.setOnLeftClickListener(this);


        userEdit.addTextChangedListener(userWatcher);
        phoneEdit.addTextChangedListener(phoneWatcher);
    }

    @Override
    public View getContentView() {
        return contentLayout;
    }

    /**
     * Field initializers run before initView, so both watchers exist when bindListeners attaches
     * them.
     */
    TextWatcher userWatcher = new ForgetInputWatcher(this);
    TextWatcher phoneWatcher = new ForgetInputWatcherAlt(this);

    @Override
    public void onNetStateChanged(NetUtils.NetType state) {

    }

    @Override
    public void onDisconnected() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_retrieve:
                String user = userEdit.getText().toString();
                String phone = phoneEdit.getText().toString().trim();

                // The phone is trimmed before the emptiness check.
                if (StringUtils.isEmpty(phone)) {
                    AppUtils.showToast(this, "手机号码不能为空");
                }
                else {
                    requestVerifyCode(phone);
                }

                break;

        }
    }

    private void requestVerifyCode(String phone) {

        // The loading state goes up before the request is queued.
        showState(true, "");
        RequestManager.getInstance().request(1, ApiUrls.forgetPasswordUrl, Constants.TIMEOUT_MILLIS, 1, true,
                new ForgetPasswordCallback(this, phone));
    }


    @Override
    public void leftClick(View v) {
        finish();
    }

    final void updateButtonState() {
        String phone = phoneEdit.getText().toString().trim();
        // The check uses the trimmed length: 11 characters enable the button with the red
        // background, while 10 or 12 disable it with the disabled background.
        if (phone != null && phone.length() == 11) {
            retrieveButton.setBackgroundResource(R.drawable.shape_btn_red);
            retrieveButton.setEnabled(true);
        } else {
            retrieveButton.setBackgroundResource(R.drawable.btn_bg_diabled);
            retrieveButton.setEnabled(false);
        }
    }


    final void disableButton() {
        // Grays and disables the button whatever the phone's length; a later updateButtonState
        // call can enable it again.
        retrieveButton.setBackgroundResource(R.drawable.shape_btn_gray);
        retrieveButton.setEnabled(false);
    }

}
