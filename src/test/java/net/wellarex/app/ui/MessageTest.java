/*
 * Tests the push and message screens. JPush broadcasts sent to the app open or update the push
 * hub, and the message list pages through the stored push messages and marks an opened one read.
 * Site messages filter by tab and are deleted only after a confirm, and a list closed during a
 * slow, failing login renewal must leave quietly. Two helpers are shared: push builds and sends a
 * broadcast, and rows finds the list's RecyclerView once the expected number of messages is
 * loaded. The shop's tables are read and changed directly to set up and check each case.
 */
package net.wellarex.app.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.gson.JsonObject;

import cn.jpush.android.api.JPushInterface;

import net.wellarex.app.AppTestBase;
import net.wellarex.app.R;
import net.wellarex.app.network.PrefsHelper;
import net.wellarex.app.ui.activities.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MessageTest extends AppTestBase {

    /** A broadcast as the JPush SDK delivers it to the app: its action and extras, the app's package as category. */
    private void push(String action, String alert, String extras) throws InterruptedException {
        Intent intent = new Intent(action).addCategory(RuntimeEnvironment.getApplication().getPackageName());
        intent.putExtra(JPushInterface.EXTRA_ALERT, alert);
        // Extras are put only when given, so a null stands for a push without them.
        if (extras != null) intent.putExtra(JPushInterface.EXTRA_EXTRA, extras);
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        pump(100);
    }

    /** The message list's rows, once the given number of messages is loaded. */
    private RecyclerView rows(MessageListActivity list, int count) throws InterruptedException {
        waitFor(() -> list.findViewById(R.id.pull_message_recyclerview) != null); // the loading state is over
        // The id names a wrapper whose first child holds the RecyclerView among other children, so
        // the loop below picks it out by type.
        ViewGroup swipe = (ViewGroup) ((ViewGroup) list.findViewById(R.id.pull_message_recyclerview)).getChildAt(0);
        RecyclerView rows = null;
        for (int i = 0; rows == null; i++) if (swipe.getChildAt(i) instanceof RecyclerView) rows = (RecyclerView) swipe.getChildAt(i);
        // Copied into a local that is never reassigned, because the lambda below can capture only
        // effectively final variables and rows is assigned in the loop.
        RecyclerView found = rows;
        // Waits for the exact count and at least one laid-out child, so callers can read rows at
        // once. A later page shows as the count rising, e.g. from 20 to 40.
        waitFor(() -> found.getAdapter() != null && found.getAdapter().getItemCount() == count && found.getChildCount() > 0);
        return found;
    }

    @Test
    public void pushIsPassedOnATapOpensItAndAListedMessageIsReadInFull() throws Exception {
        toMain();
        // A tapped notification with an order id in its extras is expected to start
        // MessageActivity showing its alert.
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "您的订单已发货", "{\"orderId\":\"20261201001\"}");
        Intent opened = nextStarted();
        assertEquals(MessageActivity.class.getName(), opened.getComponent().getClassName());
        MessageActivity hub = open(opened, MessageActivity.class);
        assertEquals("您的订单已发货", text(hub.getWindow().getDecorView(), R.id.tv_jpush_message));

        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "自提提醒", null); // no extras: not passed on
        assertEquals("您的订单已发货", text(hub.getWindow().getDecorView(), R.id.tv_jpush_message));
        // Only a received push that carries extras replaces the hub's text.
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "到货通知", "{\"orderId\":\"2\"}");
        assertEquals("到货通知", text(hub.getWindow().getDecorView(), R.id.tv_jpush_message));

        hub.findViewById(R.id.rl_message_type_1).performClick();
        MessageListActivity list = open(nextStarted(), MessageListActivity.class);
        // Three stored messages, listed newest first.
        RecyclerView rows = rows(list, 3);
        assertEquals("订单已发货", text(rows.getChildAt(0), R.id.tv_commodity_name)); // newest first
        rows.getChildAt(1).performClick();
        Intent detail = nextStarted();
        assertEquals(MsgDetialActivity.class.getName(), detail.getComponent().getClassName());
        // The second row opens message 2, whose stored content must be shown in full.
        assertEquals(shop.find("pushMessages", "id", "2").get("content").getAsString(),
                text(open(detail, MsgDetialActivity.class).getWindow().getDecorView(), R.id.tv_msg_content));
        // Opening it marks message 2 read on the shop, while message 1 stays unread.
        waitFor(() -> shop.find("pushMessages", "id", "2").get("isRead").getAsInt() == 1);
        assertEquals(0, shop.find("pushMessages", "id", "1").get("isRead").getAsInt());
    }

    @Test
    public void theListPagesUpToTheCountAndRowsOfALaterPageOpen() throws Exception {
        for (int i = 4; i <= 40; i++) { // 40 messages, exactly two pages of 20, older as the id grows
            // Each copy starts from message 3, so it carries every field the list reads.
            JsonObject m = shop.find("pushMessages", "id", "3").deepCopy();
            m.addProperty("id", i);
            m.addProperty("content", "消息 " + i);
            // The minute falls as the id rises: id 4 gets minute 55 and id 40 gets minute 19.
            // Higher ids are therefore older and come later in the list.
            m.addProperty("time", String.format("2026-11-30 08:%02d:00", 59 - i));
            shop.table("pushMessages").add(m);
        }
        toMain();
        MessageListActivity list = open(new Intent(RuntimeEnvironment.getApplication(), MessageListActivity.class), MessageListActivity.class);
        rows(list, 20).scrollBy(0, 100000); // to the end: the next page
        // Waiting for 40 confirms that the second page of 20 was appended.
        RecyclerView rows = rows(list, 40);
        rows.scrollBy(0, 100000); // the end again: 40 of 40 shown, no third page
        pump(300);
        // The end-of-list toast appears once the count is reached.
        assertEquals("没有更多商品了", ShadowToast.getTextOfLatestToast());
        waitFor(() -> rows.findViewHolderForAdapterPosition(39) != null);
        // Position 39 is the last and oldest row, message 40, whose content goes with the started
        // intent.
        rows.findViewHolderForAdapterPosition(39).itemView.performClick();
        assertEquals("消息 40", nextStarted().getStringExtra("content"));
        waitFor(() -> shop.find("pushMessages", "id", "40").get("isRead").getAsInt() == 1);
        // Only two page requests are made, because the third scroll is answered by the toast and
        // not by a request.
        assertEquals(2, shop.log.stream().filter(p -> p.endsWith("userinfo/getPushMsg.aj")).count());
    }

    @Test
    public void siteMessagesShowByTabAndOneIsDeletedOnlyAfterTheConfirm() throws Exception {
        // RelativeLayoutNext in the user centre leads to the site messages.
        userCentre().findViewById(R.id.RelativeLayoutNext).performClick();
        SystemMessageActivity site = open(nextStarted(), SystemMessageActivity.class);
        ListView list = site.findViewById(R.id.lv_smessage);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        // ShadowListView fills the list's child views from its adapter, because no layout pass
        // runs here. It is redone after each tab change.
        shadowOf(list).populateItems();
        assertEquals("发送人:南山粮油批发部", text(list.getChildAt(0), R.id.tv_fromperson));
        assertEquals("系统消息", text(list.getChildAt(1), R.id.tv_fromperson));
        assertEquals("系统维护通知：12月10日凌晨2点至4点停机维护。", text(list.getChildAt(1), R.id.tv_concont));

        // The personal tab keeps 1 of the 3 messages and the system tab keeps 2. The delete below
        // acts on the system tab's second row, message 3.
        site.findViewById(R.id.tv_personalmessage).performClick();
        waitFor(() -> list.getAdapter().getCount() == 1);
        site.findViewById(R.id.tv_systemmessage).performClick();
        waitFor(() -> list.getAdapter().getCount() == 2);
        shadowOf(list).populateItems();
        list.getChildAt(1).findViewById(R.id.iv_del).performClick();
        AlertDialog ask = waitForDialog();
        // The negative button must leave both the row and the stored message in place.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        pump(300);
        assertEquals(2, list.getAdapter().getCount());
        assertNotNull(shop.find("siteMessages", "id", "3"));

        list.getChildAt(1).findViewById(R.id.iv_del).performClick();
        waitForDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertNull(shop.find("siteMessages", "id", "3"));
        // Back on the all tab, the 3 messages less the deleted one leave 2.
        site.findViewById(R.id.tv_allmessage).performClick();
        waitFor(() -> list.getAdapter().getCount() == 2);
    }

    @Test
    public void theListLeftWhileItsExpiredLoginIsRenewedIsLeftQuietly() throws Exception {
        toMain();
        // An expired session cookie, which the test expects to make the list ask login.htm for a
        // new session.
        PrefsHelper.getInstance(RuntimeEnvironment.getApplication()).putString("cookie", "JSESSIONID=expired");
        java.util.concurrent.CountDownLatch answer = new java.util.concurrent.CountDownLatch(1);
        // The renewal blocks on the latch until the activity is gone, and only then fails.
        shop.endpoints.put("login.htm", (s, req) -> { // the renewal is slow, then fails
            answer.await();
            throw new IllegalStateException("down");
        });
        ActivityController<MessageListActivity> list = Robolectric.buildActivity(MessageListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MessageListActivity.class)).setup();
        waitFor(() -> shop.log.contains("/app/login.htm"));
        // The activity is destroyed while the renewal hangs. Counting down afterwards lets the
        // failure arrive with no screen left to show it on.
        list.pause().stop().destroy();
        answer.countDown();
        pump(500); // the failed renewal reaches no screen and stops nothing
        assertTrue(list.get().isDestroyed());
    }
}
