/*
 * Drives the "buy now" flow from Home to payment under Robolectric against the `shop` stub from
 * AppTestBase. `buyNow` goes from Home to the product screen and then to the order screen, and
 * each test then works that screen's child screens with `openForResult` and `handBack`. The tests
 * check both the text on screen and the stub's tables, log and placed orders. `waitFor` and `pump`
 * are used throughout because the screens fill in only after their requests to the stub come back.
 * The stub is the only state the tests share, and one test edits its goods table directly to
 * simulate stock running out.
 */
package net.wellarex.app.ui;

import android.content.*;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.*;
import android.widget.*;

import com.google.gson.JsonObject;
import java.time.Duration;

import net.wellarex.app.AppTestBase;
import net.wellarex.app.R;
import net.wellarex.app.ui.activities.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h720dp")
public class BuyNowTest extends AppTestBase {

    /** From Home's first goods (东北大米, spec 5kg) with that many pieces, "buy now" to the order screen. */
    private SubmitOrdersActivity buyNow(int pieces) throws Exception {
        // Row 0 with spec "5kg" is the goods the other overload's comment calls Home's first
        // goods.
        return buyNow(0, "5kg", pieces);
    }

    /** From Home's goods in that row, with that spec and that many pieces, "buy now" to the order screen. */
    private SubmitOrdersActivity buyNow(int row, String spec, int pieces) throws Exception {
        MainActivity main = toMain();
        RecyclerView goods = main.findViewById(R.id.rv_home_recyclerview);
        // The goods list is filled after the home request returns, so this waits for the 8 goods
        // of the first page; `pump` then lets the rows be laid out, because `findViewByPosition`
        // returns null for a row that is not laid out yet.
        waitFor(() -> goods.getAdapter().getItemCount() == 8);
        pump(300);
        goods.getLayoutManager().findViewByPosition(row).performClick();
        CommdityDetails page = open(nextStarted(), CommdityDetails.class);
        // The detail screen shows an empty name until the goods details arrive, so the spec list
        // is only searched after that.
        waitFor(() -> text(page, R.id.tv_name).length() > 0);
        pump(300);
        find(page.findViewById(R.id.lv_spce_name), spec).performClick();
        // This taps "add" pieces − 1 times, so a count of 2 taps once and a count of 1 or less
        // taps nothing, which leaves the count the screen starts with.
        for (int i = 1; i < pieces; i++) page.findViewById(R.id.imv_apply_add).performClick();
        page.findViewById(R.id.tv_shop_immediately).performClick();
        SubmitOrdersActivity order = open(nextStarted(), SubmitOrdersActivity.class);
        // Returns only after the order screen has sent its getGoodsTrans.htm request, so callers
        // read prices after that request has been made.
        waitFor(() -> shop.log.contains("/app/getGoodsTrans.htm"));
        return order;
    }

    /** The screen's list once it shows that many rows (the list is out of the screen while it loads). */
    private RecyclerView rows(android.app.Activity a, int id, int count) throws InterruptedException {
        // A one-slot array holds the list because the lambda can only capture effectively final
        // locals, yet it must store what it finds.
        RecyclerView[] list = new RecyclerView[1];
        // The view is looked up again on every poll because it is absent while the screen loads;
        // the test passes only once it exists and has exactly `count` laid-out children.
        waitFor(() -> (list[0] = a.findViewById(id)) != null && list[0].getChildCount() == count);
        return list[0];
    }

    /** Opens the coupons, takes the one listed and hands it back to the order screen. */
    private void useTheOnlyCoupon(SubmitOrdersActivity order) throws Exception {
        order.findViewById(R.id.ll_suborder_coupon).performClick();
        UseCouponActivity coupons = openForResult(order, UseCouponActivity.class);
        // Waits for exactly one listed coupon and taps it, so a screen that lists none or several
        // coupons times out here.
        rows(coupons, R.id.rv_usecoupon_list, 1).getChildAt(0).performClick();
        coupons.findViewById(R.id.btn_coupon_ok).performClick();
        handBack(order, coupons);
    }

    @Test
    public void buyNowWithAddressPickupCouponAndMessageCreatesTheOrder() throws Exception {
        SubmitOrdersActivity order = buyNow(2);
        // Two pieces of the first goods show as ￥116.00 in the goods price before anything else is
        // chosen.
        assertEquals("￥116.00", text(order, R.id.tv_suborder_goodsprice));
        order.findViewById(R.id.ll_suborder_1).performClick();
        OrdersGoodsAddressActivity book = openForResult(order, OrdersGoodsAddressActivity.class);
        rows(book, R.id.rv_goodsAddress_list, 1).getChildAt(0).performClick();
        handBack(order, book);
        assertEquals("广东省 深圳市 南山区 粤海街道 科技园路1号", text(order, R.id.tv_suborders_address));

        order.findViewById(R.id.ll_suborder_taketheir).performClick();
        OrdersDeliverWayActivity ways = openForResult(order, OrdersDeliverWayActivity.class);
        // Waits for the first delivery way to become visible; of the other two options, one must
        // be shown and one must stay hidden.
        waitFor(() -> ways.findViewById(R.id.ll_yzDeliver).isShown());
        assertTrue(ways.findViewById(R.id.ll_tcDeliver).isShown());
        assertFalse(ways.findViewById(R.id.ll_xcDeliver).isShown());
        ways.findViewById(R.id.chk_deliver_yz).performClick();
        ways.findViewById(R.id.tv_deliver_yz_address).performClick();
        TakeTheirActivity stations = openForResult(ways, TakeTheirActivity.class);
        assertEquals("粤海街道", text(stations, R.id.tv_taketheir_town));
        // Needs two stations and picks the second (index 1), whose name and street show on the
        // delivery screen after `handBack`.
        rows(stations, R.id.rv_take_their_list, 2).getChildAt(1).performClick();
        handBack(ways, stations);
        assertEquals("科苑驿站 科苑路15号", text(ways, R.id.tv_deliver_yz_address));
        ways.findViewById(R.id.btn_deliverway).performClick();
        handBack(order, ways);

        useTheOnlyCoupon(order);
        assertEquals("已抵用10.00元", text(order, R.id.tv_suborder_coupon));
        // The coupon of 10.00 takes the ￥116.00 goods price down to the ￥106.00 total.
        assertEquals("￥106.00", text(order, R.id.tv_suborder_totalprice_2));
        // The coupon choice leads to a couponScopeList.aj request; the test waits for it and pumps
        // before opening the message screen.
        waitFor(() -> shop.log.contains("/app/orderStep/couponScopeList.aj"));
        pump(300);

        order.findViewById(R.id.ll_suborder_msg).performClick();
        MerchantMsgActivity msg = openForResult(order, MerchantMsgActivity.class);
        // Sets the calling activity on the message screen as if it had been started for a result
        // from the order screen.
        shadowOf(msg).setCallingActivity(order.getComponentName());
        ((EditText) msg.findViewById(R.id.et_merchantmsg_content)).setText("放门卫室");
        msg.findViewById(R.id.btn_merchantmsg).performClick();
        handBack(order, msg);
        assertEquals("放门卫室", text(order, R.id.tv_suborder_msg));

        order.findViewById(R.id.tv_suborders_submit).performClick();
        Intent pay = nextStarted();
        assertEquals(PayWayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(106.0, pay.getDoubleExtra("totalprice", 0), 0.001);
        JsonObject made = placedOrder(0);
        // The pay screen gets the placed order's id followed by "_", the same joined form the cart
        // checkout uses for several orders.
        assertEquals(made.get("order_id").getAsString() + "_", pay.getStringExtra("orderId"));
        assertEquals(made.get("parent_order_id").getAsString(), pay.getStringExtra("parent_order_id"));
        assertEquals("放门卫室", made.get("msg").getAsString());
        assertEquals("20", made.get("delivery").getAsString());
        assertEquals("602", made.get("stageId").getAsString());
        assertEquals(10.0, made.get("coupon_amount").getAsDouble(), 0.001);
        // The chosen coupon's row in the stub (couponId 701) reads status 20 once the order is
        // placed.
        assertEquals(20, shop.find("userCoupons", "couponId", "701").get("status").getAsInt());
        // Placing the order leaves the stub's buyNow table empty; the stock test below sees one
        // row remain when the order is refused.
        assertEquals(0, shop.table("buyNow").size());
    }

    @Test
    public void theTotalIsGoodsPlusFreightLessTheCouponWhicheverIsChosenLast() throws Exception {
        // Six pieces of spec "拉格" from the goods in row 2 start at a total of ￥578.50.
        SubmitOrdersActivity order = buyNow(2, "拉格", 6);
        waitFor(() -> "￥578.50".equals(text(order, R.id.tv_suborder_totalprice_2)));
        useTheOnlyCoupon(order);
        // The coupon lowers the total by 25.00, from 578.50 to 553.50.
        assertEquals("￥553.50", text(order, R.id.tv_suborder_totalprice_2));
        // EMS instead of 快递 after the coupon (the screen's own way, below the goods rows that hold one each)
        View goods = order.findViewById(R.id.rv_suborders_list);
        // The Spinner has no id of its own in the form, so it is found as the view that comes
        // right after the goods list in their shared parent.
        ViewGroup form = (ViewGroup) goods.getParent();
        ((Spinner) form.getChildAt(form.indexOfChild(goods) + 1).findViewById(R.id.tv_taketheir)).setSelection(1);
        // After EMS is chosen after the coupon, both total fields read ￥565.00, and that same
        // amount goes to the pay screen.
        waitFor(() -> "￥565.00".equals(text(order, R.id.tv_suborder_totalprice_1)));
        assertEquals("￥565.00", text(order, R.id.tv_suborder_totalprice_2));
        order.findViewById(R.id.tv_suborders_submit).performClick();
        assertEquals(565.0, nextStarted().getDoubleExtra("totalprice", 0), 0.001);
    }

    @Test
    public void addressBookAddsAnAddressInATownSetsTheDefaultAndDeletes() throws Exception {
        SubmitOrdersActivity order = buyNow(1);
        order.findViewById(R.id.ll_suborder_1).performClick();
        // Drops the plain started intent; the book is built next from the for-result intent with
        // an ActivityController so the test can pause and resume it later.
        nextStarted();
        ActivityController<OrdersGoodsAddressActivity> book = Robolectric.buildActivity(OrdersGoodsAddressActivity.class,
                shadowOf(order).getNextStartedActivityForResult().intent).setup();
        rows(book.get(), R.id.rv_goodsAddress_list, 1);
        book.get().findViewById(R.id.btn_add_goodsAddress).performClick();
        OrderAddGoodsAddressActivity form = open(nextStarted(), OrderAddGoodsAddressActivity.class);
        assertEquals("张三", text(form, R.id.et_username));
        ((EditText) form.findViewById(R.id.et_phone)).setText("1390013900");
        ((EditText) form.findViewById(R.id.et_address_info)).setText("工业七路9号");
        form.findViewById(R.id.btn_add).performClick();
        // A ten-digit phone number is refused before anything is sent; the eleven-digit one then
        // fails only because no region has been chosen.
        assertEquals("输入正确手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.et_phone)).setText("13900139000");
        form.findViewById(R.id.btn_add).performClick();
        assertEquals("请选择所在地区", ShadowToast.getTextOfLatestToast());
        form.findViewById(R.id.et_address).performClick();
        OrderAddressSelectActivity towns = openForResult(form, OrderAddressSelectActivity.class);
        // The region picker needs two towns and takes the second, which the form then shows as
        // 蛇口街道.
        rows(towns, R.id.rv_address_list, 2).getChildAt(1).performClick();
        handBack(form, towns);
        assertEquals("蛇口街道", text(form, R.id.et_address));
        form.findViewById(R.id.btn_add).performClick();
        // The form finishes itself once the stub has saved the address, which gets id 502.
        waitFor(form::isFinishing);
        assertEquals("广东省 深圳市 南山区 蛇口街道", shop.find("addresses", "id", "502").get("addressName").getAsString());

        // Pausing and resuming the book makes it show the new address, so the list grows from one
        // row to two.
        book.pause().resume();
        RecyclerView list = rows(book.get(), R.id.rv_goodsAddress_list, 2);
        // The new address in row 1 shows the default mark.
        assertTrue(list.getChildAt(1).findViewById(R.id.tv_addres_default).isShown());
        list.getChildAt(0).findViewById(R.id.btn_addres_default).performClick();
        waitFor(() -> "设置默认地址成功".equals(ShadowToast.getTextOfLatestToast()));
        // Waits until the list still has two rows and row 1's delete button is shown before
        // tapping it.
        waitFor(() -> book.get().adapter.getItemCount() == 2 && list.getChildAt(1).findViewById(R.id.btn_addres_del).isShown());
        list.getChildAt(1).findViewById(R.id.btn_addres_del).performClick();
        waitForDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "删除地址成功".equals(ShadowToast.getTextOfLatestToast()) && list.getChildCount() == 1);
        assertEquals(1, shop.table("addresses").size());
        // After the delete, the one remaining address, 501, is marked as the default.
        assertEquals(1, shop.find("addresses", "id", "501").get("isDefault").getAsInt());
    }

    @Test
    public void noCouponUnderItsMinimumAndTheOrderIsRefusedWhenStockRanOut() throws Exception {
        SubmitOrdersActivity order = buyNow(1);
        order.findViewById(R.id.ll_suborder_coupon).performClick();
        UseCouponActivity coupons = openForResult(order, UseCouponActivity.class);
        // For a single piece the coupon screen shows its empty state, so no coupon can be chosen.
        waitFor(() -> coupons.findViewById(R.id.ll_null_usecoupon_data).isShown());

        // The stub's goods 9001 goes out of stock; submitting shows the stock toast and places no
        // order.
        shop.find("goods", "id", "9001").addProperty("stock", 0);
        order.findViewById(R.id.tv_suborders_submit).performClick();
        waitFor(() -> "东北大米 10kg库存不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, placedOrders());
        // The refused order leaves the row in the stub's buyNow table.
        assertEquals(1, shop.table("buyNow").size());

        // restocked, the next tap (once the button is enabled again) places the order
        shop.find("goods", "id", "9001").addProperty("stock", 100);
        // Advances the main looper by 5 seconds of fake time so the submit button becomes
        // clickable again before the second tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(order.findViewById(R.id.tv_suborders_submit).isClickable());
        order.findViewById(R.id.tv_suborders_submit).performClick();
        waitFor(() -> placedOrders() == 1);
    }
}
