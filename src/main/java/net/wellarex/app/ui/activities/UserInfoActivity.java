/*
 * Fills a profile screen from a user-list request and opens editors for its fields. loadData posts
 * user_id from PrefsHelper to userListUrl through LogoutPresenter, and showItem binds the first
 * entry of the returned user list to the views. Taps open UpdateNicknameActivity,
 * UpdateUsersexActivity, a photo-source dialog or a date picker. onActivityResult uploads a chosen
 * picture through RequestSender and then requests userListUrl again through RequestManager.
 * shouldRequest and retryState decide when a network change reloads the data.
 */
package net.wellarex.app.ui.activities;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.wellarex.app.R;
import net.wellarex.app.api.ApiUrls;
import net.wellarex.app.domain.UserInfoBean;
import net.wellarex.app.f.presenter.LogoutPresenter;
import net.wellarex.app.f.presenter.UserInfoPresenter;
import net.wellarex.app.netstate.NetUtils;
import net.wellarex.app.network.FileUtils;
import net.wellarex.app.network.ImagePickerUtil;
import net.wellarex.app.network.PrefsHelper;
import net.wellarex.app.network.RequestManager;
import net.wellarex.app.network.RequestSender;
import net.wellarex.app.network.StringUtils;
import net.wellarex.app.ui.views.ItemView;

import org.json.JSONException;
import org.json.JSONObject;
import net.wellarex.app.api.Constants;

/**
 * 基本信息
 */
public class UserInfoActivity extends BaseActivity implements ItemView {
    private LinearLayout headImageLayout, usernameLayout;
    private LinearLayout nicknameLayout, realnameLayout, sexLayout, birthdayLayout;
    private RelativeLayout phoneLayout;
    private TextView usernameView;
    /**
     * Package-visible, unlike the other views, so code elsewhere in this package can reach them.
     */
    TextView nicknameView, realnameView, sexView, birthdayView;
    private TextView phoneView;
    private ImageView headImage;
    private Button actionButton;
    private ScrollView scrollView;
    PrefsHelper prefsHelper;
    /**
     * Set to 1 by onDisconnected and back to 0 by loadData; while it is 1, the next network change
     * forces a reload.
     */
    private int retryState = 0;
    /**
     * Flipped on every loadData with a network and on every network change; a request is sent only
     * while it is true, so with nothing else changing, only every second loadData call sends one.
     */
    private boolean shouldRequest = true;

    private UserInfoBean userInfo;

    /**
     * Loads the user list in loadData.
     */
    private LogoutPresenter userInfoPresenter;

    public static int requestCode = 0x02;

    protected ImageLoader imageLoader = ImageLoader.getInstance();

    UserInfoPresenter avatarPresenter;

    Handler handler = new UserSexHandler(this);

    @Override
    protected void initView() {
        setContentView(R.layout.activity_userinfo);
        initTitleBar();

        prefsHelper = PrefsHelper.getInstance(this);

        scrollView = (ScrollView) findViewById(R.id.ll_userinfo);
        headImage = (ImageView) findViewById(R.id.imv_head_img);
        headImageLayout = (LinearLayout) findViewById(R.id.ll_headimg);
        usernameLayout = (LinearLayout) findViewById(R.id.ll_username);
        usernameView = (TextView) findViewById(R.id.tv_username);
        nicknameLayout = (LinearLayout) findViewById(R.id.ll_nickname);
        nicknameView = (TextView) findViewById(R.id.tv_nickname);
        realnameLayout = (LinearLayout) findViewById(R.id.ll_realname);
        realnameView = (TextView) findViewById(R.id.tv_realname);
        sexLayout = (LinearLayout) findViewById(R.id.ll_sex);
        sexView = (TextView) findViewById(R.id.tv_usersex);
        birthdayLayout = (LinearLayout) findViewById(R.id.ll_birthday);
        birthdayView = (TextView) findViewById(R.id.tv_birthday);
        phoneLayout = (RelativeLayout) findViewById(R.id.ll_user_phone);
        phoneView = (TextView) findViewById(R.id.tv_phone);

        userInfoPresenter = new LogoutPresenter(context, this);
        avatarPresenter = new UserInfoPresenter(context, this);
    }

    private void initTitleBar() {
        setTitleBack();
        titleBar.setShowBack(true);
        titleBar.setTitleName("基本信息");
        titleBar.refresh();
    }

    @Override
    public void loadData() {
        // Starting a load clears the disconnected mark, so a later network change does not trigger
        // another reload.
        retryState = 0;

        // Without a network, nothing happens here: no request, no toggle of shouldRequest and no
        // default avatar.
        if (NetUtils.isNetworkAvailable(this)) {
            Map<String, String> params = new HashMap<>();
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("user_id", prefsHelper.getString("userId"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The value is a JSON array string holding the one object.
            params.put("inputJsonStr", "[" + jsonObject.toString() + "]");

            if (shouldRequest) {
                userInfoPresenter.load(ApiUrls.userListUrl, params, 256, true, 0);
            }

            shouldRequest = !shouldRequest;

            // The default drawable is set as the avatar on each load with a network;
            // onActivityResult replaces it with a chosen picture.
            Bitmap bitmap = BitmapFactory.decodeResource(getContext().getResources(),R.drawable
                    .personal_center_elephant);
            headImage.setImageBitmap(bitmap);
        }
    }

    @Override
    public void showItem(Object dataObj, int index) {
        // The cast runs before the null check, which is fine for null; a null result only shows
        // the scroll view, with nothing bound.
        userInfo = (UserInfoBean)dataObj;
        if (dataObj == null) {
            showView(scrollView);
        }
        else {
            bindUserInfo(userInfo);

        }
    }

    private void bindUserInfo(UserInfoBean userInfoBean) {
        usernameView.setText(prefsHelper.getString("loginName"));
        // Only the first entry of the user list is read, so the list must hold at least one entry;
        // null fields leave their views as they were.
        if (userInfoBean.getUserList().get(0).getqQ() != null) {
            nicknameView.setText(userInfoBean.getUserList().get(0).getqQ());
        }
        if (userInfoBean.getUserList().get(0).getTrueName() != null) {
            realnameView.setText(userInfoBean.getUserList().get(0).getTrueName());
        }
        phoneView.setText(prefsHelper.getString("telePhone")+"");
        int sex;
        // A sex of -1 and a birthday of 0 are skipped, leaving those views unchanged.
        if (userInfoBean.getUserList().get(0).getSex() != -1) {
            sex = userInfoBean.getUserList().get(0).getSex();
            sexView.setText(getSexText(sex));
        }
        if (userInfoBean.getUserList().get(0).getBirthday() != 0) {
            birthdayView.setText(StringUtils.formatDate(userInfoBean.getUserList().get(0).getBirthday(), null));
        }
    }

    /**
     * Maps 1 to 男 and 0 to 女; every other value, such as 2, gives 保密.
     */
    private String getSexText(int sex) {
        String sexText = "保密";
        if (sex == 1) {
            sexText = "男";
        }
        else if (sex == 0) {
            sexText = "女";
        }
        return sexText;
    }

    /**
     * usernameLayout and phoneLayout get no listener here, so only these five rows react to taps.
     */
    @Override
    protected void bindListeners() {
        headImageLayout.setOnClickListener(this);
        realnameLayout.setOnClickListener(this);
        nicknameLayout.setOnClickListener(this);
        sexLayout.setOnClickListener(this);
        birthdayLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        // The bundle carries the current userInfo to each editor; it is still null before the
        // first load completes.
        Bundle bundle = new Bundle();
        bundle.putSerializable("user", userInfo);
        switch (view.getId()) {
            case R.id.ll_headimg:
                showAvatarPicker();
                break;
            case R.id.ll_nickname:
                intent = new Intent(this, UpdateNicknameActivity.class);
                intent.putExtras(bundle);
                // UpdateNicknameActivity serves both nickname and real name; the code extra and
                // the request code, 2 or 3, tell the two apart.
                intent.putExtra("code", 2);
                startActivityForResult(intent, 2);
                break;
            case R.id.ll_realname:
                intent = new Intent(this, UpdateNicknameActivity.class);
                intent.putExtras(bundle);
                intent.putExtra("code", 3);
                startActivityForResult(intent, 3);
                break;
            case R.id.ll_sex:
                intent = new Intent(this, UpdateUsersexActivity.class);
                intent.putExtras(bundle);
                // Request code 1 marks the sex editor.
                startActivityForResult(intent, 1);
                break;
            case R.id.ll_birthday:
                showBirthdayPicker();
                break;
            case R.id.RelativeLayoutBack:
                finish();
                break;
        }
    }

    private void showAvatarPicker() {
        // The same array goes to the dialog and its listener, so a tapped index maps to its label:
        // 0 is the camera choice and 1 is a local image.
        String[] items = { "拍照上传", "本地上传" };

        new AlertDialog.Builder(this).setTitle("修改头像").setItems(items,
                new UserPhotoDialogClickListener(this, items)).setCancelable(true).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK can start an upload; every other result still falls through to the reload
        // below.
        if (resultCode == RESULT_OK) {
            // ImagePickerUtil turns the request code and the returned data into a file path; an
            // empty path skips the upload.
            String imageSrc = ImagePickerUtil.getImagePath(this, requestCode, resultCode, data);

            if (!StringUtils.isEmpty(imageSrc)) {
                List<Integer> sizeList = FileUtils.getScreenSize(this);
                int width = sizeList.get(0);
                int height = sizeList.get(1);
                // Samples the bitmap against the screen area; for example, a 1080 by 1920 screen
                // passes 2073600.
                Bitmap bitmap = FileUtils.decodeSampledBitmap(imageSrc, width
                        * height);

                headImage.setImageBitmap(bitmap);
                Map<String, Object> params = new HashMap<>();
                // partyId is sent as a decimal string, and the stored cookie travels as a
                // parameter alongside the file.
                params.put("partyId", Integer.toString(prefsHelper.getInt("partyId")));
                File file = new File(imageSrc);

                params.put("imgFile", file);
                params.put("Cookie", prefsHelper.getString("cookie"));

                showState(true,"正在上传中……");
                RequestSender sender = new RequestSender(this);

                sender.post(ApiUrls.modifyAvatarUrl, params, new AvatarUploadCallback(this));
            }
        }

        // Runs for every activity result, including cancelled ones and returns from the nickname,
        // real name or sex editors, so the profile is reloaded from userListUrl after any of them.
        RequestManager.getInstance().request(1,
                ApiUrls.userListUrl, Constants.TIMEOUT_MILLIS, 0, true, new UserInfoLoadCallback(this));
    }

    private void showBirthdayPicker() {
        // Without loaded data there is no birthday to start from, so the picker does not open.
        if (userInfo == null) {
            return;
        }
        // Defaults to the current time when no birthday is stored.
        long milliseconds = System.currentTimeMillis();
        if (userInfo.getUserList().get(0).getBirthday() != 0) {
            milliseconds = userInfo.getUserList().get(0).getBirthday();
        }

        GregorianCalendar gc = new GregorianCalendar();
        // milliseconds is non-zero on both paths above, so the calendar takes the chosen time.
        if (milliseconds != 0) {
            gc.setTimeInMillis(milliseconds);
        }

        int year = gc.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, as DatePickerDialog expects; March, for example, gives 2.
        int month = gc.get(Calendar.MONTH);
        int day = gc.get(Calendar.DAY_OF_MONTH);

        // No date-set callback is passed; the positive button's listener, which is given the
        // dialog, handles the choice.
        DatePickerDialog dialog = new DatePickerDialog(this, null, year, month, day);

        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定", new BirthdayPickerClickListener(this, dialog));
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new UserInfoNoOpClickListener(this));

        dialog.show();
    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public View getContentView() {
        return scrollView;
    }

    /**
     * saveBirthday copies pendingBirthday into the first user entry and the birthday view; nothing
     * in this class assigns either field.
     */
    String pendingValue;
    long pendingBirthday;

    /**
     * userInfo must already be loaded, since the first user entry is written.
     */
    public void saveBirthday() {
        userInfo.getUserList().get(0).setBirthday(pendingBirthday);
        birthdayView.setText(StringUtils.formatDate(pendingBirthday, null));
    }

    /**
     * Example: after onDisconnected sets shouldRequest to true and retryState to 1, a network
     * change passes false to showRetry and flips shouldRequest to false, then resets it to true
     * and calls loadData, which sends the request.
     */
    @Override
    public void onNetStateChanged(NetUtils.NetType netType) {
        if (shouldRequest) {
            showRetry(false, null);
        }
        shouldRequest = !shouldRequest;
        if (retryState == 1) {
            shouldRequest = true;
            loadData();
        }
    }

    @Override
    public void onDisconnected() {
        // Forces the next reload to send a request and marks a reload as pending for the next
        // network change.
        shouldRequest = true;
        boolean available = true;
        showRetry(available, null);
        retryState = 1;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (avatarPresenter != null) {
            avatarPresenter.release();
        }
    }
}
