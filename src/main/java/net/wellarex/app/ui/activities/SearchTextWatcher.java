package net.wellarex.app.ui.activities;

import android.text.Editable;

import net.wellarex.app.network.StringUtils;
import net.wellarex.app.request3.watcher.SimpleTextWatcher;

class SearchTextWatcher extends SimpleTextWatcher {
    final OrdersSearchActivity activity;

    SearchTextWatcher(OrdersSearchActivity activity) {
        this.activity = activity;
    }

    /**
     * Only a cleared search box changes the layout: history is shown, and the result list and
     * empty-orders view are hidden. Typing text does nothing here.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        if (StringUtils.isEmpty(editable.toString())) {
            activity.showView(activity.historyLayout);
            activity.hideView(activity.resultList);
            activity.hideView(activity.nullOrdersLayout);
        }
    }
}
