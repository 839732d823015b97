/*
 * Robolectric tests that drive MainActivity to its promotion tab and check what SalesFragment
 * builds from the fake shop's "activities" table: the region and province titles, how many pager
 * pages there are, the countdown digits, the grid items and the detail screen a tap opens.
 * promotions() taps the tab and returns the fragment now shown, and page() and pages() read into
 * that fragment's ViewPager. Each test sets main with toMain() before calling any helper, because
 * all three read that field.
 */
package net.wellarex.app.ui;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;

import net.wellarex.app.AppTestBase;
import net.wellarex.app.R;
import net.wellarex.app.network.PrefsHelper;
import net.wellarex.app.ui.activities.CommdityDetails;
import net.wellarex.app.ui.activities.MainActivity;
import net.wellarex.app.ui.fragments.RegionPromotionFragment;
import net.wellarex.app.ui.fragments.RegionPromotionGridFragment;
import net.wellarex.app.ui.fragments.SalesFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PromotionTest extends AppTestBase {
    /**
     * Set by each test through toMain(); promotions() dereferences it, so calling a helper before
     * that assignment throws a NullPointerException.
     */
    private MainActivity main;

    /** Taps the promotion tab (the last one) and returns its fragment. */
    private SalesFragment promotions() {
        main.tabHost.getTabWidget().getChildAt(MainTab.PROMOTION.ordinal()).performClick();
        // The tab click only queues the fragment switch on the main looper; running those tasks
        // first lets findFragmentByTag see the newly committed fragment instead of returning null
        // or the previous one.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return (SalesFragment) main.getSupportFragmentManager().findFragmentByTag(main.tabHost.getCurrentTabTag());
    }

    /**
     * Polls the sales fragment's child fragments until one of the given type has a view, then
     * returns that view. If several match, the last one in the list wins. The one-slot array
     * carries the match out of the lambda, which cannot assign a local.
     */
    private View page(SalesFragment sales, Class<? extends Fragment> type) throws InterruptedException {
        Fragment[] found = new Fragment[1];
        waitFor(() -> {
            for (Fragment f : sales.getChildFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) found[0] = f;
            }
            return found[0] != null;
        });
        return found[0].getView();
    }

    /**
     * Throws if the fragment has no view yet or the pager has no adapter, so callers wait for the
     * page text, or test other conditions with && first, before they count pages.
     */
    private int pages(SalesFragment sales) {
        return ((ViewPager) sales.getView().findViewById(R.id.view_pager)).getAdapter().getCount();
    }

    @Test
    public void promotionTabShowsTheRegionsActivityWithItsCountdown() throws Exception {
        // the region's activity ends in 40 days, 10 minutes and 30 seconds
        shop.find("activities", "id", "801").addProperty("end", System.currentTimeMillis() + 40 * 86_400_000L + 630_000);
        main = toMain();
        SalesFragment sales = promotions();
        waitFor(() -> "南山粮油特惠".equals(text(sales.getView(), R.id.region_promotion)));
        assertEquals("广东酒水节", text(sales.getView(), R.id.province_promotion));
        assertEquals(2, pages(sales));
        View region = page(sales, RegionPromotionFragment.class);
        GridView grid = (GridView) region.findViewById(R.id.region_promotion_list);
        // The grid fills asynchronously, so the count of 3 is polled rather than asserted at once.
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 3);
        assertEquals(View.VISIBLE, region.findViewById(R.id.ll_countdown).getVisibility());
        assertEquals("400010", text(region, R.id.tv_day_decade) + text(region, R.id.tv_day_unit) + text(region, R.id.tv_hour_decade) + text(region, R.id.tv_hour_unit)
                + text(region, R.id.tv_min_decade) + text(region, R.id.tv_min_unit));
        View first = grid.getAdapter().getView(0, null, grid);
        assertEquals("活动价￥49.9", text(first, R.id.tv_promition_price));
        // Position 0 is the item priced ￥49.9 above; its click must start CommdityDetails carrying
        // that goods id, 9001.
        grid.performItemClick(first, 0, 0);
        Intent detail = nextStarted();
        assertEquals(CommdityDetails.class.getName(), detail.getComponent().getClassName());
        assertEquals("9001", detail.getStringExtra("itemId"));
    }

    @Test
    public void promotionsFallBackToTheProvinceAndSayWhenThereIsNone() throws Exception {
        main = toMain();
        SalesFragment sales = promotions();
        waitFor(() -> "广东酒水节".equals(text(sales.getView(), R.id.province_promotion)));
        // leaving the tab and coming back keeps the two pages
        main.tabHost.getTabWidget().getChildAt(0).performClick();
        SalesFragment again = promotions();
        waitFor(() -> "广东酒水节".equals(text(again.getView(), R.id.province_promotion)));
        assertEquals(2, pages(again));

        // 福田区 has no activity of its own: only the province's, on its own page
        PrefsHelper.getInstance(main).putString("regionId", "440304");
        main.tabHost.getTabWidget().getChildAt(0).performClick();
        SalesFragment futian = promotions();
        waitFor(() -> futian.getView().findViewById(R.id.region_promotion).getVisibility() == View.GONE && pages(futian) == 1);
        assertEquals("广东酒水节", text(futian.getView(), R.id.province_promotion));
        // With a single page the pager holds a RegionPromotionGridFragment rather than a
        // RegionPromotionFragment, and its grid lists 2 items.
        GridView grid = (GridView) page(futian, RegionPromotionGridFragment.class).findViewById(R.id.region_promotion_list);
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);

        // no activity at all
        shop.table("activities").remove(1);
        main.tabHost.getTabWidget().getChildAt(0).performClick();
        SalesFragment none = promotions();
        waitFor(() -> none.getView().findViewById(R.id.tv_no_ac).getVisibility() == View.VISIBLE
                && none.getView().findViewById(R.id.view_pager).getVisibility() == View.GONE);
    }
}
