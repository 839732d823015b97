package net.wellarex.app.ui;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ScrollView;
import android.widget.TextView;

import java.time.Duration;
import java.util.Arrays;

import net.wellarex.app.AppTestBase;
import net.wellarex.app.R;
import net.wellarex.app.network.PrefsHelper;
import net.wellarex.app.qrcode.CaptureActivity;
import net.wellarex.app.ui.activities.CommdityDetails;
import net.wellarex.app.ui.activities.MainActivity;
import net.wellarex.app.ui.activities.SearchActivity;
import net.wellarex.app.ui.activities.SearchResultActivity;
import net.wellarex.app.ui.activities.SearchStoreActivity;
import net.wellarex.app.ui.activities.SelectAddressActivity;
import net.wellarex.app.ui.views.pulltorefreshscrollview.PullToRefreshScrollView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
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
    @Config(qualifiers = "w320dp-h720dp")
    public void homeShowsRegionBannersAndPagesRecommendedGoods() throws Exception {
        main = toMain();
        waitFor(() -> goods().getAdapter().getItemCount() == 8 && shop.log.contains("/app/index/main.aj"));
        pump(300);
        // the seeded user lives in 440305: its two banners, not Futian's
        assertEquals(2, banners());
        assertEquals(View.GONE, main.findViewById(R.id.imv_banner_def).getVisibility());
        assertTrue(goods().isShown());
        assertEquals("东北大米 10kg", goodsName(0));
        View first = goods().getLayoutManager().findViewByPosition(0);
        assertEquals("好评75%", text(first, R.id.tv_commodity_comment));
        assertEquals("已售340件", text(first, R.id.tv_commodity_sold));
        // the row spans the list, so its texts have room beside the picture
        assertEquals(goods().getWidth(), first.getWidth());
        // the district of the user's address
        assertEquals("南山区", text(main, R.id.tv_now_address));
        // on a tall screen every row of the page is laid out, not only the part left below the ads
        assertEquals(8, goods().getChildCount());
        // the main frame's three top categories and "more"
        assertEquals(4, ((GridView) main.findViewById(R.id.gv_home_category)).getAdapter().getCount());

        // pull up: the last 2 of the 10 recommended goods, then "no more"
        pullUp();
        waitFor(() -> goods().getAdapter().getItemCount() == 10);
        pump(100);
        assertEquals(10, goods().getChildCount());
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
    public void entriesOpenTheirScreens() throws Exception {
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

        GridView categories = main.findViewById(R.id.gv_home_category);
        categories.performItemClick(categories.getChildAt(0), 0, 0); // 粮油调味: its rice and oil only
        Intent cate = nextStarted();
        assertEquals("01", cate.getStringExtra("cateId"));
        SearchResultActivity result = open(cate, SearchResultActivity.class);
        waitFor(() -> SearchTest.names(result).size() > 0);
        pump(300);
        assertEquals(Arrays.asList("东北大米 10kg", "泰国香米 5kg", "花生油 5L", "调和油 5L"), SearchTest.names(result));
    }

    @Test
    public void regionPickerStoresTheCountyAndHomeStartsAgainForIt() throws Exception {
        main = toMain();
        waitFor(() -> goods().getAdapter().getItemCount() == 8 && banners() == 2);
        // page on, then choose Futian: the home starts again with its banner and the first page
        pullUp();
        waitFor(() -> goods().getAdapter().getItemCount() == 10);
        Intent pick = tap(R.id.imv_to_select_region);
        assertEquals(SelectAddressActivity.class.getName(), pick.getComponent().getClassName());
        SelectAddressActivity picker = open(pick, SelectAddressActivity.class);
        // the list shows once the regions have come (a state stands in its place until then)
        waitFor(() -> picker.findViewById(R.id.rv_select_address) != null
                && ((RecyclerView) picker.findViewById(R.id.rv_select_address)).getAdapter().getItemCount() == 3);
        pump(200);
        RecyclerView cities = (RecyclerView) picker.findViewById(R.id.rv_select_address);
        View shenzhen = cities.getLayoutManager().findViewByPosition(0);
        assertEquals("深圳市", text(shenzhen, R.id.tv_city));
        // a city opens to its counties; 福田区 is chosen
        shenzhen.findViewById(R.id.ll_sel_addr).performClick();
        pump(200);
        ViewGroup counties = (ViewGroup) cities.getLayoutManager().findViewByPosition(0).findViewById(R.id.sel_addr_flowlayout);
        assertEquals(View.VISIBLE, ((View) counties.getParent()).getVisibility());
        assertEquals("福田区", ((TextView) counties.getChildAt(1)).getText().toString());
        counties.getChildAt(1).performClick();
        assertEquals(1992, shadowOf(picker).getResultCode());
        assertEquals("440304", PrefsHelper.getInstance(picker).getString("regionId"));
        handBack(main, picker);
        waitFor(() -> banners() == 1 && goods().getAdapter().getItemCount() == 8);
        pump(300);
        assertEquals("东北大米 10kg", goodsName(0));
    }
}
