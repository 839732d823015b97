/*
 * Stores the latest set of selected tag indices in ClassifySearchResultActivity.selectedBrands,
 * replacing the earlier set by reference rather than merging.
 */
package net.wellarex.app.ui.activities;

import java.util.Set;

import net.wellarex.app.ui.views.flowlayout.TagFlowLayout;

class TagSelectionListener implements TagFlowLayout.OnFlowSelectListener {
    final ClassifySearchResultActivity activity;

    TagSelectionListener(ClassifySearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(Set<Integer> selectedTags) {
        activity.selectedBrands = selectedTags;
    }
}
