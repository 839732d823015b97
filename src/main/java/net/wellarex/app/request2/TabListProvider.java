/*
 * Supplies the list of tab fragments, currently just a home fragment.
 */
package net.wellarex.app.request2;

import java.util.ArrayList;
import java.util.List;

import net.wellarex.app.request.ItemsProvider;
import net.wellarex.app.ui.fragments.BaseFragment;
import net.wellarex.app.ui.fragments.HomeFragment;

public class TabListProvider implements ItemsProvider {

    @Override
    public List<BaseFragment> getItems() {
        // Each call builds a new list with a new HomeFragment, so repeated calls never share
        // fragment instances.
        List<BaseFragment> list = new ArrayList<BaseFragment>();
        list.add(new HomeFragment());
        return list;
    }
}
