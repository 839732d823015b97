/*
 * Shows a product's parameter list from the detail entity passed to showParams, and switches
 * between the list and an empty-state text. It requests nothing itself and only renders the Bundle
 * the caller supplies.
 */
package net.wellarex.app.ui.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import net.wellarex.app.R;
import net.wellarex.app.adapter.ParamAdapter;
import net.wellarex.app.domain.AttrPosBean;
import net.wellarex.app.domain.DetailBean;
import net.wellarex.app.ui.views.WrapContentLinearLayoutManager;

/**
 * 商品参数说明
 */
public class CommodityParamsFragment extends BaseFragment{

    private RecyclerView paramList;
    private TextView emptyView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_commdity_params;
    }

    @Override
    protected void initViews(View view) {
        paramList = (RecyclerView)view.findViewById(R.id.rv_params);
        emptyView = (TextView)view.findViewById(R.id.tv_detail_params);
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,false);
        paramList.setLayoutManager(layoutManager);
        // A fixed size lets RecyclerView skip re-measuring itself when the adapter contents
        // change.
        paramList.setHasFixedSize(true);
    }

    @Override
    public View getContentView() {
        return null;
    }

    /**
     * 显示商品详情页之商品参数列表
     */
    public void showParams(Bundle args){
        if(args != null){
            // A non-null Bundle must carry a DetailBean.ValueEntity under "value", because it is
            // used without a null check; a null Bundle changes nothing.
            DetailBean.ValueEntity detailBean =(DetailBean.ValueEntity)args.getSerializable("value");
            List<AttrPosBean> detailPic = detailBean.getAttrPos();
            // A null or empty attribute list shows the empty text instead of the list.
            if(detailPic != null && detailPic.size()>0){
                paramList.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                ParamAdapter paramAdapter = new ParamAdapter(detailPic);
                paramList.setAdapter(paramAdapter);
            }else {
                paramList.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
        }
    }
}
