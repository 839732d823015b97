/*
 * Shows the user's coupons in two tabs, usable and history, backed by two fragments created once
 * in initView. The usable fragment is added at start. Each tab button calls switchFragment, which
 * replaces the container's fragment with the chosen one, picks a slide direction from the tab
 * indexes, and updates the button colors and underlines through selectTab. previousTab and
 * currentTab carry the last and the new tab between calls.
 */
package net.wellarex.app.ui.activities;

import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import java.util.ArrayList;

import net.wellarex.app.R;
import net.wellarex.app.netstate.NetUtils;
import net.wellarex.app.ui.fragments.BaseFragment;
import net.wellarex.app.ui.fragments.CouponHistoryFragment;
import net.wellarex.app.ui.fragments.CouponUseFragment;

public class CouponActivity extends BaseActivity {

    public Button useButton;
    public Button historyButton;
    private View useLine;
    private View historyLine;

    /**
     * Index 0 is the usable-coupons fragment and index 1 the history fragment, matching useTab and
     * historyTab.
     */
    private ArrayList<BaseFragment> fragments;

    public final int useTab = 0;
    public final int historyTab = 1;
    private int previousTab = 0;
    private int currentTab = 0;

    private void initToolbar(){
        setupTitleBar();
        titleBar.setShowBack(true);
        titleBar.setTitleName("优惠券");
        titleBar.refresh();
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_coupon);

        initToolbar();

        useButton = (Button) findViewById(R.id.btn_coupon_use);
        historyButton = (Button) findViewById(R.id.btn_coupon_history);
        useLine = findViewById(R.id.v_use_line);
        historyLine = findViewById(R.id.v_history_line);

        fragments = new ArrayList<BaseFragment>();
        fragments.add(new CouponUseFragment());
        fragments.add(new CouponHistoryFragment());

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Only the first fragment is added here; colors and underlines stay as the layout sets
        // them until a tab is switched.
        fragmentTransaction.add(R.id.fragment, fragments.get(0));
        fragmentTransaction.commit();
    }

    @Override
    protected void bindListeners() {
        useButton.setOnClickListener(this);
        historyButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_coupon_use:switchFragment(R.id.fragment, fragments.get(0), useTab);  break;
            case R.id.btn_coupon_history:switchFragment(R.id.fragment, fragments.get(1), historyTab); break;
            case R.id.RelativeLayoutBack :finish(); break;
        }
    }

    @Override
    public View getContentView() {
        return null;
    }

    private void selectTab(int i) {
        currentTab = i;
        switch (i) {
            case useTab:
                updateTabLines("use");
                updateTabColors("use");
                break;
            case historyTab:
                updateTabLines("history");
                updateTabColors("history");
                break;
        }
    }

    private void switchFragment(int containerId, BaseFragment fragment, int tab) {
        // A tap on the tab whose fragment is already in the container does nothing, and that
        // includes the usable tab right after start; replace removes the other fragment, so it can
        // be switched to again later.
        if (!fragment.isAdded()) { // 先判断是否被add过
            selectTab(tab);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

            // A move to a higher tab index slides in from the right: going from use (0) to history
            // (1) makes currentTab 1 greater than previousTab 0, and going back uses the left-side
            // pair.
            if(currentTab>previousTab ){
                transaction.setCustomAnimations(net.wellarex.app.R.anim.fragment_slide_right_enter,net.wellarex.app.R.anim.fragment_slide_left_exit);
            }
            else {
                transaction.setCustomAnimations(net.wellarex.app.R.anim.fragment_slide_left_enter,net.wellarex.app.R.anim.fragment_slide_right_exit);

            }
            // Each switch is pushed on the fragment back stack.
            transaction.replace(containerId, fragment)
                    .addToBackStack(null).commit();
            previousTab = currentTab;
        }
    }

    private void updateTabColors(String tab) {
        // The selected tab's button gets the dark color and the other the gray one; the other
        // tab's underline is GONE.
        useButton.setTextColor(getResources().getColor(tab.equals("use") ? R.color.color_252525 : R.color.color_6A6A6A));
        historyButton.setTextColor(getResources().getColor(tab.equals("history") ? R.color.color_252525 : R.color.color_6A6A6A));
    }

    private void updateTabLines(String tab) {
        useLine.setVisibility(tab.equals("use") ? View.VISIBLE : View.GONE);
        historyLine.setVisibility(tab.equals("history") ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showMessage(String text) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key closes the screen directly rather than popping the fragment back stack;
        // false is returned for every key, the back key included.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return false;

    }

    @Override
    public void onNetStateChanged(NetUtils.NetType state) {

    }

    @Override
    public void onDisconnected() {

    }
}
