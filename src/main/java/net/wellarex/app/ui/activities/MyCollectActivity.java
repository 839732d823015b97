/*
 * Shows the favourite goods of the user whose id is stored under userId, as a paged,
 * pull-to-refresh list. Each load posts one form field, inputJsonStr, which holds a JSON array
 * wrapping an object with that id and the current page; CollectPresenter answers through
 * showItems. loadData and onResume load page 1 with tag 256, onRefresh reloads page 1 with tag
 * 266, and onLoadMore asks for the next page with tag 276 until totalPages is passed. showItems
 * appends items for tag 276; for other tags it replaces the adapter or shows the empty view.
 */
package net.wellarex.app.ui.activities;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.wellarex.app.R;
import net.wellarex.app.adapter.GoodsCollectAdapter;
import net.wellarex.app.api.ApiUrls;
import net.wellarex.app.netstate.NetUtils;
import net.wellarex.app.network.AppUtils;
import net.wellarex.app.network.PrefsHelper;
import net.wellarex.app.f.presenter.CollectPresenter;
import net.wellarex.app.ui.pulltorefreshrecyclerview.PullLoadMoreRecyclerView;
import net.wellarex.app.ui.views.ListDataView;

import org.json.JSONException;
import org.json.JSONObject;

public class MyCollectActivity extends BaseActivity implements PullLoadMoreRecyclerView.PullLoadListener, ListDataView {
    private PullLoadMoreRecyclerView recyclerView;
    private CollectPresenter presenter;
    private LinearLayout headerLayout;
    private LinearLayout footerLayout;
    private Button buttonOne;
    private Button buttonTwo;
    private Button buttonThree;
    private Button buttonFour;
    private Button buttonFive;
    private Button buttonSix;
    private TextView titleText;
    private TextView subtitleText;
    private LinearLayout contentLayout;
    private LinearLayout emptyLayout;
    public GoodsCollectAdapter adapter;
    public Map<Integer, String> extraParams = new HashMap<Integer, String>();
    public Integer selectedCount = 0;
    private int pageNo = 1;
    /**
     * Page count from the last response; 0 until one arrives, and while 0 the stop check in
     * onLoadMore never fires.
     */
    private int totalPages = 0;
    private int pendingCount = 0;

    private void initTitleBar() {
        setupTitleBar();
        titleBar.setShowBack(true);
        titleBar.setTitleName("我的收藏");
        titleBar.setupMidText();
    }

    @Override
    protected void initView() {
        new MyCollectHandler(this);

        setContentView(R.layout.activity_mycollect);                               //设置页面布局
        initTitleBar();                                                            //抬头

        contentLayout = (LinearLayout) findViewById(R.id.ll_mycollect);            //收藏整个页面绑定
        emptyLayout = (LinearLayout) findViewById(R.id.ll_null_orders_data);       //无数据绑定
        recyclerView = (PullLoadMoreRecyclerView) findViewById(R.id.rv_mycollect_list);          //收藏列表绑定
        recyclerView.init();//初始化下拉刷新

        recyclerView.setPullLoadMoreListener(this);
        presenter = new CollectPresenter(context, this);
    }

    @Override
    protected void bindListeners() {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.RelativeLayoutBack:
                finish();
                break;
        }
    }

    @Override
    public View getContentView() {
        return contentLayout;
    }

    private Map<String, String> buildRequestParams() {
        Map<String, String> params = new HashMap<String, String>();
        PrefsHelper prefsHelper = PrefsHelper.getInstance(this);
        // Read from stored preferences on every request, so a changed stored id takes effect on
        // the next load.
        String user_id = prefsHelper.getString("userId");

        JSONObject json = new JSONObject();
        try {
            json.put("user_id", user_id.toString());
            json.put("page", pageNo);
            json.put("pageSize", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // For page 2, the field holds a JSON array with a single object whose page is the number 2
        // and whose pageSize is an empty string.
        params.put("inputJsonStr", new StringBuffer().append("[").append(json.toString()).append("]").toString());
        return params;
    }

    @Override
    public void loadData() {
        pageNo = 1;
        presenter.load(ApiUrls.favoriteListUrl, buildRequestParams(), 256, true, 0);
    }

    @Override
    protected void onResume() {
        pageNo = 1;
        // Every return to the screen reloads page 1, replacing any pages added by load more.
        presenter.load(ApiUrls.favoriteListUrl, buildRequestParams(), 256, true, 0);
        super.onResume();
    }

    @Override
    public void showItems(List items, Map<String, Object> extraData) {
        recyclerView.stopLoadMore();
        // The presenter must put both event_tag and totalPage into extraData as integers; a
        // missing key fails when the value is unboxed.
        int eventTag = (int) extraData.get("event_tag");

        totalPages = (int) extraData.get("totalPage");
        if (eventTag == 276) {
            // Appending relies on the adapter created by an earlier page-1 or refresh response; an
            // empty page leaves the list as it is.
            if (items.size() > 0) adapter.addItems(items);
        } else {
            // An empty page-1 or refresh response switches to the empty view and returns before a
            // listener is attached.
            if (items.size() <= 0) {
                showContentState(1);
                return;
            }
            showContentState(2);
            // On refresh, the old adapter's list is emptied before the new adapter takes its
            // place.
            if (eventTag == 266 && adapter != null) adapter.getItems().clear();
            adapter = new GoodsCollectAdapter(this, items);
            recyclerView.setAdapter(adapter);
        }
        // A fresh click listener is attached after every shown response, appended pages included.
        adapter.setItemClickListener(new MyCollectItemClickListener(this));
    }

    @Override
    public void showEmpty(Object data) {
    }

    @Override
    public void onRefresh() {
        pageNo = 1;
        // Same request as the first load, but with tag 266 and no loading indicator.
        presenter.load(ApiUrls.favoriteListUrl, buildRequestParams(), 266, false, 0);
    }

    @Override
    public void onLoadMore() {
        // pageNo advances before the check. With totalPages 3 and pageNo 3, it becomes 4; since 4
        // > 3, a toast shows and no request is sent. pageNo stays past the end until a refresh or
        // reload sets it back to 1. With totalPages 0, the request always goes out.
        pageNo = pageNo + 1;
        if (pageNo > totalPages && totalPages != 0) {
            AppUtils.showToast(context, "没有更多收藏商品了");
            recyclerView.stopLoadMore();
        } else {
            presenter.load(ApiUrls.favoriteListUrl, buildRequestParams(), 276, false, 0);
        }
    }

    // mode 1 shows the empty view, any other mode shows the list
    public void showContentState(int mode) {
        recyclerView.setVisibility(mode == 1 ? View.GONE : View.VISIBLE);
        emptyLayout.setVisibility(mode == 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onNetStateChanged(NetUtils.NetType type) {
    }

    @Override
    public void onDisconnected() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.release();
        }
    }
}
