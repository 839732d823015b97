/*
 * Runs a search screen whose title bar holds the keyword field, with a text watcher for typing, a
 * right button that searches shops and a hint list whose picks search goods. A SearchHintPresenter
 * reports back through the SearchCallback methods, with showHotSearch filling the hot-word flow
 * and showHints swapping it for the hint list. Hint picks go through selectHint, which records the
 * keyword in the 16-slot history ring in the "save" preferences before opening the results screen.
 */
package net.wellarex.app.ui.activities;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import net.wellarex.app.R;
import net.wellarex.app.adapter.SearchHintAdapter;
import net.wellarex.app.api.ApiUrls;
import net.wellarex.app.netstate.NetUtils;
import net.wellarex.app.network.AppUtils;
import net.wellarex.app.network.PrefsHelper;
import net.wellarex.app.network.StringUtils;
import net.wellarex.app.network.log.Logger;
import net.wellarex.app.presenter.BasicListCallback;
import net.wellarex.app.f.presenter.SearchHintPresenter;
import net.wellarex.app.ui.views.DeleteEditText;
import net.wellarex.app.ui.views.DividerItemDecoration;
import net.wellarex.app.ui.views.PublicTitle;
import net.wellarex.app.ui.views.SearchCallback;
import net.wellarex.app.ui.views.flowlayout.TagFlowLayout;

public class SearchMediumActivity extends BaseActivity implements PublicTitle.OnLeftClickListener, PublicTitle.TitleRightClickListener,SearchCallback {

    private PublicTitle titleBar;

    private RelativeLayout contentLayout;//内容布局
    private DeleteEditText searchEdit;
    RecyclerView remindList;//联想
    TagFlowLayout hotFlowLayout;//热词搜索


    LinearLayout hotSearchLayout;

    SearchHintAdapter adapter;
    BasicListCallback presenter;
    String regionId;
    @Override
    protected void initView() {
        setContentView(R.layout.activity_medium_search);

       titleBar=(PublicTitle)findViewById(R.id.public_title);
        // The search field belongs to the title bar, so keyboard and text handling go through that
        // view.
        searchEdit=titleBar.getMidEdit();
        contentLayout= (RelativeLayout) findViewById(R.id.ll_content);
        remindList= (RecyclerView) findViewById(R.id.rv_search_remind);
        hotSearchLayout= (LinearLayout) findViewById(R.id.ll_hot_search);
        hotFlowLayout= (TagFlowLayout) findViewById(R.id.search_hot_flowlayout);
        presenter = new SearchHintPresenter(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        remindList.setLayoutManager(manager);
        remindList.setHasFixedSize(true);
        remindList.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        regionId = PrefsHelper.getInstance(this).getString("regionId");
        hotSearchLayout.setVisibility(View.VISIBLE);

    }


    /**
     * 读取热门搜索
     */
    @Override
    protected void loadData() {
        // History is read here only to be logged and is not shown on screen.
        List<String> list=loadHistory();
        if(list!=null&&list.size()>0){
            for(int i=0;i<list.size();i++){
                Logger.debug("searchlog",list.get(i));
            }
        }
        // regionId is appended as is, with no separator added, so hotSearchUrl has to end where
        // the parameter name can follow.
        String url= ApiUrls.hotSearchUrl+"regionId="+regionId;
        presenter.load(url,286,false);
    }

    @Override
    protected void bindListeners() {
        titleBar.setOnLeftClickListener(this);
        titleBar.setOnrightClickListener(this);
        // textWatcher is a field initializer, so it is already built by the time this runs.
        searchEdit.addTextChangedListener(textWatcher);
    }

    @Override
    public View getContentView() {
        return contentLayout;
    }


    @Override
    public void showHints(List items) {
        hotSearchLayout.setVisibility(View.GONE);
        remindList.setVisibility(View.VISIBLE);

        adapter=new SearchHintAdapter(items);
        remindList.setAdapter(adapter);
        // The item listener gets this activity, and selectHint is the callback that opens the
        // chosen hint.
        adapter.setItemClickListener(new SearchMediumHintItemListener(this));
    }

    @Override
    public void showHotSearch(List items) {
        // A null or empty list hides the hot section instead of leaving an empty area.
        if(items!=null&&items.size()>0){
            showHotTags(items);
        }else {
            hotSearchLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the keyboard, records the hint in history, then opens goods results; rightClick
     * records nothing and opens shop results.
     */
    @Override
    public void selectHint(String name) {
        hideKeyboard(searchEdit);
        Bundle args=new Bundle();

        args.putString("keyword", name);
        saveHistory(name);
        openActivity(SearchResultActivity.class, args);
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

    /**
     * 搜索店铺
     */
    @Override
    public void rightClick(View view) {
        // A keyword that is empty after trimming only shows a toast.
        String keyword=searchEdit.getText().toString().trim();
        if (StringUtils.isEmpty(keyword))
            AppUtils.showToast(this, "请输入搜索关键字");
        else {
            hideKeyboard(searchEdit);
            Bundle args=new Bundle();
            args.putString("keyword", keyword);
            openActivity(SearchStoreResultActivity.class, args);
        }
    }
    /**显示热门标签*/

    public void showHotTags(List<String> hotTags) {
        // showHotSearch passes the presenter's hot words, a list of Strings.
        hotFlowLayout.setAdapter(new SearchMediumBannerAdapter(this, hotTags));


    }

    /**
     *读取历史记录 **/
    List<String> loadHistory() {

        List<String> list = new ArrayList<String>();
        SharedPreferences sharedPreferences = getSharedPreferences("save", Activity.MODE_PRIVATE);
        int point = sharedPreferences.getInt("point", 0);
        //逆序读出第N条历史记录(最新的记录的N = (point-1 + 16) % 16
        String path;
        // Starts at the newest slot, point - 1 wrapped into 0..15, so point 0 starts at 15.
        int p = (point - 1 + 16) % 16;
        for (int i = 0; i < 16; i++) {
            path = sharedPreferences.getString("path" + p, null);
            if (path != null) {
                list.add(path);
            }
            if (p > 0) {
                p--;
            } else {
                // From slot 0 this yields (0 - 1 + 16) % 16 = 15, continuing the backward walk
                // around the ring.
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
        int point = sharedPreferences.getInt("point", 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Writes at point, then advances point modulo 16, so point 15 becomes 0 and the next save
        // replaces the oldest entry.
        editor.putString("path" + point, str);
        editor.putInt("point", (point + 1) % 16);
        editor.commit();
    }

    /**
     * Built during field initialization with this activity, before initView or bindListeners can
     * use it.
     */
    TextWatcher textWatcher=new SearchMediumTextWatcher(this);

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter created in initView when the screen is destroyed.
        if (presenter != null)
            presenter.release();
    }

    @Override
    public void showStateWithAction(boolean show, String message, View.OnClickListener listener) {

    }

    @Override
    public void showState(boolean b, String s) {

    }

    @Override
    public void showStateOnce(boolean show, String message, View.OnClickListener listener) {

    }


}
