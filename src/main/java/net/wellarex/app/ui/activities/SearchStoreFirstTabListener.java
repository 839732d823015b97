/*
 * Shows the first entry of the activity's fragments list in R.id.fragment, cast to BaseFragment
 * and passed with index 0, when the first tab is clicked.
 */
package net.wellarex.app.ui.activities;

import android.view.View;

import net.wellarex.app.R;
import net.wellarex.app.ui.fragments.BaseFragment;

class SearchStoreFirstTabListener implements View.OnClickListener {

    final SearchStoreActivity activity;

    SearchStoreFirstTabListener(SearchStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showFragment(R.id.fragment, (BaseFragment) activity.fragments.get(0), 0);
    }
}
