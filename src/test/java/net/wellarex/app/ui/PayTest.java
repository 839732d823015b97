/*
 * Pays orders placed through the cart and checks how each payment way changes the stored order's
 * status. order() places the goods through checkout and opens PayWayActivity. status() reads
 * order_status of the first placed order, so a test must place its order before reading it. Alipay
 * and WeChat never complete here and leave the status at 10, while offline payment moves it to 15
 * once the total reaches ten thousand. A third test seeds extra coupons and pages through the
 * coupon list.
 */
package net.wellarex.app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;

import com.google.gson.JsonObject;

import net.wellarex.app.AppTestBase;
import net.wellarex.app.R;
import net.wellarex.app.ui.activities.*;
import net.wellarex.app.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h720dp")
public class PayTest extends AppTestBase {
    /**
     * Set by order(). The coupon test places no order and sets it itself.
     */
    private MainActivity main;

    /** Orders the goods through the cart and opens the pay screen the app asks for. */
    private PayWayActivity order(String goodsId, int count) throws Exception {
        main = toMain();
        return open(checkout(main, goodsId, count), PayWayActivity.class);
    }

    /**
     * Index 0 is the order this test placed. The assertions expect 10 while unpaid and 15 once
     * offline payment is submitted.
     */
    private int status() {
        return placedOrder(0).get("order_status").getAsInt();
    }

    @Test
    public void alipayAndWechatAnswerUnpaidAndOfflinePaymentGoesToReview() throws Exception {
        // 420 pieces total 10080.00, which is 24.00 each and over the ten-thousand offline
        // minimum.
        PayWayActivity pay = order("9005", 420);
        assertEquals("￥10080.00", text(pay, R.id.tv_pay_total_price));
        pay.findViewById(R.id.ll_pay_alipay).performClick();
        // Alipay answers with a toast only, and the pay screen stays open.
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        pay.findViewById(R.id.ll_pay_wechat).performClick();
        // WeChat comes back through its own entry activity, which shows the cancel toast and
        // closes while the pay screen stays open.
        WXPayEntryActivity wechat = open(nextStarted(), WXPayEntryActivity.class);
        assertEquals("支付已取消", ShadowToast.getTextOfLatestToast());
        assertTrue(wechat.isFinishing());
        assertFalse(pay.isFinishing());
        // Neither attempt paid, so the order is still unpaid.
        assertEquals(10, status());

        pay.findViewById(R.id.ll_pay_offline).performClick();
        OfflinePayActivity offline = open(nextStarted(), OfflinePayActivity.class);
        offline.findViewById(R.id.offline_pay_confirm).performClick();
        OfflinePayResultActivity done = open(nextStarted(), OfflinePayResultActivity.class);
        // The result screen shows the amount without the currency sign.
        assertEquals("10080.00", text(done, R.id.pay_prcie));
        assertEquals(15, status());
        done.findViewById(R.id.btn_toMyOrders).performClick();
        Intent orders = nextStarted();
        assertEquals(MyOrdersActivity.class.getName(), orders.getComponent().getClassName());
        // The id the pay screen was started with is passed on under the key order_id to the orders
        // list.
        assertEquals(pay.getIntent().getStringExtra("orderId"), orders.getStringExtra("order_id"));
    }

    @Test
    public void offlineNeedsTenThousandOrdersUnderReviewCannotBePaidAndLeavingAsksFirst() throws Exception {
        PayWayActivity pay = order("9006", 2);
        pay.findViewById(R.id.ll_pay_offline).performClick();
        OfflinePayActivity offline = open(nextStarted(), OfflinePayActivity.class);
        // 2 pieces total 44.0, far below the offline limit.
        assertEquals("44.0", text(offline, R.id.order_total_price));
        offline.findViewById(R.id.offline_pay_confirm).performClick();
        assertEquals("订单金额必须大于一万元", ShadowToast.getTextOfLatestToast());
        // The refusal comes before any request: the offline pay endpoint is never called.
        assertFalse(shop.log.contains("/app/orderPayOutline.htm"));

        // Putting the order under review on the server side makes the next pay attempt meet a
        // status error.
        placedOrder(0).addProperty("order_status", 15);
        pay.findViewById(R.id.ll_pay_alipay).performClick();
        waitFor(() -> "订单状态不正确，无法支付".equals(ShadowToast.getTextOfLatestToast()));

        // Back is sent as a key event, so the screen's own key handling asks for confirmation
        // instead of closing.
        pay.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(pay.isFinishing());
        // Only the dialog's positive button closes the screen.
        waitForDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(pay::isFinishing);
    }

    @Test
    public void myCouponsListTheUsableInPagesAndTheHistory() throws Exception {
        // Adds twelve copies of coupon 702 with ids 720 to 731, each owned by user 1001 with
        // status 0.
        for (int i = 0; i < 12; i++) {
            JsonObject coupon = shop.find("coupons", "id", "702").deepCopy(), mine = new JsonObject();
            coupon.addProperty("id", 720 + i);
            shop.table("coupons").add(coupon);
            mine.addProperty("userId", 1001);
            mine.addProperty("couponId", 720 + i);
            mine.addProperty("status", 0);
            shop.table("userCoupons").add(mine);
        }
        // Status 20 on coupon 701 moves it out of the usable list into the history, where it shows
        // as used.
        shop.find("userCoupons", "couponId", "701").addProperty("status", 20);
        main = toMain();
        main.tabHost.getTabWidget().getChildAt(3).performClick();
        pump(300);
        main.findViewById(R.id.miv_coupon).performClick();
        CouponActivity coupons = open(nextStarted(), CouponActivity.class);
        // A one-element array lets the lambda keep the list it found.
        RecyclerView[] list = new RecyclerView[1];
        waitFor(() -> (list[0] = list(coupons.findViewById(R.id.rv_coupon_use_list))) != null && list[0].getChildCount() > 0);
        // The first page brings 10 items, and the usable button shows 10.
        assertEquals(10, list[0].getAdapter().getItemCount());
        assertEquals("可用(10)", text(coupons, R.id.btn_coupon_use));
        // Scrolling far down asks for the next page, which brings the list to 13. The second
        // scroll finds no more and only toasts.
        list[0].scrollBy(0, 5000);
        waitFor(() -> list[0].getAdapter().getItemCount() == 13);
        pump(200);
        list[0].scrollBy(0, 5000);
        waitFor(() -> "没有更多优惠券了".equals(ShadowToast.getTextOfLatestToast()));

        coupons.findViewById(R.id.btn_coupon_history).performClick();
        waitFor(() -> coupons.findViewById(R.id.rv_coupon_history_list) != null
                && find(coupons.findViewById(R.id.rv_coupon_history_list), "已使用") != null);
        assertTrue(coupons.findViewById(R.id.v_history_line).isShown());
    }
}
