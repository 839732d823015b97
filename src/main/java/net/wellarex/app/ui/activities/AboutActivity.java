/*
 * Shows the About screen. initView loads the layout, reads this app's installed version name into
 * the version text, wires the icon to onClick and sets up the title bar. Tapping the icon only
 * writes screen measurements to the debug log, and the title bar's back control finishes the
 * activity.
 */
package net.wellarex.app.ui.activities;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import net.wellarex.app.R;
import net.wellarex.app.netstate.NetUtils;
import net.wellarex.app.network.ScreenUtil;
import net.wellarex.app.network.log.Logger;
import net.wellarex.app.ui.views.MoreItemView;

/**
 * 关于
 */

public class AboutActivity extends BaseActivity {

    private MoreItemView moreItemOne, moreItemTwo, moreItemThree;
    private TextView versionText;
    private ImageView iconImage;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_about);
        iconImage = (ImageView) findViewById(R.id.imv_icon);
        versionText = (TextView) findViewById(R.id.tv_version);
        // The version name comes from the PackageManager entry for this app's own package name.
        // Flags 0 means no extra package data is requested.
        String s = getVersionName();
        versionText.setText("版本号："+"version"+s);
        // The activity itself is the click listener, so the icon tap is handled by the imv_icon
        // case in onClick.
        iconImage.setOnClickListener(this);

        initTitleBar();
    }

    /**
     * If the package lookup throws NameNotFoundException, the stack trace is printed and the
     * exception is not rethrown.
     */
    private String getVersionName(){
        PackageManager packageManager = getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(getPackageName(),0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo.versionName;
    }

    private void initTitleBar() {
        setTitleBack();
        // setTitleBack runs first, and titleBar is then configured to show the back control with a
        // centred title.
        titleBar.setShowBack(true);
        titleBar.setTitleName("关于");
        titleBar.setupMidText();
    }

    @Override
    public View getContentView() {
        // Returns null, so this screen gives BaseActivity no content view of its own.
        return null;
    }

    @Override
    public void onNetStateChanged(NetUtils.NetType type) {

    }

    @Override
    public void onDisconnected() {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.RelativeLayoutBack:
                finish();
                break;
            case R.id.imv_icon:
                // Debug aid only: it logs the screen resolution and several ScreenUtil.dp2px
                // results under the tag devtag. It does not change the screen.
                Logger.debug("devtag", "屏幕分辨率： " + ScreenUtil.getResolution(this));
                Logger.debug("devtag", "10px= " + ScreenUtil.dp2px(this, 10.0F)
                        + "\t20px= " + ScreenUtil.dp2px(this, 20.0F)
                        + "\t50px= " + ScreenUtil.dp2px(this, 50.0F)
                        + "\t100px= " + ScreenUtil.dp2px(this, 442.0F)
                        + "\t295px= " + ScreenUtil.dp2px(this, 295.0F));
                break;
        }
    }
}
