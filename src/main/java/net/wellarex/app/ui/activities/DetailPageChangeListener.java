/*
 * Keeps the dot indicators of CommdityDetails in step with its ViewPager. On each page selection
 * it disables the dot at the stored currentPoint, enables the new page's dot and updates
 * currentPoint for the next change.
 */
package net.wellarex.app.ui.activities;

import android.support.v4.view.ViewPager;

/**
 * Updates point indicators when page changes.
 */
class DetailPageChangeListener implements ViewPager.OnPageChangeListener {
    private final CommdityDetails details;

    DetailPageChangeListener(CommdityDetails details) {
        this.details = details;
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int arg0) {
        // 原来位置的不可用
        details.pointsLayout.getChildAt(details.currentPoint).setEnabled(false);
        // 当前位置的可用
        details.pointsLayout.getChildAt(arg0).setEnabled(true);
        // 更新当前位置
        details.currentPoint = arg0;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }
}
