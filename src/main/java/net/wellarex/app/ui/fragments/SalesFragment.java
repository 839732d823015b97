/*
 * Hosts a two-tab promotion screen: two title views act as tabs over a pager whose pages come from
 * the shared fragments list. onCreateView inflates the layout itself and wires up
 * SalesPagerAdapter and SalesPageChangeListener, both of which read this fragment's
 * package-private fields. initViews starts the promotion request, whose callbacks later rewrite
 * fragments, swap the page fragments and hide tabs. Tab clicks move the pager and page changes
 * recolour the tabs, so the highlight follows the visible page either way.
 */
package net.wellarex.app.ui.fragments;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.wellarex.app.R;
import net.wellarex.app.api.ApiUrls;
import net.wellarex.app.network.RequestManager;
import net.wellarex.app.ui.views.MyViewPager;
import net.wellarex.app.api.Constants;

public class SalesFragment extends BaseFragment implements View.OnClickListener {
    private View rootView;

    MyViewPager viewPager;
    TextView regionPromotionView;
    TextView provincePromotionView;
    LinearLayout contentLayout;
    TextView emptyView;

    /**
     * SalesPagerAdapter reads this list for its count and its pages, so any code that changes it
     * must then call pagerAdapter.notifyDataSetChanged.
     */
    List<Fragment> fragments = new ArrayList<>();
    private int screenWidth;

    RegionPromotionFragment regionFragment;
    RegionPromotionGridFragment provinceFragment;
    private Display display;

    android.support.v4.app.FragmentStatePagerAdapter pagerAdapter;

    /**
     * The view is built in onCreateView instead, so no layout id or content view is given here.
     */
    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    public View getContentView() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_sales, container, false);
        // findViews must run before the adapter is created, because it fills the fragments list
        // and finds viewPager.
        findViews();
        pagerAdapter = new SalesPagerAdapter(this, getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new SalesPageChangeListener(this));
        return rootView;
    }

    @Override
    protected void initViews(View view) {
        // The reply goes to PromotionCallback, which writes this fragment's views and may start a
        // second query through RetryPromotionCallback.
        RequestManager.getInstance().request(1, ApiUrls.areaActivityUrl,
                Constants.TIMEOUT_MILLIS, 2, true, new PromotionCallback(this));
    }

    public void findViews() {
        contentLayout = (LinearLayout) rootView.findViewById(R.id.linearLayout1);
        regionPromotionView = (TextView) rootView.findViewById(R.id.region_promotion);
        provincePromotionView = (TextView) rootView
                .findViewById(R.id.province_promotion);
        emptyView = (TextView) rootView.findViewById(R.id.tv_no_ac);
        viewPager = (MyViewPager) rootView.findViewById(R.id.view_pager);

        regionPromotionView.setOnClickListener(this);
        provincePromotionView.setOnClickListener(this);
        // The default is the region list on page 0 and the grid on page 1; the promotion callbacks
        // may replace both.
        regionFragment = new RegionPromotionFragment();
        provinceFragment = new RegionPromotionGridFragment();
        // The view is made again each time the tab comes back, so the pages start afresh.
        fragments.clear();
        fragments.add(regionFragment);
        fragments.add(provinceFragment);
    }

    public void resetTabColors() {
        // Both tabs go back to dark grey (56, 56, 56) before the chosen one turns red, so only one
        // tab is highlighted.
        regionPromotionView.setTextColor(Color.rgb(56, 56, 56));
        provincePromotionView.setTextColor(Color.rgb(56, 56, 56));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.region_promotion: {
                resetTabColors();
                regionPromotionView.setTextColor(Color.rgb(255, 0, 0));
                // When the page actually changes, ViewPager also calls onPageSelected, which
                // applies the same colours.
                viewPager.setCurrentItem(0);
            }
            break;
            case R.id.province_promotion: {
                resetTabColors();
                provincePromotionView.setTextColor(Color.rgb(255, 0, 0));
                viewPager.setCurrentItem(1);
            }
            break;
        }
    }

    /**
     * A pager adapter over a list of activities. It keeps no saved state and treats each page view
     * as its own key object.
     */
    public class ActivityPagerAdapter extends PagerAdapter {
        public List<Activity> activities;

        public ActivityPagerAdapter(List<Activity> activities) {
            this.activities = activities;
        }

        @Override
        public int getCount() {
            return activities.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public void startUpdate(View container) {
        }

        @Override
        public void finishUpdate(View container) {
        }
    }


}
