/*
 * Lets the user set their sex to man, woman or unspecified. Tapping a row calls selectSex, which
 * stores the code (1 man, 0 woman, -1 unspecified) in selectedSex and shows only the matching
 * check icon. The OK button sends that code as a one-element JSON array to userRevampSubmitUrl
 * through ProfilePresenter. loadData sends a user-list request with UpdateUsersexCallback unless
 * the stored sex is 2. The presenter is released in onDestroy.
 */
package net.wellarex.app.ui.activities;

import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.HashMap;
import java.util.Map;

import net.wellarex.app.R;
import net.wellarex.app.api.ApiUrls;
import net.wellarex.app.domain.UserInfoBean;
import net.wellarex.app.f.presenter.ProfilePresenter;
import net.wellarex.app.netstate.NetUtils;
import net.wellarex.app.network.PrefsHelper;
import net.wellarex.app.network.RequestManager;
import net.wellarex.app.ui.views.MessageView;

import org.json.JSONException;
import org.json.JSONObject;
import net.wellarex.app.api.Constants;

public class UpdateUsersexActivity extends BaseActivity implements MessageView {
    private LinearLayout manLayout, womanLayout, unknownLayout;
    private ImageView manCheck, womanCheck, unknownCheck;
    private Button okButton;

    private ProfilePresenter presenter;
    private LinearLayout loadingLayout;
    PrefsHelper prefsHelper;
    private UserInfoBean userInfo;
    /**
     * Starts at -1, so pressing OK without choosing a row submits "-1", the unspecified code.
     */
    private int selectedSex = -1;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_update_sex);
        initTitle();

        userInfo = (UserInfoBean) getIntent().getSerializableExtra("user");

        loadingLayout = (LinearLayout) findViewById(R.id.ll_update_sex);
        manLayout = (LinearLayout) findViewById(R.id.ll_user_man);
        womanLayout = (LinearLayout) findViewById(R.id.ll_user_woman);
        unknownLayout = (LinearLayout) findViewById(R.id.ll_user_sex);
        manCheck = (ImageView) findViewById(R.id.imv_user_man);
        womanCheck = (ImageView) findViewById(R.id.imv_user_woman);
        unknownCheck = (ImageView) findViewById(R.id.imv_user_sex);
        okButton = (Button) findViewById(R.id.btn_ok);
        okButton.setBackgroundResource(R.drawable.btn_bg_enabled);

        presenter = new ProfilePresenter(context, this);
        prefsHelper = PrefsHelper.getInstance(this);
    }

    private void initTitle() {
        setTitleBack();
        titleBar.setShowBack(true);
        titleBar.setTitleName("修改性别");
        titleBar.apply();
    }

    @Override
    protected void loadData() {
        // Requires the "user" extra and at least one entry in its user list. A missing extra or an
        // empty list throws here.
        if (userInfo.getUserList().get(0).getSex() != 2) {
            RequestManager.getInstance().request(1, ApiUrls.userListUrl, Constants.TIMEOUT_MILLIS, 0, true, new UpdateUsersexCallback(this));
        }
    }

    @Override
    protected void bindListeners() {
        manLayout.setOnClickListener(this);
        womanLayout.setOnClickListener(this);
        unknownLayout.setOnClickListener(this);
        okButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.RelativeLayoutBack:
                this.finish();
                break;
            case R.id.ll_user_man:
                selectSex(1, 2);
                break;
            case R.id.ll_user_woman:
                selectSex(0, 2);
                break;
            case R.id.ll_user_sex:
                selectSex(-1, 2);
                break;
            case R.id.btn_ok:
                submitSex();
                break;
        }
    }

    /**
     * Clicks always pass 2 as changingState, and any other value leaves the button background
     * unchanged. sexCode is unboxed by the switch, so null throws, and codes other than -1, 0 or 1
     * leave the icons as they were.
     */
    void selectSex(Integer sexCode, int changingState) {
        selectedSex = sexCode;
        if (changingState == 2) {
            okButton.setBackgroundResource(R.drawable.btn_bg_enabled);
        }
        switch (sexCode) {
            case -1:
                showSexIcons(View.GONE, View.GONE, View.VISIBLE);
                break;
            case 0:
                showSexIcons(View.GONE, View.VISIBLE, View.GONE);
                break;
            case 1:
                showSexIcons(View.VISIBLE, View.GONE, View.GONE);
                break;
        }
    }

    private void submitSex() {
        Map<String, String> params = new HashMap<String, String>();
        JSONObject param = new JSONObject();
        try {
            param.put("user_id", prefsHelper.getString("userId"));
            // The code is sent as a string, for example "1" for man and "-1" for unspecified.
            param.put("sex", Integer.toString(selectedSex));
            Log.i("ssz", Integer.toString(selectedSex));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonStr = "[" + param.toString() +"]";
        params.put("inputJsonStr", jsonStr);
        // Uses request code 0, unlike the nickname screen, which passes its edit mode.
        presenter.load(ApiUrls.userRevampSubmitUrl, params, 0x100, true, 0);
    }

    /**
     * Exactly one of the three icons is made visible in each selectSex branch, so the check marks
     * always match selectedSex after a click.
     */
    private void showSexIcons(int visibilityM, int visibilityW, int visibilityU) {
        manCheck.setVisibility(visibilityM);
        womanCheck.setVisibility(visibilityW);
        unknownCheck.setVisibility(visibilityU);
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public View getContentView() {
        return loadingLayout;
    }

    @Override
    public void onNetStateChanged(NetUtils.NetType type) {
        // Any change in network state hides the retry view, and onDisconnected shows it again.
        showRetry(false, null);
    }

    public void showError(String error) {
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
    }
}
