/*
 * Click handler for a message row's delete control: it keeps the row's adapter and position and
 * opens a confirmation dialog whose two buttons are ConfirmDeleteClickListener and
 * CancelDeleteClickListener.
 */
package net.wellarex.app.ui.activities;

import android.app.AlertDialog;
import android.view.View;

class DeleteMessageClickListener implements View.OnClickListener {
    final SystemMessageActivity.MessageAdapter adapter;
    final int position;

    DeleteMessageClickListener(SystemMessageActivity.MessageAdapter messageAdapter, int i) {
        this.adapter = messageAdapter;
        // The position is fixed when the listener is built; the later callbacks read it back
        // through this object.
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this.adapter.activity.context);
        dialog.setTitle("提示");
        dialog.setMessage("是否删除?");
        dialog.setPositiveButton("确定", new ConfirmDeleteClickListener(this));
        dialog.setNegativeButton("取消", new CancelDeleteClickListener(this));
        dialog.create().show();
    }
}
