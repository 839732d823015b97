/*
 * Covers app start-up and login against the stub shop server. This includes the splash screen's
 * set-up and version check, the update dialog with its download, install and forced-update paths,
 * and login with the session kept in preferences. launch starts the app from its splash screen
 * each time, so a second launch in one test sees what the first left in preferences. Settings on
 * shop such as appVersion and mustUpdate are made before launch, because the version check happens
 * during start-up.
 */
package net.wellarex.app.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.zip.ZipFile;

import net.wellarex.app.AppTestBase;
import net.wellarex.app.R;
import net.wellarex.app.api.Constants;
import net.wellarex.app.crash.CrashHandler;
import net.wellarex.app.network.PrefsHelper;
import net.wellarex.app.ui.activities.LoginActivity;
import net.wellarex.app.ui.activities.MainActivity;
import net.wellarex.app.ui.activities.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartAndLoginTest extends AppTestBase {

    private PrefsHelper prefs() {
        // Reads the same PrefsHelper instance the app writes, so values saved by login are visible
        // here.
        return PrefsHelper.getInstance(RuntimeEnvironment.getApplication());
    }

    @Test
    public void appStartsShowsSplashThenLoginWhenUpToDate() throws Exception {
        Activity splash = launch();
        // a crash is reported by the app's own handler
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
        assertTrue(splash instanceof SplashActivity);
        assertNotNull(WellarexApplication.getInstance());
        assertTrue(ImageLoader.getInstance().isInited());
        assertTrue(Constants.SCREEN_WIDTH > 0);
        assertEquals(splash.getString(R.string.splash_copyright),
                ((TextView) splash.findViewById(R.id.tv_splash_copyright)).getText().toString());
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        // With no newer version on the server, the splash requests the version file and then goes
        // to login.
        assertTrue(shop.log.contains("/download/app.xml"));
    }

    @Test
    public void newerVersionDownloadsAndInstallsOrGoesToLogin() throws Exception {
        shop.appVersion = "1.1";
        launch();
        AlertDialog dialog = waitForDialog();
        // The dialog shows the description the server gave for the newer version.
        assertEquals(shop.updateDescription, shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent install = nextStarted();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The install intent points at a local file. Opening it as a zip and finding version.txt
        // shows the downloaded package is there.
        try (ZipFile apk = new ZipFile(new File(install.getData().getPath()))) {
            assertNotNull(apk.getEntry("version.txt"));
        }

        launch();
        // A second launch shows the dialog again, and declining an update that is not forced goes
        // on to login.
        waitForDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void forcedUpdateCancelExits() throws Exception {
        shop.appVersion = "2.0";
        shop.mustUpdate = 1;
        Activity splash = launch();
        // With mustUpdate set, declining closes the splash and starts nothing. The pump lets the
        // finish take effect.
        waitForDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        pump(200);
        assertTrue(splash.isFinishing());
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void loginOpensMainAndKeepsUserAndCookie() throws Exception {
        LoginActivity login = toLogin();
        typeLogin(login, "buyer01", "pass1234");
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(prefs().getBoolean("isLogin"));
        assertEquals("1001", prefs().getString("userId"));
        assertEquals("buyer01", prefs().getString("Luser"));
        // The session cookie from the server is saved with its JSESSIONID name.
        assertTrue(prefs().getString("cookie").startsWith("JSESSIONID="));
    }

    @Test
    public void wrongOrEmptyPasswordStaysOnLogin() throws Exception {
        LoginActivity login = toLogin();
        typeLogin(login, "buyer01", "wrong");
        // The server's refusal arrives as a toast, and the login screen stays open.
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());

        // The log is cleared so the check below sees only requests from the empty-password
        // attempt.
        shop.log.clear();
        typeLogin(login, "buyer01", "");
        pump(300);
        // An empty password leaves the button disabled, so no login request is made and nothing
        // starts.
        assertFalse(login.findViewById(R.id.btn_login).isEnabled());
        assertFalse(shop.log.contains("/app/login.htm"));
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void savedLoginLogsInBySplashUntilPasswordChanges() throws Exception {
        typeLogin(toLogin(), "buyer01", "pass1234");
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());

        launch();
        // With a saved login, the splash logs in by itself and opens the main screen.
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());

        // Changing the password on the server makes the saved login fail, so the next launch ends
        // on the login screen.
        shop.find("users", "username", "buyer01").addProperty("password", "changed99");
        launch();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
