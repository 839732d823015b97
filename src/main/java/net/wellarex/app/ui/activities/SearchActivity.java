/*
 * Runs a product or shop search screen where a popup toggles the search type, a typed keyword is
 * sent on to a results screen, and hot words and hints from a SearchHintPresenter fill the content
 * area. The presenter reports back through the SearchCallback methods, with showHotSearch filling
 * the tag flow and showHints swapping it for the hint list. Search history is a 16-slot ring in
 * the "save" preferences, shared by loadHistory and saveHistory, and the presenter is released in
 * onDestroy.
 */
package net.wellarex.app.ui.activities;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.wellarex.app.R;
import net.wellarex.app.adapter.SearchHintAdapter;
import net.wellarex.app.api.ApiUrls;
import net.wellarex.app.netstate.NetUtils;
import net.wellarex.app.network.AppUtils;
import net.wellarex.app.network.PrefsHelper;
import net.wellarex.app.network.ScreenUtil;
import net.wellarex.app.network.StringUtils;
import net.wellarex.app.network.log.Logger;
import net.wellarex.app.presenter.BasicListCallback;
import net.wellarex.app.f.presenter.SearchHintPresenter;
import net.wellarex.app.ui.WellarexApplication;
import net.wellarex.app.ui.views.DeleteEditText;
import net.wellarex.app.ui.views.DividerItemDecoration;
import net.wellarex.app.ui.views.SearchCallback;
import net.wellarex.app.ui.views.flowlayout.TagFlowLayout;

/**
 * Is both the click listener for the header views and the SearchCallback that the presenter
 * created in initView reports to.
 */
public class SearchActivity extends BaseActivity implements View.OnClickListener,SearchCallback {


    private ImageView backButton;//返回
    TextView typeLabel;//搜索类型

    private RelativeLayout contentLayout;//内容布局
    private EditText keywordEdit;
    private DeleteEditText searchEdit;
    private TextView searchButton;//搜索按钮
    private RecyclerView remindList;//联想
    TagFlowLayout hotFlowLayout;//热词搜索
    private ImageView categoryArrow;//分类选择三角

    private PopupWindow popup;//弹出分类选择框
    PopupWindow typePopup;
    LinearLayout hotSearchLayout;

    private LinearLayout extraLayout;
    SearchHintAdapter adapter;
    BasicListCallback presenter;
    private String regionId;

    /**
     * doSearch compares these labels with the trimmed text of typeLabel, so the label must show
     * one of them exactly.
     */
    private static final String TYPE_GOODS="商品";
    private static final String TYPE_STORE="店铺";
    @Override
    protected void initView() {
        setContentView(R.layout.activity_search);

        backButton= (ImageView) findViewById(R.id.search_back_btn);
        searchEdit= (DeleteEditText) findViewById(R.id.de_search);
        searchButton= (TextView) findViewById(R.id.tv_to_search);
        typeLabel= (TextView) findViewById(R.id.tv_now_type);
        categoryArrow= (ImageView) findViewById(R.id.iv_to_select_caterg);
        // createPopup also stores the same window in the popup field, so popup and typePopup refer
        // to one PopupWindow until showTypePopup replaces a null typePopup.
        typePopup = createPopup();
        contentLayout= (RelativeLayout) findViewById(R.id.ll_content);
        remindList= (RecyclerView) findViewById(R.id.rv_search_remind);
        hotSearchLayout= (LinearLayout) findViewById(R.id.ll_hot_search);
        hotFlowLayout= (TagFlowLayout) findViewById(R.id.search_hot_flowlayout);

        // The presenter gets this activity as its callback, so its results come back through
        // showHints and showHotSearch.
        presenter = new SearchHintPresenter(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        remindList.setLayoutManager(manager);
        remindList.setHasFixedSize(true);
        remindList.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        regionId = PrefsHelper.getInstance(this).getString("regionId");
        hotSearchLayout.setVisibility(View.VISIBLE);

    }

    @Override
    protected void bindListeners() {
        searchButton.setOnClickListener(this);
        typeLabel.setOnClickListener(this);
        backButton.setOnClickListener(this);
        categoryArrow.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_back_btn:
                finish();
                break;
            // The arrow and the type label share one case, so tapping either opens the same popup.
            case R.id.iv_to_select_caterg:
            case R.id.tv_now_type:
                showTypePopup();
                break;
            case R.id.tv_to_search:
                doSearch();
                break;
            default:
                break;
        }
    }
    /**
     * 进行搜索，根据标签来确定如何跳转
     */
    public void doSearch() {
        String keyword=searchEdit.getText().toString().trim();
        // A keyword that is empty after trimming only shows a toast and opens nothing.
        if (StringUtils.isEmpty(keyword))
            AppUtils.showToast(this, "请输入搜索关键字");
        else {

            Bundle args=new Bundle();
            args.putString("keyword", keyword);
            // The label text picks the target, goods results for TYPE_GOODS and shop results for
            // TYPE_STORE, and if it matches neither, nothing opens.
            if (TYPE_GOODS.equals(typeLabel.getText().toString().trim()))
                openActivity(SearchResultActivity.class, args);
            else if (TYPE_STORE.equals(typeLabel.getText().toString().trim()))
                openActivity(SearchStoreResultActivity.class, args);
        }
    }
    /**
     * 显示分类和店铺的选择
     */
    public void showTypePopup(){
        // Rebuilds the popup only if it was cleared, so its listeners and views are normally
        // reused across openings.
        if(typePopup==null){
            typePopup = createPopup();
        }
        ScreenUtil.getScreenWidth(WellarexApplication.getInstance());
        // Anchors the popup just below the type label.
        typePopup.showAsDropDown(typeLabel);
    }
    public PopupWindow createPopup(){
        View typeView = LayoutInflater.from(this).inflate(R.layout.pop_search,
                null);
        final TextView tvGoods= (TextView) typeView.findViewById(R.id.tv_goods);
        LinearLayout llGoods= (LinearLayout) typeView.findViewById(R.id.ll_goods);
        final TextView tvStore= (TextView) typeView.findViewById(R.id.tv_store);
        LinearLayout llStore= (LinearLayout) typeView.findViewById(R.id.ll_store);
        popup = new PopupWindow(typeView, LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Without focus the popup leaves key input with the window behind it.
        popup.setFocusable(false);// 设置PopupWindow不能获取焦点
        popup.setOutsideTouchable(true);
        // A non-null background together with outside-touchable lets a tap outside the popup
        // dismiss it on older platform versions.
        popup.setBackgroundDrawable(new BitmapDrawable());

        // Each row listener receives the row's TextView and this activity.
        llGoods.setOnClickListener(new SearchHintSelectListener(this, tvGoods));

        llStore.setOnClickListener(new SearchHintHideListener(this, tvStore));
        typeView.setOnKeyListener(new SearchDismissKeyListener2(this));
        return popup;

    }

    /**
     * 读取热门搜索
     */
    @Override
    protected void loadData() {
        String url=ApiUrls.hotSearchUrl;
        // Asks the presenter for the hot words from the base hot-search URL, with no regionId
        // appended.
        presenter.load(url,286,false);
    }

    @Override
    public View getContentView() {
        return contentLayout;
    }

    @Override
    public void showState(boolean b, String s) {

    }

    @Override
    public void showStateWithAction(boolean show, String message, View.OnClickListener listener) {

    }

    @Override
    public void showStateOnce(boolean show, String message, View.OnClickListener listener) {

    }

    @Override
    public void onNetStateChanged(NetUtils.NetType netType) {

    }

    @Override
    public void onDisconnected() {

    }

    @Override
    public void showHints(List items) {
        // Hints replace the hot-word section, and a new adapter is built on each call, not updated
        // in place.
        hotSearchLayout.setVisibility(View.GONE);
        remindList.setVisibility(View.VISIBLE);

        adapter=new SearchHintAdapter(items);
        remindList.setAdapter(adapter);
        adapter.setItemClickListener(new SearchHintItemListener(this));
    }

    @Override
    public void showHotSearch(List items) {
        // A null or empty list hides the hot-word section rather than showing an empty flow.
        if(items!=null&&items.size()>0){
            showHotTags(items);
        }else {
            hotSearchLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void selectHint(String searchKeyword) {

    }
    /**显示热门标签*/

    public void showHotTags(List items) {
        // A new adapter is set for each list, replacing any earlier tags.
        hotFlowLayout.setAdapter(new SearchHotFlowAdapter(this, items));


    }

    /**
     *读取历史记录 **/
    List<String> loadHistory() {

        // History is a 16-slot ring in the "save" preferences, under keys "path0" to "path15".
        // "point" holds the next slot to write. Reading walks backward from the newest slot
        // (point - 1) over all 16 slots and skips null ones, so after fewer than 16 saves the list
        // is shorter than 16.
        List<String> list = new ArrayList<String>();
        SharedPreferences sharedPreferences = getSharedPreferences("save", Activity.MODE_PRIVATE);
        int point = sharedPreferences.getInt("point", 0);
        //逆序读出第N条历史记录(最新的记录的N = (point-1 + 16) % 16
        String path;
        // Adding 16 before the modulo keeps the start slot in range when point is 0, so point 0
        // starts at slot 15 and point 3 reads slots 2, 1, 0, 15, down to 3.
        int p = (point - 1 + 16) % 16;
        for (int i = 0; i < 16; i++) {
            path = sharedPreferences.getString("path" + p, null);
            if (path != null) {
                list.add(path);
            }
            // At slot 0 the else branch gives (0 - 1 + 16) % 16 = 15, wrapping to the top of the
            // ring.
            if (p > 0) {
                p--;
            } else {
                p--;
                p += 16;
                p %= 16;
            }

        }
        return list;
    }

    /**保存历史记录用的是Sharedpreferences**/
    public void saveHistory(String str) {
        Logger.debug("searchlog","保存历史纪录");
        //先读出point -- 保存历史记录的位置（存满的时候，最早的记录会被覆盖）
        //将新增的Path写入point处
        //将point 增1（当point到15时，再增1，就会到0，即可以覆盖最”老“的记录）
        SharedPreferences sharedPreferences = getSharedPreferences("save", Activity.MODE_PRIVATE);
        // Writes the keyword at point, then moves point on modulo 16, so point 15 writes path15
        // and sets point to 0, and the next save overwrites the oldest slot; repeated keywords are
        // stored again, not merged.
        int point = sharedPreferences.getInt("point", 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("path" + point, str);
        editor.putInt("point", (point + 1) % 16);
        // commit writes synchronously, so a loadHistory call right after sees the new entry.
        editor.commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded so a destroy that comes before initView has set the presenter does not fail.
        if (presenter != null)
            presenter.release();
    }
}
