/*
 * Stores the flow layout's selected tag positions as the result screen's selectedBrands, replacing
 * the earlier set on each selection change.
 */
package net.wellarex.app.ui.activities;

import java.util.Set;

import net.wellarex.app.ui.views.flowlayout.TagFlowLayout;

class SearchResultTagListener implements TagFlowLayout.OnFlowSelectListener {

    final SearchResultActivity activity;

    SearchResultTagListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(Set<Integer> selectedPosList) {
        activity.selectedBrands = selectedPosList;
    }
}
