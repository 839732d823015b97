package net.wellarex.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;

import java.util.function.BooleanSupplier;

import net.wellarex.app.network.PrefsHelper;
import net.wellarex.app.ui.activities.LoginActivity;
import net.wellarex.app.ui.activities.MainActivity;
import net.wellarex.stub.ShopServer;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Starts the stub shop server and drives the app's screens the way a user would. */
public abstract class AppTestBase {
    protected ShopServer shop;

    @Before
    public void startShop() throws Exception {
        shop = ShopServer.start();
        shop.reset();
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
            if (condition.getAsBoolean()) return;
            Thread.sleep(20);
        }
        assertTrue("timed out waiting", condition.getAsBoolean());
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
}
