/*
 * Exercises the search screens: the home and medium search entries, hot words and suggestions, and
 * history kept in shared preferences. It also covers the goods and category result lists with
 * paging, sorting, price filtering and their empty or failed states. Tests read results from the
 * adapters rather than from laid-out rows, so items scrolled off screen still count. The helpers
 * chain together: started checks and takes the next started intent, open or start brings the
 * activity up, and list, names and state read a result screen once its request has answered.
 */
package net.wellarex.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.wellarex.app.AppTestBase;
import net.wellarex.app.R;
import net.wellarex.app.adapter.BaseRecyclerAdapter;
import net.wellarex.app.domain.CommodityBean;
import net.wellarex.app.network.log.Logger;
import net.wellarex.app.ui.activities.*;
import net.wellarex.app.ui.views.PublicTitle;
import net.wellarex.stub.ShopServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchTest extends AppTestBase {

    private Intent started(Class<?> type) throws InterruptedException {
        // Takes the next intent the app started and fails at once if it targets another activity.
        Intent next = nextStarted();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    private <T extends Activity> T start(Class<T> type, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        // Extras are given as key, value pairs. For example, start(X, "keyword", "x", "cateId",
        // "00009.00099") puts two string extras.
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        return open(intent, type);
    }

    private SearchActivity homeSearch() throws Exception {
        toMain().findViewById(R.id.tv_home_to_search).performClick();
        return open(started(SearchActivity.class), SearchActivity.class);
    }

    private void tap(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    private ViewGroup hot(Activity a) throws InterruptedException {
        ViewGroup tags = a.findViewById(R.id.search_hot_flowlayout);
        // The stub serves five hot words, so five tags mean the request has answered and the tags
        // are laid out.
        waitFor(() -> tags.getChildCount() == 5);
        return tags;
    }

    /** The goods list inside the pull-to-refresh view; null while a state is shown in its place. */
    static RecyclerView list(Activity a) {
        ViewGroup pull = a.findViewById(R.id.rv_search_result);
        // The pull-to-refresh view's first child is the swipe layout. The goods list is the first
        // RecyclerView among the swipe layout's children, found by scanning them.
        ViewGroup swipe = pull == null ? null : (ViewGroup) pull.getChildAt(0);
        for (int i = 0; swipe != null; i++) if (swipe.getChildAt(i) instanceof RecyclerView) return (RecyclerView) swipe.getChildAt(i);
        return null;
    }

    static List<String> names(Activity a) {
        List<String> names = new ArrayList<>();
        RecyclerView.Adapter adapter = list(a) == null ? null : list(a).getAdapter();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            // Reads the bound data through the adapter, so the count covers every loaded item, not
            // only the rows on screen.
            names.add(((CommodityBean) ((BaseRecyclerAdapter) adapter).getItem(i)).getMerItemName());
        }
        return names;
    }

    private boolean first(Activity a, String... expected) {
        List<String> names = names(a);
        // True when the list begins with the expected names in order. A list shorter than expected
        // fails.
        return names.size() >= expected.length && names.subList(0, expected.length).equals(Arrays.asList(expected));
    }

    /** Scrolls the list to its end, as a finger pulling up would. */
    private void pullUp(Activity a) throws InterruptedException {
        // The pump lets the previous page settle. The large offset then reaches the end in one
        // step, so the list asks for its next page.
        pump(200);
        list(a).scrollBy(0, 100000);
    }

    /** Waits for a message shown in the list's place. */
    private String state(Activity a) throws InterruptedException {
        String[] text = new String[1];
        waitFor(() -> {
            // Reads the first child of the view that holds the back-to-top button; the screen puts
            // its state message there. An empty text keeps the wait polling.
            View first = ((ViewGroup) a.findViewById(R.id.imv_to_top).getParent()).getChildAt(0);
            View message = first instanceof ViewGroup ? ((ViewGroup) first).getChildAt(0) : null;
            text[0] = message instanceof TextView ? ((TextView) message).getText().toString() : "";
            return !text[0].isEmpty();
        });
        return text[0];
    }

    /** Nine more biscuits, "饼干 1".."饼干 9": price 10+i, sales 10*i, added on January i. */
    private void moreBiscuits() {
        for (int i = 1; i <= 9; i++) {
            // Each copy starts from goods 9009, so it matches the same searches, and gets its own
            // id from 9101 to 9109. For i = 3 the copy costs 13 and has sold 30.
            JsonObject g = shop.find("goods", "id", "9009").deepCopy();
            g.addProperty("id", 9100 + i);
            g.addProperty("name", "饼干 " + i);
            g.addProperty("price", 10 + i);
            g.addProperty("sales", 10 * i);
            g.addProperty("addTime", "2026-01-0" + i + " 10:00:00");
            shop.table("goods").add(g);
        }
    }

    @Test
    public void searchesGoodsOrStoresByHotWordOrTypedKeyword() throws Exception {
        SearchActivity search = homeSearch();
        ViewGroup hot = hot(search);
        // The second hot word opens the goods results with that word as the keyword.
        assertEquals("啤酒", ((TextView) hot.getChildAt(1)).getText().toString());
        hot.getChildAt(1).performClick();
        assertEquals("啤酒", started(SearchResultActivity.class).getStringExtra("keyword"));

        EditText keyword = search.findViewById(R.id.de_search);
        // A blank keyword is refused with a toast and starts nothing. A padded keyword is trimmed
        // before it is passed on.
        keyword.setText("   ");
        tap(search, R.id.tv_to_search);
        assertEquals("请输入搜索关键字", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        keyword.setText(" 饼干 ");
        tap(search, R.id.tv_to_search);
        assertEquals("饼干", started(SearchResultActivity.class).getStringExtra("keyword"));

        tap(search, R.id.tv_now_type);
        // The type popup's store choice changes the button text, and the next search opens the
        // store results with the same keyword.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_store).performClick();
        assertEquals("店铺", ((TextView) search.findViewById(R.id.tv_now_type)).getText().toString());
        tap(search, R.id.tv_to_search);
        assertEquals("饼干", started(SearchStoreResultActivity.class).getStringExtra("keyword"));
    }

    /** Types in the medium search, waits for the suggestions and chooses the first; returns the keyword it opened. */
    private String choose(SearchMediumActivity medium, String typed, String... expected) throws Exception {
        ((PublicTitle) medium.findViewById(R.id.public_title)).getMidEdit().setText(typed);
        RecyclerView hints = medium.findViewById(R.id.rv_search_remind);
        List<String> shown = new ArrayList<>();
        waitFor(() -> {
            shown.clear();
            for (int i = 0; i < hints.getChildCount(); i++) {
                shown.add(((TextView) hints.getChildAt(i).findViewById(R.id.tv_search_item)).getText().toString());
            }
            // Waits until the suggestion list is visible and shows exactly the expected entries in
            // order. That also means the suggestion request for the typed text has answered.
            return hints.isShown() && shown.equals(Arrays.asList(expected));
        });
        // While suggestions are shown, the hot-word area is hidden.
        assertEquals(View.GONE, medium.findViewById(R.id.ll_hot_search).getVisibility());
        hints.getChildAt(0).performClick();
        // Tapping a suggestion opens the goods results with that suggestion as the keyword.
        return started(SearchResultActivity.class).getStringExtra("keyword");
    }

    /** The history the medium search reads when opened again (it writes it to the debug log). */
    private List<String> historyShownNextTime() {
        ShadowLog.clear();
        // Debug logging is turned on before the screen opens, because the history is read from
        // what the screen logs under the searchlog tag as it starts. Clearing the log first keeps
        // earlier entries out.
        Logger.setDebugEnabled(true);
        start(SearchMediumActivity.class);
        List<String> history = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("searchlog")) history.add(item.msg);
        return history;
    }

    @Test
    public void suggestionsOpenResultsAndGoIntoHistory() throws Exception {
        // the home's store entry opens the store search, whose search box opens this screen with no extras
        toMain().findViewById(R.id.ll_shopper).performClick();
        // Only the start of the store search is checked. The medium screen is then opened directly
        // with no extras, as its search box would open it.
        started(SearchStoreActivity.class);
        SearchMediumActivity medium = start(SearchMediumActivity.class);
        hot(medium);
        assertEquals("大米", choose(medium, "米", "大米", "东北大米 10kg", "泰国香米 5kg"));
        // Choosing a suggestion stores it, so a fresh medium screen lists it as the only history
        // entry.
        assertEquals(Arrays.asList("大米"), historyShownNextTime());

        ((PublicTitle) medium.findViewById(R.id.public_title)).getMidEdit().setText("");
        // Emptying the box brings the hot words back and hides the suggestions.
        assertEquals(View.VISIBLE, medium.findViewById(R.id.ll_hot_search).getVisibility());
        assertEquals(View.GONE, medium.findViewById(R.id.rv_search_remind).getVisibility());
    }

    @Test
    public void fullHistoryDropsTheOldestAndListsNewestFirst() throws Exception {
        // Seeds a full history of 16 entries, path0 to path15, with point 0 as the slot the next
        // search takes.
        SharedPreferences.Editor save = RuntimeEnvironment.getApplication().getSharedPreferences("save", 0).edit();
        List<String> expected = new ArrayList<>();
        for (int i = 0; i < 16; i++) {
            save.putString("path" + i, "词" + i);
            // Builds the expected list newest first. After the loop it runs from 词15 down to 词1,
            // with 啤酒 last in the place of 词0, the slot point 0 names.
            expected.add(0, i == 0 ? "啤酒" : "词" + i);
        }
        save.putInt("point", 0).commit();
        // Moves 啤酒 from index 15 to the front. The new search is listed first, 词0 is gone, and 16
        // entries remain.
        expected.add(0, expected.remove(15));
        assertEquals("啤酒", choose(start(SearchMediumActivity.class), "啤", "啤酒", "精酿啤酒 330ml*24", "黄啤 500ml*12"));
        assertEquals(expected, historyShownNextTime());
    }

    @Test
    public void goodsResultsPageByEightAndOpenTheProduct() throws Exception {
        moreBiscuits();
        SearchActivity search = homeSearch();
        ((EditText) search.findViewById(R.id.de_search)).setText("饼干");
        tap(search, R.id.tv_to_search);
        SearchResultActivity result = open(started(SearchResultActivity.class), SearchResultActivity.class);
        // Two seeded biscuits plus the nine copies make 11 matches. The first page holds 8, in a
        // default order that begins with the two seeded ones.
        waitFor(() -> names(result).size() == 8 && first(result, "苏打饼干 400g", "夹心饼干 300g", "饼干 1"));
        pullUp(result);
        // The second page adds the remaining 3, so the last item, at index 10, is the ninth copy.
        waitFor(() -> names(result).size() == 11);
        assertEquals("饼干 9", names(result).get(10));
        pullUp(result);
        // A third pull finds nothing more, and the screen says so in a toast.
        waitFor(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));

        list(result).scrollToPosition(0);
        pump(200);
        View row = list(result).getLayoutManager().findViewByPosition(0);
        // The first row is goods 9009, showing 150 sold. With no comments, its rating text shows
        // 100%.
        assertEquals("好评100%", text(row, R.id.tv_commodity_comment)); // no comments yet
        assertEquals("已售150件", text(row, R.id.tv_commodity_sold));
        row.performClick();
        Intent detail = started(CommdityDetails.class);
        assertEquals("9009", detail.getStringExtra("itemId"));
        // The detail screen receives the same region value in both regionId and userAreaId.
        assertEquals("440305", detail.getStringExtra("regionId"));
        assertEquals("440305", detail.getStringExtra("userAreaId"));
    }

    @Test
    public void sortTabsPriceFilterLayoutAndRefresh() throws Exception {
        moreBiscuits();
        SearchResultActivity result = start(SearchResultActivity.class, "keyword", "饼干");
        waitFor(() -> names(result).size() == 8);
        // Sorting by sales puts the seeded 9009, with 150 sold, ahead of 饼干 9, with 90 sold.
        tap(result, R.id.ll_tab_2); // sales, high first
        waitFor(() -> first(result, "苏打饼干 400g", "饼干 9"));
        // The first tap on the price tab sorts high first, so 饼干 9 at 19 leads. The second tap
        // reverses the order.
        tap(result, R.id.ll_tab_3); // price, high first, then low first
        waitFor(() -> first(result, "饼干 9"));
        tap(result, R.id.ll_tab_3);
        waitFor(() -> first(result, "夹心饼干 300g"));
        tap(result, R.id.ll_tab_1); // newest first
        waitFor(() -> first(result, "苏打饼干 400g", "夹心饼干 300g", "饼干 9"));

        // Two taps set price order back to low first for the filter that follows. Tab 4 opens the
        // filter popup.
        tap(result, R.id.ll_tab_3);
        tap(result, R.id.ll_tab_3);
        tap(result, R.id.ll_tab_4);
        View filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) filter.findViewById(R.id.et_floor_price)).setText("10");
        ((EditText) filter.findViewById(R.id.et_highest_price)).setText("13");
        filter.findViewById(R.id.btn_sure).performClick();
        // The range 10 to 13 keeps 饼干 1 to 饼干 3, priced 11 to 13, plus 苏打饼干 400g, listed by price
        // low first.
        waitFor(() -> names(result).equals(Arrays.asList("饼干 1", "饼干 2", "苏打饼干 400g", "饼干 3")));
        // Switching to the grid layout keeps the four filtered items.
        tap(result, R.id.imv_list_type);
        assertTrue(list(result).getLayoutManager() instanceof GridLayoutManager);
        assertEquals(4, names(result).size());

        ((EditText) filter.findViewById(R.id.et_highest_price)).setText("");
        // With the upper bound cleared, reopening the filter and confirming loads the first page
        // of 8 again.
        tap(result, R.id.ll_tab_4);
        filter.findViewById(R.id.btn_sure).performClick();
        waitFor(() -> names(result).size() == 8);
        // pulling down: the refresh layout's listener, as its drag gesture calls it
        Field pull = SwipeRefreshLayout.class.getDeclaredField("mListener");
        pull.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) pull.get(list(result).getParent())).onRefresh();
        waitFor(() -> "刷新成功".equals(ShadowToast.getTextOfLatestToast()));
        // The refresh reloads the first page, so the count stays 8.
        assertEquals(8, names(result).size());
    }

    @Test
    public void noGoodsFailedSearchAndUnknownCategoryShowTheirState() throws Exception {
        // A keyword that matches no goods shows the no-goods state in place of the list.
        assertEquals("暂无商品", state(start(SearchResultActivity.class, "keyword", "巧克力")));
        // A category id the stub does not know makes the list load fail, which is shown with a
        // retry text.
        assertEquals("加载失败，点击重试", state(start(ClassifySearchResultActivity.class, "keyword", "x", "cateId", "00009.00099")));
        // Removing the search endpoint makes the request itself fail, which shows a different
        // state from the failed load above. The finally block puts the endpoint back whatever the
        // assertion does.
        ShopServer.Endpoint search = shop.endpoints.remove("searchGoodsList.htm");
        try {
            assertEquals("网络出了点问题", state(start(SearchResultActivity.class, "keyword", "饼干")));
        } finally {
            shop.endpoints.put("searchGoodsList.htm", search);
        }
    }

    @Test
    public void topCategoryHoldsItsChildrensGoods() throws Exception {
        // A top-level category id lists the goods of its child categories, four here.
        ClassifySearchResultActivity top = start(ClassifySearchResultActivity.class, "keyword", "酒水饮料", "cateId", "00002");
        waitFor(() -> names(top).size() == 4);
        // Tab 1 on this screen sorts by store price, high first.
        tap(top, R.id.ll_tab_1); // store price, high first
        waitFor(() -> names(top).equals(Arrays.asList("精酿啤酒 330ml*24", "黄啤 500ml*12", "矿泉水 550ml*24", "纯净水 1.5L*12")));
    }
}
