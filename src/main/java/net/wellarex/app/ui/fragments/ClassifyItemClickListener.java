/*
 * Opens the category search results page for a picked sub-category row, passing the category name
 * as keyword and its code as cateId through the owning fragment's openPage.
 */
package net.wellarex.app.ui.fragments;

import android.os.Bundle;

import net.wellarex.app.adapter.CategoryAdapter;
import net.wellarex.app.domain.CategoryBean;
import net.wellarex.app.ui.activities.ClassifySearchResultActivity;

class ClassifyItemClickListener implements CategoryAdapter.CategorySelectListener {
    final ClassifyFragment fragment;

    ClassifyItemClickListener(ClassifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCategorySelected(CategoryBean category) {
        Bundle b = new Bundle();
        b.putString("keyword", category.getCateName());
        b.putString("cateId", category.getCateCode());
        fragment.openPage(ClassifySearchResultActivity.class, b);
    }
}
