/*
 * Tests the cart tab of the main screen in four cases: logged in with goods, empty, never logged
 * in, and with an expired session. `cartTab` signs in with `toMain`, adds goods to the stub
 * through `putInCart` and taps tab 2, and each test then waits for the cart list or the state view
 * that the tab shows. The stub's request log shows whether the tab asked for the cart, and how
 * many times.
 */
package net.wellarex.app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import net.wellarex.app.AppTestBase;
import net.wellarex.app.R;
import net.wellarex.app.network.PrefsHelper;
import net.wellarex.app.ui.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h720dp")
public class CartTabTest extends AppTestBase {

    /** From the app's start through login to the main screen, fills the cart, then taps the cart tab. */
    private MainActivity cartTab(String... goodsAndCounts) throws Exception {
        MainActivity main = toMain();
        // The arguments alternate goods id and count; each count is parsed as an int, so an odd
        // number of strings throws.
        for (int i = 0; i < goodsAndCounts.length; i += 2) putInCart(goodsAndCounts[i], Integer.parseInt(goodsAndCounts[i + 1]), "");
        main.tabHost.getTabWidget().getChildAt(2).performClick();
        pump(300);
        return main;
    }

    @Test
    public void loggedInCartListsGoodsByStoreWithChecksAndTotals() throws Exception {
        MainActivity main = cartTab("9003", "2", "9005", "10", "9002", "2");
        ExpandableListView list = main.findViewById(R.id.rv_shopcarts_list);
        // Three goods in two stores lay out as five rows: two store headers and three goods rows.
        waitFor(() -> list.isShown() && list.getChildCount() == 5);
        assertEquals("南山粮油批发部", ((TextView) list.getChildAt(0).findViewById(R.id.tv_vendor_name)).getText().toString());
        assertEquals("泰国香米 5kg", ((TextView) list.getChildAt(2).findViewById(R.id.tv_shopcarts_child_title)).getText().toString());
        assertEquals("福田酒水商行", ((TextView) list.getChildAt(3).findViewById(R.id.tv_vendor_name)).getText().toString());
        assertEquals("26.0", ((TextView) list.getChildAt(4).findViewById(R.id.tv_shopcarts_child_price)).getText().toString());
        // Nothing starts checked, so the total reads 0.00.
        assertEquals("0.00", text(main, R.id.tv_shopcarts_totalprice));

        list.getChildAt(0).findViewById(R.id.chk_check_all).performClick();
        // Checking the first store's header checks its two goods, so the total becomes 269.00 and
        // the pay button counts 4 pieces.
        waitFor(() -> "269.00".equals(text(main, R.id.tv_shopcarts_totalprice)));
        assertEquals("去结算(共4件)", text(main, R.id.btn_shopcarts_pay));
        list.getChildAt(4).findViewById(R.id.chk_check_child).performClick();
        // Checking row 4 adds that goods: 269.00 + 260.00 = 529.00.
        waitFor(() -> "529.00".equals(text(main, R.id.tv_shopcarts_totalprice)));
        list.getChildAt(1).findViewById(R.id.chk_check_child).performClick();
        // Unchecking one goods of the first store lowers the total to 351.00 and clears that
        // store's header check.
        waitFor(() -> "351.00".equals(text(main, R.id.tv_shopcarts_totalprice)));
        assertFalse(((android.widget.CheckBox) list.getChildAt(0).findViewById(R.id.chk_check_all)).isChecked());
        assertTrue(shop.log.contains("/app/queryGoodsCart.htm"));
    }

    @Test
    public void emptyCartGoesShopping() throws Exception {
        MainActivity main = cartTab();
        waitFor(() -> main.findViewById(R.id.ll_null_carts_data).isShown());
        assertEquals(View.GONE, main.findViewById(R.id.rl_tatol).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.ll_shopcart_login).getVisibility());
        main.findViewById(R.id.btn_go_shopcart).performClick();
        pump(200);
        // The empty cart's button switches the main screen back to tab 0.
        assertEquals(0, main.tabHost.getCurrentTab());
    }

    @Test
    public void loggedOutCartShowsLoginPrompt() throws Exception {
        // the splash sends a user never logged in to the login screen; the main screen opens without it
        toLogin();
        // The main screen is started directly with a plain intent, since the splash would send a
        // user who is not logged in to the login screen.
        MainActivity main = open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class), MainActivity.class);
        main.tabHost.getTabWidget().getChildAt(2).performClick();
        pump(300);
        assertTrue(main.findViewById(R.id.ll_shopcart_login).isShown());
        assertTrue(main.findViewById(R.id.btn_go_shopcart).isShown());
        // The logged-out cart shows the login prompt without ever asking for the cart.
        assertFalse(shop.log.contains("/app/queryGoodsCart.htm"));
    }

    @Test
    public void expiredSessionLogsInAgainThenListsCart() throws Exception {
        MainActivity main = toMain();
        putInCart("9006", 3, "");
        // Replacing the saved cookie with a bad session makes the first cart request fail.
        PrefsHelper.getInstance(main).putString("cookie", "JSESSIONID=expired");
        main.tabHost.getTabWidget().getChildAt(2).performClick();
        waitFor(() -> main.findViewById(R.id.rv_shopcarts_list) != null
                && ((ExpandableListView) main.findViewById(R.id.rv_shopcarts_list)).getChildCount() == 2);
        // The cart was requested twice, once with the bad cookie and once more before the list
        // showed.
        assertEquals(2, shop.log.stream().filter(p -> p.endsWith("/queryGoodsCart.htm")).count());
    }
}
