/*
 * Reports a tapped child category through the same CategorySelectListener used for parent titles,
 * reaching it through the tag adapter's parent adapter, and ignores taps while no listener is set.
 */
package net.wellarex.app.adapter;

import android.view.View;

import net.wellarex.app.domain.CategoryBean;

class ChildCategoryClickListener implements View.OnClickListener {
    final ChildCategoryAdapter adapter;
    final CategoryBean category;

    ChildCategoryClickListener(ChildCategoryAdapter adapter, CategoryBean category) {
        this.adapter = adapter;
        this.category = category;
    }

    @Override
    public void onClick(View view) {
        if (null != adapter.adapter.listener) {
            adapter.adapter.listener.onCategorySelected(category);
        }
    }
}
