/*
 * When start is called, shows the items from a TabListProvider in a CategoryListView as its
 * categories. release does nothing.
 */
package net.wellarex.app.presenter;

import net.wellarex.app.request.ItemsProvider;
import net.wellarex.app.request2.TabListProvider;
import net.wellarex.app.ui.views.CategoryListView;

public class ViewPresenter implements Lifecycle {
    private boolean loading = false;
    private ItemsProvider model = null;
    private final CategoryListView view;


    public ViewPresenter(CategoryListView view) {
        // A null view is rejected here, so start can call the view without a null check.
        if (view == null) {
            throw new IllegalArgumentException(
                    "Constructor's parameters must no be null");
        }
        this.view = view;
        this.model = new TabListProvider();
    }

    @Override
    public void start() {
        view.showCategories(model.getItems());
    }

    @Override
    public void release() {

    }
}
