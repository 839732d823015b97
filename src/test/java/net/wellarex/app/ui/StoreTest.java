/*
 * Robolectric tests of the store-tab screen and of the store search result screen, plus two static
 * helpers that StorePageTest also imports. count and row reach a RecyclerView through the base
 * class's list helper. The tests walk from the main screen, optionally after writing a regionId
 * into PrefsHelper. They check the region and province tabs' rows, the storeId and storeName
 * extras a tapped store sends, and the search path through SearchMediumActivity. A region with no
 * stores is also checked for the empty text on both tabs and in a search with no match.
 */
package net.wellarex.app.ui;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import net.wellarex.app.AppTestBase;
import net.wellarex.app.R;
import net.wellarex.app.network.PrefsHelper;
import net.wellarex.app.ui.activities.MainActivity;
import net.wellarex.app.ui.activities.SearchMediumActivity;
import net.wellarex.app.ui.activities.SearchStoreActivity;
import net.wellarex.app.ui.activities.SearchStoreResultActivity;
import net.wellarex.app.ui.activities.StoreDetailActivity;
import net.wellarex.app.ui.views.PublicTitle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class StoreTest extends AppTestBase {

    /**
     * Returns 0 while the list or its adapter is not there yet, so waitFor conditions can poll it
     * from the start without a null check.
     */
    static int count(View view) {
        RecyclerView rv = list(view);
        return rv == null || rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    static View row(View view, int position) {
        // findViewByPosition gives null for a row that is not laid out, so callers pump the UI
        // before using it.
        return list(view).getLayoutManager().findViewByPosition(position);
    }

    /** From the start to the store tabs, the user's region being the given one (null: the user's own). */
    private SearchStoreActivity toStores(String regionId) throws Exception {
        MainActivity main = toMain();
        waitFor(() -> shop.log.contains("/app/index/main.aj"));
        // The region is written after the main screen has loaded and before the store screen
        // opens, so the store screen starts with it.
        if (regionId != null) PrefsHelper.getInstance(main).putString("regionId", regionId);
        main.findViewById(R.id.ll_shopper).performClick();
        return open(nextStarted(), SearchStoreActivity.class);
    }

    @Test
    public void regionAndProvinceStoresAndStoreSearchOpenStorePages() throws Exception {
        SearchStoreActivity stores = toStores(null);
        // the user's county (南山区) has one store
        waitFor(() -> count(stores.findViewById(R.id.region_shopper_list)) == 1);
        pump(200);
        View first = row(stores.findViewById(R.id.region_shopper_list), 0);
        assertEquals("南山粮油批发部", text(first, R.id.tv_commodity_name));
        assertEquals("店主：王建国", text(first, R.id.tv_store_name));
        assertEquals("共5件宝贝", text(first, R.id.tv_commodity_sold));

        // the province tab: both stores of 广东省; a store opens its page
        stores.findViewById(R.id.btn_province_goods).performClick();
        waitFor(() -> stores.findViewById(R.id.province_shopper_list) != null
                && count(stores.findViewById(R.id.province_shopper_list)) == 2);
        pump(200);
        // The province tab's second row is store 302, which is sent as a long storeId extra
        // together with its name.
        row(stores.findViewById(R.id.province_shopper_list), 1).performClick();
        Intent detail = nextStarted();
        assertEquals(StoreDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(302L, detail.getLongExtra("storeId", 0));
        assertEquals("福田酒水商行", detail.getStringExtra("storeName"));

        // the search box leads to the search screen, whose store button lists the matching stores
        ((PublicTitle) stores.findViewById(R.id.public_title)).getMidEdit().performClick();
        Intent medium = nextStarted();
        assertEquals(SearchMediumActivity.class.getName(), medium.getComponent().getClassName());
        SearchMediumActivity search = open(medium, SearchMediumActivity.class);
        PublicTitle title = (PublicTitle) search.findViewById(R.id.public_title);
        title.getMidEdit().setText("酒水");
        title.getRightText().performClick();
        Intent found = nextStarted();
        assertEquals(SearchStoreResultActivity.class.getName(), found.getComponent().getClassName());
        SearchStoreResultActivity result = open(found, SearchStoreResultActivity.class);
        // The keyword matches one store, and tapping it opens store 302 again.
        waitFor(() -> count(result.findViewById(R.id.rv_search_result)) == 1);
        pump(200);
        row(result.findViewById(R.id.rv_search_result), 0).performClick();
        Intent store = nextStarted();
        assertEquals(StoreDetailActivity.class.getName(), store.getComponent().getClassName());
        assertEquals(302L, store.getLongExtra("storeId", 0));
    }

    @Test
    public void storeListsAndStoreSearchSayWhenNothingIsThere() throws Exception {
        // 朝阳区 (北京) has no store, neither has its province
        SearchStoreActivity stores = toStores("110105");
        waitFor(() -> find(stores.findViewById(R.id.fragment), "暂无商品") != null);
        stores.findViewById(R.id.btn_province_goods).performClick();
        // Two logged store-list requests, one per tab, show the province tab made its own request
        // instead of reusing the region tab's empty result.
        waitFor(() -> shop.log.stream().filter("/app/getStoreList.htm"::equals).count() == 2);
        waitFor(() -> find(stores.findViewById(R.id.fragment), "暂无商品") != null);
        // a store search that matches no store
        SearchStoreResultActivity result = open(new Intent(stores, SearchStoreResultActivity.class)
                .putExtra("keyword", "五金"), SearchStoreResultActivity.class);
        waitFor(() -> find(result.getWindow().getDecorView(), "暂无商品") != null);
    }
}
