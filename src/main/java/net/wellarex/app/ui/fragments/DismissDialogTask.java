/*
 * A Runnable that closes the loading dialog over the OrdersFragment's activity when it runs, so
 * the close can be posted to a Handler for later.
 */
package net.wellarex.app.ui.fragments;

import android.app.Activity;

import net.wellarex.app.network.LoadingDialog;

class DismissDialogTask implements Runnable {
    final OrdersFragment fragment;

    DismissDialogTask(OrdersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        LoadingDialog.dismiss((Activity) fragment.context);
    }
}
