package net.wellarex.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

import net.wellarex.app.network.PrefsHelper;
import net.wellarex.app.ui.activities.LoginActivity;
import net.wellarex.app.ui.activities.MainActivity;
import net.wellarex.app.ui.activities.PayWayActivity;
import net.wellarex.app.ui.activities.SubmitOderActivity;
import net.wellarex.stub.ShopServer;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Starts the stub shop server and drives the app's screens the way a user would. */
public abstract class AppTestBase {
    protected ShopServer shop;
    /** The orders the data file holds before the test places any. */
    private int seededOrders;

    @Before
    public void startShop() throws Exception {
        shop = ShopServer.start();
        shop.reset();
        seededOrders = shop.table("orders").size();
        // each test has a new application: the app's prefs singleton must follow it
        PrefsHelper.init(RuntimeEnvironment.getApplication());
        // the phone has its storage mounted
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /** Lets worker threads and the main looper run until the condition holds (at most 10 s). */
    protected void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (holds(condition)) return;
            Thread.sleep(20);
        }
        assertTrue("timed out waiting", condition.getAsBoolean());
    }

    /** A view the condition reads may be out of the hierarchy for a moment (a loading overlay): not yet. */
    private static boolean holds(BooleanSupplier condition) {
        try {
            return condition.getAsBoolean();
        } catch (NullPointerException notYet) {
            return false;
        }
    }

    /** The i-th order the test placed (after the seeded ones). */
    protected com.google.gson.JsonObject placedOrder(int i) {
        return shop.table("orders").get(seededOrders + i).getAsJsonObject();
    }

    protected int placedOrders() {
        return shop.table("orders").size() - seededOrders;
    }

    /** Lets worker threads and the main looper run for the given time. */
    protected void pump(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** The next activity the app asked to start, waiting for it; permission prompts are passed. */
    protected Intent nextStarted() throws InterruptedException {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            found[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return found[0] != null && !"android.content.pm.action.REQUEST_PERMISSIONS".equals(found[0].getAction());
        });
        return found[0];
    }

    /** Starts the activity the intent names, as the phone would. */
    protected <T extends Activity> T open(Intent intent, Class<T> type) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Opens the screen that `from` started for a result (the next one it asked for). */
    protected <T extends Activity> T openForResult(Activity from, Class<T> type) throws InterruptedException {
        assertEquals(type.getName(), nextStarted().getComponent().getClassName());
        return open(shadowOf(from).getNextStartedActivityForResult().intent, type);
    }

    /** Hands the result the finished screen set back to the screen (or its fragment) that started it. */
    protected void handBack(Activity from, Activity finished) {
        assertTrue("the screen has not finished", finished.isFinishing());
        shadowOf(from).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    /** Puts goods in the logged-in user's cart as the product page does (its addGoodsCart.htm request). */
    protected void putInCart(String goodsId, int count, String specpro) throws Exception {
        java.util.Map<String, String> params = new java.util.HashMap<>();
        params.put("goods_id", goodsId);
        params.put("count", String.valueOf(count));
        params.put("specpro", specpro);
        params.put("username", PrefsHelper.getInstance(RuntimeEnvironment.getApplication()).getString("loginName"));
        params.put("buy_type", "");
        String[] answer = new String[1];
        new net.wellarex.app.request2.MapRequester(new net.wellarex.app.request3.ResultCallback() {
            public void onStart() { }
            public void onSuccess(int code, Object result) { answer[0] = (String) result; }
            public void onFailure(String failure) { answer[0] = failure; }
            public void onMessage(String message) { }
        }).request(net.wellarex.app.api.ApiUrls.addCartGoodsUrl, params, 296, true);
        waitFor(() -> answer[0] != null);
        assertTrue(answer[0], answer[0].contains("添加成功"));
    }

    /** Starts the app from its launcher entry. */
    protected Activity launch() throws Exception {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return open(launcher, Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class));
    }

    protected AlertDialog waitForDialog() throws InterruptedException {
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** From the app's start to its login screen (same version on the server, no saved login). */
    protected LoginActivity toLogin() throws Exception {
        launch();
        Intent next = nextStarted();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        return open(next, LoginActivity.class);
    }

    /** From the app's start through the login screen (the seeded user) to the main screen. */
    protected MainActivity toMain() throws Exception {
        typeLogin(toLogin(), "buyer01", "pass1234");
        Intent next = nextStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = open(next, MainActivity.class);
        pump(500);
        return main;
    }

    /** Types the name and password on the login screen and taps the login button. */
    protected void typeLogin(LoginActivity login, String name, String password) {
        ((EditText) login.findViewById(R.id.de_username)).setText(name);
        ((EditText) login.findViewById(R.id.de_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
    }

    /** From the app's start, logged in, to the user centre tab, its counts loaded. */
    protected MainActivity userCentre() throws Exception {
        MainActivity main = toMain();
        main.tabHost.getTabWidget().getChildAt(3).performClick();
        waitFor(() -> main.findViewById(R.id.sv_content) != null);
        return main;
    }

    /** Orders the goods through the cart tab's checkout; the pay screen the app asks for next. */
    protected Intent checkout(MainActivity main, String goodsId, int count) throws Exception {
        putInCart(goodsId, count, "");
        main.tabHost.getTabWidget().getChildAt(2).performClick();
        ExpandableListView[] list = new ExpandableListView[1];
        waitFor(() -> (list[0] = main.findViewById(R.id.rv_shopcarts_list)) != null && list[0].getChildCount() == 2);
        list[0].getChildAt(0).findViewById(R.id.chk_check_all).performClick();
        main.findViewById(R.id.btn_shopcarts_pay).performClick();
        SubmitOderActivity submit = openForResult(main, SubmitOderActivity.class);
        waitFor(() -> text(submit, R.id.tv_suborder_totalprice_2).length() > 0);
        submit.findViewById(R.id.tv_suborders_submit).performClick();
        Intent pay = nextStarted();
        assertEquals(PayWayActivity.class.getName(), pay.getComponent().getClassName());
        return pay;
    }

    /** The last code the server "sent" to the phone, as its SMS shows it. */
    protected String sms(String mobile) {
        com.google.gson.JsonObject row = shop.find("smsCodes", "mobile", mobile);
        return row == null ? null : row.get("code").getAsString();
    }

    /** Taps the view and waits for the toast. */
    protected void tap(Activity a, int id, String toast) throws InterruptedException {
        ShadowToast.reset();
        a.findViewById(id).performClick();
        waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** The text of the text view with the id under the root; "" while there is none (a loading state stands in). */
    protected static String text(View root, int id) {
        TextView view = root.findViewById(id);
        return view == null ? "" : view.getText().toString();
    }

    protected static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** The text view showing exactly the label in the view's tree, or null. */
    protected static View find(View v, String label) {
        if (v instanceof TextView && label.equals(((TextView) v).getText().toString())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), label);
            if (found != null) return found;
        }
        return null;
    }

    /** The first list in the view's tree (the lists of many screens sit inside other views). */
    protected static RecyclerView list(View v) {
        if (v instanceof RecyclerView) return (RecyclerView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            RecyclerView found = list(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }
}
