/*
 * Pager adapter backed by a caller-supplied list of fragments; the page count follows the list
 * size, and a null list counts as zero pages.
 */
package net.wellarex.app.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

import net.wellarex.app.ui.fragments.BaseFragment;

public class FragmentListPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
    private List<BaseFragment> fragments;

    public FragmentListPagerAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // Out-of-range positions and a null list yield null instead of throwing; e.g. position 3
        // with three fragments returns null.
        if (fragments != null && position > -1 && position < fragments.size()) {
            return fragments.get(position);
        } else {
            return null;
        }
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

}
