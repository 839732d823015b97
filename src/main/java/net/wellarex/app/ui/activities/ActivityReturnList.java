/*
 * Shows the goods returned for an order. initView reads orderId from the launching intent, adds a
 * header row to the ListView, and then calls requestReturnList straight away. That request goes
 * through the shared RequestManager with a ReturnListCallback bound to this activity. The title
 * bar's left button finishes the screen.
 */
package net.wellarex.app.ui.activities;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import java.util.List;

import net.wellarex.app.R;
import net.wellarex.app.api.ApiUrls;
import net.wellarex.app.domain.ReturnListBean;
import net.wellarex.app.netstate.NetUtils;
import net.wellarex.app.network.RequestManager;
import net.wellarex.app.ui.views.PublicTitle;
import net.wellarex.app.api.Constants;

public class ActivityReturnList extends BaseActivity implements PublicTitle.OnLeftClickListener {

    private PublicTitle publicTitle;
    ListView returnListView;
    List<ReturnListBean.GoodsMapListBean> returnGoodsList;
    String orderId;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_return_list);
        orderId = getIntent().getStringExtra("orderId");

        publicTitle = (PublicTitle) findViewById(R.id.public_title_bar);
        returnListView = (ListView) findViewById(R.id.bufen_return_lv);
        // The header is inflated without a parent and added during initView, ahead of the request
        // whose results fill the list.
        returnListView.addHeaderView(LayoutInflater.from(context).inflate(R.layout.return_header, null));

        requestReturnList();
    }

    @Override
    protected void bindListeners() {
        publicTitle.setOnLeftClickListener(this);
    }

    @Override
    public View getContentView() {
        return null;
    }

    public void requestReturnList() {
        // Uses the shared Constants.TIMEOUT_MILLIS for the request. The other literal arguments
        // are passed to RequestManager as they are.
        RequestManager.getInstance().request(1, ApiUrls.orderReturnGoodsListUrl, Constants.TIMEOUT_MILLIS,
                0, true, new ReturnListCallback(this));
    }

    @Override
    public void onNetStateChanged(NetUtils.NetType type) {

    }

    @Override
    public void onDisconnected() {

    }

    @Override
    public void leftClick(View v) {
        finish();
    }

}
