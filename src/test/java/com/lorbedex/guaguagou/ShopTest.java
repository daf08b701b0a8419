/*
 * Drives the shop screens end to end under Robolectric against the server object reached through
 * server(), with one test per user job from the home page through the cart, checkout, seckill,
 * coupon lists and history. Each test seeds or edits server().store, launches an activity, acts on
 * it with tap and click, and waits for the server request the action causes. It then checks both
 * the texts on screen and the stored JSON rows. The private helpers at the end find views by
 * visible text or id, count list rows through their adapters, pick the latest popup, toast or
 * fragment, and hand web links to the page's client. Several tests clear server().log before an
 * action, so that later entries and indexes belong only to that action.
 */
package com.lorbedex.guaguagou;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lorbedex.guaguagou.activity.CommentDetailActivity;
import com.lorbedex.guaguagou.activity.CouponProductListActivity;
import com.lorbedex.guaguagou.activity.HisActivity;
import com.lorbedex.guaguagou.activity.LoginActivity;
import com.lorbedex.guaguagou.activity.HomeMoreProActivity;
import com.lorbedex.guaguagou.activity.MainActivity;
import com.lorbedex.guaguagou.activity.MallActivity;
import com.lorbedex.guaguagou.activity.MiaoShaActivity;
import com.lorbedex.guaguagou.activity.OrderConfirmActivity;
import com.lorbedex.guaguagou.activity.ProductDetailActivity;
import com.lorbedex.guaguagou.activity.ProductListActivity;
import com.lorbedex.guaguagou.activity.ProductListWebViewActivity;
import com.lorbedex.guaguagou.activity.ShopCartActivity;
import com.lorbedex.guaguagou.fragment.CartFragment;
import com.lorbedex.guaguagou.fragment.home.HomeFragment;
import com.lorbedex.guaguagou.model.CartOrderModel;
import com.lorbedex.guaguagou.model.SkuModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The shopping jobs: home pages, categories, product list, detail, reviews, cart, seckill, coupons, history. */
public class ShopTest extends AppTestCase {

    // ---- home pages

    @Test
    public void aHomeTypeTabShowsThatTypesProducts() {
        // The home tab 零食 loads its own product page, so the shown texts must include the four
        // snack items and leave out the orange from another category.
        MainActivity main = launch(MainActivity.class);
        waitForRequest("Home/Newhome");
        tap(main.findViewById(R.id.home_tabs), "零食");
        waitForRequest("Shop/Producttype2");
        List<String> shown = texts(currentPage(main).getView());
        assertTrue(shown.toString(), shown.containsAll(List.of("手撕牛肉干", "每日坚果 30包", "芒果干 500g", "原味薯片")));
        assertFalse(shown.contains("赣南脐橙 5斤装"));
    }

    @Test
    public void signingInFromTheHomePageEarnsPointsOncePerDay() {
        // A successful sign-in raises the Score of the user row with id "1" to 505, read straight
        // from the store.
        login("13800000001");
        MainActivity main = launch(MainActivity.class);
        waitForRequest("Home/Newhome");
        click(main.findViewById(R.id.home_qian));
        waitForRequest("User/Signin");
        assertEquals("签到成功", toast());
        assertEquals("505", server().store.userById("1").get("Score").getAsString());

        // A second tap on the same day is refused. waitFor is used because the refusal toast is
        // not there right after the click, and the unchanged 505 shows that no points were added
        // twice.
        click(main.findViewById(R.id.home_qian));
        waitFor("refusal", () -> "今天已经签到过了".equals(toast()));
        assertEquals("505", server().store.userById("1").get("Score").getAsString());
    }

    @Test
    public void aNewerVersionOnTheServerBringsTheUpdatePrompt() {
        // The seeded version is raised to code 2 before launch, so the version check made at
        // startup finds a newer version and opens the prompt.
        JsonObject version = server().store.seed.getAsJsonObject("version");
        version.addProperty("VersionCode", 2);
        version.addProperty("VersionName", "1.1");
        // Each '#' in the content becomes a line break in the prompt: "修复已知问题#优化体验" is shown as
        // "修复已知问题\n优化体验", as asserted below.
        version.addProperty("VersionContent", "修复已知问题#优化体验");
        MainActivity main = launch(MainActivity.class);
        waitForRequest("User/Appversion");
        View prompt = popup().getContentView();
        assertTrue(texts(prompt).containsAll(List.of("发现新版本 V1.1", "修复已知问题\n优化体验")));
        // The close control is visible, so the user can dismiss this prompt.
        assertEquals(View.VISIBLE, prompt.findViewById(R.id.update_close).getVisibility());
    }

    @Test
    public void searchingFromTheHomePageListsMatchesAndKeepsTheWord() {
        // no coupon offer, so the coupon popup does not cover the search popup
        server().store.seed.add("coupons", new JsonArray());
        login("13800000001");
        MainActivity main = launch(MainActivity.class);
        waitForRequest("Home/Newhome");
        click(main.findViewById(R.id.home_search));
        View search = popup().getContentView();
        // The popup first fills its history list, and the test waits for an earlier word to show
        // before typing.
        waitFor("history", () -> texts(search).contains("四件套"));
        EditText word = search.findViewById(R.id.popsearch_content);
        word.setText("牛肉");
        // Only an ACTION_UP of ENTER is sent, and the search starts from that key event rather
        // than from a button.
        word.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));

        Activity list = follow(main);
        waitForRequest("Shop/Product");
        List<String> shown = texts(content(list));
        assertTrue(shown.toString(), shown.contains("手撕牛肉干"));
        // count reads the adapter, so exactly one product in the whole result matched 牛肉, not just
        // on screen.
        assertEquals(1, count(list.findViewById(R.id.rv_products)));
        // Index 0 of searchLogs holds the newest entry, so the word just searched is stored there
        // under customer id 1, the logged-in user.
        JsonObject newest = server().store.array("searchLogs").get(0).getAsJsonObject();
        assertEquals("牛肉", newest.get("SearchName").getAsString());
        assertEquals(1, newest.get("_customerid").getAsInt());
    }

    // ---- categories and the product list

    @Test
    public void categoriesLeadToTheProductListOfAThirdLevelType() {
        MainActivity main = launch(MainActivity.class);
        waitForRequest("Home/Newhome");
        click(main.findViewById(R.id.iv_home_type));
        MallActivity mall = (MallActivity) follow(main);
        waitForRequest("Shop/ProductTypeChild");
        // The type picture request appears in the log with a lowercase prefix, so each entry is
        // checked with startsWith.
        assertTrue(server().log.stream().anyMatch(l -> l.startsWith("shop/TypePic")));
        List<String> shown = texts(content(mall));
        assertTrue(shown.toString(), shown.containsAll(List.of("生鲜", "零食", "家居", "水果", "柑橘", "香蕉", "水产蛋禽")));

        // Emptying the log here means the entries that follow come only from the two taps below.
        server().log.clear();
        tap(mall.findViewById(R.id.mall_typeparent), "零食");
        waitForRequest("Shop/ProductTypeChild");
        tap(mall.findViewById(R.id.mall_typlechildren), "坚果");
        Activity list = follow(mall);
        waitForRequest("Shop/Product");
        shown = texts(content(list));
        // The list shows the sibling third-level types as tabs next to the products of 坚果 only.
        // The tab 肉干 is present, but the jerky product 手撕牛肉干 must be absent.
        assertTrue(shown.toString(), shown.containsAll(List.of("肉干", "坚果", "果干", "膨化", "每日坚果 30包")));
        assertFalse(shown.contains("手撕牛肉干"));
    }

    @Test
    public void theProductListSortsBySalesAndByPriceBothWays() {
        // The menu entry opens the list in its first order, by sales. names reads only the rows
        // that are laid out.
        Activity list = homeMenu("生鲜");
        assertEquals(List.of("土鸡蛋 30枚", "阳澄湖大闸蟹", "海南香蕉 3斤", "赣南脐橙 5斤装"), names(list));
        server().log.clear();
        // The first tap on 价格 sorts by price, and a second tap on the same header flips the order:
        // the third expected list is the second one reversed.
        tap(list.findViewById(R.id.productlist_typeprice), "价格");
        waitForRequest("Shop/Product");
        assertEquals(List.of("阳澄湖大闸蟹", "赣南脐橙 5斤装", "土鸡蛋 30枚", "海南香蕉 3斤"), names(list));
        server().log.clear();
        tap(list.findViewById(R.id.productlist_typeprice), "价格");
        waitForRequest("Shop/Product");
        assertEquals(List.of("海南香蕉 3斤", "土鸡蛋 30枚", "赣南脐橙 5斤装", "阳澄湖大闸蟹"), names(list));
    }

    @Test
    public void theTodayPagesGroupCardListsTheGroupsProducts() {
        MainActivity main = launch(MainActivity.class);
        waitForRequest("Home/Newhome");
        // The group card is found by its visible title text inside the home recycler.
        tap(main.findViewById(R.id.recycler_home_goods), "家居好物 限时拼团");
        Activity list = follow(main);
        waitForRequest("Shop/Product");
        assertEquals(List.of("收纳箱 3个", "竹纤维毛巾 3条", "不锈钢保温杯"), names(list));
    }

    @Test
    public void aProductGoneFromTheShopSaysSoAndClosesItsDetail() {
        MainActivity main = launch(MainActivity.class);
        waitForRequest("Home/Newhome");
        // The product is marked deleted after the home page has loaded. It still shows on the home
        // page, but its detail must toast 商品不存在 and finish itself.
        server().store.find("products", "ProductID", "105").addProperty("IsDeleted", 1);
        tap(main.findViewById(R.id.order_product_recycler), "手撕牛肉干");
        Activity detail = follow(main);
        waitForRequest("Shop/Productdetail");
        assertEquals("商品不存在", toast());
        assertTrue(detail.isFinishing());
    }

    @Test
    public void theProductListPagesOnAndStartsOverOnRefreshAndOnASort() {
        // Nine copies of product 108 are added with ids "201" to "209" ("20" + 1 gives "201") and
        // distinct names, so the snack list needs more than one page.
        for (int i = 1; i <= 9; i++) {
            JsonObject more = server().store.find("products", "ProductID", "108").deepCopy();
            more.addProperty("ProductID", "20" + i);
            more.addProperty("ProductName", "薯片 " + i + " 号");
            server().store.array("products").add(more);
        }
        Activity list = homeMenu("零食");
        SmartRefreshLayout refresh = list.findViewById(R.id.refreshLayout);
        // After the copies the list holds 13 products: 10 come with the first request and the
        // other 3 with the second, which asks for PageIndex 2.
        assertEquals(10, count(list.findViewById(R.id.rv_products)));
        server().log.clear();
        refresh.autoLoadMore();
        waitForRequest("Shop/Product");
        // log.get(0) is the load-more request only because the log was emptied just before it.
        assertTrue(server().log.get(0).contains("\"PageIndex\":2"));
        assertEquals(13, count(list.findViewById(R.id.rv_products)));
        server().log.clear();
        // A refresh must drop the second page and show the first 10 again instead of appending to
        // them.
        refresh.autoRefresh();
        waitForRequest("Shop/Product");
        assertEquals(10, count(list.findViewById(R.id.rv_products)));
        refresh.autoLoadMore();
        waitFor("page 2", () -> count(list.findViewById(R.id.rv_products)) == 13);
        server().log.clear();
        // Changing the sort also starts over at page 1, so the count falls back from 13 to 10.
        tap(list.findViewById(R.id.productlist_typeprice), "价格");
        waitForRequest("Shop/Product");
        assertTrue(server().log.get(0).contains("\"PageIndex\":1"));
        assertEquals(10, count(list.findViewById(R.id.rv_products)));
    }

    // ---- product detail and reviews

    @Test
    public void theChosenSkuGoesIntoTheCartAndTheCartScreen() {
        login("13800000001");
        ProductDetailActivity detail = detail("纯棉四件套");
        // Before any choice the detail shows the product's base price 179.00, its stock 5, and a
        // prompt that names each spec followed by a space.
        assertTrue(texts(content(detail)).containsAll(List.of("179.00", "请选择 颜色 尺寸 ", "库存：5")));
        tap(content(detail), "加入购物车");
        View sheet = popup().getContentView();
        tap(sheet, "灰色");
        tap(sheet, "1.8米床");
        // Once both specs are picked, the sheet switches to that SKU's own price 199.00 and stock
        // 3.
        assertTrue(texts(sheet).toString(), texts(sheet).containsAll(List.of("已选择 灰色,1.8米床", "￥199.00", "库存数量：3")));
        tap(sheet, "确定");
        waitForRequest("Shop/Addtoshopcart");
        assertEquals("已成功加入购物车", ShadowToast.getTextOfLatestToast());
        // The row for SKU 10902 has count 1, so this add created the row.
        JsonObject row = cartRow("10902");
        assertEquals(1, row.get("Count").getAsInt());
        // The badge changes later, hence the wait: the user's two seeded rows plus this new one
        // make 3.
        waitFor("badge", () -> texts(content(detail)).contains("3"));

        tap(content(detail), "购物车");
        ShopCartActivity cart = (ShopCartActivity) follow(detail);
        waitForRequest("Shop/Queryshopcart");
        // The cart shows the chosen SKU by its spec names joined with a comma.
        assertTrue(texts(content(cart)).contains("灰色,1.8米床"));
    }

    @Test
    public void buyNowOpensTheOrderConfirmationOfTheOnlySku() {
        login("13800000001");
        ProductDetailActivity detail = detail("手撕牛肉干");
        tap(content(detail), "立即购买");
        waitForRequest("Shop/Producttoorder");
        // The amount is the price plus freight, 29.90 + 6.0 = 35.9, for one unit as the only line.
        SkuModel line = confirmed(detail, "35.9(含运费6.0元)");
        assertEquals("手撕牛肉干", line.ProductName);
        assertEquals(1, line.Count);
    }

    @Test
    public void theDetailCollectsAndShares() {
        login("13800000001");
        ProductDetailActivity detail = detail("手撕牛肉干");
        // 收藏 turns into 已收藏 after the collect request, and a collects row for product 105 is
        // stored.
        tap(content(detail), "收藏");
        waitForRequest("Shop/Collect");
        assertTrue(texts(content(detail)).contains("已收藏"));
        assertNotNull(server().store.find("collects", "ProductID", "105"));

        // 分享 sits in a menu popup that the person button opens. The share sheet is a second popup,
        // so popup() is called again after the tap to get the newer one.
        click(detail.findViewById(R.id.common_person));
        tap(popup().getContentView(), "分享");
        assertTrue(texts(popup().getContentView()).containsAll(List.of("微信好友", "朋友圈", "QQ好友", "QQ空间")));
    }

    @Test
    public void reviewsShowOnTheDetailAndAllInTheReviewList() {
        ProductDetailActivity detail = detail("手撕牛肉干");
        // The detail shows the review count and one review text before the full list is opened.
        assertTrue(texts(content(detail)).containsAll(List.of("宝贝评价(2)", "回购第三次了")));
        tap(content(detail), "查看全部");
        Activity comments = follow(detail);
        assertTrue(comments instanceof CommentDetailActivity);
        waitForRequest("Shop/Productdetailcomment");
        List<String> shown = texts(content(comments));
        // The full list puts 回购第三次了 above 有嚼劲，辣度刚好.
        assertTrue(shown.toString(), shown.indexOf("回购第三次了") < shown.indexOf("有嚼劲，辣度刚好"));
    }

    // ---- cart

    @Test
    public void theCartTabListsTheRowsAndSettlesTheSelected() {
        login("13800000001");
        MainActivity main = launch(MainActivity.class);
        // The cart tab loads the logged-in user's rows. Nothing is selected yet, so the total
        // reads 0.00, and the badge shows the row count 2.
        click(main.findViewById(R.id.main_cart));
        waitForRequest("Shop/Queryshopcart");
        View cart = cartView(main);
        waitFor("title", () -> texts(cart).contains("购物车(2)"));
        assertTrue(texts(cart).containsAll(List.of("手撕牛肉干", "麻辣味", "纯棉四件套", "蓝色,1.8米床", "0.00")));
        assertEquals("2", ((TextView) badgeOf(main)).getText().toString());

        // Only row 0, two units of 手撕牛肉干, is selected. The order therefore holds one line of count
        // 2 and costs 2 × 29.90 + 6.0 = 65.8.
        click(rowView(cart, 0).findViewById(R.id.shopcartitem_proCheck));
        tap(cart, "立即购买");
        waitForRequest("Shop/Carttoorder");
        SkuModel line = confirmed(main, "65.8(含运费6.0元)");
        assertEquals("手撕牛肉干", line.ProductName);
        assertEquals(2, line.Count);
    }

    @Test
    public void theCartTotalAndSelectAllStayInStep() {
        login("13800000001");
        MainActivity main = launch(MainActivity.class);
        click(main.findViewById(R.id.main_cart));
        waitForRequest("Shop/Queryshopcart");
        View cart = cartView(main);
        TextView total = cart.findViewById(R.id.shopcart_money);
        View all = cart.findViewById(R.id.shopcart_selectAll);

        // Buying with no row selected is refused with a toast.
        tap(cart, "立即购买");
        assertEquals("请选择要购买的商品", toast());
        click(rowView(cart, 0).findViewById(R.id.shopcartitem_proCheck));
        // Row 0 alone totals 59.80 (2 × 29.90). Adding row 1 gives 258.80, so row 1 adds 199.00,
        // and with every row checked select-all turns on by itself.
        assertEquals("59.80", total.getText().toString());
        assertFalse(all.isSelected());
        click(rowView(cart, 1).findViewById(R.id.shopcartitem_proCheck));
        assertEquals("258.80", total.getText().toString());
        assertTrue(all.isSelected());
        // Select-all works both ways: turning it off clears every row and the total, and turning
        // it on checks every row again.
        click(all);
        assertEquals("0.00", total.getText().toString());
        assertFalse(rowView(cart, 0).findViewById(R.id.shopcartitem_proCheck).isSelected());
        click(all);
        assertEquals("258.80", total.getText().toString());
        assertTrue(rowView(cart, 1).findViewById(R.id.shopcartitem_proCheck).isSelected());
        // Unchecking one row turns select-all off again, while the total keeps only row 0.
        click(rowView(cart, 1).findViewById(R.id.shopcartitem_proCheck));
        assertEquals("59.80", total.getText().toString());
        assertFalse(all.isSelected());
    }

    @Test
    public void cartCountsStayBetweenOneAndTheStockAndRowsCanBeDeleted() {
        login("13800000001");
        MainActivity main = launch(MainActivity.class);
        click(main.findViewById(R.id.main_cart));
        waitForRequest("Shop/Queryshopcart");
        View cart = cartView(main);

        // Row 1 holds a single unit, the lower bound, so subtracting is refused with a toast.
        click(rowView(cart, 1).findViewById(R.id.shopcartitem_sub));
        assertEquals("不能再少了", toast());
        server().log.clear();
        // Adding sends an edit and then a fresh cart query. Both are awaited before the stored
        // count of SKU 10904 is read as 2.
        click(rowView(cart, 1).findViewById(R.id.shopcartitem_add));
        waitForRequest("Shop/Editshopcart");
        waitForRequest("Shop/Queryshopcart");
        assertEquals(2, cartRow("10904").get("Count").getAsInt());
        // At 2 the next add is refused for lack of stock and the stored count stays 2. The toast
        // is awaited because it is not there right after the click.
        click(rowView(cart, 1).findViewById(R.id.shopcartitem_add));
        waitFor("refusal", () -> "库存不足".equals(toast()));
        assertEquals(2, cartRow("10904").get("Count").getAsInt());

        server().log.clear();
        // Deleting asks first, and the positive button of the latest dialog confirms it.
        click(rowView(cart, 0).findViewById(R.id.tv_delete));
        Dialog ask = ShadowDialog.getLatestDialog();
        click(ask.findViewById(R.id.alert_positive));
        waitForRequest("Shop/Deleteshopcart");
        // Row 0 was SKU 10501. After the delete request one row is left, and the stored row for
        // that SKU is gone.
        waitFor("row gone", () -> count(cart.findViewById(R.id.shopcart_productlist)) == 1);
        assertEquals(null, cartRow("10501"));
    }

    @Test
    public void buyingAProductWithSpecsNeedsEverySpecChosen() {
        login("13800000001");
        ProductDetailActivity detail = detail("纯棉四件套");
        // With only the colour chosen, 确定 is refused by a toast that names the missing spec, and
        // the sheet stays open.
        tap(content(detail), "立即购买");
        View sheet = popup().getContentView();
        tap(sheet, "灰色");
        tap(sheet, "确定");
        assertEquals("请选择 尺寸 ", ShadowToast.getTextOfLatestToast());
        assertTrue(popup().isShowing());
        tap(sheet, "1.8米床");
        tap(sheet, "确定");
        waitForRequest("Shop/Producttoorder");
        // The grey 1.8-metre SKU at 199.0 ships free, so the amount carries 包邮 instead of a
        // freight sum.
        assertEquals("灰色,1.8米床", confirmed(detail, "199.0(包邮)").SkuName);
    }

    // ---- seckill, more products, coupon products

    @Test
    public void theSeckillScreenShowsEachSlotsProducts() {
        MainActivity main = launch(MainActivity.class);
        waitForRequest("Home/Newhome");
        click(main.findViewById(R.id.tv_home_ms_more));
        MiaoShaActivity seckill = (MiaoShaActivity) follow(main);
        waitForRequest("Shop/Seckill");
        View slots = seckill.findViewById(R.id.miaosha_timeRecycle);
        // Each time-slot tab swaps the product list: 20:00 has the crab but not the orange, while
        // 10:00 has the orange, the banana and a price of ￥31.90.
        tap(slots, "20:00");
        List<String> shown = texts(seckill.findViewById(R.id.miaosha_proRecycle));
        assertTrue(shown.toString(), shown.contains("阳澄湖大闸蟹") && !shown.contains("赣南脐橙 5斤装"));
        tap(slots, "10:00");
        shown = texts(seckill.findViewById(R.id.miaosha_proRecycle));
        assertTrue(shown.toString(), shown.containsAll(List.of("赣南脐橙 5斤装", "海南香蕉 3斤", "￥31.90")));
        tap(seckill.findViewById(R.id.miaosha_proRecycle), "海南香蕉 3斤");
        // Tapping a seckill product starts its detail with the product id as a string extra, and
        // 102 is the banana.
        assertEquals("102", shadowOf(seckill).getNextStartedActivity().getStringExtra("ProductID"));
    }

    @Test
    public void moreProductsListTheMemberItemsProducts() {
        // The screen reads its title and member item id from the intent extras, so it is launched
        // directly with both.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeMoreProActivity.class)
                .putExtra("title", "会员专区").putExtra("CustomerItemID", "1");
        HomeMoreProActivity more = launch(HomeMoreProActivity.class, intent);
        waitForRequest("Shop/Productitem");
        List<String> shown = texts(content(more));
        assertTrue(shown.toString(), shown.containsAll(List.of("会员专区", "纯棉四件套", "灰色,1.5米床", "不锈钢保温杯", "500ml")));
        // Only products of member item 1 appear, each with its SKU spec text, so 手撕牛肉干 must be
        // absent.
        assertFalse(shown.contains("手撕牛肉干"));
    }

    @Test
    public void couponProductsListWhatTheCouponCoversAndSearchThem() {
        // Coupon 9 is seeded to cover products 109 and 110 through its comma-separated ProductID
        // list.
        JsonObject coupon = new JsonObject();
        coupon.addProperty("CouponID", 9);
        coupon.addProperty("CouponName", "家居券");
        coupon.addProperty("Amount", 10);
        coupon.addProperty("NeedAmount", 100);
        coupon.addProperty("CouponType", 1);
        coupon.addProperty("UserType", 2);
        coupon.addProperty("ProductID", "109,110");
        server().store.array("coupons").add(coupon);
        // Nine copies of product 109 get ids "201" to "209". Each id is appended to the coupon's
        // list, which ends as "109,110,201,...,209", so the coupon covers 11 products. The coupon
        // object is already in the array, so these changes reach the stored entry.
        for (int i = 1; i <= 9; i++) {
            JsonObject more = server().store.find("products", "ProductID", "109").deepCopy();
            more.addProperty("ProductID", "20" + i);
            server().store.array("products").add(more);
            coupon.addProperty("ProductID", coupon.get("ProductID").getAsString() + ",20" + i);
        }
        login("13800000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CouponProductListActivity.class)
                .putExtra("couponID", 9).putExtra("info", "满100减10");
        CouponProductListActivity list = launch(CouponProductListActivity.class, intent);
        waitForRequest("Shop/Couponproduct");
        List<String> shown = texts(content(list));
        assertTrue(shown.toString(), shown.containsAll(List.of("限时优惠：以下商品可使用满100减10的优惠券", "纯棉四件套", "不锈钢保温杯", "满100减10")));
        ((SmartRefreshLayout) list.findViewById(R.id.refreshLayout)).autoLoadMore();
        // Loading the next page must bring the list to all 11 covered products.
        waitFor("page 2", () -> count(list.findViewById(R.id.recycler)) == 11);

        click(list.findViewById(R.id.ll_search));
        EditText word = popup().getContentView().findViewById(R.id.popsearch_content);
        word.setText("保温");
        server().log.clear();
        // A search inside the coupon screen sends a new coupon product request and replaces the
        // list with the single match.
        word.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        waitForRequest("Shop/Couponproduct");
        shown = texts(content(list));
        assertTrue(shown.toString(), shown.contains("不锈钢保温杯") && !shown.contains("纯棉四件套"));
        assertEquals(1, count(list.findViewById(R.id.recycler)));
    }

    // ---- web product list, collections and footprints

    @Test
    public void theWebProductListOpensProductLinksAndShowsPdfs() {
        ProductDetailActivity detail = detail("手撕牛肉干");
        click(detail.findViewById(R.id.productdetial_equityview));
        ProductListWebViewActivity page = (ProductListWebViewActivity) follow(detail);
        WebView web = page.findViewById(R.id.webView);
        // The first URL is built from the resource pic_heade with "/shop/equity" filled in.
        assertEquals(page.getString(R.string.pic_heade, "/shop/equity"), shadowOf(web).getLastLoadedUrl());

        // A product page link on the server host is taken over by the app (true), which opens the
        // native detail with id "101".
        assertTrue(link(web, server().host() + "Page/Product/101"));
        assertEquals("101", shadowOf(page).getNextStartedActivity().getStringExtra("ProductID"));

        // The PDF is written as ISO-8859-1 bytes so that each character is one byte. It holds two
        // objects of type /Page and one of type /Pages, which matches 共2页 below.
        server().store.files.put("doc/guide.pdf", ("%PDF-1.4\n1 0 obj << /Type /Page >> endobj\n"
                + "2 0 obj << /Type /Page >> endobj\n3 0 obj << /Type /Pages >> endobj\n%%EOF").getBytes(StandardCharsets.ISO_8859_1));
        assertTrue(link(web, server().host() + "pic/doc/guide.pdf"));
        TextView pdf = page.findViewById(R.id.pdfView);
        // The PDF view turns visible asynchronously, hence the wait. Once it shows, the web view
        // is hidden.
        waitFor("pdf", () -> pdf.getVisibility() == View.VISIBLE);
        assertEquals("health.pdf\n共2页", pdf.getText().toString());
        assertEquals(View.GONE, web.getVisibility());
    }

    @Test
    public void theMineTabListsCollectionsAndFootprints() {
        login("13800000001");
        ProductDetailActivity detail = detail("手撕牛肉干");
        // Only 手撕牛肉干 is collected. 纯棉四件套 is merely opened, so it shows in footprints but not in
        // collections.
        tap(content(detail), "收藏");
        waitForRequest("Shop/Collect");
        detail("纯棉四件套");

        MainActivity main = launch(MainActivity.class);
        click(main.findViewById(R.id.main_persion));
        click(main.findViewById(R.id.mine_collection));
        HisActivity collections = (HisActivity) follow(main);
        waitForRequest("Shop/Collectlist");
        List<String> shown = texts(content(collections));
        assertTrue(shown.toString(), shown.containsAll(List.of("我的收藏", "手撕牛肉干", "29.90")) && !shown.contains("纯棉四件套"));

        click(main.findViewById(R.id.mine_footprint));
        HisActivity footprints = (HisActivity) follow(main);
        waitForRequest("Shop/Footprint");
        shown = texts(content(footprints));
        // Footprints list the newest view first: 纯棉四件套, opened last, comes above 手撕牛肉干.
        assertTrue(shown.toString(), shown.indexOf("纯棉四件套") >= 0 && shown.indexOf("纯棉四件套") < shown.indexOf("手撕牛肉干"));

        // a session that has expired since sends a refresh to the login
        server().store.sessions.clear();
        // The log is emptied so that the awaited request is the one the refresh sends.
        server().log.clear();
        ((SmartRefreshLayout) collections.findViewById(R.id.refreshLayout)).autoRefresh();
        waitForRequest("Shop/Collectlist");
        assertTrue(follow(collections) instanceof LoginActivity);
    }

    // ---- helpers

    /** Opens the product with this name from the today page's recommended list. */
    private ProductDetailActivity detail(String name) {
        // Each call launches a fresh MainActivity and clears the log after the home request, so
        // the detail request awaited is the one this tap causes.
        MainActivity main = launch(MainActivity.class);
        waitForRequest("Home/Newhome");
        server().log.clear();
        tap(main.findViewById(R.id.order_product_recycler), name);
        ProductDetailActivity detail = (ProductDetailActivity) follow(main);
        waitForRequest("Shop/Productdetail");
        return detail;
    }

    /** Opens the product list of a today page menu entry. */
    private Activity homeMenu(String menu) {
        // The followed activity must be a ProductListActivity before its first product request is
        // awaited.
        MainActivity main = launch(MainActivity.class);
        waitForRequest("Home/Newhome");
        tap(main.findViewById(R.id.home_menu), menu);
        Activity list = follow(main);
        assertTrue(list instanceof ProductListActivity);
        waitForRequest("Shop/Product");
        return list;
    }

    /**
     * Collects the name texts of the list's laid-out rows in child order. Rows not attached to the
     * RecyclerView are not included.
     */
    private static List<String> names(Activity list) {
        List<String> names = new ArrayList<>();
        collectIds(list.findViewById(R.id.rv_products), R.id.item_moment_name, names);
        return names;
    }

    /**
     * Walks the tree depth-first. A view with the id adds its text and its children are not
     * searched; other groups are searched child by child. A matched view must be a TextView or the
     * cast fails.
     */
    private static void collectIds(View view, int id, List<String> out) {
        if (view.getId() == id) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectIds(((ViewGroup) view).getChildAt(i), id, out);
            }
        }
    }

    /** The only line of the order confirmation the activity opened, which shows this amount. */
    private SkuModel confirmed(Activity from, String amount) {
        // Besides the checks on screen, the returned line comes from the CartOrderModel extra the
        // confirmation was started with, so it shows what was passed in rather than what was
        // drawn.
        Activity confirm = follow(from);
        assertTrue(confirm instanceof OrderConfirmActivity);
        assertTrue(texts(content(confirm)).contains(amount));
        assertEquals(1, count(confirm.findViewById(R.id.orderconfirm_productlist)));
        return ((CartOrderModel) confirm.getIntent().getSerializableExtra("cartOrderModel")).SkuList.get(0);
    }

    /**
     * Uses the adapter's item count, so rows not laid out yet count too. The view must be a
     * RecyclerView.
     */
    private static int count(View list) {
        return ((RecyclerView) list).getAdapter().getItemCount();
    }

    /**
     * The delete test expects null here for a SKU whose row has been removed.
     */
    private static JsonObject cartRow(String skuId) {
        return server().store.find("carts", "SkuID", skuId);
    }

    private static View cartView(MainActivity main) {
        return fragment(main, CartFragment.class).getView();
    }

    /**
     * position is an index among the RecyclerView's attached children. It matches the adapter
     * position only while the rows are shown from the top.
     */
    private static View rowView(View cart, int position) {
        return ((RecyclerView) cart.findViewById(R.id.shopcart_productlist)).getChildAt(position);
    }

    /**
     * The badge is a QBadgeView placed beside the cart button in the same parent, and the first
     * such sibling is returned. The test fails with an AssertionError when there is none.
     */
    private static View badgeOf(MainActivity main) {
        ViewGroup parent = (ViewGroup) main.findViewById(R.id.main_cart).getParent();
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (parent.getChildAt(i) instanceof q.rorbin.badgeview.QBadgeView) {
                return parent.getChildAt(i);
            }
        }
        throw new AssertionError("no cart badge");
    }

    /**
     * Asks the pager adapter for the item at the pager's current index inside HomeFragment's view.
     */
    private static Fragment currentPage(MainActivity main) {
        ViewPager pager = fragment(main, HomeFragment.class).getView().findViewById(R.id.home_viewPager);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
    }

    /** Follows a link in the page the way a tap on it would. */
    private static boolean link(WebView web, String url) {
        // Builds a GET request for the main frame with a user gesture and no headers, and passes
        // it to the page's WebViewClient as a tap would. It returns whether the client took over
        // the URL.
        boolean native_ = shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, new WebResourceRequest() {
            public Uri getUrl() {
                return Uri.parse(url);
            }

            public boolean isForMainFrame() {
                return true;
            }

            public boolean isRedirect() {
                return false;
            }

            public boolean hasGesture() {
                return true;
            }

            public String getMethod() {
                return "GET";
            }

            public Map<String, String> getRequestHeaders() {
                return new HashMap<>();
            }
        });
        // idle lets the client's posted work run before the caller checks started activities or
        // views.
        idle();
        return native_;
    }

    private static View content(Activity activity) {
        return activity.findViewById(android.R.id.content);
    }

    private static PopupWindow popup() {
        // The latest popup window shown anywhere in the app. The test fails when none has been
        // shown.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no popup", popup);
        return popup;
    }

    /** The latest toast's text, from the app's toast view or a plain toast. */
    private static String toast() {
        // Returns null when no toast has been shown. The app's own toasts carry their text in a
        // view with id notice; for any other toast the plain toast text is used.
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        TextView notice = toast.getView() == null ? null : toast.getView().findViewById(R.id.notice);
        return notice != null ? notice.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** Taps the visible view showing this text, through its nearest clickable ancestor. */
    private static void tap(View root, String text) {
        // Matches the exact full text of a visible TextView, then climbs to the first clickable
        // ancestor, which takes the click when the label itself does not. The climb stops at the
        // view root.
        View view = find(root, text);
        assertNotNull("nothing shows " + text + " in " + texts(root), view);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        click(view);
    }

    /** Clicks and lets the main looper run (ButterKnife takes one click per looper turn). */
    private static void click(View view) {
        view.performClick();
        idle();
    }

    private static View find(View view, String text) {
        // A view that is not VISIBLE hides its whole subtree, so texts in hidden tabs or closed
        // sheets are never matched. The first match in depth-first order wins.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Looks only at the activity's own fragments, not their children, and returns the first one of
     * the type.
     */
    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }
}
