/*
 * Hosts two result fragments behind a pair of tabs, starting with the region fragment in the
 * container. showFragment is the switching path: it styles the tabs through selectTab and replaces
 * the shown fragment with a slide whose direction comes from comparing the new tab index with
 * lastTab. The title's middle action opens SearchMediumActivity, and back closes the whole
 * activity.
 */
package net.wellarex.app.ui.activities;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import net.wellarex.app.R;
import net.wellarex.app.network.PrefsHelper;
import net.wellarex.app.netstate.NetUtils;
import net.wellarex.app.ui.fragments.BaseFragment;
import net.wellarex.app.ui.fragments.ProvinceShopperFragment;
import net.wellarex.app.ui.fragments.RegionShopperFragment;
import net.wellarex.app.ui.views.DeleteEditText;
import net.wellarex.app.ui.views.PublicTitle;

public class SearchStoreActivity extends BaseActivity implements  PublicTitle.OnLeftClickListener, PublicTitle.OnMidClickListener {

    /**
     * Tab indices; they match the positions of the two fragments in the fragments list and are
     * compared in showFragment to pick the slide direction.
     */
    public static final int TAB_REGION = 0;
    public static final int TAB_GOODS = 1;

    private PublicTitle titleBar;
    private DeleteEditText searchEdit;

    private TextView regionTab;
    private TextView goodsTab;
    private Bundle bundle;
    private PrefsHelper prefs;
    ArrayList<BaseFragment> fragments;
    private View regionLine;
    private View goodsLine;
    public String searchText = "";

    /**
     * Index of the tab shown before the latest switch; starts at 0 because the region fragment is
     * added first.
     */
    private int lastTab = 0;
    private boolean initialized = false;
    public int currentTab = 0;

    @Override
    protected void initView() {

        setContentView(R.layout.activity_store_result);
        regionTab = (TextView) findViewById(R.id.btn_region_shopper);
        goodsTab = (TextView) findViewById(R.id.btn_province_goods);
        regionLine = findViewById(R.id.v_region_shopper_line);
        goodsLine = findViewById(R.id.v_province_goods_line);

        fragments = new ArrayList<>();
        fragments.add(new RegionShopperFragment());
        fragments.add(new ProvinceShopperFragment());
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The first fragment is added without a back-stack entry.
        transaction.add(R.id.fragment, fragments.get(0));
        transaction.commit();
        titleBar = (PublicTitle) findViewById(R.id.public_title);

        searchEdit = titleBar.getMidEdit();
        // The title field is made non-focusable and given its own click listener, so tapping it
        // does not open the keyboard here.
        searchEdit.setFocusable(false);
        searchEdit.setOnClickListener(new SearchStoreMediumClickListener(this));
        prefs = PrefsHelper.getInstance(this);

        regionTab.setOnClickListener(new SearchStoreFirstTabListener(this));
        goodsTab.setOnClickListener(new SearchStoreSecondTabListener(this));



    }

    @Override
    public View getContentView() {
        return null;
    }

    @Override
    protected void bindListeners() {

        titleBar.setOnLeftClickListener(this);
        titleBar.setOnMidClickListener(this);
    }


    @Override
    public void onClick(View v) {
        v.getId();
    }

    /**
     * Records the index as currentTab and styles the matching tab; any other index changes
     * currentTab but leaves the styling as it was.
     */
    private void selectTab(int index) {
        currentTab = index;
        switch (index) {
            case TAB_REGION:
                updateTabColors("btn_region_shopper");
                updateTabLines("btn_region_shopper");
                break;
            case TAB_GOODS:
                updateTabColors("btn_province_goods");
                updateTabLines("btn_province_goods");
                break;
        }
    }

    // Switches to the given fragment, sliding in the direction of the newly selected tab
    void showFragment(int id, BaseFragment fragment, int index) {
        // A fragment that is already added is skipped entirely, so re-tapping the current tab
        // neither restyles nor pushes another transaction.
        if (!fragment.isAdded()) {
            selectTab(index);

            FragmentTransaction transaction =  getSupportFragmentManager().beginTransaction();

            // Moving to a higher index, such as 0 to 1, enters from the right; moving to the same
            // or a lower index enters from the left.
            if (currentTab > lastTab) {
                transaction.setCustomAnimations(R.anim.fragment_slide_right_enter, R.anim.fragment_slide_left_exit);
            } else {
                transaction.setCustomAnimations(R.anim.fragment_slide_left_enter, R.anim.fragment_slide_right_exit);
            }
            // Each switch is pushed onto the back stack, and lastTab catches up with currentTab
            // only after the commit is scheduled.
            transaction.replace(id, fragment).addToBackStack(null).commit();
            lastTab = currentTab;
        }
    }

    @Override
    public void leftClick(View view) {
        finish();
    }

    @Override
    public void midClick(View view) {
        openActivity(SearchMediumActivity.class);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onNetStateChanged(NetUtils.NetType netType) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity at once instead of popping the fragment back stack; every key
        // returns false and the base class never sees it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.finish();
        }
        return false;

    }

    @Override
    public void onDisconnected() {

    }

    /**
     * Colours the tab whose code matches in the highlight colour and the other in grey; an
     * unmatched code greys both.
     */
    private void updateTabColors(String tabCode) {
        regionTab.setTextColor(getResources().getColor(tabCode.equals("btn_region_shopper") ? R.color.color_C81623 : R.color.color_6A6A6A));
        goodsTab.setTextColor(getResources().getColor(tabCode.equals("btn_province_goods") ? R.color.color_C81623 : R.color.color_6A6A6A));
    }

    /**
     * Shows the underline only under the matching tab and removes the other from layout.
     */
    private void updateTabLines(String tabCode) {
        regionLine.setVisibility(tabCode.equals("btn_region_shopper") ? View.VISIBLE : View.GONE);
        goodsLine.setVisibility(tabCode.equals("btn_province_goods") ? View.VISIBLE : View.GONE);
    }
}
