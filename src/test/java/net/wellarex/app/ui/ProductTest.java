/*
 * Walks the product page: wholesale tiers, spec choice and cart rules, favourites, the round trip
 * with the cart, the spec picker, comments, the info tabs and the chat entry. product() reaches
 * the page from Home's first recommended goods and returns the started intent, so a test can
 * reopen the page for other goods by changing itemId. product(Intent) clears the shop log and
 * waits until the detail request is logged and the name is shown, so later log checks see only
 * what happened on that page. page holds the current product page, and the tap helpers act on it.
 */
package net.wellarex.app.ui;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;


import net.wellarex.app.AppTestBase;
import net.wellarex.app.R;
import net.wellarex.app.domain.CommodityBean;
import net.wellarex.app.domain.SpecDetailBean;
import net.wellarex.app.ui.activities.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h720dp")
public class ProductTest extends AppTestBase {
    /**
     * The product page opened last. Every tap helper works on it, and product(Intent) replaces it.
     */
    private CommdityDetails page;

    /** From the app's start (once) to the product page of the recommended goods at the position on Home. */
    private Intent product() throws Exception {
        MainActivity main = toMain();
        RecyclerView goods = main.findViewById(R.id.rv_home_recyclerview);
        // Home is ready when its list holds 8 goods. The extra pump lets layout place the first
        // item before it is clicked.
        waitFor(() -> goods.getAdapter().getItemCount() == 8);
        pump(300);
        goods.getLayoutManager().findViewByPosition(0).performClick();
        Intent started = nextStarted();
        product(started);
        return started;
    }

    /** The product page the intent names (the one Home started, or it for other goods). */
    private void product(Intent intent) throws Exception {
        // Clearing before opening means the detail request found below comes from this page, not
        // from an earlier load.
        shop.log.clear();
        page = open(intent, CommdityDetails.class);
        waitFor(() -> text(page, R.id.tv_name).length() > 0 && shop.log.contains("/app/product/detail"));
        pump(300);
    }

    private void tap(int id) {
        page.findViewById(id).performClick();
    }

    /**
     * The toast text must match exactly, and waitFor lets the check wait for answers that arrive
     * later.
     */
    private void toastAfter(int id, String toast) throws InterruptedException {
        tap(id);
        waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void productShowsTiersAddsToCartWithSpecAndIsFavoured() throws Exception {
        product();
        // A stock of 120 is the limit the over-stock test exceeds with 121.
        assertEquals("(库存120件)", text(page, R.id.tv_subName));
        assertEquals("1件-9件", text(page, R.id.tv_wholesale_num_1));
        assertEquals("￥ 55.0", text(page, R.id.tv_wholesale_price_2));
        assertEquals(">50件", text(page, R.id.tv_wholesale_num_3));
        assertEquals("配送至：广东省深圳市南山区", text(page, R.id.tv_dispatchingRange));
        assertEquals(View.GONE, page.findViewById(R.id.tv_shopcar_num).getVisibility());
        // After picking 5kg, two taps on + make the count 3, as the cart badge then shows.
        find(page.findViewById(R.id.lv_spce_name), "5kg").performClick();
        tap(R.id.imv_apply_add);
        tap(R.id.imv_apply_add);
        toastAfter(R.id.tv_add_shopcar, "添加成功");
        waitFor(() -> "3".equals(text(page, R.id.tv_shopcar_num)));
        // specpro 12 is what 5kg is stored as; the picker test expects the same value.
        assertEquals("12", shop.find("carts", "goodsId", "9001").get("specpro").getAsString());

        // the viewed product is kept for the browse records
        assertEquals(1, CommodityBean.count(CommodityBean.class));

        // The same icon toggles: the first tap adds the favourite and the second removes it.
        toastAfter(R.id.imv_add_collect, "收藏成功");
        assertNotNull(shop.find("favorites", "goodsId", "9001"));
        toastAfter(R.id.imv_add_collect, "取消收藏成功");
        assertNull(shop.find("favorites", "goodsId", "9001"));
    }

    @Test
    public void cartRefusesWithoutSpecOverStockAndUnderTheMinimum() throws Exception {
        Intent fromHome = product();
        // With no spec chosen, adding is refused before anything else.
        toastAfter(R.id.tv_add_shopcar, "您没有选择品规");
        find(page.findViewById(R.id.lv_spce_name), "10kg").performClick();
        // an emptied count field ignores +/- and is refused, rather than ending the app
        ((TextView) page.findViewById(R.id.et_apply_num)).setText("");
        // With an empty field, + and - leave it empty.
        tap(R.id.imv_apply_add);
        tap(R.id.imv_apply_subtract);
        assertEquals("", text(page, R.id.et_apply_num));
        // An empty count is reported as no goods chosen.
        toastAfter(R.id.tv_add_shopcar, "未选择商品");
        ((TextView) page.findViewById(R.id.et_apply_num)).setText("121");
        // 121 is one over the stock of 120. Both add-to-cart and buy-now refuse it.
        toastAfter(R.id.tv_add_shopcar, "购买的商品超过库存.");
        toastAfter(R.id.tv_shop_immediately, "购买的商品超过库存.");
        // Reusing the Home intent with another itemId opens goods 9002, whose minimum order of 2
        // refuses the count on the page.
        product(new Intent(fromHome).putExtra("itemId", "9002"));
        assertEquals("泰国香米 5kg", text(page, R.id.tv_name));
        toastAfter(R.id.tv_add_shopcar, "该件商品起订量为2件");
        pump(300);
        // None of these refusals reached the server.
        assertFalse(shop.log.contains("/app/addGoodsCart.htm") || shop.log.contains("/app/purchaseNow.htm"));
    }

    @Test
    public void cartIconOpensTheCartOrGoesBackToTheCartItCameFrom() throws Exception {
        product();
        find(page.findViewById(R.id.lv_spce_name), "10kg").performClick();
        toastAfter(R.id.tv_add_shopcar, "添加成功");
        tap(R.id.imv_to_shopcar);
        ShopCarActivity cart = open(nextStarted(), ShopCarActivity.class);
        ExpandableListView[] lines = new ExpandableListView[1];
        // Once loaded the list has two rows. The row at index 1 carries the click that reopens the
        // product.
        waitFor(() -> (lines[0] = cart.findViewById(R.id.rv_shopcarts_list)) != null && lines[0].getChildCount() == 2);
        lines[0].getChildAt(1).findViewById(R.id.onclick_layout).performClick();
        Intent fromCart = nextStarted();
        // Opened from the cart, the page knows its origin through from_code, so its cart icon
        // closes the page instead of starting another cart.
        assertEquals("ShopCarActivity", fromCart.getStringExtra("from_code"));
        product(fromCart);
        tap(R.id.imv_to_shopcar);
        assertTrue(page.isFinishing());
    }

    @Test
    public void specPickerHandsSpecAndCountBackToThePage() throws Exception {
        product();
        find(page.findViewById(R.id.lv_spce_name), "10kg").performClick();
        // The picker receives the stock and the spec list as extras.
        tap(R.id.tv_selected_spec);
        Intent pick = nextStarted();
        assertEquals(SpecProductActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals(120, pick.getIntExtra("stock", 0));
        assertEquals("规格", ((SpecDetailBean) pick.getSerializableExtra("value")).getItemSpecPos().get(0).getAttrName());
        SpecProductActivity picker = open(pick, SpecProductActivity.class);
        waitFor(() -> picker.findViewById(R.id.rv_spce) != null && find(picker.findViewById(R.id.rv_spce), "5kg") != null);
        RecyclerView specs = picker.findViewById(R.id.rv_spce);
        find(specs, "5kg").performClick();
        specs.findViewById(R.id.imv_apply_add).performClick();
        specs.findViewById(R.id.imv_apply_add).performClick();
        picker.findViewById(R.id.btn_sure).performClick();
        assertTrue(picker.isFinishing());
        shop.log.clear();
        // Robolectric does not deliver results on its own, so the picker's result code and intent
        // are handed to the page by hand.
        shadowOf(page).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // the page reloads the product and shows the choice
        waitFor(() -> shop.log.contains("/app/product/detail") && "已选：5kg、3件".equals(text(page, R.id.tv_selected_spec)));
        assertEquals("3", text(page, R.id.et_apply_num));
        // the picker's 5kg, not the 10kg tapped on the page before, goes to the cart
        toastAfter(R.id.tv_add_shopcar, "添加成功");
        assertEquals("12", shop.find("carts", "goodsId", "9001").get("specpro").getAsString());
        assertEquals(3, shop.find("carts", "goodsId", "9001").get("count").getAsInt());
    }

    @Test
    public void commentsArePagedAndOpenOneByOne() throws Exception {
        product();
        // The title carries the total of 8 comments, and the page shows the first one's text.
        assertEquals("商品评论(8)", text(page, R.id.tv_title));
        assertEquals("店家服务好", text(page, R.id.tv_comment));
        tap(R.id.tv_estimate);
        Intent all = nextStarted();
        assertEquals("9001", all.getStringExtra("prodId"));
        CommentActivity comments = open(all, CommentActivity.class);
        // The first page leaves 7 adapter items and the next scroll brings 9. A further scroll
        // only toasts that there are no more.
        waitFor(() -> comments.findViewById(R.id.pull_refresh_estimate) != null
                && ((RecyclerView) comments.findViewById(R.id.pull_refresh_estimate)).getAdapter().getItemCount() == 7);
        RecyclerView list = comments.findViewById(R.id.pull_refresh_estimate);
        assertEquals("共8人参与评价", text(comments, R.id.tv_comment_total));
        list.scrollBy(0, 5000);
        waitFor(() -> list.getAdapter().getItemCount() == 9);
        list.scrollBy(0, 5000);
        waitFor(() -> "没有更多评价".equals(ShadowToast.getTextOfLatestToast()));

        tap(R.id.rl_comment_tv);
        Intent one = nextStarted();
        CommDatialCommentActivity detail = open(one, CommDatialCommentActivity.class);
        ListView rows = detail.findViewById(R.id.lv_comment);
        // The single-comment screen lists all 8 at once, without pages.
        assertEquals(8, rows.getAdapter().getCount());
        assertNotNull(find(rows, "米粒饱满，煮饭很香"));
    }

    @Test
    public void tabsShowPicturesParametersAndAfterSale() throws Exception {
        product();
        RecyclerView pictures = page.findViewById(R.id.rv_detail_list);
        // The pictures tab shows first, with 2 images. Each tab tap hides the other content, and
        // the pumps let the switch finish before visibility is read.
        waitFor(() -> pictures.isShown() && pictures.getAdapter().getItemCount() == 2);
        tap(R.id.ll_commodity_spec);
        pump(100);
        RecyclerView params = page.findViewById(R.id.rv_params);
        assertTrue(params.isShown());
        assertFalse(pictures.isShown());
        assertNotNull(find(params, "黑龙江五常"));
        tap(R.id.ll_after_service);
        pump(100);
        assertTrue(page.findViewById(R.id.tv_after_service_text).isShown());
        assertFalse(params.isShown());
        assertEquals(View.VISIBLE, page.findViewById(R.id.v_after_service).getVisibility());
        tap(R.id.ll_commodity_detail);
        pump(100);
        assertTrue(pictures.isShown());
    }

    @Test
    public void chatOpensWhileSignedInToTheChatServiceAndSendsMessages() throws Exception {
        product();
        tap(R.id.imv_to_message);
        Intent chat = nextStarted();
        // The page starts chat with index -1 in the intent.
        assertEquals(-1, chat.getIntExtra("index", 0));
        ChatActivity screen = open(chat, ChatActivity.class);
        ((TextView) screen.findViewById(R.id.et_chat_input)).setText("还有货吗");
        screen.findViewById(R.id.btn_chat_send).performClick();
        screen.findViewById(R.id.imv_chat_more).performClick();
        ListView phrases = screen.findViewById(R.id.lv_chat_popup);
        pump(100);
        // Picking the popup's second phrase sends it at once. The list then holds the typed
        // message and this phrase, and the popup closes.
        phrases.performItemClick(phrases.getChildAt(1), 1, 1);
        ListView messages = screen.findViewById(R.id.lv_chat_messages);
        assertEquals(2, messages.getAdapter().getCount());
        assertEquals("请问什么时候发货？", messages.getAdapter().getItem(1));
        assertFalse(screen.findViewById(R.id.ll_chat_popup).isShown());

        // After signing out of the chat service, the message icon shows a login failure toast
        // instead of opening chat.
        EMChatManager.getInstance().logout();
        toastAfter(R.id.imv_to_message, "登录客服失败,请稍后再试！");
    }
}
