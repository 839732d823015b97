/*
 * Drives the main screen through Robolectric: the titles and switching of its tab bar, a repeat
 * tap on the Home tab scrolling its page back to the top, and the back key returning to Home and
 * then needing two presses to finish. It also checks that the push registration is posted once and
 * that an index extra picks the opening tab. Each test starts from toMain and reads the state from
 * the activity's tabHost.
 */
package net.wellarex.app.ui;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.ScrollView;
import android.widget.TabWidget;
import android.widget.TextView;

import net.wellarex.app.AppTestBase;
import net.wellarex.app.R;
import net.wellarex.app.network.PrefsHelper;
import net.wellarex.app.ui.activities.MainActivity;
import net.wellarex.app.ui.views.pulltorefreshscrollview.PullToRefreshScrollView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends AppTestBase {

    /**
     * Sends only a key-down of the back key, and the assertions below count each call as one
     * press.
     */
    private void back(MainActivity main) {
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void tabsBackToHomeAndDoubleBackExits() throws Exception {
        MainActivity main = toMain();
        TabWidget tabs = main.tabHost.getTabWidget();
        assertEquals(MainTab.values().length, tabs.getTabCount());
        for (int i = 0; i < tabs.getTabCount(); i++) {
            assertEquals(main.getString(MainTab.values()[i].getResName()),
                    ((TextView) tabs.getChildTabViewAt(i).findViewById(R.id.tab_title)).getText().toString());
        }
        assertEquals(0, main.tabHost.getCurrentTab());
        // tapping Home again takes it back to the top
        ScrollView home = ((PullToRefreshScrollView) main.findViewById(R.id.prf_scrollview)).getRefreshableView();
        // Scrolls 300 px down first, so a return to 0 can only come from the tap below.
        home.scrollTo(0, 300);
        // The selected Home tab gets only a touch-down, not a click, and the test expects that
        // alone to scroll the page back.
        tabs.getChildTabViewAt(0).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // Nothing draws the view here, so computeScroll is called by hand after each 20 ms step to
        // move the scroll on. The loop stops at 0 or after 100 steps, about 2 s.
        for (int i = 0; i < 100 && home.getScrollY() != 0; i++) {
            pump(20);
            home.computeScroll();
        }
        assertEquals(0, home.getScrollY());
        assertEquals(0, main.tabHost.getCurrentTab());

        tabs.getChildTabViewAt(1).performClick();
        pump(300);
        assertEquals(1, main.tabHost.getCurrentTab());
        assertTrue(tabs.getChildTabViewAt(1).isSelected());
        // A second click on the selected tab must keep it selected, with no switch back to Home.
        tabs.getChildTabViewAt(1).performClick();
        assertEquals(1, main.tabHost.getCurrentTab());

        back(main);
        assertEquals(0, main.tabHost.getCurrentTab());
        // Once back on Home, one press does not finish the activity; only the next one does.
        back(main);
        assertFalse(main.isFinishing());
        back(main);
        assertTrue(main.isFinishing());
    }

    @Test
    public void pushIdIsPostedOnceAndIndexPicksTab() throws Exception {
        MainActivity main = toMain();
        // Waits for the flag saved after the user info is sent, then expects exactly one pushApps
        // row carrying the saved registration id.
        waitFor(() -> PrefsHelper.getInstance(main).getBoolean("upUserInfo"));
        assertEquals(1, shop.table("pushApps").size());
        assertEquals(PrefsHelper.getInstance(main).getString("registrationID"),
                shop.table("pushApps").get(0).getAsJsonObject().get("userAppId").getAsString());

        // The log is cleared so the check below sees only requests made while the second activity
        // opens.
        shop.log.clear();
        Intent again = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("index", 3);
        MainActivity second = open(again, MainActivity.class);
        pump(500);
        assertEquals(3, second.tabHost.getCurrentTab());
        assertFalse(shop.log.contains("/app/push/addPushApp.aj"));
    }
}
