/*
 * Drives the wallet and promotion screens end to end against the local server and checks both what
 * they show and what the server's store recorded. A test logs in a seeded user by phone number,
 * launches a screen, clicks through, waits for each named request, then reads view text or a store
 * record through user(), coupon(), count() or store.find. The private helpers bridge Robolectric:
 * row() lays out a RecyclerView so a row exists, page() reaches a ViewPager page, click() idles
 * before tapping, and returnResult() hands a finished screen's result to its caller.
 */
package com.lorbedex.guaguagou;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Matrix;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Transformation;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lorbedex.guaguagou.activity.GameWebActivity;
import com.lorbedex.guaguagou.activity.GuaguaBiActivity;
import com.lorbedex.guaguagou.activity.IntegrationMallActivity;
import com.lorbedex.guaguagou.activity.MainActivity;
import com.lorbedex.guaguagou.activity.PersonIncomeDetailActivity;
import com.lorbedex.guaguagou.activity.PersonWithdrawActivity;
import com.lorbedex.guaguagou.activity.ProductListActivity;
import com.lorbedex.guaguagou.activity.RechargeActivity;
import com.lorbedex.guaguagou.activity.RedPackageListActivity;
import com.lorbedex.guaguagou.activity.ScoreIntroduceActivity;
import com.lorbedex.guaguagou.activity.SpreadActivity;
import com.lorbedex.guaguagou.activity.VoteListActivity;
import com.lorbedex.guaguagou.activity.luckdraw.LuckDrawActivity;
import com.lorbedex.guaguagou.base.BaseApplication;
import com.lorbedex.guaguagou.constant.AppConstant;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;
import java.util.stream.StreamSupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Wallet and promotion jobs: coupons, red packets, points, balance, shares, the wheel, news, votes. */
public class WalletTest extends AppTestCase {

    @Test
    public void couponCentreFromTheHomeMenuClaimsACouponAndListsItsProducts() {
        login("13800000001");
        MainActivity main = launch(MainActivity.class);
        waitForRequest("Home/Newhome");
        // Home menu positions used across these tests: 3 opens the coupon centre, 5 the votes, 6
        // the points mall and 7 the wheel.
        row(main.findViewById(R.id.home_menu), 3).performClick();
        Activity centre = follow(main);
        waitForRequest("Shop/Couponlist");
        RecyclerView list = centre.findViewById(R.id.coupon_recycle);
        assertTrue(texts(list).toString(), texts(list).containsAll(List.of("全场满99减10", "满99可用", "已领\n37%", "立即领取")));

        // The first tap claims the coupon. Once claimed, the same button reads 立即使用, and tapping
        // it again below opens the coupon's products instead of claiming a second time.
        row(list, 0).findViewById(R.id.coupon_item_get).performClick();
        waitFor("claimed", () -> texts(row(list, 0)).contains("立即使用"));
        assertEquals("领取成功", toast());
        // The claim is checked in the server's store as well as on screen: coupon 1's Num is 38
        // after this one claim.
        assertEquals(38, coupon("1").get("Num").getAsInt());

        row(list, 0).findViewById(R.id.coupon_item_get).performClick();
        Activity products = follow(centre);
        waitForRequest("Shop/Couponproduct");
        assertTrue(texts(products.getWindow().getDecorView()).toString(),
                texts(products.getWindow().getDecorView()).containsAll(List.of("限时优惠：以下商品可使用满99减10的优惠券", "赣南脐橙 5斤装", "满99减10")));
    }

    @Test
    public void homeCouponPopupClaimsACouponThatMyCouponsThenListsWithItsProducts() {
        login("13800000001");
        MainActivity main = launch(MainActivity.class);
        waitForRequest("Home/Newhome");
        // Idling a second runs the pending main-looper work, so the coupon popup exists before the
        // application's latest popup window is read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View content = popup.getContentView();
        // coupons 1 and 2 are the ones this user has not taken
        assertTrue(texts(content).toString(), texts(content).containsAll(List.of("送你15元优惠券", "满99减10", "直减5", "领取")));
        RecyclerView offered = content.findViewById(R.id.recyclerView);
        row(offered, 1).findViewById(R.id.coupon_tv_receive).performClick();
        waitFor("claimed", () -> texts(row(offered, 1)).contains("立即使用"));
        // One myCoupons record ties customer 1 to coupon 2, the coupon in row 1. str() gives an
        // empty string for a missing key, so the predicate needs no null check.
        assertEquals(1, count("myCoupons", o -> str(o, "CustomerID").equals("1") && str(o, "CouponID").equals("2")));
        popup.dismiss();

        main.findViewById(R.id.main_persion).performClick();
        waitForRequest("User/Queryuserinfo");
        main.findViewById(R.id.mine_coupon).performClick();
        Activity mine = follow(main);
        // Waiting on all three tab titles means the user's coupons have loaded. The unused count
        // of 1 is the coupon just claimed from the popup.
        waitFor("tab counts", () -> texts(mine.findViewById(R.id.mycoupon_tabs)).containsAll(List.of("未使用(1)", "已使用(1)", "已过期(1)")));
        // Reaches the first pager page's list. Its coupon_recycle id is shared with the coupon
        // centre's list, but it is a different view.
        RecyclerView unused = page(mine, R.id.mycoupon_viewPager, 0).findViewById(R.id.coupon_recycle);
        assertTrue(texts(row(unused, 0)).containsAll(List.of("脐橙香蕉直减5元", "立即\n使用", "2024.01.01-2099.12.31")));
        row(unused, 0).findViewById(R.id.coupon_item_rl).performClick();
        Activity products = follow(mine);
        waitForRequest("Shop/Couponproduct");
        RecyclerView list = products.findViewById(R.id.recycler);
        // The coupon's product list has two entries, and row 1 is the banana product the 直减5
        // coupon covers.
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(texts(row(list, 1)).containsAll(List.of("海南香蕉 3斤", "直减5")));
    }

    @Test
    public void floatingRedPacketOpensTheListWhereAPacketIsClaimedIntoTheBalance() {
        login("13800000001");
        MainActivity main = launch(MainActivity.class);
        waitForRequest("Home/Newhome");
        // tv_num shows the count of waiting red packets: two here, matching the list below, and
        // one claim leaves one.
        assertEquals("2", ((TextView) main.findViewById(R.id.tv_num)).getText().toString());
        main.findViewById(R.id.attachRl).performClick();
        Activity packets = follow(main);
        waitForRequest("Wallet/Redlist");
        RecyclerView waiting = page(packets, R.id.redpackage_viewPager, 0).findViewById(R.id.redpackage_list);
        assertTrue(texts(row(waiting, 0)).containsAll(List.of("现金红包", "新人红包", "领取")));
        assertEquals(2, waiting.getAdapter().getItemCount());

        row(waiting, 0).findViewById(R.id.redpackageitem_accept).performClick();
        waitForRequest("Wallet/Getredpack");
        // The opened packet's amount appears in a popup, read after idling a second as with the
        // coupon popup.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        View opened = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("5.00", ((TextView) opened.findViewById(R.id.redpackageanimationvalue)).getText().toString());
        // The balance goes from 100.00 to 105.00, which is the 5.00 packet just opened.
        assertEquals("105.00", user("1").get("Amount").getAsString());
        // The history tab title carries the claimed total. Waiting for it shows that the tabs
        // reloaded after the claim.
        waitFor("history total", () -> texts(packets.findViewById(R.id.myorder_tabs)).contains("已领取(13.80元)"));
        assertEquals(1, waiting.getAdapter().getItemCount());
    }

    @Test
    public void headlinesOpenAnArticleWhoseRedPacketOpensWithItsCode() {
        login("13800000001");
        MainActivity main = launch(MainActivity.class);
        waitForRequest("Home/Newhome");
        // clickable() is used because item layouts may reuse home_news; only the view with a click
        // listener opens the headlines.
        clickable(main.findViewById(R.id.fragmentsview), R.id.home_news).performClick();
        Activity news = follow(main);
        waitForRequest("Home/Headline");
        RecyclerView list = news.findViewById(R.id.newslist_data);
        assertEquals(3, list.getAdapter().getItemCount());
        assertTrue(texts(row(list, 2)).containsAll(List.of("读文章领红包", "文末口令：呱呱头条")));
        row(list, 0).performClick();
        Activity plain = follow(news);
        // A plain article hides the packet bar. Only the third headline, the one that names a
        // code, shows it.
        assertEquals(View.GONE, plain.findViewById(R.id.newsdetail_bottom).getVisibility());

        row(list, 2).performClick();
        Activity article = follow(news);
        assertEquals(View.VISIBLE, article.findViewById(R.id.newsdetail_bottom).getVisibility());
        ((TextView) article.findViewById(R.id.newsdetail_code)).setText("呱呱头条");
        article.findViewById(R.id.newsdetail_accept).performClick();
        waitForRequest("Home/Articlered");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        View opened = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("3.33", ((TextView) opened.findViewById(R.id.redpackageanimationvalue)).getText().toString());
        // 100.00 plus the 3.33 packet gives 103.33. One redPackets record ties customer 1 to
        // article 3, the article just read.
        assertEquals("103.33", user("1").get("Amount").getAsString());
        assertEquals(1, count("redPackets", o -> str(o, "CustomerID").equals("1") && str(o, "ArticleID").equals("3")));
    }

    @Test
    public void aCodeRedPacketOpensOnlyWithItsCodeAndOnlyOnce() {
        login("13800000002");
        Activity packets = launch(RedPackageListActivity.class);
        page(packets, R.id.redpackage_viewPager, 0).findViewById(R.id.redpackagefragment_codepackage).performClick();
        Activity codes = follow(packets);
        waitForRequest("Wallet/Redlist");
        RecyclerView list = codes.findViewById(R.id.newslist_data);
        assertTrue(texts(row(list, 0)).contains("周末口令红包"));
        row(list, 0).performClick();
        Activity detail = follow(codes);
        TextView code = detail.findViewById(R.id.newsdetail_code);
        // An empty code is refused on the device with a toast before any request is sent.
        detail.findViewById(R.id.newsdetail_accept).performClick();
        assertEquals("请输入红包口令", toast());
        code.setText("呱呱");
        // Uses click() because the previous tap on this button was just handled, and an early tap
        // would be dropped.
        click(detail.findViewById(R.id.newsdetail_accept));
        waitFor("refusal", () -> "红包口令不正确".equals(toast()));
        // A wrong code reaches the server and is refused there, leaving user 2's balance at 20.00.
        assertEquals("20.00", user("2").get("Amount").getAsString());

        code.setText("呱呱发财");
        click(detail.findViewById(R.id.newsdetail_accept));
        // The right code adds 6.66 to the 20.00 balance. The store is polled because no request
        // name is awaited here.
        waitFor("claim", () -> user("2").get("Amount").getAsString().equals("26.66"));
        code.setText("呱呱发财");
        click(detail.findViewById(R.id.newsdetail_accept));
        waitFor("second claim refused", () -> "您已经领取过该红包".equals(toast()));
        // The second claim with the same code is refused, and set 11's GetCount is 4 after both
        // attempts.
        assertEquals(4, server().store.find("redSets", "RedSetID", "11").get("GetCount").getAsInt());
    }

    @Test
    public void pointsFromTheMineTabAreSpentInThePointsMall() {
        login("13800000001");
        MainActivity main = launch(MainActivity.class);
        main.findViewById(R.id.main_persion).performClick();
        waitForRequest("User/Queryuserinfo");
        main.findViewById(R.id.mine_integral).performClick();
        Activity points = follow(main);
        waitForRequest("Shop/Scoreloglis");
        // The points page shows user 1's 500 points, and its first log row is an earlier umbrella
        // exchange at −100.
        assertEquals("500", ((TextView) points.findViewById(R.id.jifen_value)).getText().toString());
        assertTrue(texts(row(points.findViewById(R.id.rv_integration), 0)).containsAll(List.of("兑换精美雨伞", "-100积分")));

        points.findViewById(R.id.common_person).performClick();
        Activity mall = follow(points);
        waitForRequest("Shop/Scoreproduct");
        RecyclerView products = mall.findViewById(R.id.recycler);
        assertTrue(texts(row(products, 1)).containsAll(List.of("精美雨伞", "100积分")));
        row(products, 1).performClick();
        Activity detail = follow(mall);
        // With 500 points against the 100-point umbrella, the detail offers the exchange. A user
        // whose points fall short gets 返回 instead, as a later test shows.
        assertEquals("立即兑换", ((TextView) detail.findViewById(R.id.tv_integration_mall_detail_exchange)).getText().toString());
        detail.findViewById(R.id.tv_integration_mall_detail_exchange).performClick();
        Activity confirm = follow(detail);
        waitForRequest("Shop/Toscorecom");
        assertTrue(texts(confirm.getWindow().getDecorView()).containsAll(List.of("小呱", "广东省深圳市南山区科技园南路1号", "500积分", "100 积分", "去兑换")));
        confirm.findViewById(R.id.orderconfirm_confirm).performClick();
        // The confirm screen finishing marks the exchange as done. Points go from 500 − 100 = 400,
        // with no payment step for this product.
        waitFor("exchanged", () -> confirm.isFinishing());
        assertEquals("兑换成功", toast());
        assertEquals("400", user("1").get("Score").getAsString());

        mall.findViewById(R.id.common_right).performClick();
        Activity history = follow(mall);
        waitForRequest("Shop/Scoreorderlist");
        RecyclerView orders = history.findViewById(R.id.recycler_exchange);
        // Two exchange orders are listed, and row 0 is the umbrella awaiting shipment with no
        // logistics yet.
        assertEquals(2, orders.getAdapter().getItemCount());
        assertTrue(texts(row(orders, 0)).containsAll(List.of("精美雨伞", "待发货", "暂无物流信息")));
    }

    @Test
    public void aPointsProductWithFreightIsPaidFromTheBalance() {
        login("13800000001");
        // Opens the mall as the mine tab would, with the user's points passed as the "score"
        // extra.
        Activity mall = launch(IntegrationMallActivity.class, new Intent(RuntimeEnvironment.getApplication(), IntegrationMallActivity.class).putExtra("score", "500"));
        waitForRequest("Shop/Scoreproduct");
        row(mall.findViewById(R.id.recycler), 2).performClick();
        Activity detail = follow(mall);
        detail.findViewById(R.id.tv_integration_mall_detail_exchange).performClick();
        Activity confirm = follow(detail);
        waitForRequest("Shop/Toscorecom");
        // Product 2 costs 400 points plus 15.00 freight, so confirming leads to a payment screen
        // rather than finishing.
        assertEquals("￥15.00元运费 + 400积分", ((TextView) confirm.findViewById(R.id.orderconfirm_real)).getText().toString());
        confirm.findViewById(R.id.orderconfirm_confirm).performClick();
        waitForRequest("Shop/Scoreordercom");
        Activity pay = follow(confirm);
        // Only the freight is paid; 15.00 held as a double prints as ￥15.0.
        assertEquals("￥15.0", ((TextView) pay.findViewById(R.id.pay_amount)).getText().toString());
        // Each tap goes through click() so it is handled before the next. The dialog's positive
        // button then confirms the balance payment.
        click(pay.findViewById(R.id.pay_rllst));
        click(pay.findViewById(R.id.pay_confirm));
        ShadowDialog.getLatestDialog().findViewById(R.id.alert_positive).performClick();
        waitFor("paid", () -> pay.isFinishing());
        assertEquals("支付成功", toast());
        // The balance drops by 100.00 − 15.00 = 85.00, and points by 500 − 400 = 100.
        assertEquals("85.00", user("1").get("Amount").getAsString());
        assertEquals("100", user("1").get("Score").getAsString());
    }

    @Test
    public void aPointsProductThePointsDoNotCoverCannotBeExchanged() {
        login("13800000002");
        MainActivity main = launch(MainActivity.class);
        main.findViewById(R.id.main_persion).performClick();
        waitForRequest("User/Queryuserinfo");
        main.findViewById(R.id.mine_integral_mall).performClick();
        Activity mall = follow(main);
        waitForRequest("Shop/Scoreproduct");
        row(mall.findViewById(R.id.recycler), 1).performClick();
        Activity detail = follow(mall);
        TextView exchange = detail.findViewById(R.id.tv_integration_mall_detail_exchange);
        // User 2 has 80 points, below the umbrella's 100, so the detail's button reads 返回 and only
        // closes the screen.
        assertEquals("返回", exchange.getText().toString());
        exchange.performClick();
        assertTrue(detail.isFinishing());

        // the home menu opens the mall without the user's points, so the server has the last word
        main.findViewById(R.id.main_home).performClick();
        waitForRequest("Home/Newhome");
        row(main.findViewById(R.id.home_menu), 6).performClick();
        Activity homeMall = follow(main);
        waitForRequest("Shop/Scoreproduct");
        row(homeMall.findViewById(R.id.recycler), 1).performClick();
        Activity offered = follow(homeMall);
        offered.findViewById(R.id.tv_integration_mall_detail_exchange).performClick();
        Activity confirm = follow(offered);
        waitForRequest("Shop/Toscorecom");
        confirm.findViewById(R.id.orderconfirm_confirm).performClick();
        waitForRequest("Shop/Scoreordercom");
        // The server refuses with 积分不足: points stay at 80, and no score order exists for customer
        // 2.
        assertEquals("积分不足", toast());
        assertEquals("80", user("2").get("Score").getAsString());
        assertEquals(0, count("scoreOrders", o -> str(o, "CustomerID").equals("2")));
    }

    @Test
    public void theBalanceIsWithdrawnToANewlyBoundCard() {
        login("13800000001");
        MainActivity main = launch(MainActivity.class);
        main.findViewById(R.id.main_persion).performClick();
        waitForRequest("User/Queryuserinfo");
        main.findViewById(R.id.mine_snail_ticket).performClick();
        Activity balance = follow(main);
        waitForRequest("Wallet/Withdrawlist");
        // Wallet/Withdrawlist feeds the balance screen: a 100.0 balance and a withdrawable amount
        // of 10.0 among the listed values.
        assertTrue(texts(balance.getWindow().getDecorView()).containsAll(List.of("100.0", "可提现金额10.0元", "100.0元", "50.0元")));
        balance.findViewById(R.id.guaguabi_tx).performClick();
        Activity withdraw = follow(balance);
        waitForRequest("Wallet/Withdrawinfo");
        // The withdraw form starts on user 1's seeded card, ending 5678, with the full 100.0
        // available.
        assertTrue(texts(withdraw.getWindow().getDecorView()).containsAll(List.of("(尾号5678)", "可提现:100.0元", "提现金额(收取1%手续费)")));

        withdraw.findViewById(R.id.withdraw_bankselect).performClick();
        Activity cards = follow(withdraw);
        waitForRequest("Wallet/Bankcard");
        cards.findViewById(R.id.bank_add).performClick();
        Activity add = follow(cards);
        ((TextView) add.findViewById(R.id.bankadd_cardName)).setText("小呱");
        ((TextView) add.findViewById(R.id.bankadd_cardNo)).setText("6228480012349999");
        add.findViewById(R.id.bankadd_add).performClick();
        // The add screen closes itself once the server has saved the card, so isFinishing serves
        // as the wait condition.
        waitFor("card added", add::isFinishing);
        // Robolectric does not deliver results between activities on its own. returnResult hands
        // the add screen's result to the card list, which then reloads to two cards.
        returnResult(add, cards);
        RecyclerView list = cards.findViewById(R.id.bank_list);
        waitFor("two cards", () -> list.getAdapter().getItemCount() == 2);
        assertTrue(texts(row(list, 1)).contains("(尾号9999)"));
        // Deleting row 0, the seeded card, needs the confirm dialog's positive button. Only the
        // new card remains.
        row(list, 0).findViewById(R.id.tv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.alert_positive).performClick();
        waitFor("old card removed", () -> list.getAdapter().getItemCount() == 1);
        assertEquals("删除成功", toast());
        // Choosing the remaining card sets a result on the card list, which returnResult delivers
        // to the withdraw form.
        row(list, 0).findViewById(R.id.rl_main).performClick();
        returnResult(cards, withdraw);
        assertEquals("(尾号9999)", ((TextView) withdraw.findViewById(R.id.withdraw_cardNo)).getText().toString());

        ((TextView) withdraw.findViewById(R.id.withdraw_amount)).setText("30");
        withdraw.findViewById(R.id.withdraw_apply).performClick();
        waitForRequest("Wallet/Withdraw");
        assertEquals("您的提现申请提交成功，我们将尽快处理", dialogMessage());
        // 100.00 − 30 = 70.00. The 1% fee named on the form is not taken off the stored balance.
        assertEquals("70.00", user("1").get("Amount").getAsString());
        // After the delete, bankCards holds only the new card at index 0, so its id picks out the
        // withdrawal made to it.
        String newCard = server().store.array("bankCards").get(0).getAsJsonObject().get("BankCardID").getAsString();
        assertEquals(1, count("withdrawals", o -> str(o, "BankCardID").equals(newCard) && o.get("Amount").getAsDouble() == 30));
        // The balance screen underneath reloads after the withdrawal and shows 70.0.
        waitFor("balance reloaded", () -> "70.0".equals(((TextView) balance.findViewById(R.id.guaguabi_value)).getText().toString()));

        withdraw.findViewById(R.id.common_right).performClick();
        Activity details = follow(withdraw);
        assertEquals("提现明细", ((TextView) details.findViewById(R.id.common_title)).getText().toString());
    }

    @Test
    public void aWithdrawalOverTheBalanceIsRefused() {
        login("13800000001");
        Activity withdraw = launch(PersonWithdrawActivity.class);
        waitForRequest("Wallet/Withdrawinfo");
        TextView amount = withdraw.findViewById(R.id.withdraw_amount);
        amount.setText("5");
        withdraw.findViewById(R.id.withdraw_apply).performClick();
        // 5 is below the minimum withdrawal and is refused on the device with a toast, before any
        // request.
        assertEquals("未满足最低提现金额", toast());
        amount.setText("150");
        // Typing 150 is capped to the 100.0 the screen read as available.
        assertEquals("100.0", amount.getText().toString());

        // the balance was spent elsewhere since this screen read it
        user("1").addProperty("Amount", "40.00");
        // The form still holds 100.0, so the request is sent and the server refuses it against the
        // 40.00 balance. withdrawals keeps only its seeded record.
        click(withdraw.findViewById(R.id.withdraw_apply));
        waitForRequest("Wallet/Withdraw");
        assertEquals("余额不足", dialogMessage());
        assertEquals("40.00", user("1").get("Amount").getAsString());
        assertEquals(1, server().store.array("withdrawals").size());
    }

    @Test
    public void theIncomeAndWithdrawalDetailsListTheBalanceChanges() {
        login("13800000003");
        // User 3 has no withdrawals, so the detail screen shows its empty text.
        Activity empty = launch(GuaguaBiActivity.class);
        empty.findViewById(R.id.common_right).performClick();
        Activity none = follow(empty);
        waitForRequest("Wallet/Withdrawdetail");
        assertTrue(texts(none.getWindow().getDecorView()).contains("暂无数据"));

        // Clears the login held in BaseApplication's static field before logging in a different
        // user within the same test.
        BaseApplication.loginModel = null;
        login("13800000001");
        Activity packets = launch(RedPackageListActivity.class);
        waitForRequest("Wallet/Redlist");
        // Claims the first waiting packet and then withdraws 25, so both detail lists gain a row
        // dated now.
        row(page(packets, R.id.redpackage_viewPager, 0).findViewById(R.id.redpackage_list), 0).findViewById(R.id.redpackageitem_accept).performClick();
        waitForRequest("Wallet/Getredpack");
        Activity balance = launch(GuaguaBiActivity.class);
        balance.findViewById(R.id.guaguabi_tx).performClick();
        Activity withdraw = follow(balance);
        waitForRequest("Wallet/Withdrawinfo");
        ((TextView) withdraw.findViewById(R.id.withdraw_amount)).setText("25");
        withdraw.findViewById(R.id.withdraw_apply).performClick();
        waitForRequest("Wallet/Withdraw");
        withdraw.findViewById(R.id.common_right).performClick();
        RecyclerView out = follow(withdraw).findViewById(R.id.orderlist_list);
        waitFor("withdrawals", () -> out.getAdapter().getItemCount() == 2);
        // The new withdrawal is index 1 in the store, after the seeded one. Its date is read from
        // the store because the server sets it when handling the request. Rows show the newest
        // first: the pending request, then the seeded one that succeeded.
        String withdrawn = str(server().store.array("withdrawals").get(1).getAsJsonObject(), "CreateDateValue");
        assertEquals(List.of("提现", "申请中", withdrawn, "-25.00元"), texts(row(out, 0)));
        assertEquals(List.of("提现", "提现成功", "2024-05-10 12:00", "-50.00元"), texts(row(out, 1)));

        balance.findViewById(R.id.common_right).performClick();
        RecyclerView in = follow(balance).findViewById(R.id.orderlist_list);
        // Four income rows: the packet just claimed first, then a share reward dated yesterday,
        // which the seeded data keeps relative to today.
        waitFor("income", () -> in.getAdapter().getItemCount() == 4);
        String claimed = str(server().store.find("redPackets", "RedpacketID", "401"), "CreateDateValue");
        assertEquals(List.of("新人红包", "已到账", claimed, "+5.00元"), texts(row(in, 0)));
        assertEquals(List.of("分享奖励", "已到账", LocalDate.now().minusDays(1).toString(), "+1.60元"), texts(row(in, 1)));
    }

    @Test
    public void shareRecordsShowTheTeamAndTheCommissionRanking() {
        login("13800000001");
        MainActivity main = launch(MainActivity.class);
        main.findViewById(R.id.main_persion).performClick();
        waitForRequest("User/Queryuserinfo");
        main.findViewById(R.id.mine_share).performClick();
        Activity spread = follow(main);
        waitForRequest("User/Sharestatistic");
        // The share statistics only need to appear somewhere on the screen, in any order.
        assertTrue(texts(spread.getWindow().getDecorView()).toString(), texts(spread.getWindow().getDecorView()).containsAll(
                List.of("+1.60元", "9.60元", "3人", "团队人数", "6单", "一级好友", "8.00元", "2人", "4单", "二级好友", "1.60元")));

        spread.findViewById(R.id.spread_child_ll).performClick();
        Activity friends = follow(spread);
        waitForRequest("User/Customerlevellist");
        RecyclerView list = friends.findViewById(R.id.orderlist_list);
        assertEquals(2, list.getAdapter().getItemCount());
        // The first-level list shows each friend's registration date, commission and order count.
        assertTrue(texts(row(list, 0)).containsAll(List.of("阿瓜", "注册时间:2024-05-01", "+6.00元", "3个订单")));
        assertTrue(texts(row(list, 1)).contains("成为蜗蜗客时间:2024-05-15"));

        spread.findViewById(R.id.common_person).performClick();
        Activity ranking = follow(spread);
        waitForRequest("User/Commissionlist");
        // Each ranking page loads its own list, so its row count is awaited before rows are read:
        // page 0 is the monthly ranking and page 2 the all-time one.
        RecyclerView month = page(ranking, R.id.commission_viewPager, 0).findViewById(R.id.orderlist_list);
        waitFor("month ranking", () -> month.getAdapter().getItemCount() == 2);
        assertTrue(texts(row(month, 0)).containsAll(List.of("阿瓜", "￥20.00元")));
        RecyclerView all = page(ranking, R.id.commission_viewPager, 2).findViewById(R.id.orderlist_list);
        waitFor("all-time ranking", () -> all.getAdapter().getItemCount() == 3);
        assertTrue(texts(row(all, 0)).containsAll(List.of("呱呱王", "￥88.00元")));
        assertTrue(texts(row(all, 2)).containsAll(List.of("小呱", "￥9.60元")));

        // the older share screen, by level, which only the old mine tab opens
        Activity levels = launch(SpreadActivity.class);
        // The level tabs carry their counts, 2 first-level and 1 second-level friends. Waiting on
        // them means the lists have loaded.
        waitFor("level tabs", () -> texts(levels.findViewById(R.id.spread_tabs)).containsAll(List.of("一级好友(2)", "二级好友(1)")));
        RecyclerView second = page(levels, R.id.spread_viewPager, 1).findViewById(R.id.orderlist_list);
        waitFor("second level", () -> second.getAdapter().getItemCount() == 1);
        assertTrue(texts(row(second, 0)).containsAll(List.of("呱弟", "消费:80元", "2个订单")));
    }

    @Test
    public void anAgencySeesItsPerformance() {
        login("13800000002");
        // Setting IsAgency on the store's user record before launch turns the mine tab's share
        // entry into 我的业绩, which opens the agency performance screen.
        user("2").addProperty("IsAgency", 1);
        MainActivity main = launch(MainActivity.class);
        main.findViewById(R.id.main_persion).performClick();
        waitForRequest("User/Queryuserinfo");
        assertEquals("我的业绩", ((TextView) main.findViewById(R.id.mine_share)).getText().toString());
        main.findViewById(R.id.mine_share).performClick();
        Activity performance = follow(main);
        waitForRequest("User/Agencyperformances");
        // The performance total and each order row come from Agencyperformances; row 1 is checked
        // field by field.
        assertEquals("207.9", ((TextView) performance.findViewById(R.id.agencyperformance_value)).getText().toString());
        RecyclerView orders = performance.findViewById(R.id.agencyperformance_recycle);
        assertTrue(texts(row(orders, 1)).containsAll(List.of("168.00元", "用户手机：13800000003", "订单号：GG202406020002", "2024-06-02 16:20")));
    }

    @Test
    public void theLuckyWheelFromTheHomeMenuSavesThePrizeToMyPrizes() {
        login("13800000001");
        MainActivity main = launch(MainActivity.class);
        waitForRequest("Home/Newhome");
        row(main.findViewById(R.id.home_menu), 7).performClick();
        Activity wheel = follow(main);
        waitForRequest("Home/Dazhuanpan");
        RecyclerView products = wheel.findViewById(R.id.recyclerPro);
        assertEquals(4, products.getAdapter().getItemCount());
        assertTrue(texts(row(products, 0)).containsAll(List.of("赣南脐橙 5斤装", "规格：新鲜现摘", "￥4.0", "去购买")));
        // The barrage fills after the screen loads, so the test waits until its text names a
        // winner and a prize.
        waitFor("barrage", () -> texts(wheel.findViewById(R.id.barrageview)).containsAll(List.of("阿瓜", "5元红包")));

        wheel.findViewById(R.id.go).performClick();
        // The spin animation runs on the main looper. Idling four seconds lets it end, and only
        // then is the prize saved.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        waitForRequest("Home/Giftsave");
        // winGifts holds a seeded win at index 0, and the new one is at index 1. Its GiftName is
        // read from the store because the server chooses the prize.
        JsonObject won = server().store.array("winGifts").get(1).getAsJsonObject();
        assertEquals("1", str(won, "UserID"));
        View prize = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("恭喜您抽中 " + str(won, "GiftName"), ((TextView) prize.findViewById(R.id.popgift_name)).getText().toString());

        wheel.findViewById(R.id.tv_jp).performClick();
        Activity mine = follow(wheel);
        waitForRequest("Home/Wingiftlist");
        RecyclerView gifts = mine.findViewById(R.id.mygift_recycle);
        assertEquals(1, gifts.getAdapter().getItemCount());
        assertTrue(texts(row(gifts, 0)).containsAll(List.of(str(won, "GiftName"), "待发放")));
    }

    @Test
    public void theWheelStopsOnThePrizeTheServersTableGivesAndDrawsOnceADay() {
        login("13800000001");
        // the server's prize table leaves one prize that can be drawn: the fourth, 呱呱水杯
        for (JsonElement gift : server().store.array("gifts")) {
            // Every gift's Probability becomes 0 except gift 4's, which becomes 10, so the server
            // can only give gift 4.
            gift.getAsJsonObject().addProperty("Probability", str(gift.getAsJsonObject(), "ID").equals("4") ? 10 : 0);
        }
        Activity wheel = launch(LuckDrawActivity.class);
        waitForRequest("Home/Dazhuanpan");
        View go = wheel.findViewById(R.id.go);
        go.performClick();
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        waitForRequest("Home/Giftsave");
        // The server log records each request as its name followed by its body, so the Giftsave
        // body must start with GiftID 4.
        assertTrue(server().log.toString(), server().log.stream().anyMatch(l -> l.startsWith("Home/Giftsave {\"GiftID\":\"4\"")));
        // the pointer turned ten rounds and stopped on the fourth of the eight sectors
        Transformation stop = new Transformation();
        // Asking the animation for its transformation at Long.MAX_VALUE gives its end state, the
        // rotation it stopped at.
        go.getAnimation().getTransformation(Long.MAX_VALUE, stop);
        float[] m = new float[9];
        stop.getMatrix().getValues(m);
        // atan2 of the matrix's sine and cosine terms gives the final angle in (−180, 180], and
        // adding 360 lifts a negative result. Expected 180 + 22 + 3 × 45 = 337, three 45-degree
        // sectors past the first, so atan2 must round to −23.
        assertEquals(180 + 22 + 3 * 45, Math.round(Math.toDegrees(Math.atan2(m[Matrix.MSKEW_Y], m[Matrix.MSCALE_X]))) + 360, 0);
        View prize = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("恭喜您抽中 呱呱水杯", ((TextView) prize.findViewById(R.id.popgift_name)).getText().toString());
        assertEquals(1, count("winGifts", o -> str(o, "UserID").equals("1") && str(o, "GiftID").equals("4")));

        Activity again = launch(LuckDrawActivity.class);
        waitForRequest("Home/Dazhuanpan");
        // On a second launch the server reports today's draw as made, so go ends disabled.
        waitFor("drawn today", () -> !again.findViewById(R.id.go).isEnabled());
    }

    @Test
    public void aSingleChoiceVoteFromTheHomeMenuShowsEachOptionsShare() {
        login("13800000001");
        MainActivity main = launch(MainActivity.class);
        waitForRequest("Home/Newhome");
        row(main.findViewById(R.id.home_menu), 5).performClick();
        Activity votes = follow(main);
        waitForRequest("Home/Votelist");
        RecyclerView list = votes.findViewById(R.id.votelist_data);
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(texts(row(list, 0)).containsAll(List.of("你最喜欢的冬季水果", "选出你最喜欢的一种冬季水果")));
        row(list, 0).performClick();
        Activity detail = follow(votes);
        waitForRequest("Home/Votedetail");
        RecyclerView options = detail.findViewById(R.id.votedetail_list);
        row(options, 0).performClick();
        row(options, 2).performClick();
        // Single choice: selecting option 2 clears the earlier selection of option 0.
        assertTrue(row(options, 2).findViewById(R.id.voteitem_select).isSelected());
        assertTrue(!row(options, 0).findViewById(R.id.voteitem_select).isSelected());

        detail.findViewById(R.id.votedetail_vote).performClick();
        waitForRequest("Home/Vote");
        assertEquals("您的投票已成功！", toast());
        assertEquals("返回", ((TextView) detail.findViewById(R.id.votedetail_vote)).getText().toString());
        assertTrue(texts(row(options, 0)).containsAll(List.of("脐橙", "57.1%")));
        assertTrue(texts(row(options, 2)).containsAll(List.of("芒果", "19.0%")));
        // One voteLogs record ties customer 1 to detail 13, the option selected, and each row now
        // shows its share.
        assertEquals(1, count("voteLogs", o -> str(o, "CustomerID").equals("1") && str(o, "DetailID").equals("13")));
    }

    @Test
    public void aVoteTakesNoMoreOptionsThanItAllows() {
        login("13800000002");
        Activity votes = launch(VoteListActivity.class);
        waitForRequest("Home/Votelist");
        row(votes.findViewById(R.id.votelist_data), 1).performClick();
        Activity detail = follow(votes);
        waitForRequest("Home/Votedetail");
        RecyclerView options = detail.findViewById(R.id.votedetail_list);
        detail.findViewById(R.id.votedetail_vote).performClick();
        // Voting with nothing selected is refused on the device before any request.
        assertEquals("请选择投票项", toast());
        row(options, 0).performClick();
        row(options, 1).performClick();
        row(options, 3).performClick();
        click(detail.findViewById(R.id.votedetail_vote));
        waitForRequest("Home/Vote");
        // This vote allows at most two options, so choosing three is refused by the server, and no
        // vote log is written.
        assertEquals("最多只能选择2项", toast());
        assertEquals(0, server().store.array("voteLogs").size());
        // the refused vote leaves the options to choose from again
        assertEquals("投票", ((TextView) detail.findViewById(R.id.votedetail_vote)).getText().toString());
        // Before a vote succeeds, a row shows only the option name with no share.
        assertEquals(List.of("坚果礼盒"), texts(row(options, 0)));

        // Finishing the detail and opening the vote again gives fresh rows without the earlier
        // selections.
        detail.finish();
        row(votes.findViewById(R.id.votelist_data), 1).performClick();
        Activity again = follow(votes);
        waitForRequest("Home/Votedetail");
        RecyclerView fresh = again.findViewById(R.id.votedetail_list);
        row(fresh, 0).performClick();
        row(fresh, 3).performClick();
        again.findViewById(R.id.votedetail_vote).performClick();
        waitFor("voted", () -> "您的投票已成功！".equals(toast()));
        // The two-option vote succeeds, and each row then shows its share.
        assertTrue(texts(row(fresh, 3)).containsAll(List.of("保温杯", "33.3%")));
        assertEquals(2, server().store.array("voteLogs").size());
    }

    @Test
    public void screensNothingOpensShowWhatTheirCodeHas() {
        // nothing in the app opens the game page, the recharge screen or the income detail
        // screen; they open here as a caller would
        GameWebActivity game = launch(GameWebActivity.class);
        assertEquals(View.GONE, game.findViewById(R.id.frameTitle).getVisibility());
        // The web view loads the gameUrl string resource, and the title frame stays hidden.
        assertEquals(game.getString(R.string.gameUrl), shadowOf((WebView) game.findViewById(R.id.webview)).getLastLoadedUrl());
        // The first back press only warns with a toast and keeps the page; the second closes it.
        game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出游戏", toast());
        assertTrue(!game.isFinishing());
        game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(game.isFinishing());

        Activity recharge = launch(RechargeActivity.class);
        assertEquals("充值", ((TextView) recharge.findViewById(R.id.common_title)).getText().toString());
        assertEquals("请输入充值金额", ((TextView) recharge.findViewById(R.id.recharge_money)).getHint().toString());
        recharge.findViewById(R.id.recharge_recharge).performClick();
        idle();
        // The recharge button sends no request, since the server log stays empty.
        assertTrue(server().log.isEmpty());
        Activity income = launch(PersonIncomeDetailActivity.class);
        assertEquals("收入明细", ((TextView) income.findViewById(R.id.common_title)).getText().toString());
    }

    @Test
    public void theScoreIntroductionLeadsToTheProducts() {
        // as product detail and order confirmation open it
        Activity intro = launch(ScoreIntroduceActivity.class, new Intent(RuntimeEnvironment.getApplication(), ScoreIntroduceActivity.class)
                .putExtra("title", "积分说明").putExtra("weburl", AppConstant.SCOREINTRO));
        assertEquals("积分说明", ((TextView) intro.findViewById(R.id.common_title)).getText().toString());
        assertEquals(AppConstant.SCOREINTRO, shadowOf((WebView) intro.findViewById(R.id.webview)).getLastLoadedUrl());
        intro.findViewById(R.id.tobusiness).performClick();
        Intent products = shadowOf(intro).getNextStartedActivity();
        assertEquals(ProductListActivity.class.getName(), products.getComponent().getClassName());
        // The products open with TypeID "-1", passed as a string extra.
        assertEquals("-1", products.getStringExtra("TypeID"));
    }

    private static JsonObject coupon(String id) {
        // Finds coupon id in the store's "coupons" array by its CouponID field.
        return server().store.find("coupons", "CouponID", id);
    }

    /** Hands the result a finished screen set back to the screen that started it for one. */
    private static void returnResult(Activity child, Activity parent) {
        // receiveResult matches the child's launch intent against the activities the parent
        // started to find the request code, then calls onActivityResult. idle() runs whatever that
        // posts, such as a reload.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idle();
    }

    private static String dialogMessage() {
        // Reads the alert_message text of the latest dialog; it throws if no dialog has been
        // shown.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.alert_message)).getText().toString();
    }

    private static JsonObject user(String id) {
        // Tests both read and edit this record, setting Amount or IsAgency before a request so the
        // server answers from the changed values.
        return server().store.userById(id);
    }

    /** The view of the pager's page at index. */
    private static View page(Activity activity, int pagerId, int index) {
        ViewPager pager = activity.findViewById(pagerId);
        // The view is that of the fragment the adapter's getItem returns for index, and it is null
        // if that fragment has no view.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
    }

    private static long count(String list, Predicate<JsonObject> keep) {
        // Streams the store array, turns each element into a JsonObject, and counts those the
        // predicate keeps; an empty array gives 0.
        return StreamSupport.stream(server().store.array(list).spliterator(), false).map(JsonElement::getAsJsonObject).filter(keep).count();
    }

    private static String str(JsonObject o, String key) {
        // Returns an empty string for a missing key, so predicates can call equals without a null
        // check.
        return o.has(key) ? o.get(key).getAsString() : "";
    }

    /** A tap: the bindings ignore a tap that comes before the last one's was handled. */
    private static void click(View view) {
        idle();
        view.performClick();
    }

    /** The view with this id that answers clicks (item layouts may reuse an id). */
    private static View clickable(View root, int id) {
        // A depth-first search in child order; the first view with this id and a click listener
        // wins, and null means none was found.
        if (root.getId() == id && root.hasOnClickListeners()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = clickable(((ViewGroup) root).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The row at position, laid out. */
    private static View row(RecyclerView list, int position) {
        // Idles first so that adapter changes from pending work are bound before the list is laid
        // out.
        idle();
        list.scrollToPosition(position);
        // Robolectric does not lay out views by itself. An exact 480 × 2000 measure and layout
        // creates holders for the visible rows, otherwise findViewHolderForAdapterPosition returns
        // null and itemView throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String toast() {
        // Reads the notice text from the latest toast's custom view, and throws if no toast has
        // been shown yet.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.notice)).getText().toString();
    }
}
