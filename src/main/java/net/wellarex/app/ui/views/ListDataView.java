package net.wellarex.app.ui.views;

import java.util.List;
import java.util.Map;

/**
 * A paged list screen: a presenter hands it one page of items with the request's extra values,
 * or the object to show when there is nothing to list.
 */
public interface ListDataView extends BaseView {

    void showItems(List items, Map<String, Object> extra);

    void showEmpty(Object data);
}
