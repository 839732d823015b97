/*
 * Serves SalesFragment's fragments list to the pager and reads it live, so the count and the pages
 * follow whatever the promotion callbacks put there.
 */
package net.wellarex.app.ui.fragments;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

class SalesPagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {
    final SalesFragment salesFragment;

    SalesPagerAdapter(SalesFragment salesFragment, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.salesFragment = salesFragment;
    }

    @Override
    public int getCount() {
        return salesFragment.fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // The position must stay below getCount, and the list is read on each call rather than
        // copied.
        return salesFragment.fragments.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE: pages are rebuilt on every data change
        return -2;
    }
}
