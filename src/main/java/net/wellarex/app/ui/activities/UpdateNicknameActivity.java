/*
 * Edits either the current user's QQ number or their real name, chosen by the "code" Intent extra.
 * initView reads the mode and the optional "user" extra and sets up the views. initTitle sets the
 * title and, in QQ mode, a numeric keyboard. loadData sends a user-list request with a callback
 * for each mode and switches the OK button to its enabled look when a QQ or real name already
 * exists. submitNickname checks the network, trims and validates the input, then sends a
 * one-element JSON array through ProfilePresenter, passing editCode as the request code.
 */
package net.wellarex.app.ui.activities;

import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

import net.wellarex.app.R;
import net.wellarex.app.api.ApiUrls;
import net.wellarex.app.domain.UserInfoBean;
import net.wellarex.app.f.presenter.ProfilePresenter;
import net.wellarex.app.netstate.NetUtils;
import net.wellarex.app.network.PrefsHelper;
import net.wellarex.app.network.RequestManager;
import net.wellarex.app.network.StringUtils;
import net.wellarex.app.ui.views.MessageView;

import org.json.JSONException;
import org.json.JSONObject;
import net.wellarex.app.api.Constants;

public class UpdateNicknameActivity extends BaseActivity implements MessageView {
    private ImageView deleteImage;
    private Button okButton;
    EditText nicknameEdit;
    /**
     * Built when the field is initialised, holding this activity, and attached to the EditText in
     * bindListeners.
     */
    TextWatcher textWatcher = new NicknameTextWatcher(this);

    private ProfilePresenter presenter;
    private LinearLayout loadingLayout;
    private int editCode; // 2 QQ 3 真实姓名
    private UserInfoBean userInfo;
    PrefsHelper prefsHelper;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_update_nickname);
        // Defaults to 0 when the extra is missing. That mode gets the QQ title and keyboard, but
        // neither a loadData request nor a QQ or trueName field in the submitted JSON.
        editCode = getIntent().getIntExtra("code", 0);
        userInfo = (UserInfoBean) getIntent().getSerializableExtra("user");

        loadingLayout = (LinearLayout) findViewById(R.id.ll_showLoading);

        nicknameEdit = (EditText) findViewById(R.id.edit_nickname);
        if (editCode == 3) {
            nicknameEdit.setHint("输入真实姓名");
        }

        deleteImage = (ImageView) findViewById(R.id.img_nickname_delete);
        okButton = (Button) findViewById(R.id.btn_ok);

        presenter = new ProfilePresenter(context, this);

        // Must run after nicknameEdit is assigned, because the non-real-name branch changes its
        // input type.
        initTitle();
        prefsHelper = PrefsHelper.getInstance(this);
    }


    private void initTitle() {
        setTitleBack();
        titleBar.setShowBack(true);

        // Any code other than 3 takes the QQ branch.
        if (editCode == 3) {
            titleBar.setTitleName("修改真实姓名");
        } else {
            titleBar.setTitleName("修改QQ");
            nicknameEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        titleBar.apply();
    }

    @Override
    protected void loadData() {
        if (editCode == 2) {
            // Unlike the real-name request below, this one does not check whether userInfo is
            // present.
            RequestManager.getInstance().request(1, ApiUrls.userListUrl, Constants.TIMEOUT_MILLIS, 0, true, new UpdateNicknameQqCallback(this));
        }

        // The real-name request and the checks below need the "user" extra; without it they are skipped.
        if (editCode == 3 && userInfo != null) {
            RequestManager.getInstance().request(1, ApiUrls.userListUrl, Constants.TIMEOUT_MILLIS, 0, true, new UpdateNicknameTrueNameCallback(this));

        }
        // 已有QQ或真实姓名时启用确定按钮
        if (userInfo != null && !StringUtils.isEmpty(userInfo.getUserList().get(0).getqQ())) {
            updateOkState(2);
        }
        if (userInfo != null && !StringUtils.isEmpty(userInfo.getUserList().get(0).getTrueName())) {
            updateOkState(2);
        }
    }

    @Override
    protected void bindListeners() {
        nicknameEdit.addTextChangedListener(textWatcher);
        deleteImage.setOnClickListener(this);
        okButton.setOnClickListener(this);
    }

    /**
     * 控制相应图标及按钮色调显示
     */
    void updateOkState(int code) {
        // Code 1 shows the clear icon and the disabled-looking background. Any other code hides
        // the icon and uses the enabled background. Only the look changes: the button stays
        // clickable, and submitNickname does its own empty check.
        if (code == 1) {
            showView(deleteImage);
            okButton.setBackgroundResource(R.drawable.btn_bg_diabled);
        } else {
            hideView(deleteImage);
            okButton.setBackgroundResource(R.drawable.btn_bg_enabled);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.RelativeLayoutBack:
                this.finish();
                break;
            case R.id.img_nickname_delete:
                nicknameEdit.setText("");
                updateOkState(1);
                break;
            case R.id.btn_ok:
                submitNickname();
                break;
        }
    }

    /**
     * 网络检查，核实输入不为空且其长度不能超过30后提交修改
     */
    private void submitNickname() {
        // While offline, tapping OK does nothing and shows no message.
        if (NetUtils.isNetworkAvailable(this)) {
            hideKeyboard(nicknameEdit);
            // Trimmed before both checks, so "  abc  " is sent as "abc", and input made only of
            // spaces counts as empty.
            String nickname = nicknameEdit.getText().toString().trim();
            String tipText = "输入要修改的昵称";
            if (editCode == 3) {
                tipText = "输入要修改的真实姓名";
            }
            if (StringUtils.isEmpty(nickname)) {
                Toast.makeText(this, tipText, Toast.LENGTH_SHORT).show();
            }
            else if (nickname.length() > 30) {
                Toast.makeText(this, "长度不能超过30", Toast.LENGTH_SHORT).show();
            }
            else {
                Map<String, String> params = new HashMap<String, String>();
                JSONObject param = new JSONObject();
                try {
                    param.put("user_id", prefsHelper.getString("userId"));
                    if (editCode == 2) {
                        param.put("QQ", nickname);
                    }
                    if (editCode == 3) {
                        param.put("trueName", nickname);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The object is wrapped in a JSON array, giving something like
                // [{"user_id":"…","QQ":"12345"}]. In this mode the only other key is the one set
                // above.
                String jsonStr = "[" + param.toString() +"]";
                params.put("inputJsonStr", jsonStr);

                presenter.load(ApiUrls.userRevampUrl, params, 0x100, true, editCode);
            }
        }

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
