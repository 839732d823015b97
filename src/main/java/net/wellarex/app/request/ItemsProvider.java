/*
 * Supplies a list of BaseFragment instances.
 */
package net.wellarex.app.request;

import java.util.List;

import net.wellarex.app.ui.fragments.BaseFragment;

public interface ItemsProvider {

    List<BaseFragment> getItems();

}
