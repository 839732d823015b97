/*
 * Shows the tracking timeline of one return request, passed in the Intent extras as a
 * ReturnProDetailBean.ValueEntity under "value". loadData prepends two blank TrackPosBean entries
 * to its track list and hands the list, the value 1 and the detail object to
 * ReturnProgressAdapter. Tapping the title's left button finishes the activity.
 */
package net.wellarex.app.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ScrollView;

import java.util.List;

import net.wellarex.app.R;
import net.wellarex.app.adapter.ReturnProgressAdapter;
import net.wellarex.app.domain.ReturnProDetailBean;
import net.wellarex.app.domain.TrackPosBean;
import net.wellarex.app.netstate.NetUtils;
import net.wellarex.app.ui.views.PublicTitle;

public class TrackingReturnProActivity extends BaseActivity implements PublicTitle.OnLeftClickListener{
    private PublicTitle titleBar;
    private RecyclerView trackRecycler;
    private ScrollView contentScroll;
    private ReturnProDetailBean.ValueEntity returnDetail;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_tracking_return_pro);
        titleBar=(PublicTitle)findViewById(R.id.public_title_bar);
        trackRecycler=(RecyclerView)findViewById(R.id.rv_apply_return_pro_test);
        contentScroll=(ScrollView)findViewById(R.id.sc_content);
        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        trackRecycler.setLayoutManager(layoutManager);


    }

    @Override
    protected void loadData() {
        Intent intent=getIntent();
        Bundle bundle =intent.getExtras();
        // Without extras, or without a "value" key, no adapter is set and the list stays empty.
        if (bundle != null){
            if(bundle.containsKey("value")){
                returnDetail = (ReturnProDetailBean.ValueEntity) bundle.get("value");
                List<TrackPosBean> testList=returnDetail.getTrackPos();
                // 在列表前插入两个空占位项
                testList.add(0,new TrackPosBean("",0,""));
                // add(0, …) changes the bean's own list in place. Inserting at index 0 twice puts
                // both blanks ahead of the first real entry, so real items start at position 2.
                testList.add(0,new TrackPosBean("",0,""));
                ReturnProgressAdapter adapter=new ReturnProgressAdapter(testList,1,returnDetail);
                trackRecycler.setAdapter(adapter);
            }
        }

    }

    @Override
    protected void bindListeners() {
        titleBar.setOnLeftClickListener(this);
    }


    @Override
    public View getContentView() {
        // The scroll view, not the RecyclerView, is the content view handed to the base class.
        return contentScroll;
    }

    @Override
    public void leftClick(View v) {
        this.finish();
    }

    @Override
    public void onNetStateChanged(NetUtils.NetType netType) {

    }

    @Override
    public void onDisconnected() {

    }

}
