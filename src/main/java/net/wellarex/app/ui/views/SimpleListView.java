package net.wellarex.app.ui.views;

import java.util.List;

/**
 * A screen with one unpaged list, or the object to show when it is empty.
 */
public interface SimpleListView extends BaseView {

    void showItems(List items);

    void showEmpty(Object data);
}
