/*
 * Drives the order-review screens under Robolectric against the stub shop server held in shop, and
 * checks both what the screens show and what the server stores. The helpers walk the UI from the
 * main screen's user-centre tab to an order's row and its review button, then rate rows on the
 * per-item review screen. status reads the order's state back from the server table. Tests that
 * change server data, such as an order's status or an endpoint, do it between clicks, so each
 * click sees the data set just before it.
 */
package net.wellarex.app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.wellarex.app.AppTestBase;
import net.wellarex.app.R;
import net.wellarex.app.domain.MyOrderBean;
import net.wellarex.app.ui.activities.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReviewTest extends AppTestBase {

    /** From the user centre's "to review" entry (the received orders) to the order's row, tapping its button. */
    private void tapOrderButton(MainActivity main, String orderId, String label) throws Exception {
        // Child 3 of the tab widget is the tab that holds rl_nocomm. The wait lets that tab's
        // content appear before rl_nocomm is looked up.
        main.tabHost.getTabWidget().getChildAt(3).performClick();
        waitFor(() -> main.findViewById(R.id.sv_content) != null);
        main.findViewById(R.id.rl_nocomm).performClick();
        MyOrdersActivity orders = open(nextStarted(), MyOrdersActivity.class);
        ArrayList<View> buttons = new ArrayList<>();
        waitFor(() -> {
            RecyclerView rows = orders.findViewById(R.id.rv_myorder_list);
            // Rows are matched by the end of their order-number text, so the id works even if the
            // row adds text before it. Unbound rows or a list not yet inflated just make this poll
            // fail and retry.
            for (int i = 0; rows != null && i < rows.getChildCount(); i++) {
                TextView number = rows.getChildAt(i).findViewById(R.id.tv_myorders_orderid);
                if (number != null && number.getText().toString().endsWith(orderId)) {
                    // FIND_VIEWS_WITH_TEXT matches by case-insensitive substring, so it can
                    // collect views whose text only contains the label. The buttons list also
                    // keeps views found on earlier polls.
                    rows.getChildAt(i).findViewsWithText(buttons, label, View.FIND_VIEWS_WITH_TEXT);
                }
            }
            // Keeps only visible views whose text is exactly the label, which drops hidden buttons
            // and partial-text matches. The wait ends once at least one view is left.
            buttons.removeIf(b -> !b.isShown() || !label.equals(((TextView) b).getText().toString()));
            return !buttons.isEmpty();
        });
        buttons.get(0).performClick();
    }

    /** The review screen of a received order, opened by the review button of its row in the order list. */
    private CommActivity review(String orderId) throws Exception {
        tapOrderButton(toMain(), orderId, "评价");
        CommActivity screen = open(nextStarted(), CommActivity.class);
        // The order under review has two goods, so two rows in the list mean the screen has loaded
        // it.
        waitFor(() -> ((ListView) screen.findViewById(R.id.rv_orders_comment)).getChildCount() == 2);
        return screen;
    }

    /** Rates the row (good, middle or bad) and writes its text. */
    private static void rate(CommActivity screen, int row, int choice, String text) {
        // choice is the id of the rating view inside the row: goodcomment, middlecomment or
        // badcomment. row counts the children the ListView has laid out.
        View item = ((ListView) screen.findViewById(R.id.rv_orders_comment)).getChildAt(row);
        item.findViewById(choice).performClick();
        ((EditText) item.findViewById(R.id.et_comment_content)).setText(text);
    }

    private int status(String orderId) {
        // Reads the live value from the stub's orders table, so it reflects changes made by a
        // request or by the test itself.
        return shop.find("orders", "id", orderId).get("order_status").getAsInt();
    }

    @Test
    public void eachItemIsRatedWithATextAndTheOrderBecomesReviewed() throws Exception {
        CommActivity screen = review("710001");
        rate(screen, 0, R.id.goodcomment, "米很香,好吃");
        rate(screen, 1, R.id.badcomment, "油桶漏了");
        screen.findViewById(R.id.commit_comment_btn).performClick();
        // The success toast is polled for before the screen's own state is checked.
        waitFor(() -> "评价成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(screen.isFinishing());
        assertEquals(CommActivity.RESULT_BACK, shadowOf(screen).getResultCode());
        // 50 is the status the server gives a reviewed order. The next test sets the same value by
        // hand for an order reviewed elsewhere.
        assertEquals(50, status("710001"));
        JsonElement rice = null, oil = null;
        for (JsonElement c : shop.table("comments")) {
            // Entries without orderId are skipped, so only comments written through an order
            // review are matched. The rice and oil goods are told apart by goodsId.
            if (!c.getAsJsonObject().has("orderId")) continue;
            if (c.getAsJsonObject().get("goodsId").getAsInt() == 9001) rice = c;
            if (c.getAsJsonObject().get("goodsId").getAsInt() == 9003) oil = c;
        }
        // The text was typed with an ASCII comma but is stored with a full-width one, in a single
        // entry.
        assertEquals("米很香，好吃", rice.getAsJsonObject().get("content").getAsString()); // one entry, its comma kept
        // A good rating is stored as 5 stars with buyerVal 1, and a bad one as 1 star with
        // buyerVal -1.
        assertEquals(5, rice.getAsJsonObject().get("star").getAsInt());
        assertEquals(1, rice.getAsJsonObject().get("buyerVal").getAsInt());
        assertEquals("油桶漏了", oil.getAsJsonObject().get("content").getAsString());
        assertEquals(1, oil.getAsJsonObject().get("star").getAsInt());
        assertEquals(-1, oil.getAsJsonObject().get("buyerVal").getAsInt());
        assertEquals("buyer01", oil.getAsJsonObject().get("userName").getAsString());
    }

    @Test
    public void everyItemMustBeRatedAndOnlyAReceivedOrderOnce() throws Exception {
        CommActivity screen = review("710001");
        rate(screen, 1, R.id.middlecomment, "一般");
        screen.findViewById(R.id.commit_comment_btn).performClick();
        // With row 0 left unrated, the toast appears at once and no evaluate request reaches the
        // server log.
        assertEquals("您没有评论完", ShadowToast.getTextOfLatestToast());
        assertFalse(shop.log.contains("/app/orderEvaluate.htm"));

        rate(screen, 0, R.id.goodcomment, "好");
        // The server now holds status 50, so the evaluate request is refused and the screen stays
        // open for another try.
        shop.find("orders", "id", "710001").addProperty("order_status", 50); // reviewed meanwhile (another phone)
        screen.findViewById(R.id.commit_comment_btn).performClick();
        waitFor(() -> "该订单已评价".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());

        // Status 30 is an order not yet received. The refusal leaves that status as it was.
        shop.find("orders", "id", "710001").addProperty("order_status", 30); // not received
        screen.findViewById(R.id.commit_comment_btn).performClick();
        waitFor(() -> "确认收货后才能评价".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        assertEquals(30, status("710001"));

        // Leaving by the back control also finishes with RESULT_BACK, the same code a successful
        // review returns.
        screen.findViewById(R.id.RelativeLayoutBack).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(CommActivity.RESULT_BACK, shadowOf(screen).getResultCode());
    }

    @Test
    public void theOrderCommentListReviewsAnOrderWithTenToFiveHundredCharacters() throws Exception {
        toMain();
        // The order-comment list is opened directly rather than through the main screen. It starts
        // with two orders to review.
        OrderCommentActivity list = open(new Intent(RuntimeEnvironment.getApplication(), OrderCommentActivity.class), OrderCommentActivity.class);
        waitFor(() -> list.<RecyclerView>findViewById(R.id.rv_orders_comment).getChildCount() == 2);
        RecyclerView rows = list.findViewById(R.id.rv_orders_comment);
        rows.getChildAt(0).findViewById(R.id.btn_order_comment).performClick();
        // openForResult opens the form the row's button started as a for-result child of the list,
        // so handBack can return its result later.
        CommentOrderActivity form = openForResult(list, CommentOrderActivity.class);
        // The form receives its order as the JSON of an OrderFormAppListBean in the data extra.
        // Its id is the order whose status is checked at the end.
        String orderId = String.valueOf(new Gson().fromJson(form.getIntent().getStringExtra("data"), MyOrderBean.OrderFormAppListBean.class).getId());

        form.findViewById(R.id.btn_comment_submit).performClick();
        // An empty box is refused with the first toast. Text that trims to three characters is
        // refused by the 10 to 500 length rule. Neither attempt sends a request.
        assertEquals("输入评价内容", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.et_comment_text)).setText("  还不错  ");
        form.findViewById(R.id.btn_comment_submit).performClick();
        assertEquals("输入字数范围 10~500", ShadowToast.getTextOfLatestToast());
        assertFalse(shop.log.contains("/app/orderEvaluate.htm"));
        ((EditText) form.findViewById(R.id.et_comment_text)).setText("包装完好，送货也快，\n下次还买");
        // The form turns the typed line break into a space as the text is set.
        assertEquals("包装完好，送货也快， 下次还买", ((EditText) form.findViewById(R.id.et_comment_text)).getText().toString());
        // the stars count for the ticked goods and service scores, not the unticked shipping one
        ((RatingBar) form.findViewById(R.id.rb_comment_star)).setRating(4);
        ((CheckBox) form.findViewById(R.id.cb_comment_goods)).setChecked(true);
        ((CheckBox) form.findViewById(R.id.cb_comment_service)).setChecked(true);
        ((CheckBox) form.findViewById(R.id.cb_comment_ship)).setChecked(false);
        net.wellarex.stub.ShopServer.Endpoint evaluate = shop.endpoints.get("orderEvaluate.htm");
        // The replacement endpoint throws on every request, so the submit fails. The original
        // endpoint is kept in evaluate and put back before the retry.
        shop.endpoints.put("orderEvaluate.htm", (s, req) -> { throw new IllegalStateException("down"); });
        form.findViewById(R.id.btn_comment_submit).performClick(); // the server fails: told, and the form is back
        waitFor(() -> "评价失败".equals(ShadowToast.getTextOfLatestToast()) && form.findViewById(R.id.et_comment_text).isShown());
        shop.endpoints.put("orderEvaluate.htm", evaluate);
        form.findViewById(R.id.btn_comment_submit).performClick();
        waitFor(form::isFinishing);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        // The newest comment is the last entry in the table. With 4 stars and the shipping box
        // unticked, serviceStar is 4.0 and shipStar is 0.0.
        JsonObject comment = shop.table("comments").get(shop.table("comments").size() - 1).getAsJsonObject();
        assertEquals(4, comment.get("star").getAsInt());
        assertEquals(4.0, comment.get("serviceStar").getAsDouble(), 0);
        assertEquals(0.0, comment.get("shipStar").getAsDouble(), 0);
        assertEquals(50, status(orderId));
        // handBack delivers the form's result to the list, which drops the reviewed order and
        // leaves one of the two rows.
        handBack(list, form); // the reviewed order leaves the list
        assertEquals(1, rows.getAdapter().getItemCount());
    }
}
