/*
 * Tests the actions on a row of the order list. An unpaid order is cancelled with a typed reason
 * and followed to its cancel track and order detail. A paid order is cancelled, and another is
 * refused once it has shipped. Receipt is confirmed only through the dialog's positive button, and
 * an unpaid order is paid. Orders come from placeOrder or from the shop's existing rows, and order
 * reads the stored row again, so each action is checked on the shop as well as on screen.
 */
package net.wellarex.app.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;

import net.wellarex.app.R;
import net.wellarex.app.ui.activities.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** What the user does with an order of the list: cancel it, confirm its receipt, pay it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h720dp")
public class OrderActionsTest extends OrderScreens {

    /**
     * The shop's stored row for an order number, read again after each action to see what the
     * server recorded.
     */
    private JsonObject order(String id) {
        return shop.find("orders", "order_id", id);
    }

    @Test
    public void cancellingAnUnpaidOrderWithAReasonShowsItCancelledAndItsTrack() throws Exception {
        String id = placeOrder("9006", 2);
        MyOrdersActivity a = orders(R.id.miv_order);
        row(a, id).findViewById(R.id.btn_order_cancel).performClick();
        AlertDialog reasons = waitForDialog();
        // Choosing the third reason shows the text box for a reason of the user's own.
        shadowOf(reasons).clickOnItem(2);
        EditText why = reasons.findViewById(R.id.edtInput);
        assertTrue(why.isShown());
        why.setText("买错了");
        reasons.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "取消成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, order(id).get("order_status").getAsInt());
        // The stored reason joins the chosen label and the typed text.
        assertEquals("其他原因：买错了", order(id).get("cancelReason").getAsString());
        waitFor(() -> "已取消".equals(text(shown(a, id), R.id.tv_myorders_statusname)));
        // A cancelled order offers no pay button any more.
        assertFalse(row(a, id).findViewById(R.id.btn_order_pay).isShown());

        Intent progress = nextStarted();
        assertEquals(id, progress.getStringExtra("tradeId"));
        OrdersCancelProcessActivity p = open(progress, OrdersCancelProcessActivity.class);
        // A one-element array, because the lambda below cannot assign to a local variable and
        // needs an effectively final holder instead.
        RecyclerView[] track = new RecyclerView[1];
        // Waits until the track shows two steps, the second being the cancel with its reason.
        waitFor(() -> (track[0] = p.findViewById(R.id.rv_apply_return_pro)) != null && track[0].getChildCount() == 2);
        assertEquals("取消订单", text(track[0].getChildAt(1), R.id.tv_logistic_tracking_state));
        assertEquals("买家取消了订单，原因：其他原因：买错了", text(track[0].getChildAt(1), R.id.tv_logistic_tracking_describe));
        assertEquals("纯净水 1.5L*12", text(((RecyclerView) p.findViewById(R.id.rv_order_cancel_list)).getChildAt(0), R.id.tv_goods_title));

        OrderDetailActivity d = open(tapGoods(row(a, id), 0), OrderDetailActivity.class);
        waitFor(() -> "已取消".equals(text(d.getWindow().getDecorView(), R.id.tv_no_ordstate)));
    }

    @Test
    public void aPaidOrderWaitsForTheSellerAndOneShippedMeanwhileCannotBeCancelled() throws Exception {
        String id = placeOrder("9006", 2);
        // Status 20 marks the order paid, so it is listed under the to-ship tab.
        order(id).addProperty("order_status", 20); // the payment service reported it paid
        JsonObject other = order(id).deepCopy();
        other.addProperty("id", 720001);
        other.addProperty("order_id", "720001");
        shop.table("orders").add(other);
        MyOrdersActivity a = orders(R.id.miv_order);
        tab(a, R.id.btn_no_deliver);
        // Only waits for the copied order to be listed.
        row(a, "720001");
        row(a, id).findViewById(R.id.btn_order_cancel).performClick();
        // Confirms without choosing a reason, and the shop records the reason checked below.
        waitForDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "取消成功！".equals(ShadowToast.getTextOfLatestToast()) && count(a) == 1);
        // A paid order goes to status 42, not 0 as an unpaid one does. It leaves the to-ship list,
        // so one order remains.
        assertEquals(42, order(id).get("order_status").getAsInt());
        assertEquals("改买其他商品", order(id).get("cancelReason").getAsString());
        assertEquals(id, nextStarted().getStringExtra("tradeId"));

        other.addProperty("order_status", 30); // the seller ships it before the buyer confirms
        row(a, "720001").findViewById(R.id.btn_order_cancel).performClick();
        waitForDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The cancel of a shipped order is refused, so its status stays 30 and the list keeps it.
        waitFor(() -> "取消失败！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(30, other.get("order_status").getAsInt());
        assertEquals(1, count(a));
    }

    @Test
    public void receiptIsConfirmedAfterAskingAndTheOrderLeavesTheToReceiveList() throws Exception {
        MyOrdersActivity a = orders(R.id.rl_noreceiving);
        View shipped = row(a, "710101");
        shipped.findViewById(R.id.btn_ok_receiving).performClick();
        // Declining the question must send no confirm request at all.
        waitForDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        pump(300);
        assertFalse(shop.log.contains("/app/orderCofirmSave.htm"));
        shipped.findViewById(R.id.btn_ok_receiving).performClick();
        waitForDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "确认收货成功".equals(ShadowToast.getTextOfLatestToast()) && count(a) == 1);
        // Confirming moves 710101 to status 40 and adds a third track entry for the receipt.
        assertEquals(40, order("710101").get("order_status").getAsInt());
        assertEquals("确认收货", order("710101").getAsJsonArray("track").get(2).getAsJsonObject().get("operateName").getAsString());
    }

    @Test
    public void anUnpaidOrderIsPaidFromTheListOnThePayScreen() throws Exception {
        String id = placeOrder("9006", 2);
        MyOrdersActivity a = orders(R.id.rl_order);
        // The rl_order entry opens with the to-pay tab marked.
        assertTrue(a.findViewById(R.id.v_no_pay_line).isShown());
        row(a, id).findViewById(R.id.btn_order_pay).performClick();
        Intent pay = nextStarted();
        assertEquals(PayWayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(id, pay.getStringExtra("orderId"));
        // Two of goods 9006 come to 44.0, passed on as a double.
        assertEquals(44.0, pay.getDoubleExtra("totalprice", 0), 0.001);
    }
}
