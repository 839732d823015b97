/*
 * Tests the cart and its checkout: row counts, changing counts and deleting, the cart screen
 * opened from the user centre, and how checking out splits into orders and refuses bad input.
 * `cart` logs in, fills the stub's cart through `putInCart` and opens the cart tab, storing the
 * activity and the ExpandableListView in the fields that `row` and `total` read. The list's
 * children are flat rows, with each store's header row followed by its goods rows, so a row index
 * counts store rows too. `count` reads the stub's carts table directly, so checks can see what the
 * server holds as well as what the screen shows.
 */
package net.wellarex.app.ui;

import android.content.*;
import android.view.View;
import android.widget.*;

import com.google.gson.*;

import net.wellarex.app.AppTestBase;
import net.wellarex.app.R;
import net.wellarex.app.ui.activities.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h720dp")
public class CartCheckoutTest extends AppTestBase {
    /**
     * Set by `cart` or by a test itself before `row` or `total` is used.
     */
    private MainActivity main;
    /**
     * Reassigned inside the wait lambdas, because the list can be replaced while the tab loads.
     */
    private ExpandableListView list;

    /** Logged in, with the goods (id, count, spec ids) in the cart, on the cart tab showing that many rows. */
    private void cart(int rows, Object... goods) throws Exception {
        main = toMain();
        // `goods` is a flat array of three values per item (goods id, count, spec ids); a length
        // that is not a multiple of three throws.
        for (int i = 0; i < goods.length; i += 3) putInCart((String) goods[i], (Integer) goods[i + 1], (String) goods[i + 2]);
        main.tabHost.getTabWidget().getChildAt(2).performClick();
        // Waits until the list is found, shown and laid out with exactly `rows` children, store
        // header rows included.
        waitFor(() -> (list = main.findViewById(R.id.rv_shopcarts_list)) != null && list.isShown() && list.getChildCount() == rows);
    }

    /**
     * Indexes the list's laid-out children, so `i` counts store rows and goods rows alike.
     */
    private View row(int i, int id) { return list.getChildAt(i).findViewById(id); }

    private String total() { return text(main, R.id.tv_shopcarts_totalprice); }

    /** The count of the goods' line in the cart on the server, 0 when it has none. */
    private int count(String goodsId) {
        // Returns the count of the first cart line with that goods id; a goods id with no line
        // gives 0.
        for (JsonElement e : shop.table("carts")) {
            if (e.getAsJsonObject().get("goodsId").getAsString().equals(goodsId)) return e.getAsJsonObject().get("count").getAsInt();
        }
        return 0;
    }

    @Test
    public void countsChangeOnTheServerAndADeletedLastItemTakesItsStore() throws Exception {
        // Three goods lay out as five rows, so rows 0 and 2 are store headers.
        cart(5, "9003", 2, "", "9005", 10, "", "9006", 3, "");
        // Checking store row 2 checks the goods under it, and the total comes to 326.00.
        row(2, R.id.chk_check_all).performClick();
        waitFor(() -> "326.00".equals(total()));
        row(3, R.id.imv_shopcarts_child_removecou).performClick();
        // One fewer of goods 9005 lowers the stub's count from 10 to 9 and the total to 318.00;
        // adding one brings both back.
        waitFor(() -> count("9005") == 9 && "318.00".equals(total()));
        row(3, R.id.imv_shopcarts_child_addcou).performClick();
        waitFor(() -> count("9005") == 10 && "326.00".equals(total()));

        // Tapping the count opens a dialog screen instead of editing in place; after it finishes,
        // the stub and the row both read 5.
        row(4, R.id.et_shopcarts_child_count).performClick();
        DialogActivity dialog = open(nextStarted(), DialogActivity.class);
        ((EditText) dialog.findViewById(R.id.et_apply_num)).setText("5");
        dialog.findViewById(R.id.btn_pos).performClick();
        waitFor(() -> dialog.isFinishing() && count("9006") == 5);
        waitFor(() -> "5".equals(((TextView) row(4, R.id.et_shopcarts_child_count)).getText().toString()));

        row(1, R.id.imv_shopcarts_child_del).performClick();
        waitForDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Row 1 held the only goods of the first store, so deleting it removes that store's header
        // too: five rows become three, and row 0 is now the other store.
        waitFor(() -> list.getChildCount() == 3);
        assertEquals("删除成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("福田酒水商行", ((TextView) row(0, R.id.tv_vendor_name)).getText().toString());
        assertEquals(0, count("9003"));

        // Tapping a goods row opens its details with the goods id as "itemId".
        row(1, R.id.onclick_layout).performClick();
        Intent detail = nextStarted();
        assertEquals(CommdityDetails.class.getName(), detail.getComponent().getClassName());
        assertEquals("9005", detail.getStringExtra("itemId"));
    }

    @Test
    public void cartScreenOfTheUserCentreEmptiesWhenItsLastGoodsGoAndGoesBack() throws Exception {
        main = toMain();
        putInCart("9006", 2, "");
        main.tabHost.getTabWidget().getChildAt(3).performClick();
        pump(300);
        main.findViewById(R.id.miv_shopcart).performClick();
        ShopCarActivity car = open(nextStarted(), ShopCarActivity.class);
        // The cart screen has its own list; two rows means one store and its one goods.
        waitFor(() -> (list = car.findViewById(R.id.rv_shopcarts_list)) != null && list.getChildCount() == 2);
        assertEquals("纯净水 1.5L*12", ((TextView) list.getChildAt(1).findViewById(R.id.tv_shopcarts_child_title)).getText());
        row(1, R.id.imv_shopcarts_child_del).performClick();
        waitForDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Deleting the last goods swaps the list for the empty state and hides the total bar.
        waitFor(() -> car.findViewById(R.id.ll_null_carts_data).isShown());
        assertFalse(car.findViewById(R.id.rl_tatol).isShown());
        car.findViewById(R.id.ll_back).performClick();
        assertTrue(car.isFinishing());
    }

    @Test
    public void checkoutOrdersTheCheckedGoodsPerStoreAndTheCartKeepsTheRest() throws Exception {
        // The second goods is put in the cart with spec id "21"; rows 1 and 3 are checked and come
        // to 277.00.
        cart(5, "9003", 2, "", "9007", 1, "21", "9005", 10, "");
        row(1, R.id.chk_check_child).performClick();
        row(3, R.id.chk_check_child).performClick();
        waitFor(() -> "277.00".equals(total()));
        main.findViewById(R.id.btn_shopcarts_pay).performClick();
        SubmitOderActivity order = openForResult(main, SubmitOderActivity.class);
        ListView stores = order.findViewById(R.id.rv_suborders_list);
        // The order screen lists the two stores and a total of ￥285.50, which is 277.00 plus 8.50
        // delivery on the second store.
        waitFor(() -> stores.getChildCount() == 2 && "￥285.50".equals(text(order, R.id.tv_suborder_totalprice_2)));
        assertEquals("张三", text(order, R.id.tv_suborders_name));
        View beer = stores.getChildAt(1);
        Spinner ways = beer.findViewById(R.id.tv_taketheir);
        assertEquals("快递 :8.5", ways.getSelectedItem());
        ways.setSelection(1);
        // Changing that store's delivery way raises the total to ￥297.00, so delivery becomes
        // 20.00.
        waitFor(() -> "￥297.00".equals(text(order, R.id.tv_suborder_totalprice_2)));

        beer.findViewById(R.id.tv_suborder_msg).performClick();
        MerchantMsgActivity msg = open(nextStarted(), MerchantMsgActivity.class);
        ((EditText) msg.findViewById(R.id.et_merchantmsg_content)).setText("请周末送货");
        msg.findViewById(R.id.btn_merchantmsg).performClick();
        assertTrue(msg.isFinishing());
        order.findViewById(R.id.tv_suborders_submit).performClick();

        Intent pay = nextStarted();
        assertEquals(PayWayActivity.class.getName(), pay.getComponent().getClassName());
        JsonObject first = placedOrder(0), second = placedOrder(1);
        // The pay screen's orderId is each placed order's id followed by "_", in the order the
        // stub holds them.
        assertEquals(first.get("order_id").getAsString() + "_" + second.get("order_id").getAsString() + "_", pay.getStringExtra("orderId"));
        assertEquals(297.0, pay.getDoubleExtra("totalprice", 0), 0.001);
        assertEquals(178.0, first.get("total_price").getAsDouble(), 0.001);
        // 178.00 + 119.00 = 297.00, the amount sent to the pay screen; the second store's order
        // also carries the note written for it.
        assertEquals(119.0, second.get("total_price").getAsDouble(), 0.001);
        assertEquals("请周末送货", second.get("msg").getAsString());
        assertEquals(10, second.get("order_status").getAsInt());
        // the ordered goods left the cart, and the cart tab shows what is left
        waitFor(() -> list.getChildCount() == 2);
        assertEquals(0, count("9003"));
        assertEquals(10, count("9005"));
    }

    @Test
    public void checkoutIsRefusedWithNothingCheckedOverStockOrUnderTheMinimum() throws Exception {
        main = toMain();
        putInCart("9002", 1, "");
        putInCart("9003", 2, "");
        // Goods 9003 is put in the cart as 2 pieces while its stock is set to 1.
        shop.find("goods", "id", "9003").addProperty("stock", 1);
        main.tabHost.getTabWidget().getChildAt(2).performClick();
        waitFor(() -> (list = main.findViewById(R.id.rv_shopcarts_list)) != null && list.getChildCount() == 3);
        main.findViewById(R.id.btn_shopcarts_pay).performClick();
        // With nothing checked, the toast appears at once, without waiting for the server.
        assertEquals("请至少选择一个商品", ShadowToast.getTextOfLatestToast());

        row(2, R.id.chk_check_child).performClick();
        main.findViewById(R.id.btn_shopcarts_pay).performClick();
        assertEquals("库存不足,抱歉,无法结算", ShadowToast.getTextOfLatestToast());
        // After the stock refusal the list shows three rows again with row 2 unchecked.
        waitFor(() -> list.getChildCount() == 3 && !((CheckBox) row(2, R.id.chk_check_child)).isChecked());

        row(1, R.id.chk_check_child).performClick();
        main.findViewById(R.id.btn_shopcarts_pay).performClick();
        assertEquals("起订量不足,请修改商品数量!", ShadowToast.getTextOfLatestToast());
        // None of the three refusals starts another screen or places an order.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(0, placedOrders());
    }
}
