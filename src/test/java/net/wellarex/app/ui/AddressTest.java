/*
 * Tests the user's delivery addresses against the stub shop. It adds an address with its region
 * picked level by level, sets a default, and deletes only after the dialog is confirmed. It also
 * edits the seeded address past each validation refusal. Row 0 is the seeded address 501, which
 * has no delete or default buttons. Saving an edit to it sends the user back to login for review.
 * Extra rows are copied from 501 straight into the stub's table before the screen opens.
 */
package net.wellarex.app.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import net.wellarex.app.AppTestBase;
import net.wellarex.app.R;
import net.wellarex.app.ui.activities.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp") // a tall phone: three addresses fit on the screen
public class AddressTest extends AppTestBase {
    /**
     * The list's controller is kept so tests can pause and resume the list after a form closes.
     */
    private ActivityController<GoodsAddressActivity> screen;

    /** From the app's start to the user centre's addresses entry; the list once it shows the given rows. */
    private GoodsAddressActivity addresses(int rows) throws Exception {
        MainActivity main = toMain();
        main.tabHost.getTabWidget().getChildAt(3).performClick();
        waitFor(() -> main.findViewById(R.id.sv_content) != null);
        main.findViewById(R.id.miv_goods_address).performClick();
        // Built through a controller instead of open() so the lifecycle can be driven later.
        screen = Robolectric.buildActivity(GoodsAddressActivity.class, nextStarted()).setup();
        return shown(rows);
    }

    private GoodsAddressActivity shown(int rows) throws InterruptedException {
        GoodsAddressActivity list = screen.get();
        // Waits for both the adapter count and the laid-out children, because row() reads attached
        // child views, not adapter items.
        waitFor(() -> list.findViewById(R.id.ll_have_address_data) != null && list.adapter != null
                && list.adapter.getItemCount() == rows && list.<RecyclerView>findViewById(R.id.rv_goodsAddress_list).getChildCount() == rows);
        return list;
    }

    /** A row of the list; null while the loading state stands in the list's place. */
    private static View row(Activity list, int i) {
        RecyclerView rows = list.findViewById(R.id.rv_goodsAddress_list);
        return rows == null ? null : rows.getChildAt(i);
    }

    private void addAddress(int id, String name) {
        // A deep copy, so the new row shares 501's region and fields without changing the seeded
        // row. isDefault 0 keeps 501 the default.
        JsonObject a = shop.find("addresses", "id", "501").deepCopy();
        a.addProperty("id", id);
        a.addProperty("name", name);
        a.addProperty("isDefault", 0);
        shop.table("addresses").add(a);
    }

    private static View regionRow(RecyclerView regions, String name) {
        // The list view is absent while the picker loads, hence the null check.
        for (int i = 0; regions != null && i < regions.getChildCount(); i++) {
            TextView text = regions.getChildAt(i).findViewById(R.id.tv_selecttown_town);
            if (name.equals(text.getText().toString())) return regions.getChildAt(i);
        }
        return null;
    }

    /** Types the receiver, the mobile and the street into the form. */
    private static void fill(Activity form, String name, String phone, String detail) {
        ((EditText) form.findViewById(R.id.et_username)).setText(name);
        ((EditText) form.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) form.findViewById(R.id.et_address_info)).setText(detail);
    }

    @Test
    public void aNewAddressTakesTheRegionPickedLevelByLevel() throws Exception {
        GoodsAddressActivity list = addresses(1);
        list.findViewById(R.id.btn_add_goodsAddress).performClick();
        ActivityController<AddGoodsAddressActivity> formScreen = Robolectric.buildActivity(AddGoodsAddressActivity.class, nextStarted()).setup();
        AddGoodsAddressActivity form = formScreen.get();
        assertTrue(form.findViewById(R.id.et_phone).isFocusable()); // a new address's mobile can be typed
        fill(form, "李四", "13900139000", "工业八路8号");
        form.findViewById(R.id.btn_add).performClick();
        // The form refuses to submit before a region is picked, and makes no request.
        assertEquals("请选择所在地区", ShadowToast.getTextOfLatestToast());
        form.findViewById(R.id.et_address).performClick();
        Intent pick = nextStarted();
        AddressSelectActivity picker = open(pick, AddressSelectActivity.class);
        // Each click loads the next level, so each name is awaited before it is clicked. The
        // fourth click closes the picker.
        for (String region : new String[]{"广东省", "深圳市", "南山区", "蛇口街道"}) { // province, city, county, town
            waitFor(() -> regionRow(picker.findViewById(R.id.rv_address_list), region) != null); // loaded
            regionRow(picker.findViewById(R.id.rv_address_list), region).performClick();
        }
        assertTrue(picker.isFinishing());
        // The form receives the picker's result under the same intent that started it.
        shadowOf(form).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("广东省深圳市南山区蛇口街道", ((EditText) form.findViewById(R.id.et_address)).getText().toString());

        form.findViewById(R.id.btn_add).performClick();
        waitFor(form::isFinishing);
        assertEquals("添加地址成功", ShadowToast.getTextOfLatestToast());
        JsonObject saved = shop.find("addresses", "name", "李四");
        assertEquals("44030502", saved.get("areaId").getAsString());
        assertEquals("广东省 深圳市 南山区 蛇口街道", saved.get("addressName").getAsString());
        assertEquals("工业八路8号", saved.get("addressDetail").getAsString());
        // Closing the form after a new address starts no further screen.
        formScreen.pause().stop().destroy(); // a new address puts nothing under review: still signed in
        assertNull(shadowOf(form.getApplication()).getNextStartedActivity());
        // Resuming the list, then waiting for two rows, shows the new address as the second row.
        screen.pause().resume(); // back on the list
        assertEquals("李四", ((TextView) row(shown(2), 1).findViewById(R.id.tv_user_name)).getText().toString());
    }

    @Test
    public void theListSetsADefaultAndDeletesOnlyAfterTheConfirm() throws Exception {
        addAddress(502, "王五");
        addAddress(503, "赵六");
        GoodsAddressActivity list = addresses(3);
        // The seeded default row has neither a delete nor a default button, while the other rows
        // can be deleted.
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.btn_addres_del).getVisibility()); // registration + default
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.btn_addres_default).getVisibility());
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.btn_addres_del).getVisibility());

        // Makes the third row (503) the default. The stub then clears 501's flag.
        row(list, 2).findViewById(R.id.btn_addres_default).performClick();
        waitFor(() -> "设置默认地址成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, shop.find("addresses", "id", "503").get("isDefault").getAsInt());
        assertEquals(0, shop.find("addresses", "id", "501").get("isDefault").getAsInt());
        // The rows are rebuilt after the change, so the check waits until row 2 exists again and
        // shows the default mark.
        waitFor(() -> row(list, 2) != null && row(list, 2).findViewById(R.id.imv_address_default).isShown()); // reloaded
        assertEquals(View.GONE, row(list, 2).findViewById(R.id.btn_addres_del).getVisibility());
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.btn_addres_del).getVisibility()); // still the registration one

        row(list, 1).findViewById(R.id.btn_addres_del).performClick();
        // Cancelling the dialog leaves 502 in the table. The pump gives any stray request time to
        // arrive.
        waitForDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        pump(300);
        assertNotNull(shop.find("addresses", "id", "502"));
        row(list, 1).findViewById(R.id.btn_addres_del).performClick();
        waitForDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "删除地址成功".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shop.find("addresses", "id", "502"));
        // With 502 gone, 503 moves up to row 1.
        assertEquals("赵六", ((TextView) row(shown(2), 1).findViewById(R.id.tv_user_name)).getText().toString());
    }

    @Test
    public void anEditIsRefusedWhileAFieldIsMissingOrWrongThenSavedUnderItsId() throws Exception {
        row(addresses(1), 0).findViewById(R.id.btn_addres_edit).performClick();
        ActivityController<AddGoodsAddressActivity> formScreen = Robolectric.buildActivity(AddGoodsAddressActivity.class, nextStarted()).setup();
        AddGoodsAddressActivity form = formScreen.get();
        assertEquals("广东省 深圳市 南山区 粤海街道", ((EditText) form.findViewById(R.id.et_address)).getText().toString());
        // Each entry holds receiver, mobile, street and the expected toast: empty name, ten-digit
        // mobile, empty street, and a street of 51 identical characters, built from 51 NUL chars
        // replaced, just over the 50 limit.
        String[][] refused = {{"", "13800138000", "科技园路2号", "输入收货人"},
                {"张三丰", "1380013800", "科技园路2号", "输入正确手机号"},
                {"张三丰", "13800138000", "", "输入详细地址"},
                {"张三丰", "13800138000", new String(new char[51]).replace('\0', '路'), "详细地址字数不能超过 50"}};
        for (String[] fields : refused) {
            fill(form, fields[0], fields[1], fields[2]);
            form.findViewById(R.id.btn_add).performClick();
            assertEquals(fields[3], ShadowToast.getTextOfLatestToast());
        }
        pump(300);
        // None of the refused attempts sent a save request to the stub.
        assertFalse(shop.log.stream().anyMatch(p -> p.endsWith("saveAddress.htm")));

        fill(form, "张三丰", "13800138000", "科技园路2号");
        form.findViewById(R.id.btn_add).performClick();
        waitFor(form::isFinishing);
        assertEquals("更新地址成功", ShadowToast.getTextOfLatestToast());
        JsonObject saved = shop.find("addresses", "id", "501");
        assertEquals("张三丰", saved.get("name").getAsString());
        assertEquals("科技园路2号", saved.get("addressDetail").getAsString());
        // The edit kept 501's region and default flag, and replaced the row instead of adding a
        // second one.
        assertEquals("44030501", saved.get("areaId").getAsString()); // the region it had
        assertEquals(1, saved.get("isDefault").getAsInt());
        assertEquals(1, shop.table("addresses").size());
        // Closing the form after the edit leads to the login screen, with the pending-review
        // toast.
        formScreen.pause().stop().destroy(); // the registration address was changed and saved: it is reviewed again
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("你的账号为待审核状态，请通过审核后重新登录", ShadowToast.getTextOfLatestToast());
    }
}
