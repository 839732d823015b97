/*
 * Runs after RefreshListener's delay: it reloads the list fragment with event 256 and no progress,
 * empties the adapter's items and marks the refresh complete.
 */
package net.wellarex.app.ui.fragments;

class DelayedReloadTask implements Runnable{

    final RefreshListener refreshListener;
    DelayedReloadTask(RefreshListener refreshListener){
        this.refreshListener = refreshListener;
    }

    @Override
    public void run() {
        refreshListener.fragment.loadData(256,false);
        refreshListener.fragment.adapter.getItems().clear();
        refreshListener.fragment.recyclerView.refreshComplete();
    }
}
