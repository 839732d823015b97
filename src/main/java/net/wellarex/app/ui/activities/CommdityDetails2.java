/*
 * Shows a product's detail screen as three tabs (details, specification parameters and after-sales
 * service), each backed by a fragment stacked in one container with only one visible at a time.
 * initView builds the views and either reuses fragments restored by tag or adds fresh ones, so it
 * must run before loadData, which hands the detail fragment its refresh callback. loadData keeps
 * the intent extras in commodityArgs. Each tab click recolors the labels, moves the underline,
 * passes those arguments to the chosen fragment where it takes them, and swaps visibility in one
 * transaction.
 */
package net.wellarex.app.ui.activities;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import net.wellarex.app.R;
import net.wellarex.app.netstate.NetUtils;
import net.wellarex.app.network.log.Logger;
import net.wellarex.app.ui.fragments.AfterServiceFragment;
import net.wellarex.app.ui.fragments.CommodityDetailsFragment;
import net.wellarex.app.ui.fragments.CommodityParamsFragment;
import net.wellarex.app.ui.views.PublicTitle;

public class CommdityDetails2 extends BaseActivity implements PublicTitle.OnLeftClickListener {

    private PublicTitle titleBar;
    private ScrollView contentScroll;
    private LinearLayout fragmentContainer;
    private LinearLayout detailLayout;
    private LinearLayout specLayout;
    private LinearLayout serviceLayout;
    private TextView detailText;
    private TextView specText;
    private TextView serviceText;
    private View detailLine;
    private View specLine;
    private View serviceLine;

    private FragmentManager fragmentManager;
    private CommodityParamsFragment specFragment;
    CommodityDetailsFragment detailFragment;
    private AfterServiceFragment serviceFragment;

    /**
     * Intent extras saved by loadData; stays null when the screen was opened without extras, and
     * is then passed as null to the detail and spec fragments.
     */
    Bundle commodityArgs;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_commdity_details2);
        contentScroll = (ScrollView) findViewById(R.id.ll_content);
        fragmentContainer = (LinearLayout) findViewById(R.id.ll_content_fragment);

        titleBar = (PublicTitle) findViewById(R.id.public_title_bar);
        detailLayout = (LinearLayout) findViewById(R.id.ll_commodity_detail);
        specLayout = (LinearLayout) findViewById(R.id.ll_commodity_spec);
        serviceLayout = (LinearLayout) findViewById(R.id.ll_after_service);
        detailText = (TextView) findViewById(R.id.tv_commodity_detail);
        specText = (TextView) findViewById(R.id.tv_commodity_spec);
        serviceText = (TextView) findViewById(R.id.tv_after_service);
        detailLine = findViewById(R.id.v_commodity_detail);
        specLine = findViewById(R.id.v_commodity_spec);
        serviceLine = findViewById(R.id.v_after_service);

        fragmentManager = getSupportFragmentManager();
        // Fragments restored with the activity are reused instead of being added again.
        detailFragment = (CommodityDetailsFragment) fragmentManager.findFragmentByTag("detail");
        specFragment = (CommodityParamsFragment) fragmentManager.findFragmentByTag("spec");
        serviceFragment = (AfterServiceFragment) fragmentManager.findFragmentByTag("service");
        // If any one of the three tags is missing, all three fragments are built anew and added,
        // and the detail fragment is the one left visible.
        if (detailFragment == null || specFragment == null || serviceFragment == null) {
            detailFragment = new CommodityDetailsFragment();
            specFragment = new CommodityParamsFragment();
            serviceFragment = new AfterServiceFragment();
            // All three go into the same container, so they overlap and visibility alone decides
            // which one the user sees.
            fragmentManager.beginTransaction()
                    .add(R.id.ll_content_fragment, serviceFragment, "service")
                    .add(R.id.ll_content_fragment, specFragment, "spec")
                    .add(R.id.ll_content_fragment, detailFragment, "detail")
                    .hide(specFragment)
                    .hide(serviceFragment)
                    .commit();
        } else {
            // After a restore the fragments are already in the container, so only their visibility
            // is reset to show the detail tab.
            fragmentManager.beginTransaction()
                    .hide(specFragment)
                    .hide(serviceFragment)
                    .show(detailFragment)
                    .commit();
        }
    }

    @Override
    protected void loadData() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            commodityArgs = extras;
            Logger.log("Commdity", commodityArgs);
        }
        // detailFragment must already exist here, so this relies on initView having created it.
        detailFragment.setOnRefreshListener(new RetryCallback(this));

    }

    @Override
    protected void bindListeners() {
        titleBar.setOnLeftClickListener(this);
        detailLayout.setOnClickListener(this);
        specLayout.setOnClickListener(this);
        serviceLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        FragmentTransaction transaction;
        // Every case follows one pattern: the selected label gets the dark color and the others
        // the gray one, only the selected underline is VISIBLE while the others are INVISIBLE so
        // they keep their space, then the matching fragment is shown and the other two hidden.
        switch (v.getId()) {
            case R.id.ll_commodity_detail:
                Logger.log("商品详情");
                detailText.setTextColor(getResources().getColor(R.color.color_252525));
                specText.setTextColor(getResources().getColor(R.color.color_B1B1B1));
                serviceText.setTextColor(getResources().getColor(R.color.color_B1B1B1));
                detailLine.setVisibility(View.VISIBLE);
                specLine.setVisibility(View.INVISIBLE);
                serviceLine.setVisibility(View.INVISIBLE);
                // The detail fragment receives the commodity arguments on every selection, before
                // it is shown.
                detailFragment.showDetailPics(commodityArgs);
                transaction = fragmentManager.beginTransaction();
                transaction.hide(serviceFragment)
                        .hide(specFragment)
                        .show(detailFragment).commit();
                break;
            case R.id.ll_commodity_spec:
                Logger.log("规格参数");
                detailText.setTextColor(getResources().getColor(R.color.color_B1B1B1));
                specText.setTextColor(getResources().getColor(R.color.color_252525));
                serviceText.setTextColor(getResources().getColor(R.color.color_B1B1B1));
                detailLine.setVisibility(View.INVISIBLE);
                specLine.setVisibility(View.VISIBLE);
                serviceLine.setVisibility(View.INVISIBLE);
                // The spec fragment is likewise handed commodityArgs each time its tab is chosen.
                specFragment.showParams(commodityArgs);
                transaction = fragmentManager.beginTransaction();
                transaction.hide(detailFragment)
                        .hide(serviceFragment)
                        .show(specFragment).commit();
                break;
            case R.id.ll_after_service:
                Logger.log("售后服务");
                detailText.setTextColor(getResources().getColor(R.color.color_B1B1B1));
                specText.setTextColor(getResources().getColor(R.color.color_B1B1B1));
                serviceText.setTextColor(getResources().getColor(R.color.color_252525));
                detailLine.setVisibility(View.INVISIBLE);
                specLine.setVisibility(View.INVISIBLE);
                serviceLine.setVisibility(View.VISIBLE);
                // The service tab passes no arguments; its fragment is only made visible.
                transaction = fragmentManager.beginTransaction();
                transaction.hide(detailFragment)
                        .hide(specFragment)
                        .show(serviceFragment).commit();
                break;
        }
    }

    @Override
    public View getContentView() {
        // The scroll view holding the tab content is what this screen reports as its content view.
        return contentScroll;
    }

    @Override
    public void onNetStateChanged(NetUtils.NetType state) {

    }

    @Override
    public void onDisconnected() {

    }

    @Override
    public void leftClick(View v) {
        // The back arrow in the title bar closes the screen.
        finish();
    }

}
