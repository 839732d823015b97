/*
 * Shows the user's frequently bought goods as a paged, pull-to-refresh list that can be narrowed
 * by a keyword. Requests post inputJsonStr, a JSON array wrapping one object with the stored
 * userId, the keyword and the page; MyOftenBuyPresenter answers through showItems. The search
 * button, loadData and onResume load page 1 with tag 256, onRefresh reloads page 1 with tag 266,
 * and onLoadMore fetches further pages with tag 276 until totalPages is passed. pageNo and
 * currentKeyword carry state between these calls.
 */
package net.wellarex.app.ui.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.wellarex.app.R;
import net.wellarex.app.adapter.OftenBuyAdapter;
import net.wellarex.app.api.ApiUrls;
import net.wellarex.app.netstate.NetUtils;
import net.wellarex.app.network.AppUtils;
import net.wellarex.app.network.PrefsHelper;
import net.wellarex.app.f.presenter.MyOftenBuyPresenter;
import net.wellarex.app.ui.pulltorefreshrecyclerview.PullLoadMoreRecyclerView;
import net.wellarex.app.ui.views.ListDataView;

import org.json.JSONException;
import org.json.JSONObject;

public class MyOftenBuyActivity extends BaseActivity implements PullLoadMoreRecyclerView.PullLoadListener, ListDataView {
    private PullLoadMoreRecyclerView recyclerView;
    private MyOftenBuyPresenter presenter;
    private LinearLayout headerLayout;
    private LinearLayout footerLayout;
    private Button buttonOne;
    private Button buttonTwo;
    private TextView titleText;
    private TextView subtitleText;
    private LinearLayout contentLayout;
    private LinearLayout emptyLayout;
    public OftenBuyAdapter adapter;
    public Map<Integer, String> extraParams = new HashMap<Integer, String>();
    public Integer selectedCount = 0;
    private Button searchButton;
    private EditText searchInput;
    private int pageNo = 1;
    /**
     * 0 until a response arrives; while 0, onLoadMore always sends a request.
     */
    private int totalPages = 0;
    private int pendingCount = 0;
    /**
     * Sent with every page, but updated only while a page-1 request is being built.
     */
    private String currentKeyword = "";

    private void initTitleBar() {
        setupTitleBar();
        titleBar.setShowBack(true);
        titleBar.setTitleName("常购商品");
        titleBar.setupMidText();
    }

    @Override
    protected void initView() {
        new MyOftenBuyHandler(this);

        setContentView(R.layout.oftenbuyactivity);                                  //设置页面布局
        initTitleBar();                                                            //抬头

        searchButton = (Button) findViewById(R.id.search_btn);
        searchInput = (EditText) findViewById(R.id.search_et);
        contentLayout = (LinearLayout) findViewById(R.id.ll_mycollect);            //整个页面绑定
        emptyLayout = (LinearLayout) findViewById(R.id.ll_null_orders_data);       //无数据绑定
        recyclerView = (PullLoadMoreRecyclerView) findViewById(R.id.rv_mycollect_list);          //商品列表绑定
        recyclerView.init();//初始化下拉刷新

        recyclerView.setPullLoadMoreListener(this);
        presenter = new MyOftenBuyPresenter(context, this);

    }

    @Override
    protected void bindListeners() {
        // Only the search button is bound here; onClick also handles the title's
        // RelativeLayoutBack.
        searchButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_btn:
                pageNo = 1;
                // Resetting pageNo first makes buildRequestParams pick up the keyword currently in
                // the box.
                presenter.load(ApiUrls.oftenGoodsUrl, buildRequestParams(), 256, true, 0);
                break;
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
        Map<String, String> params = new HashMap<>();
        PrefsHelper prefsHelper = PrefsHelper.getInstance(this);
        // The keyword is read from the box whenever page 1 is requested. Load more reuses that
        // keyword, even if the box changed after the search.
        if (pageNo == 1) currentKeyword = searchInput.getText().toString();
        String keyword = currentKeyword;
        JSONObject json = new JSONObject();
        try {
            json.put("user_id", prefsHelper.getString("userId").toString());
            json.put("keyword", keyword);
            // The page is sent as a string here, for example "2", whereas MyCollectActivity sends
            // a number.
            json.put("page", pageNo + "");
            json.put("pageSize", "");
            json.put("order_by", "");
            json.put("order_type", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The whole request is one form field holding a one-element JSON array around the object.
        params.put("inputJsonStr", new StringBuffer().append("[").append(json.toString()).append("]").toString());
        return params;
    }

    @Override
    public void loadData() {
        pageNo = 1;
        presenter.load(ApiUrls.oftenGoodsUrl, buildRequestParams(), 256, true, 0);
    }

    @Override
    protected void onResume() {
        pageNo = 1;
        // Each return to the screen reloads page 1 and re-reads the search box, dropping appended
        // pages.
        presenter.load(ApiUrls.oftenGoodsUrl, buildRequestParams(), 256, true, 0);
        super.onResume();
    }

    @Override
    public void showItems(List items, Map<String, Object> extraData) {
        recyclerView.stopLoadMore();
        // Both keys must be present in extraData as integers; a missing one fails when the value
        // is unboxed.
        int eventTag = (int) extraData.get("event_tag");
        totalPages = (int) extraData.get("totalPage");
        if (eventTag == 276) {
            // Load-more pages are appended to the existing adapter, which an earlier page-1
            // response must have created.
            if (items.size() > 0) adapter.addItems(items);
        } else {
            // A page-1 or refresh response with no items shows the empty view and skips the
            // listener below.
            if (items.size() <= 0) {
                showContentState(1);
                return;
            }
            showContentState(2);
            // A refresh empties the old adapter's list before a new adapter replaces it.
            if (eventTag == 266 && adapter != null) adapter.getItems().clear();
            adapter = new OftenBuyAdapter(this, items);
            recyclerView.setAdapter(adapter);
        }
        // The listener is replaced after every shown response.
        adapter.setItemClickListener(new MyOftenBuyItemClickListener(this));
    }

    @Override
    public void showEmpty(Object data) {

    }

    @Override
    public void onRefresh() {
        pageNo = 1;
        // Because pageNo is 1, buildRequestParams reads the search box again, so a refresh uses
        // whatever keyword is there now.
        presenter.load(ApiUrls.oftenGoodsUrl, buildRequestParams(), 266, false, 0);
    }

    @Override
    public void onLoadMore() {
        // pageNo rises before the check. With totalPages 2 and pageNo 2, it becomes 3; since 3 >
        // 2, a toast shows and nothing is sent. It keeps rising on later tries until a page-1 load
        // resets it.
        pageNo = pageNo + 1;
        if (pageNo > totalPages && totalPages != 0) {
            AppUtils.showToast(context, "没有更多了");
            recyclerView.stopLoadMore();
        } else {
            presenter.load(ApiUrls.oftenGoodsUrl, buildRequestParams(), 276, false, 0);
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
