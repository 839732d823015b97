/*
 * Shows the second entry of the fragments list in R.id.fragment with index 1 when the second tab
 * is clicked; the list needs at least two fragments.
 */
package net.wellarex.app.ui.activities;

import android.view.View;

import net.wellarex.app.R;
import net.wellarex.app.ui.fragments.BaseFragment;

class SearchStoreSecondTabListener implements  View.OnClickListener{

    final SearchStoreActivity activity;

    SearchStoreSecondTabListener(SearchStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showFragment(R.id.fragment, (BaseFragment) activity.fragments.get(1), 1);
    }
}
