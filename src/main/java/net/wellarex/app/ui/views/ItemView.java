package net.wellarex.app.ui.views;

/**
 * A screen that shows a single result object for a request code.
 */
public interface ItemView extends BaseView {

    void showItem(Object item, int requestCode);
}
