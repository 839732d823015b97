package net.wellarex.app.ui.views;

/**
 * A screen that receives one result object from its presenter, tagged with the request code.
 */
public interface ItemListView<T> extends BaseView {

    void showItems(T data, int requestCode);
}
