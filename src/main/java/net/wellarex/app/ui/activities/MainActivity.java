/*
 * Hosts the app's bottom-tab shell and handles push registration and leaving the app. initView
 * reads the starting tab from the "index" extra, initializes JPush, saves the registration id
 * once, sends an upload request through MainUserInfoUploadCallback while a preference flag is
 * unset, and starts a ViewPresenter. The tab host is set up and filled from the MainTab values
 * only in showCategories, the CategoryListView callback, so tabHost is not usable before that
 * runs. A tap on the already-selected tab is handed to the current fragment. Back returns to tab 0
 * first and then needs a second press within two seconds to exit.
 */
package net.wellarex.app.ui.activities;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import java.util.List;

import net.wellarex.app.R;
import net.wellarex.app.netstate.NetUtils;
import net.wellarex.app.api.ApiUrls;
import net.wellarex.app.network.AppUtils;
import net.wellarex.app.network.PrefsHelper;
import net.wellarex.app.network.RequestManager;
import net.wellarex.app.network.SessionUtil;
import net.wellarex.app.network.StringUtils;
import net.wellarex.app.network.log.Logger;
import net.wellarex.app.presenter.Lifecycle;
import net.wellarex.app.presenter.ViewPresenter;
import net.wellarex.app.request3.ActionCallback;
import net.wellarex.app.ui.MainTab;
import net.wellarex.app.ui.fragments.BaseFragment;
import net.wellarex.app.ui.views.CategoryListView;
import net.wellarex.app.ui.views.XcFragmentTabHost;

public class MainActivity extends BaseActivity implements View.OnTouchListener,
        TabHost.OnTabChangeListener, CategoryListView {

    private Lifecycle presenter;
    private Bundle savedState;
    /**
     * Starting at 0 makes the first back press on tab 0 always show the prompt, since the interval
     * is then far beyond 2000 ms.
     */
    private long lastBackPressTime = 0;
    public XcFragmentTabHost tabHost;
    private int initialTab = 0;
    /**
     * True while this screen is in the foreground; fragments act on clicks only then.
     */
    private boolean mainFlag;

    PrefsHelper preferences;
    @Override
    protected void initView() {
        setContentView(R.layout.activity_main);
        tabHost = (XcFragmentTabHost) findViewById(android.R.id.tabhost);
        preferences = PrefsHelper.getInstance(this);
        // 确定初始显示哪个;
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            initialTab = extras.getInt("index");
        }

        //极光推送注册获取推送码
        JPushInterface.init(this.getApplicationContext());
        String registrationID = JPushInterface.getRegistrationID(this.getApplication());

        Logger.debug("registrationID=" + "  " + registrationID);
        // The registration id and alias are written only when no id is saved yet, so later
        // launches skip this step.
        if (StringUtils.isEmpty(preferences.getString("registrationID"))) {
            JPushInterface.setAliasAndTags(this, "a", null, null);
            preferences.putString("registrationID", registrationID);
        }
        // The upload is sent on each launch until the "upUserInfo" preference becomes true.
        if (!preferences.getBoolean("upUserInfo", false)) {
            RequestManager.getInstance().get(ApiUrls.addPushAppUrl, new MainUserInfoUploadCallback(this, registrationID));
        }

        presenter = new ViewPresenter(this);
        presenter.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // mainFlag is true between onResume and onPause; isMainFlag exposes it.
        mainFlag = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        mainFlag = false;
    }

    public boolean isMainFlag() {
        return mainFlag;
    }

    /**
     * 初始化底部导航
     */
    private void initTabs() {
        // One tab per MainTab value in enum order; the tab tag and the visible title both come
        // from the same string resource.
        MainTab[] tabs = MainTab.values();
        final int size = tabs.length;
        for (int i = 0; i < size; i++) {
            MainTab mainTab = tabs[i];
            TabHost.TabSpec tab = tabHost.newTabSpec(getString(mainTab.getResName()));
            View indicator = LayoutInflater.from(getApplicationContext()).inflate(R.layout.tab_indicator, null);
            TextView title = (TextView) indicator.findViewById(R.id.tab_title);

            Drawable drawable = getResources().getDrawable(mainTab.getResIcon());
            title.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);

            title.setText(getString(mainTab.getResName()));
            tab.setIndicator(indicator);

            tab.setContent(new MainTabContentFactory(this));
            tabHost.addTab(tab, mainTab.getClz(), null);

            // The touch listener goes on widget child i, which relies on the i-th child being the
            // tab just added.
            View radioButton = tabHost.getTabWidget().getChildAt(i);
            radioButton.setOnTouchListener(this);
        }

    }

    @Override
    public View getContentView() {
        return null;
    }

    @Override
    protected void bindListeners() {

    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * The presenter is released after any call to finish, the exit path through finishAll included
     * if it reaches this method.
     */
    @Override
    public void finish() {
        super.finish();
        presenter.release();
    }

    @Override
    public void showCategories(List<BaseFragment> categories) {

        // setup must run before initTabs, because addTab needs the fragment manager and the
        // container id.
        tabHost.setup(this, getSupportFragmentManager(),
                R.id.realtabcontent);
        // setShowDividers exists only from API level 11, hence the version check.
        if (Build.VERSION.SDK_INT > 10) {
            tabHost.getTabWidget().setShowDividers(TabWidget.SHOW_DIVIDER_NONE);
        }

        initTabs();

        // The first tab is chosen before the listener is attached, so onTabChanged does not run
        // for the initial selection.
        tabHost.setCurrentTab(initialTab);
        tabHost.setOnTabChangedListener(this);

    }

    /**
     * Consumes the touch only on ACTION_DOWN on the tab that is already current, and only when its
     * fragment implements ActionCallback, which then gets onComplete; in every other case false
     * lets the tab widget switch tabs as usual.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        super.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // 判断点击的是否是当前页
            if (v.equals(tabHost.getCurrentTabView())) {
                BaseFragment fragment = getCurrentFragment();
                if (fragment != null && fragment instanceof ActionCallback) {
                    ((ActionCallback) fragment).onComplete();
                    return true;
                }
            }
        }
        return false;
    }
    @Override
    public void onTabChanged(String tabId) {
        // Marks only the current tab's view as selected, then refreshes the options menu for the
        // newly shown fragment.
        int size = tabHost.getTabWidget().getTabCount();
        for (int i = 0; i < size; i++) {
            View v = tabHost.getTabWidget().getChildAt(i);
            if (i == tabHost.getCurrentTab()) {
                v.setSelected(true);
            } else {
                v.setSelected(false);
            }
        }
        // 在FragmentActivity中：
        supportInvalidateOptionsMenu();
    }

    private BaseFragment getCurrentFragment() {
        // Finds the fragment by the current tab's tag; null when nothing has been added under that
        // tag yet.
        return (BaseFragment) getSupportFragmentManager().findFragmentByTag(tabHost.getCurrentTabTag());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed here: it goes to tab 0 first, and only from tab 0 does it lead
        // to exitApp.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (tabHost.getCurrentTab() != 0) {
                tabHost.setCurrentTab(0);
            } else {
                exitApp();
            }
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * With the last press at 10000 ms, a press at 11500 ms (interval 1500) exits, while one at
     * 12500 ms (interval 2500) shows the prompt again and restarts the window; an interval of
     * exactly 2000 also exits. Exit clears the session, finishes all activities and kills the
     * process.
     */
    public void exitApp() {
        long current = System.currentTimeMillis();
        long interval = current - lastBackPressTime;
        if (interval > 2000) {
            Snackbar.make(tabHost, AppUtils.getString(R.string.press_back_again), Snackbar.LENGTH_SHORT)
                    .show();
            lastBackPressTime = System.currentTimeMillis();
        } else {
            SessionUtil.clear();
            finishAll();
            System.gc();
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    /**
     * An index past the last tab is ignored, and selecting the current tab again does nothing, so
     * onTabChanged does not fire.
     */
    public void selectTab(int index) {
        if(index >= tabHost.getTabWidget().getTabCount()) {
            return;
        }
        if(index != tabHost.getCurrentTab()) {
            tabHost.setCurrentTab(index);
        }
    }
    public Bundle getSavedState() {
        return savedState;
    }

    public void setSavedState(Bundle savedState) {
        this.savedState = savedState;
    }

    @Override
    public void onNetStateChanged(NetUtils.NetType type) {
        // Logs whether this activity is currently the top one.
        Logger.debug("自定义网络监听：网络已连接" + AppUtils.isTopActivity(getContext(), "net.wellarex.app.ui.activities.MainActivity"));
    }

    @Override
    public void onDisconnected() {
        Logger.debug("自定义网络监听：网络已断开");
    }
}
