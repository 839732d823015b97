/*
 * Runs a plain search screen that sets itself up fully in onCreate, wiring the title bar buttons
 * and a text watcher on the title bar's keyword field. The right button sends a trimmed, non-empty
 * keyword to the goods results screen, and the left button closes the screen. It records no search
 * history.
 */
package net.wellarex.app.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import net.wellarex.app.R;
import net.wellarex.app.adapter.SearchHintAdapter;
import net.wellarex.app.network.AppUtils;
import net.wellarex.app.network.PrefsHelper;
import net.wellarex.app.network.StringUtils;
import net.wellarex.app.presenter.BasicListCallback;
import net.wellarex.app.ui.views.DeleteEditText;
import net.wellarex.app.ui.views.DividerItemDecoration;
import net.wellarex.app.ui.views.PublicTitle;
import net.wellarex.app.ui.views.flowlayout.TagFlowLayout;

/**
 * Extends Activity directly, so all setup happens in onCreate.
 */
public class SearchReserveActivity extends Activity implements PublicTitle.OnLeftClickListener, PublicTitle.TitleRightClickListener {
    private PublicTitle titleBar;
    private RelativeLayout contentLayout;//内容布局
    private DeleteEditText searchEdit;
    RecyclerView remindList;//联想
    private TagFlowLayout hotFlowLayout;//热词搜索


    LinearLayout hotSearchLayout;

    private SearchHintAdapter adapter;
    private BasicListCallback presenter;
    private String regionId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_search);

        titleBar= (PublicTitle) findViewById(R.id.public_title);
        searchEdit=titleBar.getMidEdit();
        contentLayout= (RelativeLayout) findViewById(R.id.ll_content);
        remindList= (RecyclerView) findViewById(R.id.rv_search_remind);
        hotSearchLayout= (LinearLayout) findViewById(R.id.ll_hot_search);
        hotFlowLayout= (TagFlowLayout) findViewById(R.id.search_hot_flowlayout);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        remindList.setLayoutManager(manager);
        remindList.setHasFixedSize(true);
        remindList.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        regionId = PrefsHelper.getInstance(this).getString("regionId");
        titleBar.setOnLeftClickListener(this);
        titleBar.setOnrightClickListener(this);
        // textWatcher is a field initializer, so it is set before onCreate runs.
        searchEdit.addTextChangedListener(textWatcher);
    }


    @Override
    public void leftClick(View v) {
        finish();
    }

    /**
     * 搜索
     */
    @Override
    public void rightClick(View view) {
        String keyword=searchEdit.getText().toString().trim();
        // A keyword that is empty after trimming only shows a toast.
        if (StringUtils.isEmpty(keyword))
            AppUtils.showToast(this, "请输入搜索关键字");
        else {

            Bundle args=new Bundle();
            args.putString("keyword", keyword);

            // android.app.Activity has no openActivity helper, so the keyword bundle goes into an
            // explicit Intent built by hand.
            Intent searchIntent=new Intent(this,SearchResultActivity.class);
            searchIntent.putExtras(args);
            startActivity(searchIntent);
        }
    }

    TextWatcher textWatcher=new SearchReserveTextWatcher(this);

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter only when one has been set.
        if (presenter != null)
            presenter.release();
    }


}
