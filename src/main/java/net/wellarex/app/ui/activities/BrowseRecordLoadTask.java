/*
 * Loads one page of browse history in the background and feeds it to the list. doInBackground
 * counts all stored records into totalCount and reads the requested page. onPostExecute hides the
 * loading view and ends the load-more state. It then appends the rows, or on an empty or null page
 * hides the list and updates the view state.
 */
package net.wellarex.app.ui.activities;

import java.util.List;

import net.wellarex.app.domain.CommodityBean;
import net.wellarex.app.network.BackgroundTask;
import net.wellarex.app.network.DbHelper;
import net.wellarex.app.network.log.Logger;

class BrowseRecordLoadTask extends BackgroundTask {
    private final BrowseRecordActivity activity;

    BrowseRecordLoadTask(BrowseRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object doInBackground() {
        this.activity.totalCount = DbHelper.count(CommodityBean.class, null, null);
        Logger.debug("查询第几页数据：  " + this.activity.pageIndex + "\t" + this.activity.totalCount);
        // Newest first. The limit string is "start,size", e.g. pageIndex 2 and pageSize 10 give
        // "20,10".
        return DbHelper.find(CommodityBean.class, null, null, null, "ID DESC", this.activity.pageIndex * this.activity.pageSize + "," + this.activity.pageSize);
    }

    @Override

    public void onPostExecute(Callback callback, Object result) {
        super.onPostExecute(callback, result);
        this.activity.hideLoading();
        List<CommodityBean> newData;

        newData = (List<CommodityBean>) result;
        this.activity.recyclerView.stopLoadMore();
        if (newData != null) {
            // An empty page hides the whole list, even when earlier pages are already shown.
            if (newData.size() == 0) {
                this.activity.hideView(this.activity.recyclerView);
                this.activity.updateViewState(this.activity.viewState);
            } else {
                // Rows are appended, not replaced, so pageIndex must advance between loads.
                // Otherwise the same page is added twice.
                this.activity.adapter.addItems(newData);
            }
        } else {
            this.activity.updateViewState(this.activity.viewState);
            this.activity.hideView(this.activity.recyclerView);
        }
    }
}
