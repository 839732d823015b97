package net.wellarex.app.ui;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.wellarex.app.AppTestBase;
import net.wellarex.app.R;
import net.wellarex.app.network.PrefsHelper;
import net.wellarex.app.ui.activities.MainActivity;
import net.wellarex.app.ui.activities.SearchMediumActivity;
import net.wellarex.app.ui.activities.SearchStoreActivity;
import net.wellarex.app.ui.activities.SearchStoreResultActivity;
import net.wellarex.app.ui.activities.SelectAddressActivity;
import net.wellarex.app.ui.activities.StoreDetailActivity;
import net.wellarex.app.ui.views.PublicTitle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StoreTest extends AppTestBase {

    /** The list inside a PullLoadMoreRecyclerView (or the view itself when it is one). */
    static RecyclerView list(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = list(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    static int count(View view) {
        RecyclerView rv = list(view);
        return rv == null || rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static View row(View view, int position) {
        return list(view).getLayoutManager().findViewByPosition(position);
    }

    /** Whether a text view under the root shows exactly the text (e.g. a state the list was swapped for). */
    static boolean shows(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return true;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** From the start to the store tabs, the user's region being the given one (null: the user's own). */
    private SearchStoreActivity toStores(String regionId) throws Exception {
        MainActivity main = toMain();
        waitFor(() -> shop.log.contains("/app/index/main.aj"));
        if (regionId != null) PrefsHelper.getInstance(main).putString("regionId", regionId);
        main.findViewById(R.id.ll_shopper).performClick();
        return open(nextStarted(), SearchStoreActivity.class);
    }

    @Test
    public void regionAndProvinceStoresAndStoreSearchOpenStorePages() throws Exception {
        SearchStoreActivity stores = toStores(null);
        // the user's county (南山区) has one store
        waitFor(() -> count(stores.findViewById(R.id.region_shopper_list)) == 1);
        pump(200);
        View first = row(stores.findViewById(R.id.region_shopper_list), 0);
        assertEquals("南山粮油批发部", text(first, R.id.tv_commodity_name));
        assertEquals("店主：王建国", text(first, R.id.tv_store_name));
        assertEquals("共5件宝贝", text(first, R.id.tv_commodity_sold));

        // the province tab: both stores of 广东省; a store opens its page
        stores.findViewById(R.id.btn_province_goods).performClick();
        waitFor(() -> stores.findViewById(R.id.province_shopper_list) != null
                && count(stores.findViewById(R.id.province_shopper_list)) == 2);
        pump(200);
        row(stores.findViewById(R.id.province_shopper_list), 1).performClick();
        Intent detail = nextStarted();
        assertEquals(StoreDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(302L, detail.getLongExtra("storeId", 0));
        assertEquals("福田酒水商行", detail.getStringExtra("storeName"));

        // the search box leads to the search screen, whose store button lists the matching stores
        ((PublicTitle) stores.findViewById(R.id.public_title)).getMidEdit().performClick();
        Intent medium = nextStarted();
        assertEquals(SearchMediumActivity.class.getName(), medium.getComponent().getClassName());
        SearchMediumActivity search = open(medium, SearchMediumActivity.class);
        PublicTitle title = (PublicTitle) search.findViewById(R.id.public_title);
        title.getMidEdit().setText("酒水");
        title.getRightText().performClick();
        Intent found = nextStarted();
        assertEquals(SearchStoreResultActivity.class.getName(), found.getComponent().getClassName());
        SearchStoreResultActivity result = open(found, SearchStoreResultActivity.class);
        waitFor(() -> count(result.findViewById(R.id.rv_search_result)) == 1);
        pump(200);
        row(result.findViewById(R.id.rv_search_result), 0).performClick();
        Intent store = nextStarted();
        assertEquals(StoreDetailActivity.class.getName(), store.getComponent().getClassName());
        assertEquals(302L, store.getLongExtra("storeId", 0));
    }

    @Test
    public void regionPickerStoresTheCountyAndHomeReloadsForIt() throws Exception {
        MainActivity main = toMain();
        ViewPager banner = (ViewPager) main.findViewById(R.id.banner_viewPager);
        waitFor(() -> banner.getAdapter() != null && banner.getAdapter().getCount() == 4);
        main.findViewById(R.id.imv_to_select_region).performClick();
        Intent pick = nextStarted();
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
        // the home reloads for Futian: its one banner
        handBack(main, picker);
        waitFor(() -> banner.getAdapter().getCount() == 1);
    }

    @Test
    public void storeListsAndStoreSearchSayWhenNothingIsThere() throws Exception {
        // 朝阳区 (北京) has no store, neither has its province
        SearchStoreActivity stores = toStores("110105");
        waitFor(() -> shows(stores.findViewById(R.id.fragment), "暂无商品"));
        stores.findViewById(R.id.btn_province_goods).performClick();
        waitFor(() -> shop.log.stream().filter("/app/getStoreList.htm"::equals).count() == 2);
        waitFor(() -> shows(stores.findViewById(R.id.fragment), "暂无商品"));
        // a store search that matches no store
        SearchStoreResultActivity result = open(new Intent(stores, SearchStoreResultActivity.class)
                .putExtra("keyword", "五金"), SearchStoreResultActivity.class);
        waitFor(() -> shows(result.getWindow().getDecorView(), "暂无商品"));
    }
}
