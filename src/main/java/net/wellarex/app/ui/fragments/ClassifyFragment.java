/*
 * Shows a two-pane category browser, with the top-level categories in a navigation view and the
 * selected category's sub-categories in a list. loadData asks the presenter for top-level
 * categories with tag 286. showItems stores them, fills the navigation and at once requests the
 * first category's children with tag 256. Tapping a navigation item records its index in
 * selectedId, sets navState to 2 and requests that category's children. The next onUpdate callback
 * then highlights the item and scrolls to it. Sub-category results are listed with the selected
 * top-level category inserted first, and tapping a row opens the search results page.
 */
package net.wellarex.app.ui.fragments;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.wellarex.app.R;
import net.wellarex.app.adapter.CategoryAdapter;
import net.wellarex.app.api.ApiUrls;
import net.wellarex.app.domain.CategoryBean;
import net.wellarex.app.network.log.Logger;
import net.wellarex.app.presenter.PagedCallback;
import net.wellarex.app.f.presenter.ClassifyPresenter;
import net.wellarex.app.ui.activities.MainActivity;
import net.wellarex.app.ui.activities.SearchActivity;
import net.wellarex.app.ui.views.ItemListView;
import net.wellarex.app.ui.views.PublicTitle;
import net.wellarex.app.ui.views.ScrollClassifyView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分类页面
 */
public class ClassifyFragment extends BaseFragment implements PublicTitle.OnMidClickListener, ScrollClassifyView.OnClassNavigationListener, ItemListView,
        ScrollClassifyView.OnUpdateNavigationListener {

    private PublicTitle titleBar;
    private LinearLayout contentLayout;
    private ScrollClassifyView classifyNav;
    private RelativeLayout navLayout;
    private RecyclerView commodityList;
    private MainActivity activity;
    private PagedCallback requester;

    /**
     * Top-level categories from the last tag-286 response; the sub-category branch of showItems
     * indexes this list by selectedId to pick the first row.
     */
    private List<CategoryBean> categories;
    /**
     * 2 means a navigation tap is still waiting to be highlighted on the next onUpdate; onUpdate
     * resets it to 0.
     */
    private int navState;
    /**
     * Index of the selected top-level category; it starts at 0, which matches the first category
     * whose children are requested after the initial load.
     */
    private int selectedId;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_classify;
    }

    @Override
    public void initViews(View view) {

        activity = (MainActivity) getActivity();
        titleBar = (PublicTitle) view.findViewById(R.id.public_title);
        contentLayout = (LinearLayout) view.findViewById(R.id.ll_classify_content);
        classifyNav = (ScrollClassifyView) view.findViewById(R.id.rv_classify);
        navLayout = (RelativeLayout) view.findViewById(R.id.rl_classify);
        commodityList = (RecyclerView) view.findViewById(R.id.rv_classify_commdify);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        commodityList.setLayoutManager(layoutManager);
        // The search box is made non-focusable so it never takes input here; taps reach midClick,
        // registered in afterViewCreated, which opens SearchActivity.
        titleBar.getMidEdit().setFocusable(false);

        // showItems tells responses apart by comparing action with the tag passed to load, so
        // every request made through this presenter needs a tag that showItems expects.
        requester = new ClassifyPresenter(this);
    }

    @Override
    public void afterViewCreated() {
        titleBar.setOnMidClickListener(this);
        classifyNav.setOnClassNavigationListener(this);
        classifyNav.setOnUpdateNavigationListener(this);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void loadData() {
        // 查询顶层分类，请求标记为 286
        Map<String, String> params = new HashMap<>();
        // The body is a JSON array holding one object, e.g. [{"cateCode":""}] for the top level;
        // if put throws, jsonStr stays empty and the request is still sent.
        String jsonStr = "";
        try {
            JSONObject obj = new JSONObject();
            obj.put("cateCode", "");
            jsonStr = "[" + obj.toString() + "]";
            Logger.logMessage("inputJsonStr=" + jsonStr);
        } catch (JSONException e) {
            Logger.logError(e);
        }
        params.put("inputJsonStr", jsonStr);
        // Tag 286 routes the response to the top-level branch of showItems.
        requester.load(ApiUrls.cartListPageUrl, params, 286, true, 0);
    }

    @Override
    public View getContentView() {
        return navLayout;
    }

    @Override
    public Context getContext() {
        return getActivity();
    }

    private void loadSubCategories(String cateCode) {
        // 查询子分类，请求标记为 256
        Map<String, String> params = new HashMap<>();
        String jsonStr = "";
        try {
            JSONObject obj = new JSONObject();
            obj.put("cateCode", cateCode);
            jsonStr = "[" + obj.toString() + "]";
            Logger.logMessage("inputJsonStr=" + jsonStr);
        } catch (JSONException e) {
            Logger.logError(e);
        }
        params.put("inputJsonStr", jsonStr);
        // Tag 256, like any tag other than 286, lands in the sub-category branch of showItems.
        requester.load(ApiUrls.cartListPageUrl, params, 256, true, 0);
    }

    @Override
    public void showItems(Object data, int action) {

        // Unchecked cast: both response kinds must carry a List of CategoryBean.
        List<CategoryBean> categories = (List<CategoryBean>) data;

        // For 286 the list must be non-empty, since its first element's code is requested right
        // away; every other action is handled as a sub-category response.
        if (action == 286) {
            // 获取并显示顶层分类
            this.categories = categories;
            classifyNav.setData(categories);

            // 查询第一个分类的子分类
            loadSubCategories(((CategoryBean) categories.get(0)).getCateCode());
        } else {
            // 查询子分类的处理，显示在右边列表中
            // 把当前选中的顶层分类作为首个item
            categories.add(0, this.categories.get(selectedId));

            // 显示所有子分类
            CategoryAdapter adapter = new CategoryAdapter(categories);
            // Each sub-category response builds a new adapter; the top-level category is inserted
            // into the received list itself, not into a copy.
            commodityList.setAdapter(adapter);

            // 点击子分类的时候
            adapter.setListener(new ClassifyItemClickListener(this));
        }

    }

    public void showEmpty(Object data) {

    }

    @Override
    public void onItemClick(View view, Object item) {
        // The clicked view's id is stored as a position into the top-level list, so it must equal
        // that item's index. navState 2 makes the next layout pass (onUpdate) highlight it.
        selectedId = view.getId();
        navState = 2;
        loadSubCategories(((CategoryBean) item).getCateCode());
    }

    @Override
    public void onUpdate() {
        // Only a pending tap triggers the highlight and scroll; resetting navState to 0 stops
        // later layout passes from scrolling again.
        if (navState == 2) {
            classifyNav.selectItem(selectedId);
            classifyNav.scrollToItem(selectedId);
            navState = 0;
        }
    }

    @Override
    public void midClick(View v) {
        openPage(SearchActivity.class, null);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The null check covers a view destroyed before initViews created the presenter.
        if (requester != null) {
            requester.release();
        }
    }
}
