package net.wellarex.app.ui.views;

import java.util.List;

import net.wellarex.app.ui.fragments.BaseFragment;

/**
 * Shows the main tabs, one fragment per tab.
 */
public interface CategoryListView {

    void showCategories(List<BaseFragment> categories);
}
