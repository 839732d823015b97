/*
 * Pull-to-refresh handler for RegionPromotionListFragment: a refresh resets offset and page to 1
 * and posts DelayedReloadTask to run 3000 ms later, while load-more does nothing.
 */
package net.wellarex.app.ui.fragments;

import android.os.Handler;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

class RefreshListener implements XRecyclerView.LoadingListener {
final RegionPromotionListFragment fragment;

        RefreshListener(RegionPromotionListFragment fragment) {
        this.fragment = fragment;
        }

@Override
public void onRefresh() {
        fragment.offset = 1;
        fragment.page = 1;
        new Handler().postDelayed(new DelayedReloadTask(this), 3000L);
        }

@Override
public void onLoadMore() {

        }
        }
