/*
 * Tests the order screens as a user reaches them from the user centre. It covers which tab opens
 * first and what each status tab lists, pull-to-refresh and paging, and the search and its order
 * screen. It also covers an order's detail with its goods and returned goods, including answers
 * that fail or come incomplete. OrderScreens holds the shared steps: placeOrder and orders keep
 * one MainActivity in main, and row and shown find a row by order number. count reads the list
 * size less its header and footer, and drag plays a slow finger movement followed by two idle
 * seconds. Endpoints of shop are replaced for one case and put back from a saved reference.
 */
package net.wellarex.app.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;

import net.wellarex.app.AppTestBase;
import net.wellarex.app.R;
import net.wellarex.app.ui.activities.*;
import net.wellarex.app.ui.fragments.OrdersNoReceivingFragment;
import net.wellarex.app.ui.views.PublicTitle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The user's orders: the status tabs, refresh and pages, the search and an order's detail. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h720dp")
public class OrdersTest extends OrderScreens {

    @Test
    public void theAskedTabOpensFirstAndEachTabListsItsOrders() throws Exception {
        // An unpaid order of two goods 9006, so the to-pay tab holds exactly one order.
        String mine = placeOrder("9006", 2);
        MyOrdersActivity a = orders(R.id.rl_noreceiving);
        assertTrue(a.findViewById(R.id.v_no_receiving_line).isShown());
        // The shop holds two orders waiting for receipt, 710101 and 710102.
        assertEquals(2, count(a));
        assertTrue(row(a, "710101").findViewById(R.id.btn_ok_receiving).isShown());
        assertEquals("已发货", text(row(a, "710102"), R.id.tv_myorders_statusname));

        tab(a, R.id.btn_no_pay);
        View unpaid = row(a, mine);
        assertEquals(1, count(a));
        assertEquals("待付款", text(unpaid, R.id.tv_myorders_statusname));
        assertEquals("￥44.00", text(unpaid, R.id.tv_total_price));
        assertTrue(unpaid.findViewById(R.id.btn_order_pay).isShown() && unpaid.findViewById(R.id.btn_order_cancel).isShown());

        tab(a, R.id.btn_no_deliver);
        // The to-ship tab has no orders here, so only its empty view is awaited.
        waitFor(() -> a.findViewById(R.id.ll_null_orders_data).isShown());
        tab(a, R.id.btn_no_comment);
        View received = row(a, "710002");
        // button reads the order's own action bar, because goods lines carry comment buttons of
        // their own.
        assertTrue(button(received, R.id.btn_order_comment).isShown() && button(received, R.id.btn_ask_return).isShown());
        assertEquals(2, count(a));
        tab(a, R.id.btn_order_all);
        row(a, mine);
        // The all tab lists six orders, the placed one among them.
        assertEquals(6, count(a));
    }

    @Test
    public void pullingDownRefreshesAndPullingUpLoadsTheNextPage() throws Exception {
        for (int i = 1; i <= 12; i++) {
            // The copies keep the to-receive status of 710102, and each is i minutes older, so
            // they are expected after the two originals.
            JsonObject copy = shop.find("orders", "id", "710102").deepCopy();
            copy.addProperty("id", 720000 + i);
            copy.addProperty("order_id", String.valueOf(720000 + i));
            copy.addProperty("addTime", copy.get("addTime").getAsLong() - i * 60000L);
            shop.table("orders").add(copy);
        }
        MyOrdersActivity a = orders(R.id.rl_noreceiving);
        RecyclerView list = a.findViewById(R.id.rv_myorder_list);
        // 2 + 12 = 14 orders, of which the first page holds 10.
        waitFor(() -> count(a) == 10);
        // A drag up by 20000 px reaches the end of the list and loads the remaining 4.
        drag(list, -20000);
        waitFor(() -> count(a) == 14);
        drag(list, -20000);
        // All 14 are shown, so the next pull brings only the end toast.
        waitFor(() -> "没有更多订单了".equals(ShadowToast.getTextOfLatestToast()));

        shop.find("orders", "id", "710101").addProperty("order_status", 40); // received on another phone
        list.scrollToPosition(0);
        pump(300);
        // A drag down from the top pulls the refresh header. drag already idles 2 s, and 1.1 s
        // more passes the 3 s delay.
        drag(list, 1000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100)); // the list reloads 3 s after the pull
        // After the reload only a first page of 10 is shown, and with 710101 received it starts at
        // 710102.
        waitFor(() -> count(a) == 10 && "订单号 - 710102".equals(text(firstRow(list), R.id.tv_myorders_orderid)));
    }

    @Test
    public void searchFindsOrdersByGoodsNameWhoseScreenShowsTheOrderAndConfirmsOnlyAShippedOne() throws Exception {
        MyOrdersActivity a = orders(R.id.miv_order);
        a.findViewById(R.id.RelativeLayoutNext).performClick();
        OrdersSearchActivity s = open(nextStarted(), OrdersSearchActivity.class);
        PublicTitle title = s.findViewById(R.id.public_title);
        // An empty keyword is refused with a toast.
        title.getRightText().performClick();
        assertEquals("请输入搜索关键字", ShadowToast.getTextOfLatestToast());
        title.getMidEdit().setText("牛奶");
        title.getRightText().performClick();
        waitFor(() -> s.findViewById(R.id.ll_null_orders_data).isShown());

        title.getMidEdit().setText("啤酒");
        title.getRightText().performClick();
        // The second keyword matches the goods of one order, 710101.
        waitFor(() -> list(s.findViewById(R.id.rv_search_result)).getChildCount() == 1);
        View found = list(s.findViewById(R.id.rv_search_result)).getChildAt(0);
        assertEquals("订单号 - 710101", text(found, R.id.tv_myorders_orderid));
        // The intent is taken first, and the detail endpoint is swapped only for the first load of
        // the screen it starts.
        Intent infoIntent = tapGoods(found, 1);
        net.wellarex.stub.ShopServer.Endpoint detail = shop.endpoints.get("orderdetail.htm");
        shop.endpoints.put("orderdetail.htm", (sv, req) -> "{\"isSuccess\":true}"); // an answer without its order
        OrdersInfoNoActivity info = open(infoIntent, OrdersInfoNoActivity.class);
        waitFor(() -> find(info.getWindow().getDecorView(), "暂无数据") != null);
        shop.endpoints.put("orderdetail.htm", detail);
        ((View) find(info.getWindow().getDecorView(), "暂无数据").getParent()).performClick(); // a tap asks again
        // The tap reloads through the restored endpoint and fills in the order.
        waitFor(() -> "710101".equals(text(info, R.id.tv_no_ordnum)));
        assertEquals("确认收货", text(info, R.id.tv_suborders_submit));
        // The state field shows the raw status code, 30 here.
        assertEquals("30", text(info, R.id.tv_no_ordstate));
        assertEquals("￥203.50", text(info, R.id.tv_no_paymoney));
        assertEquals("￥195.00", text(info, R.id.tv_no_shopmoney));
        ListView goods = info.findViewById(R.id.rv_ordersinfo_list);
        waitFor(() -> goods.getChildCount() == 2);
        assertEquals("黄啤 500ml*12", text(goods.getChildAt(1), R.id.tv_goods_title));
        // The second goods line leads to goods 9008.
        goods.performItemClick(goods.getChildAt(1), 1, 0);
        assertEquals("9008", nextStarted().getStringExtra("itemId"));

        // the order screen confirms the receipt of a shipped order only
        JsonObject order = shop.find("orders", "order_id", "710101");
        order.addProperty("order_status", 40); // confirmed meanwhile on another phone
        info.findViewById(R.id.tv_suborders_submit).performClick();
        waitForDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "签收失败！".equals(ShadowToast.getTextOfLatestToast()));
        // A refused confirm keeps the screen open.
        assertFalse(info.isFinishing());
        order.addProperty("order_status", 30);
        info.findViewById(R.id.tv_suborders_submit).performClick();
        waitForDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(info::isFinishing);
        // Success finishes the screen with OrdersNoReceivingFragment.CODE_TWO as its result and
        // stores status 40.
        assertEquals(OrdersNoReceivingFragment.CODE_TWO, shadowOf(info).getResultCode());
        assertEquals(40, order.get("order_status").getAsInt());
    }

    @Test
    public void detailShowsTheOrderAndLeadsToItsGoodsAndItsReturnedGoods() throws Exception {
        MyOrdersActivity a = orders(R.id.miv_order);
        // The first goods line of order 710103 opens its detail.
        Intent intent = tapGoods(row(a, "710103"), 0);
        assertEquals(OrderDetailActivity.class.getName(), intent.getComponent().getClassName());
        OrderDetailActivity d = open(intent, OrderDetailActivity.class);
        View v = d.getWindow().getDecorView();
        // Here the state is shown as a label, unlike the raw code on the search's order screen.
        waitFor(() -> "退货完成,等待退款".equals(text(v, R.id.tv_no_ordstate)));
        assertEquals("710103", text(v, R.id.tv_no_ordnum));
        assertEquals("支付宝", text(v, R.id.tv_no_payway));
        assertEquals("￥116.00", text(v, R.id.tv_no_paymoney));
        assertEquals("供货商: 福田酒水商行", text(v, R.id.shopper_owner));
        assertEquals("张三", text(v, R.id.tv_no_name));
        ListView goods = d.findViewById(R.id.rv_ordersinfo_list);
        assertEquals("纯净水 1.5L*12", text(goods.getChildAt(0), R.id.tv_goods_title));
        // The second goods line opens goods 9005.
        goods.performItemClick(goods.getChildAt(1), 1, 0);
        Intent product = nextStarted();
        assertEquals(CommdityDetails.class.getName(), product.getComponent().getClassName());
        assertEquals("9005", product.getStringExtra("itemId"));

        // ll_is_show_return leads to the list of returned goods.
        d.findViewById(R.id.ll_is_show_return).performClick();
        ActivityReturnList returns = open(nextStarted(), ActivityReturnList.class);
        ListView back = returns.findViewById(R.id.bufen_return_lv);
        // The returned goods are read from the second child, with a count of 2.
        waitFor(() -> back.getChildCount() == 2);
        assertEquals("纯净水 1.5L*12", text(back.getChildAt(1), R.id.goods_name));
        assertEquals("2", text(back.getChildAt(1), R.id.et_return_count));
    }

    @Test
    public void aDetailThatCannotBeHadIsToldAndOneWithoutItsStoreStillShows() throws Exception {
        Intent intent = tapGoods(row(orders(R.id.miv_order), "710103"), 0);
        net.wellarex.stub.ShopServer.Endpoint detail = shop.endpoints.get("orderdetail.htm");
        // The detail request throws, which must end in the request-failed toast.
        shop.endpoints.put("orderdetail.htm", (sv, req) -> { throw new IllegalStateException("down"); });
        open(intent, OrderDetailActivity.class);
        waitFor(() -> "数据请求失败！".equals(ShadowToast.getTextOfLatestToast()));

        shop.endpoints.put("orderdetail.htm", detail);
        JsonObject order = shop.find("orders", "order_id", "710103");
        shop.table("orders").remove(order); // deleted meanwhile on another phone
        // Clears the earlier toast, so the wait below can only pass on a new one.
        ShadowToast.reset();
        open(intent, OrderDetailActivity.class);
        waitFor(() -> "数据请求失败！".equals(ShadowToast.getTextOfLatestToast()));

        shop.table("orders").add(order);
        shop.endpoints.put("orderdetail.htm", (sv, req) -> { // the order comes without its store
            JsonObject answer = (JsonObject) detail.answer(sv, req);
            // An empty storeAppList replaces the store entries, and the screen must still show the
            // state and the sum.
            answer.getAsJsonObject("orderFormApp").add("storeAppList", new com.google.gson.JsonArray());
            return answer;
        });
        OrderDetailActivity d = open(intent, OrderDetailActivity.class);
        waitFor(() -> "退货完成,等待退款".equals(text(d, R.id.tv_no_ordstate)));
        assertEquals("￥116.00", text(d, R.id.tv_no_paymoney));
    }
}

/** Ways to reach and read the order screens, shared by the order tests. */
abstract class OrderScreens extends AppTestBase {
    /**
     * The main screen shared by placeOrder and orders within one test, so orders reuses the
     * activity that placeOrder opened.
     */
    MainActivity main;

    /** Orders the goods through the cart's checkout (the pay screen is left unused); the new order's number. */
    String placeOrder(String goodsId, int count) throws Exception {
        main = toMain();
        checkout(main, goodsId, count);
        // The new order is taken as the last row of the orders table.
        return shop.table("orders").get(shop.table("orders").size() - 1).getAsJsonObject().get("order_id").getAsString();
    }

    /** From the user centre's order entry (a view id) to the order screen it opens, its list loaded. */
    MyOrdersActivity orders(int entry) throws Exception {
        if (main == null) main = toMain();
        // Tab 3 of the main screen holds the user centre, whose entries open the order list.
        main.tabHost.getTabWidget().getChildAt(3).performClick();
        waitFor(() -> main.findViewById(entry) != null);
        main.findViewById(entry).performClick();
        MyOrdersActivity a = open(nextStarted(), MyOrdersActivity.class);
        // A list counts as loaded once it shows a first order row or the empty view.
        waitFor(() -> firstRow(a.findViewById(R.id.rv_myorder_list)) != null || a.findViewById(R.id.ll_null_orders_data).isShown());
        pump(500);
        return a;
    }

    /** How many orders the list of the shown tab holds (its adapter less the refresh header and load footer). */
    static int count(Activity a) {
        RecyclerView list = a.findViewById(R.id.rv_myorder_list);
        // No list or no adapter counts as 0; otherwise, for example, 12 adapter items are 10
        // orders.
        return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount() - 2;
    }

    static View firstRow(RecyclerView list) {
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            // Only order rows carry tv_myorders_orderid, so the header and footer are skipped.
            if (list.getChildAt(i).findViewById(R.id.tv_myorders_orderid) != null) return list.getChildAt(i);
        }
        return null;
    }

    /** The shown row of that order, once the list shows it (scrolling the list through to find it). */
    View row(Activity a, String orderId) throws InterruptedException {
        waitFor(() -> {
            RecyclerView list = a.findViewById(R.id.rv_myorder_list);
            if (shown(a, orderId) != null) return true;
            // Each failed check scrolls 300 px further, and after the end it starts over at the
            // top, so an order anywhere in the loaded list comes into view.
            if (list.canScrollVertically(1)) list.scrollBy(0, 300);
            else list.scrollToPosition(0);
            return false;
        });
        return shown(a, orderId);
    }

    /** An action button of the order row (a goods line has a comment button of its own). */
    static View button(View row, int id) {
        // The parent of the pay button is the order's own action bar. A search of the whole row
        // could first find a goods line's button with the same id.
        return ((View) row.findViewById(R.id.btn_order_pay).getParent()).findViewById(id);
    }

    /** Taps a status tab and lets its list load. */
    void tab(Activity a, int id) throws InterruptedException {
        a.findViewById(id).performClick();
        pump(800);
    }

    /** The row of that order the list shows now, or null. */
    static View shown(Activity a, String orderId) {
        RecyclerView list = a.findViewById(R.id.rv_myorder_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View r = list.getChildAt(i);
            // The whole label is matched, so 710101 does not also match 7101011.
            if (r.findViewById(R.id.tv_myorders_orderid) != null && text(r, R.id.tv_myorders_orderid).equals("订单号 - " + orderId)) return r;
        }
        return null;
    }

    /** Taps a goods line of an order row; the screen the app asks for. */
    Intent tapGoods(View row, int index) throws InterruptedException {
        ListView goods = row.findViewById(R.id.rv_myorder_child_list);
        // The index serves as both child and position, so it only holds while every goods line is
        // laid out from the top.
        goods.performItemClick(goods.getChildAt(index), index, 0);
        return nextStarted();
    }

    /** A finger drawing across the list by dy pixels, resting before it lifts (no fling); then two seconds pass. */
    static void drag(View list, float dy) {
        long t = SystemClock.uptimeMillis();
        // An upward drag starts low at y 600, and a downward one starts near the top at y 10.
        float y = dy < 0 ? 600 : 10;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y, 0));
        for (int i = 1; i <= 20; i++) {
            // Twenty moves 50 ms apart, each a twentieth of dy, e.g. -1000 px each for a dy of
            // -20000.
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, MotionEvent.ACTION_MOVE, 100, y + dy * i / 20, 0));
        }
        // A last move to the end point 3 s after the start leaves no speed at the lift, so the
        // list does not fling.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 3000, MotionEvent.ACTION_MOVE, 100, y + dy, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 3000, MotionEvent.ACTION_UP, 100, y + dy, 0));
        // Robolectric's main looper is run 2 s ahead so the list can react to the gesture.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

}
