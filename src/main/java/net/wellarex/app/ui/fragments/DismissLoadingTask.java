/*
 * Runnable that closes the loading dialog on the comment fragment's context, which must be an
 * Activity or the cast throws.
 */
package net.wellarex.app.ui.fragments;

import android.app.Activity;

import net.wellarex.app.network.LoadingDialog;

class DismissLoadingTask implements Runnable {
    final OrdersCommentFragment owner;

    DismissLoadingTask(OrdersCommentFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        LoadingDialog.dismiss((Activity) owner.context);
    }
}
