/*
 * On an item click, looks up that row's record and asks for confirmation. The delete itself runs
 * in BrowseRecordDeleteConfirmListener, which is given this listener, the record and the position.
 */
package net.wellarex.app.ui.activities;

import android.view.View;

import net.wellarex.app.domain.CommodityBean;
import net.wellarex.app.network.ConfirmDialog;
import net.wellarex.app.request3.ItemClickListeners.ItemClickListener;

class BrowseRecordDeleteListener implements ItemClickListener {
    /**
     * This field is package-visible so the confirm listener and its runnable can reach the
     * adapter.
     */
    final BrowseRecordActivity activity;

    BrowseRecordDeleteListener(BrowseRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        final CommodityBean c = (CommodityBean) this.activity.adapter.getItem(position);
        ConfirmDialog.create(this.activity.context, "确认删除该浏览记录吗？", new BrowseRecordDeleteConfirmListener(this, c, position)).show();
    }
}
