/*
 * On a long click of a suggestion row, reads the row's SearchHintBean.ValueEntity from the
 * activity adapter and passes its keyword to presenter.onItemClick with a null view and position
 * -1.
 */
package net.wellarex.app.ui.activities;

import android.view.View;

import net.wellarex.app.domain.SearchHintBean;
import net.wellarex.app.request3.ItemClickListeners;

class SearchHintItemListener implements ItemClickListeners.ItemLongClickListener {

    final SearchActivity activity;

    SearchHintItemListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemLongClick(View view, int position) {
        SearchHintBean.ValueEntity entity = (SearchHintBean.ValueEntity) activity.adapter.getItem(position);
        activity.presenter.onItemClick(null, -1, entity.getKeywork());
    }
}
