/*
 * Fragment that gives BaseFragment the pindan layout. Its pull-to-refresh and list-display
 * callbacks have empty bodies, so refresh, load-more and delivered data change nothing on screen.
 */
package net.wellarex.app.ui.fragments;

import android.view.View;

import java.util.List;
import java.util.Map;

import net.wellarex.app.R;
import net.wellarex.app.ui.pulltorefreshrecyclerview.PullLoadMoreRecyclerView;
import net.wellarex.app.ui.views.ListDataView;

public class PinDanFragment extends BaseFragment implements PullLoadMoreRecyclerView.PullLoadListener, ListDataView {
    @Override
    protected void initViews(View view) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wellarex_pindan;
    }

    @Override
    public View getContentView() {
        // Returns null, so BaseFragment gets no content view from this fragment.
        return null;
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void showItems(List items, Map<String, Object> params) {

    }

    @Override
    public void showEmpty(Object params) {

    }
}
