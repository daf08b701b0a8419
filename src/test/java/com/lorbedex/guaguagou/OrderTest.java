/*
 * Drives the app's order screens under Robolectric against the test server, whose JSON store and
 * request log the tests seed and inspect. Each test logs in, walks the screens by tapping views,
 * waits until the server has answered the named endpoint, then checks both the views and the
 * stored orders, addresses, coupons and user. The private helpers hold the shared mechanics.
 * request clears the server log before an action, so the log then holds only what that action
 * sent. click and row run the main looper before the next step. returnResult passes a finished
 * screen's result back to the screen that started it. cartToOrder seeds a SKU and a coupon and
 * builds the order preview that the confirm tests start from.
 */
package com.lorbedex.guaguagou;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorbedex.guaguagou.activity.AddressListActivity;
import com.lorbedex.guaguagou.activity.CommentActivity;
import com.lorbedex.guaguagou.activity.MainActivity;
import com.lorbedex.guaguagou.activity.MyOrderActivity;
import com.lorbedex.guaguagou.activity.OrderConfirmActivity;
import com.lorbedex.guaguagou.activity.OrderDetailActivity;
import com.lorbedex.guaguagou.activity.PayActivity;
import com.lorbedex.guaguagou.activity.SelectProductListActivity;
import com.lorbedex.guaguagou.model.CartOrderModel;
import com.lorbedex.guaguagou.model.CityModel;
import com.lorbedex.guaguagou.model.OrderModel;
import com.lorbedex.guaguagou.util.LD_StringUtil;
import com.lorbedex.guaguagou.wxapi.WXPayEntryActivity;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The order jobs: confirm an order, pay, my orders, order detail and express, review, returns and
 * the address book, against the backend stand-in's addresses and orders (seed/order.json).
 */
public class OrderTest extends AppTestCase {

    /**
     * Traces the amounts through the whole flow. Two units are 79.8 of goods plus 6 freight,
     * giving 85.8. Switching to address row 1 recomputes the freight as 10, so the order is 89.80.
     * The 5 coupon then brings the amount to pay down to 84.80, and the stored order and the used
     * coupon are checked after Addorder.
     */
    @Test
    public void confirmAnOrderWithAnotherAddressAndACouponThenPay() {
        login("13800000001");
        OrderConfirmActivity confirm = launch(OrderConfirmActivity.class, cartToOrder(2));
        assertEquals("85.8(含运费6.0元)", text(confirm, R.id.orderconfirm_money));
        assertEquals("广东省深圳市南山区科技园南路1号", text(confirm, R.id.orderconfirm_addressAddress));

        // Another address is chosen on the list screen and comes back as that screen's result. The
        // new freight comes from Expresscalcamount, so the amount is read only after that answer
        // arrives.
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
        // The tap goes to the coupon row's inner layout, which handles the click, rather than to
        // the row view itself.
        click(row(coupons, R.id.coupon_recycle, 0).findViewById(R.id.coupon_item_rl));
        returnResult(confirm, coupons);
        assertEquals("5", text(confirm, R.id.orderconfirm_coupon_user));
        assertEquals("84.80", text(confirm, R.id.orderconfirm_real));

        ((EditText) confirm.findViewById(R.id.orderconfirm_remark)).setText("放门口");
        // Confirming posts Addorder, and the pay screen then opens with the amount left after the
        // coupon.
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
        // Coupon 901, seeded as unused by cartToOrder, is marked used once the order is placed.
        assertEquals(1, server().store.find("myCoupons", "CustomerCouponID", "901").get("IsUsed").getAsInt());
    }

    /**
     * Order 5001 costs 25.90, so paying it from a balance of 100 leaves 74.10, as checked below.
     */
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

        // Choosing the balance row and confirming opens a dialog instead of sending anything.
        // Apppay goes out only when that dialog's positive button is pressed.
        click(pay, R.id.pay_rllst);
        click(pay, R.id.pay_confirm);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("您需要支付25.90LST，确定支付吗？"));
        request("Order/Apppay", OrderTest::confirmDialog);
        // Success leads to an Orderdetail request. Waiting for it lets the later checks see the
        // refreshed detail screen and tab list.
        waitForRequest("Order/Orderdetail");
        assertEquals("支付成功", toast());
        assertEquals(1, order("5001").get("PayStatus").getAsInt());
        assertEquals("74.10", server().store.userById("1").get("Amount").getAsString());
        // On success the pay screen starts its next screen with a page extra of 1 and finishes
        // itself.
        assertEquals(1, shadowOf(pay).getNextStartedActivity().getIntExtra("page", 0));
        assertTrue(pay.isFinishing());
        // the detail under it and the order tabs were told to refresh
        assertEquals(View.GONE, detail.findViewById(R.id.orderitem_pay).getVisibility());
        assertEquals(0, list(orders, 0).getAdapter().getItemCount());
    }

    /**
     * Entering from the delivery entry selects pager item 1. Tab indexes 0 to 4 match the
     * fragments' orderType values 1 to 5, as used by list().
     */
    @Test
    public void myOrdersTabsCancelAnUnpaidOrderAndConfirmReceipt() {
        MyOrderActivity orders = myOrders(R.id.mine_delivery);
        assertEquals(1, ((ViewPager) orders.findViewById(R.id.myorder_viewPager)).getCurrentItem());
        assertEquals(1, list(orders, 1).getAdapter().getItemCount());
        assertTrue(texts(list(orders, 1)).contains("共计1件商品,合计:42.00"));

        tab(orders, 0);
        // Cancelling asks for confirmation first. Cancelorder is sent from the dialog, after which
        // order 5001 has status -1 and leaves the unpaid tab.
        click(row(list(orders, 0), 0).findViewById(R.id.orderitem_cancel));
        request("Order/Cancelorder", OrderTest::confirmDialog);
        assertEquals(-1, order("5001").get("OrderStatus").getAsInt());
        assertEquals(0, list(orders, 0).getAdapter().getItemCount());

        // Selecting a tab loads its list with an Orderlist request, which tab() waits for before
        // the row is read.
        tab(orders, 2);
        View shipped = row(list(orders, 2), 0);
        assertEquals(View.GONE, shipped.findViewById(R.id.orderitem_cancel).getVisibility());
        // Only a shipped order shows the accept button. Finishorder sets status 2, and the order
        // leaves the shipped tab.
        click(shipped.findViewById(R.id.orderitem_accept));
        request("Order/Finishorder", OrderTest::confirmDialog);
        assertEquals(2, order("5003").get("OrderStatus").getAsInt());
        assertEquals(0, list(orders, 2).getAdapter().getItemCount());
    }

    /**
     * Eleven copies of order 5001, with IDs 6000 to 6010, join 5001 itself, making 12 unpaid
     * orders. The first page shows 10, and loading more asks for PageIndex 2, which adds the last
     * 2.
     */
    @Test
    public void myOrdersLoadTenAPage() {
        for (int i = 0; i < 11; i++) {
            JsonObject more = order("5001").deepCopy();
            more.addProperty("OrderID", String.valueOf(6000 + i));
            server().store.array("orders").add(more);
        }
        MyOrderActivity orders = myOrders(R.id.mine_payment);
        RecyclerView unpaid = list(orders, 0);
        assertEquals(10, unpaid.getAdapter().getItemCount());
        // The list's parent is the refresh layout, and autoLoadMore starts the second-page
        // request. Log entry 0 is that request, because request() cleared the log just before.
        request("Order/Orderlist", () -> ((SmartRefreshLayout) unpaid.getParent()).autoLoadMore());
        assertTrue(server().log.get(0).contains("\"PageIndex\":2"));
        assertEquals(12, unpaid.getAdapter().getItemCount());
    }

    @Test
    public void orderDetailAndItsExpressTracking() {
        MyOrderActivity orders = myOrders(R.id.mine_receive);
        // Tab 2, row 0 is the shipped order 5003. Its detail is checked for number, state,
        // courier, recipient, product, quantity and price.
        OrderDetailActivity detail = (OrderDetailActivity) open(orders, 2, 0, "Order/Orderdetail");
        List<String> shown = texts(detail.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("订单编号：GG202612120003", "已发货", "配送方式：顺丰速运",
                "收件人：小呱", "手撕牛肉干", "X2", "￥65.8")));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.orderitem_accept).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.orderitem_cancel).getVisibility());

        // The express screen fills from the Express endpoint. It shows the courier name and three
        // trace rows, the first of them the delivery in progress.
        click(detail, R.id.order_look);
        Activity express = follow(detail);
        waitForRequest("Order/Express");
        assertEquals("顺丰速运", text(express, R.id.express_type));
        RecyclerView traces = express.findViewById(R.id.express_rvdata);
        assertEquals(3, traces.getAdapter().getItemCount());
        assertTrue(texts(row(traces, 0)).contains("【深圳市】快件正在派送中，派送员：小李"));
    }

    @Test
    public void reviewAFinishedOrder() {
        // nothing in the app starts the review screen: it is opened with the order, as its extras say
        login("13800000001");
        // Finished order 5005 is converted from its stored JSON into the model that the screen
        // takes as its orderInfo extra.
        OrderModel finished = new Gson().fromJson(order("5005"), OrderModel.class);
        Activity comment = launch(CommentActivity.class, new Intent(app(), CommentActivity.class)
                .putExtra("orderInfo", finished).putExtra("type", true));
        View line = row(comment, R.id.comment_recycle, 0);
        ((RadioButton) line.findViewById(R.id.item_comment_rdb_medium)).setChecked(true);
        ((EditText) line.findViewById(R.id.edt_item_comment)).setText("很脆，就是有点咸");
        // The title bar's right button posts Comment. The medium rating chosen above is stored as
        // Star 3 on the order's first detail line, together with the typed text.
        request("Order/Comment", () -> click(comment, R.id.common_right));
        assertTrue(comment.isFinishing());
        JsonObject reviewed = order("5005").getAsJsonArray("DetailList").get(0).getAsJsonObject();
        assertEquals("3", reviewed.get("Star").getAsString());
        assertEquals("很脆，就是有点咸", reviewed.get("Content").getAsString());
    }

    /**
     * Walks a batch return of the shipped order: select the first product, choose the
     * return-and-refund service type, pick reason row 1, attach one picture, describe the problem,
     * submit and confirm.
     */
    @Test
    public void applyToReturnAShippedOrderWithAPicture() throws Exception {
        MyOrderActivity orders = myOrders(R.id.mine_receive);
        OrderDetailActivity detail = (OrderDetailActivity) open(orders, 2, 0, "Order/Orderdetail");
        assertEquals("批量售后", text(detail, R.id.order_return));
        click(detail, R.id.order_return);
        Activity select = follow(detail);
        click(row(select, R.id.recycler, 0));
        click(select, R.id.tv_sure);
        Activity serviceType = follow(select);
        click(serviceType, R.id.servicetype_return);
        Activity apply = follow(serviceType);
        waitForRequest("Order/Reasonlist");
        assertEquals("申请退货退款", text(apply, R.id.common_title));

        click(apply, R.id.tv_why);
        // The reasons are shown in a popup window, so its content view is read from the
        // application's latest popup rather than from the activity.
        View reasons = shadowOf(app()).getLatestPopupWindow().getContentView();
        click(row(reasons.findViewById(R.id.why_list), 1));
        assertEquals("商品破损", text(apply, R.id.tv_why));
        // a picture from the album: the picker stand-in hands back what it is given
        click(row(apply, R.id.recyclerImg, 0));
        // The action sheet's second item starts the image picker. Its intent is captured so it can
        // be launched here with the chosen picture added.
        click(((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.actionsheet_items)).getChildAt(1));
        Intent pick = shadowOf(apply).getNextStartedActivity();
        ImageItem picture = new ImageItem();
        // An 8x8 PNG is written to a temporary file, so the returned item points at a real image
        // file.
        File file = File.createTempFile("broken", ".png");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", file);
        picture.path = file.getPath();
        pick.putExtra("IMAGES", new ArrayList<>(List.of(picture)));
        // returnResult first checks that the picker screen has already finished, then hands its
        // result to the apply screen.
        returnResult(apply, launch(ImageGridActivity.class, pick));
        ((EditText) apply.findViewById(R.id.edt_info)).setText("外袋破了");

        click(apply, R.id.tv_sumbit);
        // The confirm dialog sends the application, and the Orderdetail request that follows is
        // what is waited for.
        request("Order/Orderdetail", OrderTest::confirmDialog);
        assertEquals("申请成功", toast());
        // The new return sits at index 1, after the agreed return at index 0 that
        // sendTheGoodsOfAnAgreedReturnBack uses.
        JsonObject request = server().store.array("returnOrders").get(1).getAsJsonObject().getAsJsonObject("ReturnOrder");
        assertEquals("商品破损", request.get("Reason").getAsString());
        assertEquals(3, request.get("ReturnMethod").getAsInt());
        assertEquals(59.8, request.get("ApplyAmount").getAsDouble(), 0.001);
        assertEquals(1, request.getAsJsonArray("Pics").size());
        assertEquals(1, order("5003").get("ReturnStatus").getAsInt());

        // the detail shows the request, and opens the order's return list
        TextView state = row(detail, R.id.orderdetail_productlist, 0).findViewById(R.id.item_returnMoney);
        assertEquals("申请中", state.getText().toString());
        // The product row's return-state label is also the link to the order's return list.
        click(state);
        Activity returns = follow(detail);
        waitForRequest("Order/Returnorderlist");
        assertTrue(texts(returns.getWindow().getDecorView()).contains("请等待商家审核"));
    }

    @Test
    public void sendTheGoodsOfAnAgreedReturnBack() {
        MyOrderActivity orders = myOrders(R.id.mine_return);
        // Tab 4, from the return entry, holds the order whose return the shop has agreed to.
        OrderDetailActivity detail = (OrderDetailActivity) open(orders, 4, 0, "Order/Orderdetail");
        TextView state = row(detail, R.id.orderdetail_productlist, 0).findViewById(R.id.item_returnMoney);
        assertEquals("退货退款中", state.getText().toString());
        click(state);
        Activity returns = follow(detail);
        waitForRequest("Order/Returnorderlist");
        // The product sits in a list nested inside the return row, so row() is applied twice to
        // reach it.
        click(row(row(returns, R.id.returnRecycle, 0).findViewById(R.id.recycler_product), 0));
        Activity returnDetail = follow(returns);
        assertEquals("商家已同意退货退款", text(returnDetail, R.id.return_state));
        assertEquals("退回原支付账户", text(returnDetail, R.id.tv_returnType));

        // The send-back form needs a courier, picked from the Expresscompany list, and a tracking
        // number.
        click(returnDetail, R.id.tv_go_address);
        Activity sendBack = follow(returnDetail);
        click(sendBack, R.id.choose_kd);
        Activity companies = follow(sendBack);
        waitForRequest("Order/Expresscompany");
        click(row(companies, R.id.recycler, 0));
        returnResult(sendBack, companies);
        assertEquals("顺丰速运", text(sendBack, R.id.tv_express));
        ((EditText) sendBack.findViewById(R.id.ed_odd_numbers)).setText("SF99887766");
        click(sendBack, R.id.return_device);
        // Sending is confirmed in a dialog. Afterwards the return list is fetched again, and the
        // stored return holds the courier and the number.
        request("Order/Returnorderlist", OrderTest::confirmDialog);
        assertTrue(sendBack.isFinishing());
        JsonObject agreed = server().store.array("returnOrders").get(0).getAsJsonObject().getAsJsonObject("ReturnOrder");
        assertEquals("SF99887766", agreed.get("ExpressCode").getAsString());
        assertEquals("顺丰速运", agreed.get("ExpressName").getAsString());
    }

    @Test
    public void addressBookFromSettingsSetDefaultDeleteAndEdit() {
        // The user has three addresses, and 301 in row 0 starts as the default.
        AddressListActivity addresses = addressBook();
        assertEquals(3, ((RecyclerView) addresses.findViewById(R.id.address_list)).getAdapter().getItemCount());
        assertTrue(row(addresses, R.id.address_list, 0).findViewById(R.id.address_def).isSelected());

        // Setting a default triggers a new Addresslist fetch. After it, 302 is the default, 301 is
        // cleared, and row 1 shows as selected.
        request("Order/Addresslist", () -> click(row(addresses, R.id.address_list, 1).findViewById(R.id.address_def)));
        assertEquals("设置成功", toast());
        assertEquals("1", address("302").get("IsDefault").getAsString());
        assertEquals("0", address("301").get("IsDefault").getAsString());
        assertTrue(row(addresses, R.id.address_list, 1).findViewById(R.id.address_def).isSelected());

        // Deleting row 2 needs confirmation. Address 303 is then gone from the store, so find
        // returns null and the list drops to 2 rows.
        click(row(addresses, R.id.address_list, 2).findViewById(R.id.address_delete));
        request("Order/Addresslist", OrderTest::confirmDialog);
        assertEquals("删除成功", toast());
        assertEquals(null, address("303"));
        assertEquals(2, ((RecyclerView) addresses.findViewById(R.id.address_list)).getAdapter().getItemCount());

        click(row(addresses, R.id.address_list, 0).findViewById(R.id.address_editor));
        Activity edit = follow(addresses);
        assertEquals("地址编辑", text(edit, R.id.common_title));
        ((EditText) edit.findViewById(R.id.addressedit_detail)).setText("科技园南路2号");
        request("Order/Addresslist", () -> click(edit, R.id.addressedit_save));
        assertEquals("科技园南路2号", address("301").get("AdrDetail").getAsString());
        // Editing only the street leaves the region unchanged, so Area is still 440305.
        assertEquals("440305", address("301").get("Area").getAsString());
        assertTrue(texts(row(addresses, R.id.address_list, 0)).contains("广东省深圳市南山区科技园南路2号"));
    }

    @Test
    public void addAnAddressWithItsRegion() {
        AddressListActivity addresses = addressBook();
        click(addresses, R.id.address_add);
        Activity add = follow(addresses);
        assertEquals("新增地址", text(add, R.id.common_title));
        fillAddress(add, "阿瓜", "13700000005", "文三路5号");
        request("Order/Addresslist", () -> click(add, R.id.addressedit_save));
        assertEquals("添加成功", toast());
        // The store held four addresses before, one more than this user's list shows. The new
        // address is therefore at index 4, while the list grows from 3 rows to 4.
        JsonObject added = server().store.array("addresses").get(4).getAsJsonObject();
        assertEquals("阿瓜", added.get("Contact").getAsString());
        assertEquals("330000", added.get("Province").getAsString());
        assertEquals("330106", added.get("Area").getAsString());
        assertEquals("0", added.get("IsDefault").getAsString());
        assertEquals(4, ((RecyclerView) addresses.findViewById(R.id.address_list)).getAdapter().getItemCount());
    }

    // the rules the jobs rest on

    @Test
    public void addressWithAnEmptyFieldIsNotSaved() {
        AddressListActivity addresses = addressBook();
        click(addresses, R.id.address_add);
        Activity add = follow(addresses);
        fillAddress(add, "", "13700000005", "文三路5号");
        // An empty contact is refused on the device with a toast. The form stays open and no
        // address is added to the four stored ones.
        click(add, R.id.addressedit_save);
        assertEquals("请输入联系人姓名", toast());
        assertFalse(add.isFinishing());
        assertEquals(4, server().store.array("addresses").size());
    }

    /**
     * Three units make 119.7 of goods. That is at least 99, so cartToOrder adds no freight.
     * Address row 2 is in a region with no delivery, so confirming is refused and the store keeps
     * its five orders.
     */
    @Test
    public void freeShippingFrom99AndNoDeliveryToSomeRegions() {
        login("13800000001");
        OrderConfirmActivity confirm = launch(OrderConfirmActivity.class, cartToOrder(3));
        assertEquals("119.7(包邮)", text(confirm, R.id.orderconfirm_money));
        click(confirm, R.id.orderconfirm_llAddress);
        Activity addresses = follow(confirm);
        waitForRequest("Order/Addresslist");
        click(row(addresses, R.id.address_list, 2));
        returnResult(confirm, addresses);
        waitForRequest("Order/Expresscalcamount");
        assertEquals("119.7(当前地区不可派送)", text(confirm, R.id.orderconfirm_money));
        click(confirm, R.id.orderconfirm_confirm);
        assertEquals("当前地区不可派送", toast());
        assertEquals(5, server().store.array("orders").size());
    }

    @Test
    public void anAddressWithDeliveryAfterOneWithoutAddsOnlyItsFreight() {
        login("13800000001");
        Intent intent = cartToOrder(2);
        // the order preview for a default address in Xinjiang: no delivery, no freight in the amount
        CartOrderModel preview = (CartOrderModel) intent.getSerializableExtra("cartOrderModel");
        preview.Address = new Gson().fromJson(server().store.find("addresses", "AddressID", "303"),
                com.lorbedex.guaguagou.model.AddressModel.class);
        preview.ExpressPrice = -1;
        preview.OrderAmount = 79.8f;
        OrderConfirmActivity confirm = launch(OrderConfirmActivity.class, intent);
        assertEquals("79.8(当前地区不可派送)", text(confirm, R.id.orderconfirm_money));
        click(confirm, R.id.orderconfirm_llAddress);
        Activity addresses = follow(confirm);
        waitForRequest("Order/Addresslist");
        click(row(addresses, R.id.address_list, 1));
        returnResult(confirm, addresses);
        waitForRequest("Order/Expresscalcamount");
        // Choosing row 1 adds its freight of 10 once to the 79.8 of goods, giving 89.80.
        assertEquals("89.80(含运费10.00元)", text(confirm, R.id.orderconfirm_money));
    }

    @Test
    public void aPaidOrderIsNotCancelledAndOnlyAShippedOneIsReceived() {
        MyOrderActivity orders = myOrders(R.id.mine_delivery);
        View paid = row(list(orders, 1), 0);
        assertEquals(View.GONE, paid.findViewById(R.id.orderitem_accept).getVisibility());
        // A paid order still shows the cancel button, but the server refuses the request with a
        // toast and OrderStatus stays 0.
        click(paid.findViewById(R.id.orderitem_cancel));
        request("Order/Cancelorder", OrderTest::confirmDialog);
        assertEquals("订单已支付，请申请退款", toast());
        assertEquals(0, order("5002").get("OrderStatus").getAsInt());

        // The paid order's detail shows none of cancel, accept or pay. Its batch button offers a
        // refund and leads to product selection.
        OrderDetailActivity detail = (OrderDetailActivity) open(orders, 1, 0, "Order/Orderdetail");
        assertEquals(View.GONE, detail.findViewById(R.id.orderitem_cancel).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.orderitem_accept).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.orderitem_pay).getVisibility());
        // it is refunded instead, from the batch button
        assertEquals("批量退款", text(detail, R.id.order_return));
        click(detail, R.id.order_return);
        assertEquals(SelectProductListActivity.class, follow(detail).getClass());
    }

    @Test
    public void balanceUsedAtConfirmationNeedsThePayPassword() {
        // The stored pay password is the MD5 of 246810, made with the app's util, so the check
        // depends on the app hashing the typed password the same way.
        server().store.userById("1").addProperty("PayPassword", LD_StringUtil.getMD5("246810".getBytes()));
        login("13800000001");
        OrderConfirmActivity confirm = launch(OrderConfirmActivity.class, cartToOrder(2));
        ((EditText) confirm.findViewById(R.id.orderconfirm_guaguabiuse)).setText("20");
        // Using 20 of the balance against 85.80 leaves 65.80 to pay. Once the order is placed, the
        // user's balance of 100 becomes 80.00.
        assertEquals("65.80", text(confirm, R.id.orderconfirm_real));
        click(confirm, R.id.orderconfirm_confirm);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.payedit)).setText("111111");
        // With the wrong password Addorder answers an error, and the store stays at five orders.
        // The second try uses the right password and adds the order.
        request("Order/Addorder", OrderTest::confirmDialog);
        assertEquals("支付密码错误", toast());
        assertEquals(5, server().store.array("orders").size());

        click(confirm, R.id.orderconfirm_confirm);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.payedit)).setText("246810");
        request("Order/Addorder", OrderTest::confirmDialog);
        assertEquals(65.8, lastOrder().get("PayAmount").getAsDouble(), 0.001);
        assertEquals("80.00", server().store.userById("1").get("Amount").getAsString());
    }

    @Test
    public void alipayAndWechatLeaveTheOrderUnpaid() {
        MyOrderActivity orders = myOrders(R.id.mine_payment);
        OrderDetailActivity detail = (OrderDetailActivity) open(orders, 0, 0, "Order/Orderdetail");
        click(detail, R.id.orderitem_pay);
        PayActivity alipay = (PayActivity) follow(detail);
        // With Alipay, Apppay is answered and PayTask is then given an order string, checked to
        // carry the order number. The payment reports failure.
        request("Order/Apppay", () -> click(alipay, R.id.pay_confirm));
        // Alipay's answer does not come from the request itself, so the test polls until the pay
        // screen finishes.
        waitFor("Alipay's answer", alipay::isFinishing);
        assertEquals("支付失败", toast());
        assertTrue(PayTask.lastOrderInfo.contains("GG202612130001"));

        click(detail, R.id.orderitem_pay);
        PayActivity wechat = (PayActivity) follow(detail);
        // Choosing WeChat ends in a toast asking for the latest WeChat, and order 5001 stays
        // unpaid.
        click(wechat, R.id.pay_rlwechat);
        click(wechat, R.id.pay_confirm);
        assertEquals("请安装最新版本微信", toast());
        assertEquals(0, order("5001").get("PayStatus").getAsInt());
    }

    @Test
    public void wechatPayResultsReachThePayScreen() {
        MyOrderActivity orders = myOrders(R.id.mine_payment);
        OrderDetailActivity detail = (OrderDetailActivity) open(orders, 0, 0, "Order/Orderdetail");
        click(detail, R.id.orderitem_pay);
        PayActivity pay = (PayActivity) follow(detail);
        click(pay, R.id.pay_rlwechat);
        // A user cancel only shows a toast and keeps the pay screen open. ERR_OK shows success and
        // closes it.
        wechatPays(BaseResp.ErrCode.ERR_USER_CANCEL);
        assertEquals("取消支付", toast());
        assertFalse(pay.isFinishing());
        wechatPays(BaseResp.ErrCode.ERR_OK);
        assertEquals("支付成功", toast());
        assertTrue(pay.isFinishing());
    }

    /**
     * Plays WeChat reporting a payment to the app's WXPayEntryActivity. The SDK's handleIntent
     * takes only intents WeChat itself sent, so the response is handed to the activity's handler.
     */
    private void wechatPays(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        // The entry activity is launched fresh for each response, and it finishes after handling
        // it, whatever the code.
        WXPayEntryActivity entry = launch(WXPayEntryActivity.class);
        entry.onResp(resp);
        assertTrue(entry.isFinishing());
    }

    /** Logs in and opens the address book from the mine tab's settings, as a user does. */
    private AddressListActivity addressBook() {
        login("13800000001");
        MainActivity main = launch(MainActivity.class);
        // The mine tab must be showing before its settings icon can be tapped.
        click(main, R.id.main_persion);
        click(main, R.id.mine_img_set);
        Activity settings = follow(main);
        click(settings, R.id.setting_address);
        AddressListActivity addresses = (AddressListActivity) follow(settings);
        // The list fills from Addresslist, so the book is returned only after that answer.
        waitForRequest("Order/Addresslist");
        return addresses;
    }

    /**
     * Fills the address form; the region comes back from CitySelectActivity as it returns it
     * (its list, PROVINCE, is the account part's endpoint).
     */
    private static void fillAddress(Activity edit, String contact, String mobile, String detail) {
        ((EditText) edit.findViewById(R.id.addressedit_contact)).setText(contact);
        ((EditText) edit.findViewById(R.id.addressedit_phone)).setText(mobile);
        ((EditText) edit.findViewById(R.id.addressedit_detail)).setText(detail);
        click(edit, R.id.addressedit_area);
        // The area tap starts the city picker. Answering that intent with RESULT_OK and the
        // province, city and area models sets the region without running the picker's screen.
        Intent pick = shadowOf(edit).getNextStartedActivity();
        Intent region = new Intent().putExtra("provinceModel", city("330000", "浙江省"))
                .putExtra("cityModel", city("330100", "杭州市")).putExtra("areaModel", city("330106", "西湖区"));
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, region);
        // Running the looper lets the form show the delivered region before the caller goes on.
        idle();
    }

    private static CityModel city(String no, String name) {
        // Only the code and the name are set, which is all this region result carries.
        CityModel city = new CityModel();
        city.CITY_NO = no;
        city.CITY_NAME = name;
        return city;
    }

    private static JsonObject address(String id) {
        // Looks the address up by AddressID and gives null once it is gone from the store.
        return server().store.find("addresses", "AddressID", id);
    }

    /**
     * What CARTTOORDER (the shopping part) answers for `count` of SKU 9101 (product 101 at 39.90)
     * and hands OrderConfirmActivity: the default address with its freight, the user's coupons.
     * The SKU and the coupon rows are the shop and wallet parts' data, added here.
     */
    private Intent cartToOrder(int count) {
        // Each call adds the SKU, coupon 90 and the user's unused coupon 901 to the store again.
        // Every test here calls it at most once.
        server().store.array("skus").add(new JsonParser().parse(
                "{SkuID:'9101',ProductID:'101',SkuName:'5斤装',Price:39.9,Qty:50}"));
        String coupon = "{CouponID:90,CouponName:'满50减5',Amount:5,NeedAmount:50,Content:'满50可用',CouponTypeValue:'按金额',"
                + "UseDate1Value:'2026-12-01',UseDate2Value:'2026-12-31'}";
        server().store.array("coupons").add(new JsonParser().parse(coupon));
        server().store.array("myCoupons").add(new JsonParser().parse("{CustomerCouponID:'901',CustomerID:'1',CouponID:90,IsUsed:0}"));
        // Freight is 6 below 99 of goods and free from 99 on. Two units are 79.8 + 6 = 85.8, and
        // three units are 119.7 with no freight.
        double goods = 39.9 * count;
        double freight = goods >= 99 ? 0 : 6;
        // The preview is built as JSON text and parsed into CartOrderModel. It carries the SKU
        // line, the amounts, a balance of 100 and the coupon wrapped in the user's coupon list.
        String model = "{SkuList:[{SkuID:'9101',ProductID:'101',ProductName:'赣南脐橙 5斤装',SkuName:'5斤装',PicPath:'product/101.png',"
                + "Price:39.9,Count:" + count + "}],OrderAmount:" + (goods + freight) + ",ExpressPrice:" + freight
                + ",Score:500,UseScore:0,ScoreRaito:0.01,ParentCode:'',CusAmount:100,IsBusiness:0,ProductBusiness:0,"
                + "CustomerCouponList:[{CustomerCouponID:901,CouponID:90,CanUse:0,CouponModel:" + coupon + "}]}";
        CartOrderModel cartOrder = new Gson().fromJson(model, CartOrderModel.class);
        // The address comes from stored address 301, the default shown at confirmation.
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
        // Waiting for the first Orderlist answer means the opened tab's rows exist when the screen
        // is returned.
        waitForRequest("Order/Orderlist");
        return orders;
    }

    /** The order list of My orders' tab (0-4). */
    private static RecyclerView list(MyOrderActivity orders, int tab) {
        // A tab's fragment is found by its orderType argument, which is one more than the tab
        // index, rather than by its place in the fragment list.
        for (Fragment f : orders.getSupportFragmentManager().getFragments()) {
            if (String.valueOf(tab + 1).equals(f.getArguments().getString("orderType"))) {
                return f.getView().findViewById(R.id.orderlist_list);
            }
        }
        // Reached when no created fragment carries that orderType.
        throw new AssertionError("no tab " + tab);
    }

    private static void tab(MyOrderActivity orders, int tab) {
        // Selecting a tab makes its fragment load, and request waits for that Orderlist answer.
        request("Order/Orderlist", () -> ((TabLayout) orders.findViewById(R.id.myorder_tabs)).getTabAt(tab).select());
    }

    /** Opens the order in a tab's row, and waits for what the opened screen asks the server. */
    private Activity open(MyOrderActivity orders, int tab, int position, String endpoint) {
        // Tapping the row opens the order's screen. The wait covers the first request that screen
        // sends.
        click(row(list(orders, tab), position));
        Activity opened = follow(orders);
        waitForRequest(endpoint);
        return opened;
    }

    /** Runs what the user does, then waits until the server has answered the request it makes. */
    private static void request(String endpoint, Runnable action) {
        // The log is cleared under its own lock so that clearing cannot interleave with a request
        // being recorded. After this, the log holds only what the action sends.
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
        // New orders are added at the end of the store's array, so the last element is the one
        // just placed.
        return server().store.array("orders").get(server().store.array("orders").size() - 1).getAsJsonObject();
    }

    /** A tap; ButterKnife takes the next tap only after the main looper has run. */
    private static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    private static void click(View view) {
        // Running the looper after the click lets posted work, such as starting a screen or
        // showing a dialog, happen before the next step.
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
        // The looper runs first so that pending adapter changes are applied before layout.
        idle();
        // A fixed 1080x1920 measure and layout makes the RecyclerView bind its visible rows.
        // Without it, findViewHolderForAdapterPosition has no holder to return.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Hands what `callee` set as its result to `caller`, as the system does when it finishes. */
    private static void returnResult(Activity caller, Activity callee) {
        // The callee must already have called finish. Its starting intent, result code and result
        // data are then delivered to the caller's onActivityResult.
        assertTrue(callee.isFinishing());
        shadowOf(caller).receiveResult(callee.getIntent(), shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
        idle();
    }

    private static void confirmDialog() {
        // Presses the positive button of the latest dialog. Whatever that dialog sends to the
        // server starts from here.
        ShadowDialog.getLatestDialog().findViewById(R.id.alert_positive).performClick();
        idle();
    }

    private static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        // Returns an empty string when no toast has been shown. Otherwise the text is read from
        // the notice label in the toast's custom view.
        return toast == null ? "" : ((TextView) toast.getView().findViewById(R.id.notice)).getText().toString();
    }
}
