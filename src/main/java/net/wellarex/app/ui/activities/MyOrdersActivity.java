/*
 * Shows the user's orders in five tabs (all, awaiting payment, awaiting delivery, awaiting receipt
 * and awaiting comment), each backed by one fragment. The TAB_ constants are indexes into the
 * fragments list. showFragment is the single path for switching tabs: it highlights the tab
 * through selectTab, then replaces the fragment container with a slide whose direction depends on
 * whether the new tab lies right or left of the previous one. The starting tab comes from the
 * intent's "tab" extra. After that, tab clicks move between fragments, the title's next button
 * opens OrdersSearchActivity, and back closes the screen.
 */
package net.wellarex.app.ui.activities;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import net.wellarex.app.R;
import net.wellarex.app.netstate.NetUtils;
import net.wellarex.app.ui.fragments.BaseFragment;
import net.wellarex.app.ui.fragments.OrdersFragment;
import net.wellarex.app.ui.fragments.OrdersFragment2;
import net.wellarex.app.ui.fragments.OrdersNoDeliverFragment;
import net.wellarex.app.ui.fragments.OrdersNoPayFragment;
import net.wellarex.app.ui.fragments.OrdersNoReceivingFragment;

public class MyOrdersActivity extends BaseActivity {
    /**
     * Indexes into fragments, in the order initView adds them; TAB_COUNT equals the size of that
     * list.
     */
    public static final int TAB_ALL = 0;
    public static final int TAB_NO_PAY = 1;
    public static final int TAB_NO_DELIVER = 2;
    public static final int TAB_NO_RECEIVING = 3;
    public static final int TAB_NO_COMMENT = 4;
    public static final int TAB_COUNT = 5;
    private TextView allTab;
    private TextView noPayTab;
    private TextView noReceivingTab;
    private TextView noCommentTab;
    private TextView noDeliverTab;
    private View allLine;
    private View noPayLine;
    private View noReceivingLine;
    private View noCommentLine;
    private View noDeliverLine;
    /**
     * Filled once in initView, and the same fragment instances are reused on every tab switch.
     */
    private ArrayList<BaseFragment> fragments;

    public String tabName = "";
    /**
     * Tab shown by the last completed switch; compared with currentTab to pick the slide
     * direction.
     */
    private int previousTab = 0;
    //默认选中的是全部
    public int currentTab = 0;

    private void initTitleBar() {
        // Back and next reach onClick: back closes the screen, next (a search icon) opens the
        // order search.
        setTitleBackNext();
        titleBar.setNextGround(R.drawable.title_btn_search);
        titleBar.setShowBack(true);
        titleBar.setTitleName("我的订单");
        titleBar.setupMidText();
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_myorders);                             //设置页面布局
        initTitleBar();                                                        //抬头
        //tab页按钮
        allTab = (TextView) findViewById(R.id.btn_order_all);
        noPayTab = (TextView) findViewById(R.id.btn_no_pay);
        noDeliverTab = (TextView) findViewById(R.id.btn_no_deliver);
        noReceivingTab = (TextView) findViewById(R.id.btn_no_receiving);
        noCommentTab = (TextView) findViewById(R.id.btn_no_comment);

        //tab页按钮下的线
        allLine = findViewById(R.id.v_order_all_line);
        noPayLine = findViewById(R.id.v_no_pay_line);
        noDeliverLine = findViewById(R.id.v_no_deliver_line);
        noReceivingLine = findViewById(R.id.v_no_receiving_line);
        noCommentLine = findViewById(R.id.v_no_comment_line);

        fragments = new ArrayList<BaseFragment>();
        fragments.add(new OrdersFragment());  //全部
        fragments.add(new OrdersNoPayFragment());  //待付款
        fragments.add(new OrdersNoDeliverFragment()); //待发货
        fragments.add(new OrdersNoReceivingFragment());  //待收货
        fragments.add(new OrdersFragment2());  //待评价
        getSupportFragmentManager().beginTransaction().commit();
        //处理要显示的不同页面
        Bundle bundle = getIntent().getExtras();
        // Without extras, no fragment is shown and no tab is highlighted until a tab is tapped.
        if (bundle != null) {
            // getInt returns 0 when "tab" is missing, which opens the all-orders tab; a value
            // outside 0 to 4 makes fragments.get throw.
            int tab = bundle.getInt("tab");
            showFragment(R.id.fragment, fragments.get(tab), tab);
        }
    }

    @Override
    protected void bindListeners() {
        allTab.setOnClickListener(this);
        noPayTab.setOnClickListener(this);
        noDeliverTab.setOnClickListener(this);
        noReceivingTab.setOnClickListener(this);
        noCommentTab.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_order_all:
                // Each button passes the fragment and the tab constant with the same index,
                // keeping content and highlight in step.
                showFragment(R.id.fragment, fragments.get(0), TAB_ALL);
                break;
            case R.id.btn_no_pay:
                showFragment(R.id.fragment, fragments.get(1), TAB_NO_PAY);
                break;
            case R.id.btn_no_deliver:
                showFragment(R.id.fragment, fragments.get(2), TAB_NO_DELIVER);
                break;
            case R.id.btn_no_receiving:
                showFragment(R.id.fragment, fragments.get(3), TAB_NO_RECEIVING);
                break;
            case R.id.btn_no_comment:
                showFragment(R.id.fragment, fragments.get(4), TAB_NO_COMMENT);
                break;
            case R.id.RelativeLayoutNext:
                openPage(OrdersSearchActivity.class);
                break;
            case R.id.RelativeLayoutBack:
                finish();
                break;
        }
    }

    private void selectTab(int tab) {
        currentTab = tab;
        // A value outside the five constants matches no case, so colors and underlines stay as
        // they were while currentTab still takes the value.
        switch (tab) {
            case TAB_ALL:
                updateTabColors("all");
                updateLineVisibility("all");
                break;
            case TAB_NO_PAY:
                updateTabColors("nopay");
                updateLineVisibility("nopay");
                break;
            case TAB_NO_DELIVER:
                updateTabColors("nodeliver");
                updateLineVisibility("nodeliver");
                break;
            case TAB_NO_RECEIVING:
                updateTabColors("noreceiving");
                updateLineVisibility("noreceiving");
                break;
            case TAB_NO_COMMENT:
                updateTabColors("nocomment");
                updateLineVisibility("nocomment");
                break;
        }
    }

    private void showFragment(int contentId, BaseFragment fragment, int tab) {
        // A fragment already in the container is skipped, so tapping the current tab does nothing,
        // not even a re-highlight.
        if (!fragment.isAdded()) {
            // Runs first because it sets currentTab, which the direction test below reads.
            selectTab(tab);
            android.support.v4.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // Moving right, for example from tab 1 to tab 3, slides the new page in from the
            // right. Moving left, such as from 3 to 0, uses the mirrored pair, and so do equal
            // indexes, as when tab 0 is the first tab opened.
            if (currentTab > previousTab)
                transaction.setCustomAnimations(R.anim.fragment_slide_right_enter, R.anim.fragment_slide_left_exit);
            else
                transaction.setCustomAnimations(R.anim.fragment_slide_left_enter, R.anim.fragment_slide_right_exit);
            // Each switch is also pushed onto the fragment back stack.
            transaction.replace(contentId, fragment).addToBackStack((String) null).commit();
            // Updated only after a real switch, so skipped taps leave the direction reference
            // unchanged.
            previousTab = currentTab;
        }
    }

    private void showAllToast() {
        Toast.makeText(this, "全部", Toast.LENGTH_SHORT).show();
    }

    /**
     * Keys must match the strings selectTab passes. The matching tab gets color_252525 and every
     * other tab color_6A6A6A, so an unknown key gives all tabs the second color.
     */
    private void updateTabColors(String tab) {
        allTab.setTextColor(getResources().getColor(tab.equals("all") ? R.color.color_252525 : R.color.color_6A6A6A));
        noPayTab.setTextColor(getResources().getColor(tab.equals("nopay") ? R.color.color_252525 : R.color.color_6A6A6A));
        noDeliverTab.setTextColor(getResources().getColor(tab.equals("nodeliver") ? R.color.color_252525 : R.color.color_6A6A6A));
        noReceivingTab.setTextColor(getResources().getColor(tab.equals("noreceiving") ? R.color.color_252525 : R.color.color_6A6A6A));
        noCommentTab.setTextColor(getResources().getColor(tab.equals("nocomment") ? R.color.color_252525 : R.color.color_6A6A6A));
    }

    /**
     * Uses the same keys as updateTabColors; only the matching tab's underline is visible, and the
     * rest are GONE.
     */
    private void updateLineVisibility(String tab) {
        allLine.setVisibility(tab.equals("all") ? View.VISIBLE : View.GONE);
        noPayLine.setVisibility(tab.equals("nopay") ? View.VISIBLE : View.GONE);
        noDeliverLine.setVisibility(tab.equals("nodeliver") ? View.VISIBLE : View.GONE);
        noReceivingLine.setVisibility(tab.equals("noreceiving") ? View.VISIBLE : View.GONE);
        noCommentLine.setVisibility(tab.equals("nocomment") ? View.VISIBLE : View.GONE);
    }

    @Override
    public View getContentView() {
        return null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key closes the screen at once. The method returns false for every key and never
        // calls super.
        if (keyCode == KeyEvent.KEYCODE_BACK) finish();
        return false;
    }

    @Override
    public void onNetStateChanged(NetUtils.NetType type) {
    }

    @Override
    public void onDisconnected() {
    }
}
