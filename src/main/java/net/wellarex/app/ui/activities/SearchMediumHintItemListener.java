/*
 * Maps a long click on a medium search suggestion row to a keyword search: the row's ValueEntity
 * keyword goes to presenter.onItemClick with a null view and position -1.
 */
package net.wellarex.app.ui.activities;

import android.view.View;

import net.wellarex.app.domain.SearchHintBean;
import net.wellarex.app.request3.ItemClickListeners;

class SearchMediumHintItemListener implements ItemClickListeners.ItemLongClickListener {

    final SearchMediumActivity activity;

    SearchMediumHintItemListener(SearchMediumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemLongClick(View view, int position) {
        SearchHintBean.ValueEntity entity = (SearchHintBean.ValueEntity) activity.adapter.getItem(position);
        activity.presenter.onItemClick(null, -1, entity.getKeywork());
    }
}
