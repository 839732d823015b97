/*
 * Tests the category tab: the top categories on the left, the child list of whichever one is
 * chosen, and the screens they open. `children` polls until the right-hand list shows three rows
 * ending with the expected child, and `title` reads a row's title. `stateText` reads the message
 * of the state view that takes the content's place when loading fails. The retry test removes the
 * category endpoint from the stub and puts it back in a `finally`, so the endpoint is restored
 * even if the wait fails.
 */
package net.wellarex.app.ui;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Arrays;

import net.wellarex.app.AppTestBase;
import net.wellarex.app.R;
import net.wellarex.app.ui.activities.ClassifySearchResultActivity;
import net.wellarex.app.ui.activities.CommdityDetails;
import net.wellarex.app.ui.activities.MainActivity;
import net.wellarex.app.ui.activities.SearchActivity;
import net.wellarex.app.ui.views.PublicTitle;
import net.wellarex.stub.ShopServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ClassifyTest extends AppTestBase {

    /** Waits until the right-hand list shows the chosen top category's children, the last one named. */
    private RecyclerView children(MainActivity main, String lastChild) throws Exception {
        // The list is looked up again on each poll, and the last title must match, so a list still
        // showing the previous category (食用油 rather than 啤酒) does not count.
        waitFor(() -> {
            RecyclerView list = main.findViewById(R.id.rv_classify_commdify);
            return list != null && list.isShown() && list.getChildCount() == 3 && lastChild.equals(title(list, 2));
        });
        return main.findViewById(R.id.rv_classify_commdify);
    }

    private String title(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.tv_class_title)).getText().toString();
    }

    @Test
    public void topCategoriesThenChildrenOfTheChosenOneOpenResults() throws Exception {
        MainActivity main = toMain();
        main.tabHost.getTabWidget().getChildAt(1).performClick();
        waitFor(() -> main.findViewById(R.id.rv_classify) != null);
        // The top categories are the first child of `rv_classify`, and there must be three of
        // them.
        ViewGroup nav = (ViewGroup) ((ViewGroup) main.findViewById(R.id.rv_classify)).getChildAt(0);
        waitFor(() -> nav.getChildCount() == 3);
        assertEquals("   酒水饮料", ((TextView) nav.getChildAt(1).findViewById(R.id.text)).getText().toString());
        RecyclerView list = children(main, "食用油");
        assertEquals("大米", title(list, 1));

        // Records the colour of the selected item 0 before switching; afterwards item 1 must have
        // that colour and item 0 must not.
        int selected = ((TextView) nav.getChildAt(0).findViewById(R.id.text)).getCurrentTextColor();
        nav.getChildAt(1).performClick();
        list = children(main, "啤酒");
        assertEquals("饮用水", title(list, 1));
        assertEquals(selected, ((TextView) nav.getChildAt(1).findViewById(R.id.text)).getCurrentTextColor());
        assertTrue(selected != ((TextView) nav.getChildAt(0).findViewById(R.id.text)).getCurrentTextColor());

        list.getChildAt(2).findViewById(R.id.tv_class_title).performClick();
        Intent result = nextStarted();
        assertEquals(ClassifySearchResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("啤酒", result.getStringExtra("keyword"));
        // The child result carries the tapped child's name as "keyword" and its dotted category id
        // as "cateId".
        assertEquals("00002.00022", result.getStringExtra("cateId"));

        ((PublicTitle) main.findViewById(R.id.public_title)).getMidEdit().performClick();
        assertEquals(SearchActivity.class.getName(), nextStarted().getComponent().getClassName());

        // the child's goods, and a tap opens the product in its store's region
        ClassifySearchResultActivity shown = open(result, ClassifySearchResultActivity.class);
        // The results screen is opened from the same intent, and its two goods are read with
        // SearchTest's helpers.
        waitFor(() -> SearchTest.names(shown).equals(Arrays.asList("精酿啤酒 330ml*24", "黄啤 500ml*12")));
        pump(200);
        SearchTest.list(shown).getLayoutManager().findViewByPosition(1).performClick();
        Intent detail = nextStarted();
        assertEquals(CommdityDetails.class.getName(), detail.getComponent().getClassName());
        assertEquals("9008", detail.getStringExtra("itemId"));
        // The details intent carries 440304 as "regionId" for the tapped goods.
        assertEquals("440304", detail.getStringExtra("regionId"));
    }

    /** The message of the state shown in the content's place, if any. */
    private String stateText(MainActivity main) {
        ViewGroup content = main.findViewById(R.id.ll_classify_content);
        // A missing content view, or a first child that is not a ViewGroup beginning with a
        // TextView, gives null, so `waitFor` keeps polling.
        View state = content == null ? null : content.getChildAt(0);
        return state instanceof ViewGroup && ((ViewGroup) state).getChildAt(0) instanceof TextView
                ? ((TextView) ((ViewGroup) state).getChildAt(0)).getText().toString() : null;
    }

    @Test
    public void failedLoadShowsRetryThatLoadsAgain() throws Exception {
        MainActivity main = toMain();
        // Removing the "cartList.htm" endpoint from the stub makes the category request fail while
        // the tab loads.
        ShopServer.Endpoint categories = shop.endpoints.remove("cartList.htm");
        try {
            main.tabHost.getTabWidget().getChildAt(1).performClick();
            waitFor(() -> "加载失败，点击重试".equals(stateText(main)));
        } finally {
            shop.endpoints.put("cartList.htm", categories);
        }
        ((ViewGroup) main.findViewById(R.id.ll_classify_content)).getChildAt(0).performClick();
        assertEquals("大米", title(children(main, "食用油"), 1));
        assertEquals(3, ((ViewGroup) ((ViewGroup) main.findViewById(R.id.rv_classify)).getChildAt(0)).getChildCount());
    }
}
