/*
 * Tests of the return flows against the fake shop. They cover: applying from the order list to
 * return all or part of a received order (AplyReturnActivity); the per-item after-sale form with
 * photo upload (ApplyReturnProActivity); the return list (ReturnProductsActivity) with its
 * tracking and tracking-number screens; and the tracking-number popup in the order list.
 * returned() seeds order 710001 and a matching return record in a chosen order state.
 * returnList(), row() and recycler() then locate that order's row, while pickFromAlbum(), swipe()
 * and commit() drive the form widgets. Results are checked in the shop's tables, its request log
 * and the toasts, with lastReturn() reading the newest entry of "returns".
 */
package net.wellarex.app.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.*;
import android.widget.*;

import com.google.gson.*;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.*;

import net.wellarex.app.AppTestBase;
import net.wellarex.app.R;
import net.wellarex.app.ui.activities.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReturnTest extends AppTestBase {
    /**
     * Base64 flag 0 is DEFAULT. These bytes are what the album returns in the successful upload,
     * in contrast to the plain text bytes whose upload fails.
     */
    private static final byte[] PICTURE = android.util.Base64.decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==", 0);

    /** The return screen of a received order, opened by the return button of its row in the "to review" order list. */
    private AplyReturnActivity applyScreen(String orderId) throws Exception {
        // rl_nocomm in the user centre opens MyOrdersActivity, where the rows of received orders
        // carry the return button.
        userCentre().findViewById(R.id.rl_nocomm).performClick();
        MyOrdersActivity orders = open(nextStarted(), MyOrdersActivity.class);
        ArrayList<View> buttons = new ArrayList<>();
        // Each poll scans the laid-out rows whose order-number text ends with the id and collects
        // views showing 申请退货. It then drops any that are hidden or are not btn_ask_return, since
        // findViewsWithText can match other views with the same text. The list survives across
        // polls, so duplicates may build up; only the first is used.
        waitFor(() -> {
            RecyclerView rows = orders.findViewById(R.id.rv_myorder_list);
            for (int i = 0; rows != null && i < rows.getChildCount(); i++) {
                if (text(rows.getChildAt(i), R.id.tv_myorders_orderid).endsWith(orderId)) rows.getChildAt(i).findViewsWithText(buttons, "申请退货", View.FIND_VIEWS_WITH_TEXT);
            }
            buttons.removeIf(b -> !b.isShown() || b.getId() != R.id.btn_ask_return);
            return !buttons.isEmpty();
        });
        buttons.get(0).performClick();
        AplyReturnActivity screen = open(nextStarted(), AplyReturnActivity.class);
        // The goods list gets its adapter only after the order's goods are loaded, so returning
        // earlier would leave nothing to tick.
        waitFor(() -> ((ListView) screen.findViewById(R.id.bufen_return_lv)).getAdapter() != null);
        return screen;
    }

    /** The goods rows the list shows (between its header and footer). */
    private List<View> goodsRows(AplyReturnActivity screen, int count) throws InterruptedException {
        List<View> rows = new ArrayList<>();
        ListView list = screen.findViewById(R.id.bufen_return_lv);
        waitFor(() -> {
            rows.clear();
            for (int i = 0; i < list.getChildCount(); i++) if (list.getChildAt(i).findViewById(R.id.chk_check_child) != null) rows.add(list.getChildAt(i));
            return rows.size() == count;
        });
        return rows;
    }

    /** Taps the commit button once it takes taps again (it refuses them for 5 s after each). */
    private static void commit(android.app.Activity screen) {
        // Advancing the main looper's clock by 5 s ends the button's lockout from the previous
        // tap. The assertion makes a longer lockout fail here instead of letting the click pass
        // unnoticed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(screen.findViewById(R.id.commit_aply).isClickable());
        screen.findViewById(R.id.commit_aply).performClick();
    }

    private static void type(View parent, int id, String text) {
        ((EditText) parent.findViewById(id)).setText(text);
    }

    /**
     * Assumes "returns" is not empty; on an empty table get(-1) throws.
     */
    private JsonObject lastReturn() {
        return shop.table("returns").get(shop.table("returns").size() - 1).getAsJsonObject();
    }

    @Test
    public void partOfAReceivedOrderIsReturned() throws Exception {
        AplyReturnActivity screen = applyScreen("710001");
        // Switching to a partial return shows the goods list, where the reason field is edtInput
        // inside the list rather than edtInput_act.
        screen.findViewById(R.id.radioButton_bufen).performClick();
        // The first goods row is the rice (9001, 58.0 each); one of its two bags is returned.
        View rice = goodsRows(screen, 2).get(0);
        rice.findViewById(R.id.chk_check_child).performClick();
        type(rice, R.id.et_return_count, "1");
        type(screen.findViewById(R.id.bufen_return_lv), R.id.edtInput, "买多了");
        commit(screen);
        waitFor(() -> "退货申请已提交".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(screen.isFinishing());
        JsonObject order = shop.find("orders", "id", "710001");
        // The submit moves the order to status 45 and records the returned count on its first cart
        // line.
        assertEquals(45, order.get("order_status").getAsInt());
        assertEquals(1, order.getAsJsonArray("goodsCartAppList").get(0).getAsJsonObject().get("returnCount").getAsInt());
        assertEquals("[{\"goodsId\":9001,\"goodsName\":\"东北大米 10kg\",\"count\":1,\"price\":58.0}]", lastReturn().get("goods").toString());
        assertEquals("买多了", lastReturn().get("reason").getAsString());
    }

    @Test
    public void emptyReasonsEmptyChoicesAndOverCountsAreRefusedAndTheWholeOrderGoesBack() throws Exception {
        AplyReturnActivity screen = applyScreen("710001");
        // No reason typed: the toast refuses it, and the button is still locked because the
        // refused tap counted.
        commit(screen); // whole order, no reason
        assertEquals("退货原因的内容不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.findViewById(R.id.commit_aply).isClickable());
        // A zero-filled 201-char array with every '\0' turned into '坏' gives 201 characters, one
        // past the 200 limit.
        type(screen, R.id.edtInput_act, new String(new char[201]).replace('\0', '坏'));
        commit(screen);
        assertEquals("退货原因不能超过两百字", ShadowToast.getTextOfLatestToast());

        screen.findViewById(R.id.radioButton_bufen).performClick();
        ListView list = screen.findViewById(R.id.bufen_return_lv);
        type(list, R.id.edtInput, "不想要了");
        commit(screen);
        assertEquals("请至少选择一个商品", ShadowToast.getTextOfLatestToast());
        View oil = goodsRows(screen, 2).get(1);
        oil.findViewById(R.id.chk_check_child).performClick();
        // Typing more than the quantity bought, or 0, raises a toast and puts the field back to 1,
        // so no invalid count stays in the row.
        type(oil, R.id.et_return_count, "3"); // bought 1
        assertEquals("退货数量不可大于订单购买数量", ShadowToast.getTextOfLatestToast());
        assertEquals("1", text(oil, R.id.et_return_count));
        type(oil, R.id.et_return_count, "0");
        assertEquals("退货数量不可为0", ShadowToast.getTextOfLatestToast());
        assertEquals("1", text(oil, R.id.et_return_count));
        // None of the refused attempts reached the save endpoint.
        assertFalse(shop.log.contains("/app/buyerOrderReturnApplySave.htm"));

        // radioButton_all sits in the list's header (child 0); choosing it hides the goods list
        // again.
        list.getChildAt(0).findViewById(R.id.radioButton_all).performClick(); // back to the whole order
        assertEquals(View.GONE, list.getVisibility());
        type(screen, R.id.edtInput_act, "质量问题");
        commit(screen);
        waitFor(() -> "退货申请已提交".equals(ShadowToast.getTextOfLatestToast()));
        // A whole-order return is sent as type 1 and carries both goods at their full counts; the
        // rice has 2.
        assertEquals(1, lastReturn().get("returnType").getAsInt());
        assertEquals(2, lastReturn().getAsJsonArray("goods").size());
        assertEquals(2, lastReturn().getAsJsonArray("goods").get(0).getAsJsonObject().get("count").getAsInt());
    }

    /** Taps the picture slot, chooses the album and picks a file holding the bytes. */
    private void pickFromAlbum(ApplyReturnProActivity form, String name, byte[] bytes) throws Exception {
        ((GridView) form.findViewById(R.id.gv_updata_pic)).getChildAt(0).findViewById(R.id.imv_commodity_def).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ArrayList<View> album = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(album, "相册", View.FIND_VIEWS_WITH_TEXT);
        album.get(0).performClick();
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent; // the album
        File picked = new File(form.getCacheDir(), name);
        Files.write(picked.toPath(), bytes);
        shadowOf(form).receiveResult(pick, android.app.Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
    }

    /** A return of both bags of rice of order 710001 in the given order state, as the seller sees it. */
    private void returned(int orderStatus) {
        // Marks both bags of rice as returned on the order and appends return 60001, with one
        // tracking step 申请退货, to "returns". Gson's fromJson parses leniently, so the unquoted keys
        // and single quotes are accepted. Status 45 is shown as 申请退货 and 46 as 待配送.
        JsonObject order = shop.find("orders", "id", "710001");
        order.addProperty("order_status", orderStatus);
        order.getAsJsonArray("goodsCartAppList").get(0).getAsJsonObject().addProperty("returnCount", 2);
        shop.table("returns").add(new Gson().fromJson("{id:60001,userId:1001,orderId:710001,returnType:2,reason:'米受潮了',"
                + "addTime:1793700000000,goods:[{goodsId:9001,goodsName:'东北大米 10kg',count:2,price:58.0}],images:[],"
                + "trackPos:[{trackId:1,returnId:60001,operateName:'申请退货',operateTime:1793700000000,operateDesc:'米受潮了'}]}", JsonObject.class));
    }

    /** From the user centre's returns entry to the return list. */
    private ReturnProductsActivity returnList() throws Exception {
        // rl_change_goods in the user centre opens the return list.
        userCentre().findViewById(R.id.rl_change_goods).performClick();
        return open(nextStarted(), ReturnProductsActivity.class);
    }

    /** The list's row of the order, waiting for it. */
    private View row(ReturnProductsActivity list, String orderId) throws InterruptedException {
        // Matches the whole text "订单号" plus the id, whereas applyScreen only checks the ending.
        View[] found = new View[1];
        waitFor(() -> {
            RecyclerView rows = recycler(list);
            for (int i = 0; rows != null && i < rows.getChildCount(); i++) {
                if (("订单号" + orderId).equals(text(rows.getChildAt(i), R.id.tv_myorders_orderid))) found[0] = rows.getChildAt(i);
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static RecyclerView recycler(ReturnProductsActivity list) {
        // The RecyclerView sits among the children of the refresh layout's first child. recycler()
        // returns null until it is there, and row() tolerates that while polling.
        ViewGroup swipe = (ViewGroup) ((ViewGroup) list.findViewById(R.id.pr_return_pro)).getChildAt(0);
        for (int i = 0; i < swipe.getChildCount(); i++) if (swipe.getChildAt(i) instanceof RecyclerView) return (RecyclerView) swipe.getChildAt(i);
        return null;
    }

    @Test
    public void anItemOfAnAppliedReturnIsAppliedForWithPhotos() throws Exception {
        returned(45);
        ReturnProductsActivity list = returnList();
        View row = row(list, "710001");
        // At status 45 the row reads 申请退货, and the tracking-number button stays hidden until the
        // seller agrees.
        assertEquals("申请退货", text(row, R.id.tv_myorders_statusname));
        assertFalse(row.findViewById(R.id.btn_write_ems).isShown());
        row.findViewById(R.id.btn_order_comment).performClick(); // 申请售后
        ApplyReturnProActivity form = openForResult(list, ApplyReturnProActivity.class);
        assertEquals("东北大米 10kg", text(form, R.id.tv_commodity_name));
        assertEquals("x2", text(form, R.id.tv_commodity_num));
        assertEquals("13800138000", text(form, R.id.et_contact_way));
        // The count starts at 1. One tap on add reaches 2, the number returned, and disables the
        // button.
        form.findViewById(R.id.imv_apply_add).performClick();
        assertEquals("2", text(form, R.id.et_apply_num));
        assertFalse(form.findViewById(R.id.imv_apply_add).isEnabled()); // all two of the return
        // radioButton2 selects exchange, which is sent as serviceType 10.
        form.findViewById(R.id.radioButton2).performClick(); // exchange
        type(form, R.id.et_describle, "袋子破了");

        pickFromAlbum(form, "bag.png", PICTURE);
        waitFor(() -> "上传成功！".equals(ShadowToast.getTextOfLatestToast()));
        // The grid holds the pictures plus the add slot: 2 after one upload, 1 when none
        // succeeded.
        assertEquals(2, ((GridView) form.findViewById(R.id.gv_updata_pic)).getAdapter().getCount());

        form.findViewById(R.id.btn_commit).performClick();
        waitFor(form::isFinishing);
        assertEquals("申请成功!", ShadowToast.getTextOfLatestToast());
        assertEquals("apply", shadowOf(form).getResultIntent().getStringExtra("apply"));
        assertEquals(2, lastReturn().get("submitNumber").getAsInt());
        assertEquals(10, lastReturn().get("serviceType").getAsInt());
        assertEquals("袋子破了", lastReturn().get("description").getAsString());
        assertEquals("[\"returns/1001_1.png\"]", lastReturn().get("images").toString());
        // The log is cleared so that the list request found next can only come from the reload
        // caused by the form's result.
        shop.log.clear();
        handBack(list, form); // the list reloads
        waitFor(() -> shop.log.contains("/app/orderReturnList.htm"));
    }

    /** Swipes the wheel up to its last company and lets it settle (the phone's next frames). */
    private static void swipe(View wheel) {
        // Touch from y 300 through 0 to -300 within 100 ms makes an upward fling. Ten seconds of
        // looper time let the scroller run out, and the two computeScroll calls do the work the
        // next drawn frames would do.
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 300, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 0, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, -300, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        wheel.computeScroll();
        wheel.computeScroll();
    }

    /** From the return row's tracking number button: the number typed, a company chosen on the wheel, submitted. */
    private WriteTrackingNumActivity writeNumber(ReturnProductsActivity list, String number) throws Exception {
        // Shared by both tracking-number attempts: it types the number, opens the company wheel,
        // swipes to 湘村快线 and confirms. The caller checks whether the screen accepted it.
        row(list, "710001").findViewById(R.id.btn_write_ems).performClick();
        WriteTrackingNumActivity write = openForResult(list, WriteTrackingNumActivity.class);
        type(write, R.id.et_track_num, number);
        write.findViewById(R.id.ll_logistics_company).performClick();
        assertEquals(View.VISIBLE, write.findViewById(R.id.framelayout).getVisibility());
        swipe(write.findViewById(R.id.wheelstraightpicker));
        write.findViewById(R.id.btn_select_company).performClick();
        assertEquals("湘村快线", text(write, R.id.tv_company));
        write.findViewById(R.id.btn_sure_company).performClick();
        return write;
    }

    @Test
    public void theOrderListSendsTheTrackingNumberWithTheCompanyLeftChosen() throws Exception {
        returned(46);
        userCentre().findViewById(R.id.miv_order).performClick();
        MyOrdersActivity orders = open(nextStarted(), MyOrdersActivity.class);
        View[] write = new View[1];
        // The order list is not filtered, so the row of 710001 may be below the laid-out rows;
        // each failed poll scrolls 300 px further down.
        waitFor(() -> {
            RecyclerView rows = orders.findViewById(R.id.rv_myorder_list);
            for (int i = 0; rows != null && i < rows.getChildCount(); i++) {
                View r = rows.getChildAt(i).findViewById(R.id.btn_write_ems);
                if (r != null && r.isShown() && text(rows.getChildAt(i), R.id.tv_myorders_orderid).endsWith("710001")) write[0] = r;
            }
            if (rows != null && write[0] == null) rows.scrollBy(0, 300); // further down the list
            return write[0] != null;
        });
        write[0].performClick();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        popup.findViewById(R.id.radioButton2).performClick();
        // Moving the choice to the second company and back must leave the first, 商家配送, as the
        // company sent.
        popup.findViewById(R.id.radioButton1).performClick(); // back to the first company
        type(popup, R.id.ems_edit, "XC20261201");
        popup.findViewById(R.id.commit_ems).performClick();
        waitFor(() -> "物流信息提交成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("商家配送", lastReturn().get("deliveryCompany").getAsString());
    }

    @Test
    public void aReturnIsTrackedAndItsTrackingNumberWrittenOnce() throws Exception {
        // At status 46 the row offers both tracking and writing the number.
        returned(46); // the seller agreed: the rice is to be shipped back
        ReturnProductsActivity list = returnList();
        View row = row(list, "710001");
        assertEquals("待配送", text(row, R.id.tv_myorders_statusname));
        row.findViewById(R.id.btn_ok_receiving).performClick(); // 退货跟踪
        TrackingReturnProActivity track = open(nextStarted(), TrackingReturnProActivity.class);
        RecyclerView steps = track.findViewById(R.id.rv_apply_return_pro_test);
        // The three tracking entries are the goods, the seller's return address and the seeded
        // step 申请退货.
        waitFor(() -> steps.getChildCount() == 3);
        assertEquals("东北大米 10kg", text(steps.getChildAt(0), R.id.tv_commodity_name));
        assertTrue(text(steps.getChildAt(1), R.id.tv_merReturnAddress).endsWith("南山区科技园路8号"));
        assertEquals("申请退货", text(steps.getChildAt(2), R.id.tv_logistic_tracking_state));

        WriteTrackingNumActivity write = writeNumber(list, "XC-1");
        // "XC-1" fails the format check, so the screen stays open and the corrected number is sent
        // from it.
        waitFor(() -> "物流单号格式不正确".equals(ShadowToast.getTextOfLatestToast()));
        type(write, R.id.et_track_num, "XC20261201");
        write.findViewById(R.id.btn_sure_company).performClick();
        waitFor(write::isFinishing);
        assertEquals("物流信息提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals("write", shadowOf(write).getResultIntent().getStringExtra("write"));
        assertEquals("XC20261201", lastReturn().get("deliveryNumber").getAsString());
        assertEquals("湘村快线", lastReturn().get("deliveryCompany").getAsString());
        handBack(list, write);
        // A second number for the same return is refused with a toast. The screen stays open and
        // the stored number is unchanged.
        WriteTrackingNumActivity again = writeNumber(list, "XC20261202");
        waitFor(() -> "物流单号已提交".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.isFinishing());
        assertEquals("XC20261201", lastReturn().get("deliveryNumber").getAsString());
    }

    @Test
    public void anEmptyListReloadsOnATapAndTheApplicationChecksContactCountAndPictures() throws Exception {
        // Orders in states 41–49 are moved to 50, so the return list starts empty.
        for (JsonElement e : shop.table("orders")) { // no refunds or returns yet
            int status = e.getAsJsonObject().get("order_status").getAsInt();
            if (status > 40 && status < 50) e.getAsJsonObject().addProperty("order_status", 50);
        }
        ReturnProductsActivity list = returnList();
        ArrayList<View> empty = new ArrayList<>();
        waitFor(() -> {
            list.getWindow().getDecorView().findViewsWithText(empty, "没有符合条件的商品", View.FIND_VIEWS_WITH_TEXT);
            return !empty.isEmpty();
        });
        // The return is seeded only after the empty view shows; tapping its parent must reload the
        // list to find it.
        returned(45);
        ((View) empty.get(0).getParent()).performClick();
        row(list, "710001").findViewById(R.id.btn_order_comment).performClick();
        ApplyReturnProActivity form = openForResult(list, ApplyReturnProActivity.class);
        // A blank contact counts as missing.
        type(form, R.id.et_contact_way, " ");
        form.findViewById(R.id.btn_commit).performClick();
        assertEquals("请填写收货人联系方式", ShadowToast.getTextOfLatestToast());
        type(form, R.id.et_contact_way, "13800138000");
        type(form, R.id.et_apply_num, ""); // an emptied count is asked for, not sent
        form.findViewById(R.id.btn_commit).performClick();
        assertEquals("请输入正确的数量", ShadowToast.getTextOfLatestToast());
        // Three is more than the two returned. The shop refuses it, the form stays open, and the
        // seeded return gains no submitNumber.
        type(form, R.id.et_apply_num, "3"); // typed past the two returned
        form.findViewById(R.id.btn_commit).performClick();
        waitFor(() -> "提交申请失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(form.isFinishing());
        assertFalse(lastReturn().has("submitNumber"));

        // A text file picked as a picture fails to upload and leaves only the add slot in the
        // grid.
        pickFromAlbum(form, "notes.txt", "not a picture".getBytes());
        waitFor(() -> "上传失败！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, ((GridView) form.findViewById(R.id.gv_updata_pic)).getAdapter().getCount());
    }
}
