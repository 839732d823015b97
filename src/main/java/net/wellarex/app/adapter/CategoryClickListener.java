/*
 * Forwards a click on a parent category title to the adapter's current listener with the category
 * captured at bind time, and does nothing while no listener is set.
 */
package net.wellarex.app.adapter;

import android.view.View;

import net.wellarex.app.domain.CategoryBean;

class CategoryClickListener implements View.OnClickListener {
    final CategoryAdapter adapter;
    final CategoryBean category;

    CategoryClickListener(CategoryAdapter adapter, CategoryBean category) {
        this.adapter = adapter;
        this.category = category;
    }

    @Override
    public void onClick(View view) {
        if (null != adapter.listener) {
            adapter.listener.onCategorySelected(category);
        }
    }
}
