/*
 * Shows a product's detail pictures, or an empty-state text when there are none. It does not fetch
 * data itself: loadData only notifies the registered OnRefreshListener. The pictures appear when
 * showDetailPics is called with a Bundle carrying the detail entity under "value".
 */
package net.wellarex.app.ui.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import net.wellarex.app.R;
import net.wellarex.app.adapter.BannerAdapter;
import net.wellarex.app.domain.DetailBean;
import net.wellarex.app.network.log.Logger;
import net.wellarex.app.ui.views.WrapContentLinearLayoutManager;

/**
 * 商品详情，图文信息
 */
public class CommodityDetailsFragment extends BaseFragment {

    private RecyclerView picList;
    private TextView emptyView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_commdity_details;
    }

    @Override
    protected void initViews(View view) {

        picList = (RecyclerView) view.findViewById(R.id.rv_detail_list);
        emptyView = (TextView) view.findViewById(R.id.tv_no_commdity);
        Logger.logTagged("Commdity", "mNoCommdity= " + emptyView);
        picList.setLayoutManager(new WrapContentLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
    }

    @Override
    protected void loadData() {
        // With no listener registered, loading does nothing.
        if (mListener != null) {
            mListener.onRefresh();
        }
    }

    @Override
    public View getContentView() {
        return null;
    }

    public void showDetailPics(Bundle args) {
        // A null Bundle leaves both views as they are; a non-null one must hold a
        // DetailBean.ValueEntity under "value", since it is used without a null check.
        if (args != null) {
            DetailBean.ValueEntity detail = (DetailBean.ValueEntity) args.getSerializable("value");
            List<String> detailPic = detail.getDetailPicList();
            // A null list and an empty list both switch to the empty text.
            if (detailPic != null && detailPic.size() > 0) {
                emptyView.setVisibility(View.GONE);
                picList.setVisibility(View.VISIBLE);
                // The picture paths are passed together with the detail's urlDomain.
                BannerAdapter adapter = new BannerAdapter(detailPic, detail.getUrlDomain());

                picList.setAdapter(adapter);

            } else {
                emptyView.setVisibility(View.VISIBLE);
                picList.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Stays null until the host calls setOnRefreshListener.
     */
    private OnRefreshListener mListener;

    public interface OnRefreshListener {
        void onRefresh();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }
}
