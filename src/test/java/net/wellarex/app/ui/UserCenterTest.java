/*
 * Robolectric tests of the main screen's user centre tab, the fourth tab of its tabHost. Most
 * tests log in as the seeded user, and one test starts logged out after clearing the cache. The
 * helpers chain: toUserCentre logs in and hands the started main intent to userCentre, which opens
 * it and selects the tab. addRows seeds favourite and often-bought rows, and signatures sets the
 * package signatures that the update test compares. The tests check the counts and user fields and
 * the intent each entry starts. They also cover logout through the cache button and through the
 * logout dialog, logging in for a result, the about screen, and the update download and install.
 */
package net.wellarex.app.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Environment;

import com.google.gson.JsonObject;

import java.io.File;

import net.wellarex.app.AppTestBase;
import net.wellarex.app.R;
import net.wellarex.app.network.PrefsHelper;
import net.wellarex.app.ui.activities.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserCenterTest extends AppTestBase {

    /** From the app's start, logged in as the seeded user, to the user centre tab. */
    private MainActivity toUserCentre() throws Exception {
        // A successful login starts the main screen, and that started intent is what userCentre
        // opens.
        typeLogin(toLogin(), "buyer01", "pass1234");
        return userCentre(nextStarted());
    }

    /** Opens the main screen the intent names and taps the user centre tab. */
    private MainActivity userCentre(Intent mainIntent) throws Exception {
        assertEquals(MainActivity.class.getName(), mainIntent.getComponent().getClassName());
        MainActivity main = open(mainIntent, MainActivity.class);
        pump(300);
        // Child 3 of the tab widget is the user centre. The tab index is asserted so a wrong child
        // fails here rather than at a missing view.
        main.tabHost.getTabWidget().getChildAt(3).performClick();
        assertEquals(3, main.tabHost.getCurrentTab());
        waitFor(() -> main.findViewById(R.id.sv_content) != null); // the counts' loading state is over
        return main;
    }

    private void addRows(String table, int count) {
        // Each row belongs to userId 1001 with consecutive goodsIds; a count of 2 gives 9001 and
        // 9002. The first test's counts of 2 and 1 show that 1001 is the logged-in user.
        for (int i = 0; i < count; i++) {
            JsonObject row = new JsonObject();
            row.addProperty("userId", 1001);
            row.addProperty("goodsId", 9001 + i);
            shop.table(table).add(row);
        }
    }

    @Test
    public void showsUserAndCountsAndEachEntryOpensItsScreen() throws Exception {
        addRows("favorites", 2);
        addRows("oftenGoods", 1);
        MainActivity main = toUserCentre();
        assertEquals("2", text(main, R.id.tv_collect_count));
        assertEquals("1", text(main, R.id.tv_browse_count));
        assertEquals("buyer01", text(main, R.id.tv_login_username));
        assertEquals("13800138000", text(main, R.id.tv_login_userphone));
        assertTrue(main.findViewById(R.id.ll_login_user).isShown());
        assertFalse(main.findViewById(R.id.ll_login_register).isShown());

        Object[][] entries = { // view, screen, extra "index", extra "tab" (-1: none)
                {R.id.rl_order, MyOrdersActivity.class, 1, 1}, {R.id.rl_noreceiving, MyOrdersActivity.class, 1, 3},
                {R.id.rl_nocomm, MyOrdersActivity.class, 1, 4}, {R.id.miv_order, MyOrdersActivity.class, 1, -1},
                {R.id.rl_change_goods, ReturnProductsActivity.class, 1, -1}, {R.id.miv_coupon, CouponActivity.class, 2, -1},
                {R.id.miv_goods_address, GoodsAddressActivity.class, 3, -1}, {R.id.ll_collect, MyCollectActivity.class, 5, -1},
                {R.id.miv_user_safe, AccountSecurityActivity.class, 6, -1}, {R.id.RelativeLayoutNext, SystemMessageActivity.class, 7, -1},
                {R.id.ll_browse, MyOftenBuyActivity.class, 10, -1}, {R.id.miv_shopcart, ShopCarActivity.class, -1, -1},
                {R.id.miv_about, AboutActivity.class, -1, -1}, {R.id.imv_head_img, UserInfoActivity.class, -1, -1}};
        // Each click must start exactly one activity, because nextStarted takes one intent per
        // entry. The -1 in the table means absent, since -1 is also getIntExtra's default here. An
        // entry that sent -1 explicitly would pass the same way.
        for (Object[] e : entries) {
            main.findViewById((int) e[0]).performClick();
            Intent started = nextStarted();
            assertEquals(((Class<?>) e[1]).getName(), started.getComponent().getClassName());
            assertEquals(e[2], started.getIntExtra("index", -1));
            assertEquals(e[3], started.getIntExtra("tab", -1));
        }
    }

    @Test
    public void clearCacheLogsOutAndLoginFromAnEntryRefreshesTheUserCentre() throws Exception {
        MainActivity main = toUserCentre();
        // Clearing the cache logs out: it starts the login screen with isCancleLogin set, finishes
        // the main screen and clears isLogin and the cookie.
        main.findViewById(R.id.clear_appCache).performClick();
        Intent login = nextStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("isCancleLogin", false));
        assertTrue(main.isFinishing());
        assertFalse(PrefsHelper.getInstance(main).getBoolean("isLogin"));
        assertNull(PrefsHelper.getInstance(main).getString("cookie"));

        // the next visit of the user centre, logged out: login and register are offered
        MainActivity again = userCentre(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        assertTrue(again.findViewById(R.id.ll_login_register).isShown());
        assertFalse(again.findViewById(R.id.ll_login_user).isShown());
        again.findViewById(R.id.imv_register).performClick();
        assertEquals(RegistActivity.class.getName(), nextStarted().getComponent().getClassName());
        again.findViewById(R.id.imv_login).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The login tap also recorded a start for a result. Popping that record here means the
        // next one read belongs to the collect entry.
        assertNotNull(shadowOf(again).getNextStartedActivityForResult());

        // an entry behind login opens the login screen for a result; logging in returns 33 and opens the entry
        again.findViewById(R.id.ll_collect).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        ShadowActivity.IntentForResult forResult = shadowOf(again).getNextStartedActivityForResult();
        // Index 5 is the collect entry's index, the same as in the first test's table.
        assertEquals(5, forResult.intent.getIntExtra("index", 0));
        LoginActivity loginScreen = open(forResult.intent, LoginActivity.class);
        // Robolectric does not set a calling activity by itself; the login screen's result needs
        // one to be read back.
        shadowOf(loginScreen).setCallingActivity(again.getComponentName());
        // Clearing the log lets the later oftenGoodsCount check prove a fresh request made after
        // the result arrives.
        shop.log.clear();
        typeLogin(loginScreen, "buyer01", "pass1234");
        Intent entry = nextStarted();
        assertEquals(MyCollectActivity.class.getName(), entry.getComponent().getClassName());
        assertTrue(loginScreen.isFinishing());
        assertEquals(LoginActivity.loginRequestCode, shadowOf(loginScreen).getResultCode());
        // Robolectric does not route results between activities, so the login screen's code and
        // intent are handed to the main screen by hand.
        shadowOf(again).receiveResult(forResult.intent, shadowOf(loginScreen).getResultCode(), shadowOf(loginScreen).getResultIntent());
        waitFor(() -> shop.log.contains("/app/oftenGoodsCount.htm") && again.findViewById(R.id.sv_content) != null);
        assertTrue(again.findViewById(R.id.ll_login_user).isShown());
        assertEquals("buyer01", text(again, R.id.tv_login_username));
    }

    @Test
    public void logoutGoesToAnEmptyLoginAndTheNextLoginShowsTheUser() throws Exception {
        MainActivity main = toUserCentre();
        // The private easeUI field of ChatHelper is read by reflection; it is set after login and
        // null after logout.
        java.lang.reflect.Field chatUi = net.wellarex.app.api.ChatHelper.class.getDeclaredField("easeUI");
        chatUi.setAccessible(true);
        assertNotNull(chatUi.get(net.wellarex.app.api.ChatHelper.getInstance()));
        main.findViewById(R.id.btn_loginout).performClick();
        java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, "确定", android.view.View.FIND_VIEWS_WITH_TEXT);
        // The search by text can also match non-button views, so only buttons are clicked.
        for (android.view.View v : found) if (v instanceof android.widget.Button) v.performClick(); // the confirm button
        LoginActivity loginScreen = open(nextStarted(), LoginActivity.class);
        assertTrue(main.isFinishing());
        assertNull(PrefsHelper.getInstance(main).getString("cookie"));
        assertEquals("", text(loginScreen, R.id.de_password));
        assertNull(chatUi.get(net.wellarex.app.api.ChatHelper.getInstance())); // the chat logged out

        // After logout the app asks for a login again from the start.
        typeLogin(toLogin(), "buyer01", "pass1234"); // the next start asks for a login
        assertEquals("buyer01", text(userCentre(nextStarted()), R.id.tv_login_username));
    }

    @Test
    public void aboutShowsTheVersionName() throws Exception {
        MainActivity main = toUserCentre();
        main.findViewById(R.id.miv_about).performClick();
        AboutActivity about = open(nextStarted(), AboutActivity.class);
        String version = main.getPackageManager().getPackageInfo(main.getPackageName(), 0).versionName;
        // The label may carry a prefix, so only its end is compared with the installed
        // versionName.
        assertTrue(text(about, R.id.tv_version).endsWith(version));
        about.findViewById(R.id.RelativeLayoutBack).performClick();
        assertTrue(about.isFinishing());
    }

    /** The phone's package manager: the installed app and the downloaded archive carry these signatures. */
    private void signatures(MainActivity main, String own, String archive) throws Exception {
        // Sets the installed app's signature, which the update check compares with the archive's.
        shadowOf(main.getPackageManager()).getInternalMutablePackageInfo(main.getPackageName()).signatures =
                new Signature[]{new Signature(own)};
        PackageInfo info = new PackageInfo();
        info.packageName = main.getPackageName();
        info.signatures = new Signature[]{new Signature(archive)};
        // The archive info is registered for updata.apk in external storage. That is the file
        // whose absence and install the update test checks.
        shadowOf(main.getPackageManager()).setPackageArchiveInfo(
                new File(Environment.getExternalStorageDirectory(), "updata.apk").getPath(), info);
    }

    @Test
    public void updateCheckSaysUpToDateOrDownloadsAndInstallsOnlyTheAppsOwnSigned() throws Exception {
        MainActivity main = toUserCentre();
        main.findViewById(R.id.miv_update_version).performClick();
        // With shop.appVersion unchanged the check only reports that the app is up to date.
        waitFor(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));

        shop.appVersion = "1.1";
        // The archive's signature differs from the app's, so the download ends in a failure toast,
        // the dialog closes and the file is removed.
        signatures(main, "0a0b", "0c0d");
        main.findViewById(R.id.miv_update_version).performClick();
        AlertDialog dialog = waitForDialog();
        assertEquals(shop.updateDescription, shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "下载新版本失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(new File(Environment.getExternalStorageDirectory(), "updata.apk").exists());

        // Matching signatures lead to an install intent for the downloaded, non-empty archive.
        signatures(main, "0a0b", "0a0b");
        main.findViewById(R.id.miv_update_version).performClick();
        waitForDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent install = nextStarted();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(new File(install.getData().getPath()).length() > 0);
        assertTrue(shop.log.contains("/download/wellarex-1.1.apk"));
    }
}
