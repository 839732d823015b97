/*
 * Tests for three goods lists: browse history, built from CommodityBean records saved locally plus
 * the product pages the test opens; favourites; and often-bought goods, whose rows are seeded into
 * the fake shop's tables for user 1001. rows() and row() read the RecyclerView that list() finds
 * in a screen, and scrollToEnd() makes it load its next page. The end of the data is recognised by
 * the toast each screen shows. Deletions are checked both in the list and in the backing store:
 * CommodityBean.count for history and the shop tables for the other two lists.
 */
package net.wellarex.app.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;

import net.wellarex.app.AppTestBase;
import net.wellarex.app.R;
import net.wellarex.app.domain.CommodityBean;
import net.wellarex.app.ui.activities.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;

/**
 * The tall screen qualifier lets more rows be laid out at once. row() depends on that, because
 * findViewByPosition returns null for a position that is not laid out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h720dp")
public class RecordsTest extends AppTestBase {

    /**
     * Returns -1 when the list is missing, has no adapter or is not shown. A waitFor on a row
     * count therefore never passes on a hidden list, even if its adapter still holds rows.
     */
    static int rows(Activity a) {
        RecyclerView list = list(a.getWindow().getDecorView());
        return list == null || list.getAdapter() == null || !list.isShown() ? -1 : list.getAdapter().getItemCount();
    }

    /**
     * Returns null for positions off screen, so tests scroll to 0 and pump before reading row 0
     * again.
     */
    static View row(Activity a, int position) {
        return list(a.getWindow().getDecorView()).getLayoutManager().findViewByPosition(position);
    }

    /**
     * Pumping first lets the last page finish its layout. The 10000 px scroll then overshoots the
     * end, which is what makes the screen ask for its next page: 10 rows become 12 in the history
     * test.
     */
    private void scrollToEnd(Activity a) throws InterruptedException {
        pump(100);
        list(a.getWindow().getDecorView()).scrollBy(0, 10000);
    }

    /** From the app's start to the user centre tab, then the entry with the id. */
    private <T extends Activity> T fromUserCentre(int entry, Class<T> screen) throws Exception {
        MainActivity main = toMain();
        main.tabHost.getTabWidget().getChildAt(3).performClick();
        waitFor(() -> main.findViewById(entry) != null && main.findViewById(entry).isShown());
        main.findViewById(entry).performClick();
        return open(nextStarted(), screen);
    }

    /**
     * Gives every seeded row user 1001. This overload takes a table name, unlike the static
     * row(Activity, int) that reads a view.
     */
    private void row(String table, int goodsId) {
        JsonObject row = new JsonObject();
        row.addProperty("userId", 1001);
        row.addProperty("goodsId", goodsId);
        shop.table(table).add(row);
    }

    /**
     * Saves a history record locally, so it counts in CommodityBean.count alongside those added by
     * visiting product pages.
     */
    private void viewedEarlier(long goodsId, String name) {
        CommodityBean bean = new CommodityBean();
        bean.setItemId(goodsId);
        bean.setMerItemName(name);
        bean.setPrice("10.0");
        bean.save();
    }

    @Test
    public void browseRecordsListViewedGoodsNewestFirstPagedAndDeleted() throws Exception {
        for (int i = 1; i <= 10; i++) viewedEarlier(9100 + i, "旧商品" + i);
        MainActivity main = toMain();
        RecyclerView home = main.findViewById(R.id.rv_home_recyclerview);
        // Waiting for the home list's 8 items and pumping 300 ms lets position 0 be laid out
        // before it is clicked.
        waitFor(() -> home.getAdapter().getItemCount() == 8);
        pump(300);
        home.getLayoutManager().findViewByPosition(0).performClick();
        Intent product = nextStarted();
        // The product intent from the home list serves as a template; only its itemId extra is
        // replaced, first 9001 and then 9005, so 9005 is the newest visit.
        for (String goods : new String[]{"9001", "9005"}) {
            CommdityDetails page = open(new Intent(product).putExtra("itemId", goods), CommdityDetails.class);
            waitFor(() -> page.findViewById(R.id.tv_name) != null && ((TextView) page.findViewById(R.id.tv_name)).length() > 0);
        }
        BrowseRecordActivity records = open(new Intent(RuntimeEnvironment.getApplication(), BrowseRecordActivity.class), BrowseRecordActivity.class);
        // Twelve records exist: ten saved plus two visits. The first page shows 10 of them, newest
        // first: 9005, then 9001, then 旧商品10, the last one saved.
        waitFor(() -> rows(records) == 10);
        assertEquals("矿泉水 550ml*24", text(row(records, 0), R.id.tv_commodity_name));
        assertEquals("东北大米 10kg", text(row(records, 1), R.id.tv_commodity_name));
        assertEquals("旧商品10", text(row(records, 2), R.id.tv_commodity_name));
        scrollToEnd(records);
        waitFor(() -> rows(records) == 12);
        // A third scroll finds nothing more to load; the count stays at 12 and only the toast
        // appears.
        scrollToEnd(records);
        waitFor(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(12, rows(records));

        list(records.getWindow().getDecorView()).scrollToPosition(0);
        pump(100);
        row(records, 0).performClick();
        assertEquals("9005", nextStarted().getStringExtra("itemId"));
        // Long-pressing row 0 (9005) asks for confirmation. Its positive button deletes both the
        // row and the stored record, which leaves 11, with 9001 now on top.
        row(records, 0).performLongClick();
        waitForDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> rows(records) == 11);
        assertEquals(11, CommodityBean.count(CommodityBean.class));
        assertEquals("东北大米 10kg", text(row(records, 0), R.id.tv_commodity_name));

        records.findViewById(R.id.tv_rightTv).performClick();
        assertEquals(0, CommodityBean.count(CommodityBean.class));
        assertTrue(records.findViewById(R.id.ll_null_orders_data).isShown());
    }

    @Test
    public void favouritesArePagedCancelledAndOpenTheirProduct() throws Exception {
        // Ten favourites, 9001 to 9010. The list shows the last added first (row 0 is 9010) and
        // pages 8 then 2.
        for (int goods = 9001; goods <= 9010; goods++) row("favorites", goods);
        MyCollectActivity collect = fromUserCentre(R.id.ll_collect, MyCollectActivity.class);
        waitFor(() -> rows(collect) == 8);
        assertEquals("夹心饼干 300g", text(row(collect, 0), R.id.tv_collect_goodstitle));
        assertEquals("福田酒水商行", text(row(collect, 0), R.id.store_name));
        scrollToEnd(collect);
        waitFor(() -> rows(collect) == 10);
        scrollToEnd(collect);
        waitFor(() -> "没有更多收藏商品了".equals(ShadowToast.getTextOfLatestToast()));

        list(collect.getWindow().getDecorView()).scrollToPosition(0);
        pump(100);
        // Cancelling row 0 removes 9010 from the shop table, so the new row 0 opens 9009.
        row(collect, 0).findViewById(R.id.cancel_collect_btn).performClick();
        waitFor(() -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()) && rows(collect) == 9);
        assertNull(shop.find("favorites", "goodsId", "9010"));
        assertEquals(9, shop.table("favorites").size());
        row(collect, 0).performClick();
        Intent detail = nextStarted();
        assertEquals(CommdityDetails.class.getName(), detail.getComponent().getClassName());
        assertEquals("9009", detail.getStringExtra("itemId"));
    }

    @Test
    public void oftenBoughtIsSearchedRemovedAndOpensItsProduct() throws Exception {
        // Four often-bought goods. Only row 0 is shown as off sale.
        for (int goods : new int[]{9001, 9002, 9003, 9010}) row("oftenGoods", goods);
        MyOftenBuyActivity often = fromUserCentre(R.id.ll_browse, MyOftenBuyActivity.class);
        waitFor(() -> rows(often) == 4);
        // goods with no stock left are marked off sale
        assertTrue(row(often, 0).findViewById(R.id.off_sale).isShown());
        assertFalse(row(often, 1).findViewById(R.id.off_sale).isShown());

        ((TextView) often.findViewById(R.id.search_et)).setText("米");
        often.findViewById(R.id.search_btn).performClick();
        waitFor(() -> rows(often) == 2);
        assertEquals("泰国香米 5kg", text(row(often, 0), R.id.tv_collect_goodstitle));
        row(often, 0).findViewById(R.id.cancel_collect_btn).performClick();
        waitFor(() -> "删除常购商品成功".equals(ShadowToast.getTextOfLatestToast()) && rows(often) == 1);
        assertNull(shop.find("oftenGoods", "goodsId", "9002"));
        row(often, 0).performClick();
        assertEquals("9001", nextStarted().getStringExtra("itemId"));
    }
}
