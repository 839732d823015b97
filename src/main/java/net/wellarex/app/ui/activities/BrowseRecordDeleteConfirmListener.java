/*
 * Runs when the delete is confirmed. It shows a loading dialog, deletes the stored record found by
 * the bean's id, removes the row at the saved position and refreshes the adapter. The loading
 * dialog is dismissed 500 ms later.
 */
package net.wellarex.app.ui.activities;

import android.content.DialogInterface;
import android.os.Handler;

import net.wellarex.app.domain.CommodityBean;
import net.wellarex.app.network.LoadingDialog;

class BrowseRecordDeleteConfirmListener implements DialogInterface.OnClickListener {
    /**
     * This field is package-visible so BrowseRecordDismissRunnable can reach the activity through
     * it.
     */
    final BrowseRecordDeleteListener parent;
    private final CommodityBean bean;
    private final int position;

    BrowseRecordDeleteConfirmListener(BrowseRecordDeleteListener parent, CommodityBean bean, int position) {
        this.parent = parent;
        this.bean = bean;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        LoadingDialog.show(this.parent.activity, "2131165668");
        CommodityBean c = CommodityBean.findById(CommodityBean.class, this.bean.getId());
        c.delete();
        // position was captured when the dialog opened, so the list must not change before the
        // user confirms.
        this.parent.activity.adapter.getItems().remove(this.position);
        this.parent.activity.adapter.notifyDataSetChanged();
        new Handler().postDelayed(new BrowseRecordDismissRunnable(this), 500);
    }
}
