/*
 * Robolectric tests of a single store's page, reached by walking from the main screen through the
 * store-tab screen and tapping a row of one tab's list. The first test checks the page's header,
 * an in-store search, filtering by a goods class, the confirm-then-dial call flow, the
 * introduction screen and a goods' detail intent. The second test edits the fake shop's data
 * first: it blanks one store's telephone and moves every goods to store 301. It then checks the
 * all-goods reset, the no-phone dialog and the empty-store messages. The list helpers count and
 * row come from StoreTest.
 */
package net.wellarex.app.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import net.wellarex.app.AppTestBase;
import net.wellarex.app.R;
import net.wellarex.app.adapter.BaseRecyclerAdapter;
import net.wellarex.app.domain.CommodityBean;
import net.wellarex.app.ui.activities.CommdityDetails;
import net.wellarex.app.ui.activities.GoodsClassessActivity;
import net.wellarex.app.ui.activities.MainActivity;
import net.wellarex.app.ui.activities.SearchStoreActivity;
import net.wellarex.app.ui.activities.ShopperIntroductionActivity;
import net.wellarex.app.ui.activities.StoreDetailActivity;
import net.wellarex.app.ui.views.PublicTitle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static net.wellarex.app.ui.StoreTest.count;
import static net.wellarex.app.ui.StoreTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StorePageTest extends AppTestBase {
    /**
     * Null until the first toStorePage call in a test. JUnit makes a fresh instance per test, so
     * only a second call within the same test reuses the screen, skipping the main screen and just
     * switching tabs.
     */
    private SearchStoreActivity stores;

    /** From the start through the store tabs to the page of a store of the tab's list. */
    private StoreDetailActivity toStorePage(int tab, int list, int position, int goods) throws Exception {
        if (stores == null) {
            MainActivity main = toMain();
            waitFor(() -> shop.log.contains("/app/index/main.aj"));
            main.findViewById(R.id.ll_shopper).performClick();
            stores = open(nextStarted(), SearchStoreActivity.class);
        }
        stores.findViewById(tab).performClick();
        // The tab's list view can be absent until its tab is shown, hence the null check.
        // Requiring more rows than position guarantees the wanted row is in the adapter.
        waitFor(() -> stores.findViewById(list) != null && count(stores.findViewById(list)) > position);
        // row() asks the layout manager, which only knows rows that have been laid out, so the UI
        // gets time to lay out before the tap.
        pump(200);
        row(stores.findViewById(list), position).performClick();
        StoreDetailActivity page = open(nextStarted(), StoreDetailActivity.class);
        // In the second test the store-page request is already in the log from the first page, so
        // there the goods count alone decides. For the empty store that count is 0.
        waitFor(() -> shop.log.contains("/app/getNewStoreDetailPage.htm") && count(page.findViewById(R.id.rv_search_result)) == goods);
        pump(200);
        return page;
    }

    /**
     * Reads the name from the adapter's item rather than from a row view, so it also works for
     * positions that are not laid out, such as the third goods after filtering.
     */
    private String goods(StoreDetailActivity page, int position) {
        return ((CommodityBean) ((BaseRecyclerAdapter) list(page.findViewById(R.id.rv_search_result)).getAdapter())
                .getItem(position)).getMerItemName();
    }

    /** Picks a goods class (or all goods for -1) and hands the choice back to the store page. */
    private void pickClass(StoreDetailActivity page, int position) throws Exception {
        page.findViewById(R.id.goods_classify).performClick();
        GoodsClassessActivity classes = openForResult(page, GoodsClassessActivity.class);
        ListView classList = (ListView) classes.findViewById(R.id.lv_goods_classess);
        // Holds for the store with five goods, which is the only store whose classes are picked
        // here.
        assertEquals(2, classList.getAdapter().getCount());
        if (position < 0) {
            classes.findViewById(R.id.all_goods).performClick();
        } else {
            // performItemClick needs a row view; getView with a null convertView builds one for
            // the given position.
            classList.performItemClick(classList.getAdapter().getView(position, null, classList), position, 0);
        }
        handBack(page, classes);
    }

    @Test
    public void storePageSearchesFiltersCallsAndIntroduces() throws Exception {
        // The first row of the region tab is the store with five goods.
        StoreDetailActivity page = toStorePage(R.id.btn_region_shopper, R.id.region_shopper_list, 0, 5);
        assertEquals("南山粮油批发部", ((TextView) page.findViewById(R.id.tv_goods_name)).getText().toString());
        assertEquals("店主:王建国", ((TextView) page.findViewById(R.id.tv_goods_head)).getText().toString());
        assertEquals("东北大米 10kg", text(row(page.findViewById(R.id.rv_search_result), 0), R.id.tv_commodity_name));

        // search within the store; the user taps into the box (Robolectric keeps the window's focus in its shadow)
        PublicTitle title = (PublicTitle) page.findViewById(R.id.public_title);
        title.getMidEdit().requestFocus();
        shadowOf(page).setCurrentFocus(title.getMidEdit());
        title.getMidEdit().setText("油");
        title.getRightText().performClick();
        // The keyword leaves 2 of the 5 goods.
        waitFor(() -> count(page.findViewById(R.id.rv_search_result)) == 2);
        assertEquals("花生油 5L", goods(page, 0));

        // the store's goods classes: 米面 has three goods
        pickClass(page, 0);
        // The class result replaces the search result rather than narrowing it. Its third goods, a
        // biscuit, does not contain the searched keyword.
        waitFor(() -> count(page.findViewById(R.id.rv_search_result)) == 3);
        assertEquals("苏打饼干 400g", goods(page, 2));

        // calling the seller asks first, then dials
        page.findViewById(R.id.contacts_seller).performClick();
        AlertDialog confirm = waitForDialog();
        assertEquals("确认拨打卖家电话：0755-26000001 ？", shadowOf(confirm).getMessage().toString());
        // The positive button dials the same number shown in the message, as a tel: URI with
        // ACTION_CALL.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent call = nextStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals(Uri.parse("tel:0755-26000001"), call.getData());

        // the introduction
        page.findViewById(R.id.shopper_introduction).performClick();
        ShopperIntroductionActivity intro = open(nextStarted(), ShopperIntroductionActivity.class);
        assertEquals("王建国", text(intro.getWindow().getDecorView(), R.id.store_owner));
        // The introduction's goods count matches the five goods the page loaded.
        assertEquals("5", text(intro.getWindow().getDecorView(), R.id.goods_list_count));
        assertEquals("95.6%", text(intro.getWindow().getDecorView(), R.id.good_comment_rate));
        assertEquals("广东省深圳市南山区", text(intro.getWindow().getDecorView(), R.id.shopper_region));
        assertEquals("2024/03/18", text(intro.getWindow().getDecorView(), R.id.shopper_create_time));

        // a goods opens its detail
        row(page.findViewById(R.id.rv_search_result), 0).performClick();
        Intent detail = nextStarted();
        assertEquals(CommdityDetails.class.getName(), detail.getComponent().getClassName());
        assertEquals("9001", detail.getStringExtra("itemId"));
    }

    @Test
    public void allGoodsUndoesAClassAndStoresWithoutPhoneOrGoodsSaySo() throws Exception {
        // The telephone is emptied before the page opens, so the page loads it already blank.
        shop.find("stores", "id", "301").addProperty("telephone", "");
        StoreDetailActivity page = toStorePage(R.id.btn_region_shopper, R.id.region_shopper_list, 0, 5);
        pickClass(page, 1);
        // Class 1 holds 2 goods; with class 0's 3 that makes the store's 5.
        waitFor(() -> count(page.findViewById(R.id.rv_search_result)) == 2);
        pickClass(page, -1);
        waitFor(() -> count(page.findViewById(R.id.rv_search_result)) == 5);
        // no phone: the dialog only says so
        page.findViewById(R.id.contacts_seller).performClick();
        AlertDialog noPhone = waitForDialog();
        assertEquals("卖家没有填写联系电话", shadowOf(noPhone).getMessage().toString());
        // Either form passes: the dialog has no positive button at all, or one that is not
        // visible.
        assertTrue(noPhone.getButton(DialogInterface.BUTTON_POSITIVE) == null
                || noPhone.getButton(DialogInterface.BUTTON_POSITIVE).getVisibility() != View.VISIBLE);

        // a store without goods: no goods shown, no classes to pick, the introduction from its details
        shop.table("goods").forEach(g -> g.getAsJsonObject().addProperty("storeId", 301));
        // Reuses the store-tab screen from the first call and switches to the province tab, whose
        // second row is the other store; it expects 0 goods.
        StoreDetailActivity empty = toStorePage(R.id.btn_province_goods, R.id.province_shopper_list, 1, 0);
        waitFor(() -> find(empty.getWindow().getDecorView(), "暂无商品") != null);
        empty.findViewById(R.id.goods_classify).performClick();
        // With no goods the class button shows a toast and opens no class screen.
        assertEquals("该店铺暂无商品", ShadowToast.getTextOfLatestToast());
        empty.findViewById(R.id.shopper_introduction).performClick();
        ShopperIntroductionActivity intro = open(nextStarted(), ShopperIntroductionActivity.class);
        assertEquals("陈晓梅", text(intro.getWindow().getDecorView(), R.id.store_owner));
        assertEquals("0", text(intro.getWindow().getDecorView(), R.id.goods_list_count));
    }
}
