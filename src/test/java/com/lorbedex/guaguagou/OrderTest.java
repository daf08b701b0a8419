package com.lorbedex.guaguagou;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorbedex.guaguagou.activity.AddressListActivity;
import com.lorbedex.guaguagou.activity.CouponActivity;
import com.lorbedex.guaguagou.activity.OrderConfirmActivity;
import com.lorbedex.guaguagou.activity.PayActivity;
import com.lorbedex.guaguagou.model.CartOrderModel;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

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

        confirm.findViewById(R.id.orderconfirm_llAddress).performClick();
        Activity addresses = follow(confirm);
        waitForRequest("Order/Addresslist");
        row(addresses, R.id.address_list, 1).performClick();
        returnResult(confirm, addresses);
        waitForRequest("Order/Expresscalcamount");
        assertEquals("瓜妈", text(confirm, R.id.orderconfirm_addressContact));
        assertEquals("89.80(含运费10.00元)", text(confirm, R.id.orderconfirm_money));

        confirm.findViewById(R.id.orderconfirm_coupon).performClick();
        Activity coupons = follow(confirm);
        row(coupons, R.id.coupon_recycle, 0).findViewById(R.id.coupon_item_rl).performClick();
        returnResult(confirm, coupons);
        assertEquals("5", text(confirm, R.id.orderconfirm_coupon_user));
        assertEquals("84.80", text(confirm, R.id.orderconfirm_real));

        ((EditText) confirm.findViewById(R.id.orderconfirm_remark)).setText("放门口");
        confirm.findViewById(R.id.orderconfirm_confirm).performClick();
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

    private static JsonObject lastOrder() {
        return server().store.array("orders").get(server().store.array("orders").size() - 1).getAsJsonObject();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The item view of a list row, laid out as the screen shows it. */
    private static View row(Activity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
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
