/*
 * Points the store result screen's selectedBrandPositions at the flow layout's latest set of
 * selected tag positions, replaced on each selection change.
 */
package net.wellarex.app.ui.activities;

import java.util.Set;

import net.wellarex.app.ui.views.flowlayout.TagFlowLayout;

class SearchStoreResultTagListener implements TagFlowLayout.OnFlowSelectListener {

    final SearchStoreResultActivity activity;

    SearchStoreResultTagListener(SearchStoreResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(Set<Integer> selectedPosList) {
        activity.selectedBrandPositions = selectedPosList;
    }
}
