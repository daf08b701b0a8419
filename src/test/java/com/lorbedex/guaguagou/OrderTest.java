package com.lorbedex.guaguagou;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorbedex.guaguagou.activity.MainActivity;
import com.lorbedex.guaguagou.activity.MyOrderActivity;
import com.lorbedex.guaguagou.activity.OrderConfirmActivity;
import com.lorbedex.guaguagou.activity.OrderDetailActivity;
import com.lorbedex.guaguagou.activity.PayActivity;
import com.lorbedex.guaguagou.model.CartOrderModel;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The order jobs: confirm an order, pay, my orders, order detail and express, review, returns and
 * the address book, against the backend stand-in's addresses and orders (seed/order.json).
 */
public class OrderTest extends AppTestCase {

    @Test
    public void confirmAnOrderWithAnotherAddressAndACouponThenPay() {
        login("13800000001");
        OrderConfirmActivity confirm = launch(OrderConfirmActivity.class, cartToOrder(2));
        assertEquals("85.8(含运费6.0元)", text(confirm, R.id.orderconfirm_money));
        assertEquals("广东省深圳市南山区科技园南路1号", text(confirm, R.id.orderconfirm_addressAddress));

        click(confirm, R.id.orderconfirm_llAddress);
        Activity addresses = follow(confirm);
        waitForRequest("Order/Addresslist");
        click(row(addresses, R.id.address_list, 1));
        returnResult(confirm, addresses);
        waitForRequest("Order/Expresscalcamount");
        assertEquals("瓜妈", text(confirm, R.id.orderconfirm_addressContact));
        assertEquals("89.80(含运费10.00元)", text(confirm, R.id.orderconfirm_money));

        click(confirm, R.id.orderconfirm_coupon);
        Activity coupons = follow(confirm);
        click(row(coupons, R.id.coupon_recycle, 0).findViewById(R.id.coupon_item_rl));
        returnResult(confirm, coupons);
        assertEquals("5", text(confirm, R.id.orderconfirm_coupon_user));
        assertEquals("84.80", text(confirm, R.id.orderconfirm_real));

        ((EditText) confirm.findViewById(R.id.orderconfirm_remark)).setText("放门口");
        click(confirm, R.id.orderconfirm_confirm);
        waitForRequest("Order/Addorder");
        PayActivity pay = (PayActivity) follow(confirm);
        assertEquals("￥84.8", text(pay, R.id.pay_amount));
        JsonObject order = lastOrder();
        assertEquals("89.80", order.get("OrderAmount").getAsString());
        assertEquals(10, order.get("ExpressAmount").getAsDouble(), 0);
        assertEquals(5, order.get("CouponAmount").getAsDouble(), 0);
        assertEquals(84.8, order.get("PayAmount").getAsDouble(), 0.001);
        assertEquals("放门口", order.get("Remark").getAsString());
        assertEquals("瓜妈", order.get("Contact").getAsString());
        assertEquals(1, server().store.find("myCoupons", "CustomerCouponID", "901").get("IsUsed").getAsInt());
    }

    @Test
    public void payAnUnpaidOrderFromItsDetailWithTheBalance() {
        // the balance ("LST") is offered to the users of terminal 18
        server().store.userById("1").addProperty("CustomerItemID", "18");
        MyOrderActivity orders = myOrders(R.id.mine_payment);
        OrderDetailActivity detail = (OrderDetailActivity) open(orders, 0, 0, "Order/Orderdetail");
        click(detail, R.id.orderitem_pay);
        PayActivity pay = (PayActivity) follow(detail);
        assertEquals("￥25.9", text(pay, R.id.pay_amount));
        assertEquals("可用LST：100.0", text(pay, R.id.tv_lst));

        click(pay, R.id.pay_rllst);
        click(pay, R.id.pay_confirm);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("您需要支付25.90LST，确定支付吗？"));
        request("Order/Apppay", OrderTest::confirmDialog);
        waitForRequest("Order/Orderdetail");
        assertEquals("支付成功", toast());
        assertEquals(1, order("5001").get("PayStatus").getAsInt());
        assertEquals("74.10", server().store.userById("1").get("Amount").getAsString());
        assertEquals(1, shadowOf(pay).getNextStartedActivity().getIntExtra("page", 0));
        assertTrue(pay.isFinishing());
        // the detail under it and the order tabs were told to refresh
        assertEquals(View.GONE, detail.findViewById(R.id.orderitem_pay).getVisibility());
        assertEquals(0, list(orders, 0).getAdapter().getItemCount());
    }

    @Test
    public void myOrdersTabsCancelAnUnpaidOrderAndConfirmReceipt() {
        MyOrderActivity orders = myOrders(R.id.mine_delivery);
        assertEquals(1, ((ViewPager) orders.findViewById(R.id.myorder_viewPager)).getCurrentItem());
        assertEquals(1, list(orders, 1).getAdapter().getItemCount());
        assertTrue(texts(list(orders, 1)).contains("共计1件商品,合计:42.00"));

        tab(orders, 0);
        click(row(list(orders, 0), 0).findViewById(R.id.orderitem_cancel));
        request("Order/Cancelorder", OrderTest::confirmDialog);
        assertEquals(-1, order("5001").get("OrderStatus").getAsInt());
        assertEquals(0, list(orders, 0).getAdapter().getItemCount());

        tab(orders, 2);
        View shipped = row(list(orders, 2), 0);
        assertEquals(View.GONE, shipped.findViewById(R.id.orderitem_cancel).getVisibility());
        click(shipped.findViewById(R.id.orderitem_accept));
        request("Order/Finishorder", OrderTest::confirmDialog);
        assertEquals(2, order("5003").get("OrderStatus").getAsInt());
        assertEquals(0, list(orders, 2).getAdapter().getItemCount());
    }

    @Test
    public void orderDetailAndItsExpressTracking() {
        MyOrderActivity orders = myOrders(R.id.mine_receive);
        OrderDetailActivity detail = (OrderDetailActivity) open(orders, 2, 0, "Order/Orderdetail");
        List<String> shown = texts(detail.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("订单编号：GG202612120003", "已发货", "配送方式：顺丰速运",
                "收件人：小呱", "手撕牛肉干", "X2", "￥65.8")));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.orderitem_accept).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.orderitem_cancel).getVisibility());

        click(detail, R.id.order_look);
        Activity express = follow(detail);
        waitForRequest("Order/Express");
        assertEquals("顺丰速运", text(express, R.id.express_type));
        RecyclerView traces = express.findViewById(R.id.express_rvdata);
        assertEquals(3, traces.getAdapter().getItemCount());
        assertTrue(texts(row(traces, 0)).contains("【深圳市】快件正在派送中，派送员：小李"));
    }

    /**
     * What CARTTOORDER (the shopping part) answers for `count` of SKU 9101 (product 101 at 39.90)
     * and hands OrderConfirmActivity: the default address with its freight, the user's coupons.
     * The SKU and the coupon rows are the shop and wallet parts' data, added here.
     */
    private Intent cartToOrder(int count) {
        server().store.array("skus").add(new JsonParser().parse(
                "{SkuID:'9101',ProductID:'101',SkuName:'5斤装',Price:39.9,Qty:50}"));
        String coupon = "{CouponID:90,CouponName:'满50减5',Amount:5,NeedAmount:50,Content:'满50可用',CouponTypeValue:'按金额',"
                + "UseDate1Value:'2026-12-01',UseDate2Value:'2026-12-31'}";
        server().store.array("coupons").add(new JsonParser().parse(coupon));
        server().store.array("myCoupons").add(new JsonParser().parse("{CustomerCouponID:'901',CustomerID:'1',CouponID:90,IsUsed:0}"));
        double goods = 39.9 * count;
        double freight = goods >= 99 ? 0 : 6;
        String model = "{SkuList:[{SkuID:'9101',ProductID:'101',ProductName:'赣南脐橙 5斤装',SkuName:'5斤装',PicPath:'product/101.png',"
                + "Price:39.9,Count:" + count + "}],OrderAmount:" + (goods + freight) + ",ExpressPrice:" + freight
                + ",Score:500,UseScore:0,ScoreRaito:0.01,ParentCode:'',CusAmount:100,IsBusiness:0,ProductBusiness:0,"
                + "CustomerCouponList:[{CustomerCouponID:901,CouponID:90,CanUse:0,CouponModel:" + coupon + "}]}";
        CartOrderModel cartOrder = new Gson().fromJson(model, CartOrderModel.class);
        cartOrder.Address = new Gson().fromJson(server().store.find("addresses", "AddressID", "301"),
                com.lorbedex.guaguagou.model.AddressModel.class);
        return new Intent(app(), OrderConfirmActivity.class).putExtra("cartOrderModel", cartOrder);
    }

    /** Logs in and opens My orders from the mine tab's entry, as a user does. */
    private MyOrderActivity myOrders(int entry) {
        login("13800000001");
        MainActivity main = launch(MainActivity.class);
        click(main, R.id.main_persion);
        idle();
        click(main, entry);
        MyOrderActivity orders = (MyOrderActivity) follow(main);
        waitForRequest("Order/Orderlist");
        return orders;
    }

    /** The order list of My orders' tab (0-4). */
    private static RecyclerView list(MyOrderActivity orders, int tab) {
        for (Fragment f : orders.getSupportFragmentManager().getFragments()) {
            if (String.valueOf(tab + 1).equals(f.getArguments().getString("orderType"))) {
                return f.getView().findViewById(R.id.orderlist_list);
            }
        }
        throw new AssertionError("no tab " + tab);
    }

    private static void tab(MyOrderActivity orders, int tab) {
        request("Order/Orderlist", () -> ((TabLayout) orders.findViewById(R.id.myorder_tabs)).getTabAt(tab).select());
    }

    /** Opens the order in a tab's row, and waits for what the opened screen asks the server. */
    private Activity open(MyOrderActivity orders, int tab, int position, String endpoint) {
        click(row(list(orders, tab), position));
        Activity opened = follow(orders);
        waitForRequest(endpoint);
        return opened;
    }

    /** Runs what the user does, then waits until the server has answered the request it makes. */
    private static void request(String endpoint, Runnable action) {
        synchronized (server().log) {
            server().log.clear();
        }
        action.run();
        waitForRequest(endpoint);
    }

    private static JsonObject order(String id) {
        return server().store.find("orders", "OrderID", id);
    }

    private static JsonObject lastOrder() {
        return server().store.array("orders").get(server().store.array("orders").size() - 1).getAsJsonObject();
    }

    /** A tap; ButterKnife takes the next tap only after the main looper has run. */
    private static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    private static void click(View view) {
        view.performClick();
        idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The item view of a list row, laid out as the screen shows it. */
    private static View row(Activity activity, int listId, int position) {
        return row((RecyclerView) activity.findViewById(listId), position);
    }

    private static View row(RecyclerView list, int position) {
        idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Hands what `callee` set as its result to `caller`, as the system does when it finishes. */
    private static void returnResult(Activity caller, Activity callee) {
        assertTrue(callee.isFinishing());
        shadowOf(caller).receiveResult(callee.getIntent(), shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
        idle();
    }

    private static void confirmDialog() {
        ShadowDialog.getLatestDialog().findViewById(R.id.alert_positive).performClick();
        idle();
    }

    private static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? "" : ((TextView) toast.getView().findViewById(R.id.notice)).getText().toString();
    }
}
