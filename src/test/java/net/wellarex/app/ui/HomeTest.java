package net.wellarex.app.ui;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ScrollView;
import android.widget.TextView;

import java.time.Duration;

import net.wellarex.app.AppTestBase;
import net.wellarex.app.R;
import net.wellarex.app.qrcode.CaptureActivity;
import net.wellarex.app.ui.activities.CommdityDetails;
import net.wellarex.app.ui.activities.MainActivity;
import net.wellarex.app.ui.activities.SearchActivity;
import net.wellarex.app.ui.activities.SearchStoreActivity;
import net.wellarex.app.ui.activities.SelectAddressActivity;
import net.wellarex.app.ui.views.pulltorefreshscrollview.PullToRefreshScrollView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest extends AppTestBase {
    private MainActivity main;

    private RecyclerView goods() {
        return (RecyclerView) main.findViewById(R.id.rv_home_recyclerview);
    }

    private ScrollView scroller() {
        return ((PullToRefreshScrollView) main.findViewById(R.id.prf_scrollview)).getRefreshableView();
    }

    /** The number of banners shown: the pager holds one fake page at each end when there are several. */
    private int banners() {
        ViewPager pager = main.findViewById(R.id.banner_viewPager);
        if (pager == null || pager.getAdapter() == null) {
            return -1; // the loading overlay stands in the content's place
        }
        int pages = pager.getAdapter().getCount();
        return pages > 1 ? pages - 2 : pages;
    }

    private String goodsName(int position) {
        View row = goods().getLayoutManager().findViewByPosition(position);
        return ((TextView) row.findViewById(R.id.tv_commodity_name)).getText().toString();
    }

    /** Pulls up: scrolls the home to its end, as a finger would. */
    private void pullUp() throws InterruptedException {
        pump(100);
        scroller().scrollTo(0, scroller().getChildAt(0).getHeight());
    }

    private Intent tap(int id) throws InterruptedException {
        main.findViewById(id).performClick();
        return nextStarted();
    }

    @Test
    public void homeShowsRegionBannersAndPagesRecommendedGoods() throws Exception {
        main = toMain();
        waitFor(() -> goods().getAdapter().getItemCount() == 8 && shop.log.contains("/app/index/main.aj"));
        pump(300);
        // the seeded user lives in 440305: its two banners, not Futian's
        assertEquals(2, banners());
        assertEquals(View.GONE, main.findViewById(R.id.imv_banner_def).getVisibility());
        assertTrue(goods().isShown());
        assertEquals("东北大米 10kg", goodsName(0));
        // the main frame's three top categories and "more"
        assertEquals(4, ((GridView) main.findViewById(R.id.gv_home_category)).getAdapter().getCount());

        // pull up: the last 2 of the 10 recommended goods, then "no more"
        pullUp();
        waitFor(() -> goods().getAdapter().getItemCount() == 10);
        pullUp();
        waitFor(() -> "没有更多了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(10, goods().getAdapter().getItemCount());

        // list/grid toggle keeps the goods
        main.findViewById(R.id.imv_grid).performClick();
        assertTrue(goods().getLayoutManager() instanceof GridLayoutManager);
        assertEquals(10, goods().getAdapter().getItemCount());
        main.findViewById(R.id.imv_grid).performClick();
        assertFalse(goods().getLayoutManager() instanceof GridLayoutManager);

        // back to top appears far down and scrolls back
        assertEquals(View.VISIBLE, main.findViewById(R.id.imv_to_top).getVisibility());
        main.findViewById(R.id.imv_to_top).performClick();
        for (int i = 0; i < 100 && scroller().getScrollY() != 0; i++) {
            // each frame's draw moves the scroll on
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            scroller().computeScroll();
        }
        assertEquals(0, scroller().getScrollY());
        assertEquals(View.GONE, main.findViewById(R.id.imv_to_top).getVisibility());
    }

    @Test
    public void entriesOpenTheirScreensAndRegionReloadsHome() throws Exception {
        main = toMain();
        waitFor(() -> goods().getAdapter().getItemCount() == 8);
        pump(300);

        goods().getLayoutManager().findViewByPosition(0).performClick();
        Intent detail = nextStarted();
        assertEquals(CommdityDetails.class.getName(), detail.getComponent().getClassName());
        assertEquals("9001", detail.getStringExtra("itemId"));
        assertEquals("440305", detail.getStringExtra("regionId"));
        assertEquals("440305", detail.getStringExtra("userAreaId"));

        assertEquals(SearchActivity.class.getName(), tap(R.id.tv_home_to_search).getComponent().getClassName());
        assertEquals(CaptureActivity.class.getName(), tap(R.id.imv_to_scan).getComponent().getClassName());
        assertEquals(SearchStoreActivity.class.getName(), tap(R.id.ll_shopper).getComponent().getClassName());

        // page on, then choose Futian: the home starts again with its banner and the first page
        pullUp();
        waitFor(() -> goods().getAdapter().getItemCount() == 10);
        Intent region = tap(R.id.imv_to_select_region);
        assertEquals(SelectAddressActivity.class.getName(), region.getComponent().getClassName());
        shadowOf(main).receiveResult(region, 1992, new Intent().putExtra("regionId", "440304"));
        waitFor(() -> banners() == 1 && goods().getAdapter().getItemCount() == 8);
        pump(300);
        assertEquals("东北大米 10kg", goodsName(0));
    }
}
