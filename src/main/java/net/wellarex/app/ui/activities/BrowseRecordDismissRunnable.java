/*
 * Posted with a 500 ms delay after a delete, this closes the loading dialog on the activity it
 * reaches through the two listeners.
 */
package net.wellarex.app.ui.activities;

import net.wellarex.app.network.LoadingDialog;

class BrowseRecordDismissRunnable implements Runnable {
    private final BrowseRecordDeleteConfirmListener parent;

    BrowseRecordDismissRunnable(BrowseRecordDeleteConfirmListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        LoadingDialog.dismiss(this.parent.parent.activity);
    }
}
