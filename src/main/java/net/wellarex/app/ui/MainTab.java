/*
 * Each constant holds a bottom tab's label string resource, icon selector resource and fragment
 * class; the getters return them unchanged.
 */
package net.wellarex.app.ui;

import net.wellarex.app.R;
import net.wellarex.app.ui.fragments.ClassifyFragment;
import net.wellarex.app.ui.fragments.HomeFragment;
import net.wellarex.app.ui.fragments.SalesFragment;
import net.wellarex.app.ui.fragments.ShopCartFragment;
import net.wellarex.app.ui.fragments.UserCenterFragment;

/**
 * 主界面底部导航：首页、分类、进货单、个人中心、促销，顺序即tab下标
 */
public enum MainTab {

    /**
     * Ordinals follow declaration order, so HOME is 0 and PROMOTION is 4; moving a constant
     * changes its index.
     */
    HOME(R.string.main_tab_home, R.drawable.tab_home_selector, HomeFragment.class),

    CLASSIFY(R.string.main_tab_classify, R.drawable.tab_classify_selector, ClassifyFragment.class),

    SHOPCART(R.string.main_tab_shopcart, R.drawable.tab_shopcart_selector, ShopCartFragment.class),

    USERCENTER(R.string.main_tab_usercenter, R.drawable.tab_usercenter_selector, UserCenterFragment.class),

    PROMOTION(R.string.main_tab_promotion, R.drawable.tab_promotion_selector, SalesFragment.class);

    private int resName;
    private int resIcon;
    private Class<?> clz;

    MainTab(int resName, int resIcon, Class<?> clz) {
        this.resName = resName;
        this.resIcon = resIcon;
        this.clz = clz;
    }

    public int getResName() {
        return resName;
    }

    public int getResIcon() {
        return resIcon;
    }

    public Class<?> getClz() {
        return clz;
    }
}
