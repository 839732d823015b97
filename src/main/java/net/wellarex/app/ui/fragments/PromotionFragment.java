/*
 * Two-tab promotion screen. onCreate inflates one regional and one provincial promotion page and
 * records their tab titles; onCreateView then links a MyViewPager to a TabLayout through
 * PromotionPagerAdapter. The adapter holds the same pages list object as the fragment, and
 * getPageTitle reads the fragment's titles list. What onResume puts back into both lists is
 * therefore exactly what the pager shows.
 */
package net.wellarex.app.ui.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import net.wellarex.app.R;
import net.wellarex.app.ui.views.MyViewPager;

public class PromotionFragment extends BaseFragment {
    private List<View> pages = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private LayoutInflater inflater;
    private View regionView;
    private View provinceView;
    private MyViewPager viewPager;
    private TabLayout tabLayout;


    @Override
    protected void initViews(View view) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated once per fragment instance with no parent, so the same two View objects are
        // reused each time the view hierarchy is rebuilt.
        inflater = LayoutInflater.from(getActivity());
        // 小区域，省级别的促销活动
        regionView = inflater.inflate(R.layout.fragment_region_promotion, null);
        provinceView = inflater.inflate(R.layout.fragment_province_promotion, null);

        pages.add(regionView); // 添加区域促销活动
        pages.add(provinceView); // 添加省级促销活动
        titles.add("区域促销活动");
        titles.add("省级促销活动");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = this.inflater.inflate(R.layout.fragment_wellarex_promotion, null);

        viewPager = (MyViewPager) view.findViewById(R.id.vp_view);
        tabLayout = (TabLayout) view.findViewById(R.id.tabs);

        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.addTab(tabLayout.newTab().setText(titles.get(0)));
        tabLayout.addTab(tabLayout.newTab().setText(titles.get(1)));
        PromotionPagerAdapter adapter = new PromotionPagerAdapter(pages);
        viewPager.setAdapter(adapter);
        // setupWithViewPager rebuilds the tabs from the adapter, so the shown titles come from
        // getPageTitle and not only from the two addTab calls above.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabsFromPagerAdapter(adapter);
        return view;
    }

    @Override
    public void onResume() {
        // Puts back the same two views and titles in the same order, so the count stays 2 and
        // positions 0 and 1 keep their pages; no adapter notification is sent.
        pages.clear();
        pages.add(regionView);
        pages.add(provinceView);

        titles.clear();
        titles.add("区域促销活动");
        titles.add("省级促销活动");

        super.onResume();
    }

    class PromotionPagerAdapter extends PagerAdapter {
        private List<View> pages;

        public PromotionPagerAdapter(List<View> pages) {
            this.pages = pages;
        }

        @Override
        public int getCount() {
            return this.pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View page = pages.get(position);
            // A reused page can still be attached to a container from an earlier view hierarchy,
            // and ViewGroup.addView throws for a child that already has a parent, so the page is
            // detached first.
            if (page.getParent() instanceof ViewGroup) {
                ((ViewGroup) page.getParent()).removeView(page);
            }
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(pages.get(position));
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return PromotionFragment.this.titles.get(position);
        }
    }

    @Override
    protected int getLayoutId() {
        // The overridden onCreateView does not call super and inflates its own layout.
        return 0;
    }

    @Override
    public View getContentView() {
        return null;
    }
}
