/*
 * Shows one order's detail screen. It first renders the OrderModel passed in the intent, then
 * reloads the same order from the server and renders again. initData is the single render path: it
 * sets button visibility from OrderStatus, PayStatus and ShowReturn, then fills the address, the
 * totals and the per-item list. Clicks open logistics, batch after-sale, customer service or
 * payment, or show confirm dialogs that call cancelOrder or finishOrder. Those two post the change
 * to the server, reload the detail and broadcast an OrderListRefreshEvent; an incoming
 * OrderDetailRefreshEvent also triggers a reload.
 */
package com.lorbedex.guaguagou.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.adapter.CommonAdapter;
import com.lorbedex.guaguagou.adapter.DividerItemDecoration;
import com.lorbedex.guaguagou.adapter.ViewHolder;
import com.lorbedex.guaguagou.base.BaseTitleActivity;
import com.lorbedex.guaguagou.constant.RequestConfig;
import com.lorbedex.guaguagou.event.BaseEvent;
import com.lorbedex.guaguagou.event.OrderDetailRefreshEvent;
import com.lorbedex.guaguagou.event.OrderListRefreshEvent;
import com.lorbedex.guaguagou.model.OrderDetailModel;
import com.lorbedex.guaguagou.model.OrderModel;
import com.lorbedex.guaguagou.model.OrderPayModel;
import com.lorbedex.guaguagou.util.LD_DialogUtil;
import com.lorbedex.guaguagou.util.PicasoUtil;
import com.lorbedex.guaguagou.util.SomeUtil;
import com.lorbedex.netrequest.NetRequest;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 订单详情
 */

public class OrderDetailActivity extends BaseTitleActivity {


    @BindView(R.id.orderdetail_orderNo)
    TextView orderdetailOrderNo;
    @BindView(R.id.orderdetail_date)
    TextView orderdetailDate;
    @BindView(R.id.orderdetail_paytype)
    TextView orderdetailPaytype;
    @BindView(R.id.orderdetail_paytime)
    TextView orderdetailPaytime;
    @BindView(R.id.orderdetail_orderstatus)
    TextView orderdetailOrderstatus;
    @BindView(R.id.orderdetail_deliverytype)
    TextView orderdetailDeliverytype;
    @BindView(R.id.orderdetail_productlist)
    RecyclerView orderdetailProductlist;
    @BindView(R.id.orderdetail_orderfee)
    TextView orderdetailOrderfee;
    @BindView(R.id.orderdetail_ordertotalfee)
    TextView orderdetailordertotalfee;
    @BindView(R.id.orderdetail_transportfee)
    TextView orderdetailTransportfee;
    @BindView(R.id.orderdetail_deratefee)
    TextView orderdetailDeratefee;
    @BindView(R.id.orderdetail_contactbusiness)
    LinearLayout orderdetailContactbusiness;
    @BindView(R.id.orderdetail_addressPhone)
    TextView orderdetailAddressPhone;
    @BindView(R.id.orderdetail_addressContact)
    TextView orderdetailAddressContact;
    @BindView(R.id.orderdetail_addressAddress)
    TextView orderdetailAddressAddress;
    /**
     * The accept, cancel and pay buttons are shown or hidden per order state in initData and
     * handled in onClick.
     */
    @BindView(R.id.orderitem_accept)
    TextView orderitemAccept;
    @BindView(R.id.orderitem_cancel)
    TextView orderitemCancel;
    @BindView(R.id.orderitem_pay)
    TextView orderitemPay;

    @BindView(R.id.order_look)
    TextView orderLook;
    @BindView(R.id.order_return)
    TextView orderReturn;
    private boolean isLook = false;//是否可查询物流
    /**
     * Read in onClick before the batch after-sale screen opens. It is set only when ShowReturn is
     * 1 or 0, so any other value keeps the previous render's choice.
     */
    private boolean isCanReturn = false;//是否能退货
    @BindView(R.id.orderdetail_guaguafee)
    TextView orderdetailGuaguafee;
    @BindView(R.id.orderdetail_llAddress)
    LinearLayout orderdetailLlAddress;
    @BindView(R.id.orderdetail_llscore)
    LinearLayout llScore;
    @BindView(R.id.orderdetail_goodslogistics)
    TextView orderdetailGoodslogistics;
    @BindView(R.id.orderdetail_coupon_ll)
    LinearLayout orderdetailCouponLl;
    @BindView(R.id.orderdetail_coupon_tv)
    TextView orderdetailCouponTv;


    /**
     * The current order. Each successful non-null detail response replaces it, and every render
     * method and click handler reads it.
     */
    private OrderModel model;
    private static final String TAG = "OrderDetailActivity";

    @Override
    protected void setContentLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_orderdetail);
    }


    /**
     * A posted OrderDetailRefreshEvent reloads the order from the server; other events get only
     * the base handling.
     */
    @Override
    public void event(BaseEvent eventBase) {
        super.event(eventBase);
        if (eventBase instanceof OrderDetailRefreshEvent) {
            requestData();
        }
    }

    @Override
    protected void initViews() {
        tv_title.setText("订单详情");
        initProgressView("请稍后");


        // The extras bundle is read directly, and the key orderModel is expected to hold a
        // Serializable OrderModel.
        model = (OrderModel) getIntent().getExtras().getSerializable("orderModel");

        orderdetailProductlist.setLayoutManager(new LinearLayoutManager(this));
        orderdetailProductlist.addItemDecoration(new DividerItemDecoration(this, 1, (int) getResources().getDimension(R.dimen.common_padding_middle)));

        // Without a model there is no OrderID to query, so the screen closes. Otherwise the passed
        // model is drawn first, so the page is filled while the reload runs.
        if (model == null) {
            showToast("请刷新重试");
            finish();
            return;
        } else {
            initData();
        }
        requestData();

    }

    private void requestData() {
        // Every callback branch dismisses the progress dialog, so each request pairs one show with
        // one dismiss.
        progress.show();
        NetRequest<OrderModel> mRequest = new NetRequest<>();
        // The OrderID goes into the params field rather than a local map, unlike cancelOrder and
        // finishOrder.
        params.put("OrderID", model.OrderID);
        mRequest.queryModel(RequestConfig.ORDERDETAIL, OrderModel.class, params, new NetRequest.OnQueryModelListener<OrderModel>() {
            @Override
            public void success(OrderModel data) {
                progress.dismiss();
                // A null body keeps the model and the views from the last render.
                if (data == null) {
                    return;
                }
                model = data;
                initData();
            }

            @Override
            public void login(String msg) {
                progress.dismiss();

            }


            @Override
            public void fail(String err) {
                progress.dismiss();
                showToast(err);
                Log.d(TAG, "fail: " + err);
            }
        });
    }

    /**
     * Runs once for the intent model and again after each reload. Status 0 with PayStatus 0 shows
     * cancel and pay, and status 0 when paid shows neither. Status 1 shows only accept. Status 2
     * or any other value hides all three.
     */
    private void initData() {
        if (model.OrderStatus > 0) {//已发货
            isLook = true;
            orderLook.setVisibility(View.VISIBLE);
        } else {
            orderLook.setVisibility(View.GONE);

        }

        // The batch button label changes only for shipped orders or paid unshipped ones; otherwise
        // it keeps its current text.
        if (model.OrderStatus > 0) {
            orderReturn.setText("批量售后");
        } else if (model.OrderStatus == 0 && model.PayStatus == 1) {//如果已支付未发货
            orderReturn.setText("批量退款");
        }

        //未发货未付款可取消
        if (model.OrderStatus == 0) {
            if (model.PayStatus == 0) {
                orderitemCancel.setVisibility(View.VISIBLE);
            } else {
                orderitemCancel.setVisibility(View.GONE);
            }
            orderitemAccept.setVisibility(View.GONE);
        } else if (model.OrderStatus == 1) {//订单已发货
            orderitemCancel.setVisibility(View.GONE);
            orderitemAccept.setVisibility(View.VISIBLE);
        } else if (model.OrderStatus == 2) {//订单已完成
            orderitemCancel.setVisibility(View.GONE);
            orderitemAccept.setVisibility(View.GONE);
        } else {
            orderitemAccept.setVisibility(View.GONE);
            orderitemCancel.setVisibility(View.GONE);
        }
        //未支付未发货可支付
        if (model.PayStatus == 0 && model.OrderStatus == 0) {
            orderitemPay.setVisibility(View.VISIBLE);
        } else {
            orderitemPay.setVisibility(View.GONE);
        }
        // ShowReturn 1 shows the batch button, which initReturn may hide again for orders finished
        // a week or more ago. ShowReturn 0 hides it, and other values leave both the button and
        // isCanReturn as they were.
        if (model.ShowReturn == 1) {
            orderReturn.setVisibility(View.VISIBLE);
            isCanReturn = true;
            initReturn();
        } else if (model.ShowReturn == 0) {
            orderReturn.setVisibility(View.GONE);
            isCanReturn = false;
        }

        // Address, totals and the item list are redrawn on every call, so a reload also replaces
        // the list adapter.
        initAddress();
        initOrderInfo();
        initRecycleView();

    }


    private void initReturn() {
        // Only a non-empty finish date that does not contain 1900-01-01 is checked; otherwise the
        // button stays as initData set it.
        if (model.FinishDateValue != null && !model.FinishDateValue.equals("") && !model.FinishDateValue.contains("1900-01-01")) {
            try {
                long timeStart = SomeUtil.dateToStamp(model.FinishDateValue);
                long timeEnd = System.currentTimeMillis();
                long time = timeEnd - timeStart;
                // Integer division truncates to whole days. A finish 6 days 23 hours ago gives
                // 601,200,000 ms, then 601,200 s, then 6 days, so the button stays visible; at 7
                // full days it hides. A finish time ahead of the clock gives a negative count and
                // stays visible.
                long second = time / 1000;
                long days = second / (60 * 60 * 24);
                // 完成超过 7 天后不再显示售后入口
                if (days >= 7) {
                    orderReturn.setVisibility(View.GONE);
                } else {
                    orderReturn.setVisibility(View.VISIBLE);
                }
            } catch (ParseException e) {
                // On a parse failure the trace is printed and the button keeps the visible state
                // initData gave it.
                e.printStackTrace();
            }
        }
    }

    private void initRecycleView() {
        // A new adapter over model.DetailList is built on each render. Each row's action button
        // depends on that item's ReturnValue and on the order's status.
        CommonAdapter<OrderDetailModel> mAdapter = new CommonAdapter<OrderDetailModel>(this, R.layout.recycleitm_orderitem, model.DetailList) {
            @Override
            protected void convert(ViewHolder viewHodler, final OrderDetailModel orderProductModel, int position) {
                viewHodler.setText(R.id.orderitem_proName, orderProductModel.ProductName);
                viewHodler.setText(R.id.orderitem_proMessage, orderProductModel.SkuName);
                viewHodler.setText(R.id.orderitem_proCount, "X" + orderProductModel.Qty);
                viewHodler.setText(R.id.orderitem_proPrice, "￥" + orderProductModel.Price);

                ImageView iv = viewHodler.getView(R.id.orderitem_proImage);

                // The image address comes from formatting the pic_heade string resource with the
                // item's ProductPic.
                PicasoUtil.setImage(mContext, iv, getString(R.string.pic_heade, orderProductModel.ProductPic));

                final TextView returnMoney = viewHodler.getView(R.id.item_returnMoney);
                // Rows are recycled, so the button is made visible again before the branches that
                // may hide it.
                returnMoney.setVisibility(View.VISIBLE);
                // An item with no ReturnValue has no request yet, so its button offers a new one;
                // an item that has a value shows the request's state instead.
                if (orderProductModel.ReturnValue == null || orderProductModel.ReturnValue.equals("")) {//未申请退货
                    if (model.OrderStatus == 1 || model.OrderStatus == 2) {
                        returnMoney.setText("申请售后");
                        returnMoney.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                List<OrderDetailModel> tempList = new ArrayList<OrderDetailModel>();
                                tempList.add(orderProductModel);
                                // For shipped or finished orders, only this item and the order id
                                // go to the service-type picker.
                                SelectServiceTypeActivity.startToMe(OrderDetailActivity.this, tempList, model.OrderID);
                            }
                        });
                    } else if (model.OrderStatus == 0 && model.PayStatus == 1) {
                        returnMoney.setText("退款");
                        returnMoney.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                List<OrderDetailModel> tempList = new ArrayList<OrderDetailModel>();
                                tempList.add(orderProductModel);

                                // The last flag sent to ApplyReturnActivity is true when the order
                                // has one item, or when exactly one item has no request and every
                                // item that has one is at value 2. Example: with three items, two
                                // at 2 and this one empty, unReturn is 1 and isAll is true, so the
                                // flag is true. If one of the two were at 1, isAll turns false and
                                // the flag is false.
                                boolean isAll = true;
                                int unReturn = 0;
                                for (OrderDetailModel item : model.DetailList) {
                                    if (item.ReturnValue == null || item.ReturnValue.equals("")) {
                                        unReturn++;

                                    } else if (!item.ReturnValue.equals("2")) {
                                        isAll = false;
                                    }
                                }

                                // Refunds pass mode 1, the same value the batch flow in onClick
                                // uses for paid, unshipped orders.
                                ApplyReturnActivity.startToMe(
                                        OrderDetailActivity.this,
                                        tempList,
                                        model.OrderID,
                                        1,
                                        (model.DetailList.size() == 1) || ((unReturn == 1) && (isAll == true)),
                                        model.ExpressAmount
                                );
                            }
                        });
                    } else {
                        // Unpaid orders, and statuses other than 0, 1 and 2, get no per-item
                        // action.
                        returnMoney.setVisibility(View.GONE);
                    }

                } else {//已申请退货
                    // Values -1, 1 and 2 pick a label by ReturnMethod: below 3 gets the
                    // refund-only wording, 3 or more the return-and-refund wording. Value 0 always
                    // reads 申请中, and any other value sets no text.
                    switch (orderProductModel.ReturnValue) {
                        case "-1":
                            if (orderProductModel.ReturnMethod < 3) {
                                returnMoney.setText("拒绝退款");
                            } else {
                                returnMoney.setText("拒绝退货退款");
                            }
                            break;
                        case "0":
                            returnMoney.setText("申请中");
                            break;
                        case "1":
                            if (orderProductModel.ReturnMethod < 3) {
                                returnMoney.setText("退款中");
                            } else {
                                returnMoney.setText("退货退款中");
                            }
                            break;
                        case "2":
                            if (orderProductModel.ReturnMethod < 3) {
                                returnMoney.setText("退款成功");
                            } else {
                                returnMoney.setText("退货退款成功");
                            }
                            break;
                    }
                    // Whatever the request state, a tap opens the return list with the whole order
                    // passed as orderInfo.
                    returnMoney.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent i = new Intent(OrderDetailActivity.this, ReturnListActivity.class);
                            i.putExtra("orderInfo", model);
                            startActivity(i);
                        }
                    });
                }

            }
        };
        orderdetailProductlist.setAdapter(mAdapter);


    }

    private void initAddress() {

        orderdetailAddressContact.setText("收件人：" + model.Contact);
        orderdetailAddressPhone.setText(model.Mobile);
        // Province, city, area and street are joined with no separator between them.
        orderdetailAddressAddress.setText(model.ProvinceValue + model.CityValue + model.AreaValue + model.Address);
    }

    /**
     * Money values show the model's fields as they stand after a ￥ prefix. ScoreAmount fills the
     * derate view, OnlineAmount the guagua view, and ExpressDateValue goes under the 发货时间 label.
     */
    private void initOrderInfo() {

        orderdetailOrderNo.setText("订单编号：" + model.OrderNO);
        orderdetailDate.setText("下单时间：" + model.CreateDateValue);
        orderdetailPaytype.setText("支付方式：" + model.PayMethodValue);
        orderdetailPaytime.setText("发货时间：" + model.ExpressDateValue);
        orderdetailOrderstatus.setText(model.OrderStatusValue);
        orderdetailDeliverytype.setText("配送方式：" + model.ExpressName);
        orderdetailordertotalfee.setText("￥" + model.OrderAmount);
        orderdetailTransportfee.setText("￥" + model.ExpressAmount);
        orderdetailDeratefee.setText("￥" + model.ScoreAmount);
        orderdetailGuaguafee.setText("￥" + model.OnlineAmount);
        orderdetailOrderfee.setText("￥" + model.PayAmount);
        orderdetailCouponTv.setText("￥" + model.CouponAmount);
    }

    /**
     * ButterKnife binds this method to the six listed ids, and the base class handles each click
     * first.
     */
    @Override
    @OnClick({R.id.orderitem_cancel, R.id.order_return, R.id.orderdetail_contactbusiness, R.id.orderitem_accept, R.id.orderitem_pay,R.id.order_look})
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {

            case R.id.order_look:
                // Reachable only while the logistics button is visible, which initData limits to
                // status above 0.
                Intent i = new Intent(OrderDetailActivity.this, ExpressActivity.class);
                i.putExtra("OrderID", model.OrderID);
                startActivity(i);
                break;
            case R.id.order_return:
                List<OrderDetailModel> returnList = new ArrayList<>();
                // Items whose Qty equals ReturnQty are skipped, so only lines not fully returned
                // go to the batch picker.
                for (int idx = 0; idx < model.DetailList.size(); idx++) {
                    if (model.DetailList.get(idx).Qty.equals(model.DetailList.get(idx).ReturnQty)) {
                    } else {
                        returnList.add(model.DetailList.get(idx));
                    }
                }
                // Nothing opens unless ShowReturn was 1 and the order is shipped, or paid but not
                // shipped. Status 1 or 2 passes mode 0, and any other passes mode 1.
                if (isCanReturn && (model.OrderStatus > 0 || (model.OrderStatus == 0 && model.PayStatus == 1))) {
                    if (model.OrderStatus == 1 || model.OrderStatus == 2) {
                        SelectProductListActivity.startToMe(this, returnList, model.OrderID, 0, model.ExpressAmount);
                    } else {
                        SelectProductListActivity.startToMe(this, returnList, model.OrderID, 1, model.ExpressAmount);
                    }
                }
                break;
            case R.id.orderdetail_contactbusiness:
                // The customer-service page opens only when checkLogin passes.
                if (checkLogin()) {
                    Intent intent = new Intent(OrderDetailActivity.this, ServiceWebActivity.class);
                    intent.putExtra("title", "客服");
                    intent.putExtra("weburl", getString(R.string.keFu_webUrl));
                    startActivity(intent);
                }
                break;
            case R.id.orderitem_cancel:
                // The confirm button calls cancelOrder; the other button's listener does nothing.
                LD_DialogUtil.showDialog(this, "提示", "是否删除订单？", "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        cancelOrder(model.OrderID);
                    }
                }, "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                });
                break;
            case R.id.orderitem_accept:
                // Confirming receipt calls finishOrder with the current order id.
                LD_DialogUtil.showDialog(this, "提示", "是否确认收货？", "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        finishOrder(model.OrderID);
                    }
                }, "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                });
                break;
            case R.id.orderitem_pay:
                // isOrder is false. The pay model gets this order's PayAmount, IsBusiness,
                // OrderID, Lst and RateCny, and no other OrderPayModel field is set here.
                Intent intent = new Intent(OrderDetailActivity.this, PayActivity.class);
                intent.putExtra("isOrder", false);
                OrderPayModel payModdle = new OrderPayModel();
                payModdle.Amount = model.PayAmount;
                payModdle.IsBusiness = model.IsBusiness;
                payModdle.OrderID = model.OrderID;
                payModdle.Lst = model.Lst;
                payModdle.RateCny = model.RateCny;
                intent.putExtra("payModdle", payModdle);
                startActivity(intent);
                break;

        }
    }

    /**
     * Uses its own params map, so the field requestData fills is not involved. On success it
     * reloads this screen and posts OrderListRefreshEvent so list subscribers can refresh. A login
     * response opens the login screen, and a failure shows the message.
     */
    private void cancelOrder(String orderId) {
        NetRequest mRequest = new NetRequest();
        Map<String, Object> params = new HashMap<>();
        params.put("OrderID", orderId);
        progress.show();
        mRequest.upLoadData(RequestConfig.CANCELORDER, params, new NetRequest.OnUploadListener() {
            @Override
            public void success() {
                progress.dismiss();
                requestData();
                EventBus.getDefault().post(new OrderListRefreshEvent());
            }

            @Override
            public void login(String msg) {
                progress.dismiss();
                gotoLogin();
            }


            @Override
            public void fail(String msg) {
                progress.dismiss();
                showToast(msg);
            }
        });
    }


    /**
     * Follows the same flow as cancelOrder but against FINISHORDER: a reload and a list-refresh
     * event on success, the login screen on a login response, and a toast on failure.
     */
    private void finishOrder(String orderId) {
        NetRequest mRequest = new NetRequest();
        Map<String, Object> params = new HashMap<>();
        params.put("OrderID", orderId);
        progress.show();
        mRequest.upLoadData(RequestConfig.FINISHORDER, params, new NetRequest.OnUploadListener() {
            @Override
            public void success() {
                progress.dismiss();
                requestData();
                EventBus.getDefault().post(new OrderListRefreshEvent());
            }

            @Override
            public void login(String msg) {
                progress.dismiss();
                gotoLogin();
            }

            @Override
            public void fail(String msg) {
                progress.dismiss();
                showToast(msg);
            }
        });
    }

}
