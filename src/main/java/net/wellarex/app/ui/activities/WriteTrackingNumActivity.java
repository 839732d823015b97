/*
 * Screen for entering a delivery company and tracking number for a return and submitting them. The
 * company is picked on a wheel in a sliding panel: the select button confirms it into
 * confirmedCompany and companyText. The sure button checks both values and posts them with
 * returnId to expressSubmitUrl through LogisticsPresenter. The presenter answers through
 * showItems, which closes the screen with a result on the success message. setPickerVisible
 * ignores calls while animating is true.
 */
package net.wellarex.app.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import net.wellarex.app.R;
import net.wellarex.app.api.ApiUrls;
import net.wellarex.app.f.presenter.LogisticsPresenter;
import net.wellarex.app.netstate.NetUtils;
import net.wellarex.app.network.AppUtils;
import net.wellarex.app.network.StringUtils;
import net.wellarex.app.presenter.PagedCallback;
import net.wellarex.app.request3.watcher.SimpleTextWatcher;
import net.wellarex.app.ui.views.ItemListView;
import net.wellarex.app.ui.views.PublicTitle;
import net.wellarex.app.ui.widget.wheel.WheelCrossPicker;

public class WriteTrackingNumActivity extends BaseActivity implements PublicTitle.OnLeftClickListener, ItemListView<String> {
    private PublicTitle publicTitle;
    private LinearLayout logisticsLayout;
    private TextView companyText;
    Button selectCompanyButton, sureCompanyButton;
    EditText trackNumEdit;
    private RelativeLayout writeContentLayout;
    private WheelCrossPicker wheelPicker;
    private FrameLayout pickerLayout;
    /**
     * Read by setPickerVisible, which ignores calls while it is true; this class never sets it.
     */
    boolean animating = false;
    /**
     * Company chosen on the wheel. It is copied into companyText and confirmedCompany on confirm;
     * confirmedCompany is sent on submit, and when empty, submit is refused.
     */
    String companyName;
    private String confirmedCompany;
    /**
     * Stays -1 when there are no extras; if extras exist but lack returnId, getInt gives 0.
     */
    private int returnId = -1;
    private PagedCallback logisticsPresenter;
    SimpleTextWatcher trackNumWatcher = new WriteTrackingNumWatcher(this);
    SimpleTextWatcher companyWatcher = new WriteTrackingNumTrimWatcher(this);

    @Override
    protected void initView() {
        setContentView(R.layout.activity_write_tracking_num);
        publicTitle = (PublicTitle) findViewById(R.id.public_title_bar);
        logisticsLayout = (LinearLayout) findViewById(R.id.ll_logistics_company);
        companyText = (TextView) findViewById(R.id.tv_company);
        selectCompanyButton = (Button) findViewById(R.id.btn_select_company);
        sureCompanyButton = (Button) findViewById(R.id.btn_sure_company);
        trackNumEdit = (EditText) findViewById(R.id.et_track_num);
        writeContentLayout = (RelativeLayout) findViewById(R.id.rl_write_content);
        pickerLayout = (FrameLayout) findViewById(R.id.framelayout);
        wheelPicker = (WheelCrossPicker) findViewById(R.id.wheelstraightpicker);
        // The wheel starts on index 2; the colors are opaque ARGB grays for the background, the
        // other items and the current item.
        wheelPicker.setItemIndex(2);
        wheelPicker.setBackgroundColor(0xFFE5E5E5);
        wheelPicker.setTextColor(0xFF989898);
        wheelPicker.setCurrentTextColor(0xFF252525);

        logisticsPresenter = new LogisticsPresenter(this);
        // Caps the tracking number at 50 characters.
        StringUtils.limitLength(trackNumEdit, 50);
        wheelPicker.setOnWheelChangeListener(new WriteTrackingNumWheelListener(this));
    }

    @Override
    protected void loadData() {
        super.loadData();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            returnId = bundle.getInt("returnId");
        }
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();
        publicTitle.setOnLeftClickListener(this);
        logisticsLayout.setOnClickListener(this);
        selectCompanyButton.setOnClickListener(this);
        sureCompanyButton.setOnClickListener(this);
        trackNumEdit.addTextChangedListener(trackNumWatcher);
        companyText.addTextChangedListener(companyWatcher);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.ll_logistics_company:
                // Hides the keyboard before the picker slides in.
                hideKeyboard(trackNumEdit);
                setPickerVisible(true);
                break;
            case R.id.btn_select_company:
                setPickerVisible(false);
                // Confirming copies whatever companyName holds at that moment, and the same tap
                // closes the picker.
                confirmedCompany = companyName;
                companyText.setText(companyName);
                break;
            case R.id.btn_sure_company:
                // Trimmed, so a number made only of spaces counts as empty.
                String trackNo = trackNumEdit.getText().toString().trim();
                // The checks run in order, tracking number first and then company, so at most one
                // toast shows per tap.
                if (StringUtils.isEmpty(trackNo)) {
                    AppUtils.showToast(getContext(), "请填写物流单号");
                }
                else if (StringUtils.isEmpty(confirmedCompany)){
                    AppUtils.showToast(getContext(), "请选择物流公司");
                }
                else {
                    Map<String, String> params = new HashMap<>();
                    // returnId is sent as text; for example, 37 becomes "37".
                    params.put("returnId", returnId + "");
                    params.put("deliveryCompany", confirmedCompany);
                    params.put("deliveryNumber", trackNo);
                    logisticsPresenter.load(ApiUrls.expressSubmitUrl, params, 256, true, 0);
                    hideKeyboard(trackNumEdit);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Both directions use a 500 ms translate animation; the listener is attached after the
     * animation is set on the panel.
     */
    public void setPickerVisible(boolean visible) {
        if (!animating) {
            TranslateAnimation translateAnimation;
            if (visible){
                translateAnimation = AppUtils.createTranslateAnimation(0f, 0f, 1f, 0f, 500);
                pickerLayout.setAnimation(translateAnimation);
                pickerLayout.setVisibility(View.VISIBLE);

            }
            else {
                translateAnimation = AppUtils.createTranslateAnimation(0f, 0f, 0f, 1f, 500);
                pickerLayout.setAnimation(translateAnimation);
                // INVISIBLE keeps the panel's layout space, unlike GONE, so the surrounding layout
                // does not shift.
                pickerLayout.setVisibility(View.INVISIBLE);
            }
            translateAnimation.setAnimationListener(new WriteTrackingNumAnimListener(this));
        }
    }

    @Override
    public View getContentView() {
        return writeContentLayout;
    }

    /**
     * Back closes an open picker instead of leaving, and otherwise finishes; either way it returns
     * true, so the key is consumed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean b;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (pickerLayout.getVisibility() == View.VISIBLE) {
                setPickerVisible(false);
            }
            else {
                finish();
            }
            b = true;
        }
        else {
            b = super.onKeyDown(keyCode, event);
        }
        return b;
    }

    @Override
    public void onNetStateChanged(NetUtils.NetType netType) {

    }

    @Override
    public void onDisconnected() {

    }

    /**
     * The title's left button hides an open picker, releases the presenter and closes the screen.
     */
    @Override
    public void leftClick(View view) {
        if (pickerLayout.getVisibility() == View.VISIBLE) {
            setPickerVisible(false);
        }
        if (logisticsPresenter != null) {
            logisticsPresenter.release();
        }
        finish();
    }

    /**
     * Success is detected only by the exact text 物流信息提交成功; any other message is only toasted, and
     * the screen stays open.
     */
    @Override
    public void showItems(String msg, int flag) {
        AppUtils.showToast(getContext(), msg);
        if ("物流信息提交成功".equals(msg)) {
            Intent intent = new Intent();
            intent.putExtra("write", "write");
            // -1 equals Activity.RESULT_OK, and the extra "write" is set to "write".
            setResult(-1, intent);
            finish();
        }
    }

    public void showEmpty(Object emptyObj) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (logisticsPresenter != null) {
            logisticsPresenter.release();
        }
    }
}
