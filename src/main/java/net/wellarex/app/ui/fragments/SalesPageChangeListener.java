/*
 * Keeps the tab highlight in step with the visible page of SalesFragment's pager, whether the page
 * changed by a swipe or in code.
 */
package net.wellarex.app.ui.fragments;

import android.graphics.Color;
import android.support.v4.view.ViewPager;

class SalesPageChangeListener implements ViewPager.OnPageChangeListener {
    private int selectedPosition;
    final SalesFragment salesFragment;

    SalesPageChangeListener(SalesFragment salesFragment) {
        this.salesFragment = salesFragment;
    }

    @Override
    public void onPageSelected(int position) {
        salesFragment.resetTabColors();
        switch (position) {
            case 0:
                salesFragment.regionPromotionView.setTextColor(Color.rgb(255, 0, 0));
                break;
            case 1:
                salesFragment.provincePromotionView.setTextColor(Color.rgb(255, 0, 0));
                break;
            // Any other position falls back to highlighting the region tab.
            default:
                salesFragment.regionPromotionView.setTextColor(Color.rgb(255, 0, 0));
                break;
        }
        selectedPosition = position;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
