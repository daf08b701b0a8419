/*
 * Takes an OrderPayModel from the starting intent and lets the user pay for it with Alipay, WeChat
 * or LST. The three boolean flags hold the selected method: initViews selects Alipay, and each row
 * click sets exactly one flag. The confirm button then asks the server, at an endpoint chosen by
 * the intent's type, for payment data. Alipay data goes to the Alipay SDK on a worker thread, and
 * its result comes back through mHandler. WeChat data goes to the WeChat app. LST success is
 * posted as a PayResultEvent that event() receives. Both success paths post order refresh events,
 * then either reset the order list page or open MyOrderActivity, and close the screen.
 */
package com.lorbedex.guaguagou.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.base.BaseApplication;
import com.lorbedex.guaguagou.base.BaseTitleActivity;
import com.lorbedex.guaguagou.constant.AppConstant;
import com.lorbedex.guaguagou.constant.PayResult;
import com.lorbedex.guaguagou.constant.RequestConfig;
import com.lorbedex.guaguagou.event.BaseEvent;
import com.lorbedex.guaguagou.event.OrderDetailRefreshEvent;
import com.lorbedex.guaguagou.event.OrderListRefreshEvent;
import com.lorbedex.guaguagou.event.OrderrefresEvent;
import com.lorbedex.guaguagou.event.PayResultEvent;
import com.lorbedex.guaguagou.event.ResetPageEvent;
import com.lorbedex.guaguagou.model.OrderPayModel;
import com.lorbedex.guaguagou.model.WechatPayModel;
import com.lorbedex.guaguagou.util.LD_DialogUtil;
import com.lorbedex.guaguagou.util.LD_StringUtil;
import com.lorbedex.netrequest.NetRequest;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class PayActivity extends BaseTitleActivity {

    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.tv_lst)
    TextView tvLst;
    @BindView(R.id.pay_amount)
    TextView payAmount;
    @BindView(R.id.pay_alipaystatus)
    ImageView payAlipaystatus;
    @BindView(R.id.pay_wechatstatus)
    ImageView payWechatstatus;
    @BindView(R.id.pay_lststatus)
    ImageView payLststatus;
    @BindView(R.id.pay_confirm)
    TextView payConfirm;
    @BindView(R.id.pay_rlalipay)
    RelativeLayout payRlalipay;
    @BindView(R.id.pay_rlwechat)
    RelativeLayout payRlwechat;
    @BindView(R.id.pay_rllst)
    RelativeLayout payRllst;

    //判断LST支付币够不够
    private boolean isHave;
    //支付宝支付
    private boolean isAlipay;
    //微信支付
    private boolean isWxPay;
    //lst支付
    private boolean isLstPay;

    /**
     * Created and registered in initViews; checkWechat and requestWechatParams rely on it, so both
     * must run after initViews.
     */
    private IWXAPI mmIWXAPI;

    /**
     * Supplies the order id for every request and the amounts used for the LST check and for the
     * success navigation.
     */
    private OrderPayModel model;
    //Lst支付的数量
    private String getLst;
    //type==0 订单支付  type==1积分兑换订单支付
    private int type;
    //支付url
    private String url;
    //支付宝支付code值
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    @Override
    protected void setContentLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pay);
    }

    @Override
    protected void initViews() {
        initProgressView("请稍后");
        tv_title.setText("支付订单");

        // The LST row is shown only for CustomerItemID "18"; when the login model or its id is
        // null, the row keeps whatever visibility the layout gives it.
        if (BaseApplication.loginModel != null && BaseApplication.loginModel.CustomerItemID != null) {
            if (BaseApplication.loginModel.CustomerItemID.equals("18")) {
                //判断用户是哪个用户的终端
                payRllst.setVisibility(View.VISIBLE);
            } else {
                payRllst.setVisibility(View.GONE);
            }
        }

        // Alipay is the default choice, matching the row marked selected below, so confirm always
        // has exactly one method flag set.
        isAlipay = true;

        // The app id must be registered before sendReq can hand a payment request to WeChat.
        mmIWXAPI = WXAPIFactory.createWXAPI(this, AppConstant.WX_APPID, true);
        mmIWXAPI.registerApp(AppConstant.WX_APPID);

        payAlipaystatus.setSelected(true);

        // Read without a null check, so a caller that omits the "payModdle" extra makes the next
        // line throw.
        model = (OrderPayModel) getIntent().getSerializableExtra("payModdle");

        // LST is usable only if its converted value covers the amount: Lst 50 at RateCny 0.5 gives
        // 25, which covers an Amount of 20.
        isHave = model.Lst * model.RateCny >= model.Amount;

        tvLst.setText("可用LST：" + model.Lst);
        //获取rmb下最少需要多少Lst付款
        getLst = String.format("%.2f", model.Amount / model.RateCny);

        // Defaults to 0 (ordinary order). Value 1 switches both the endpoint and the id key sent
        // by each request method.
        type = getIntent().getIntExtra("type", 0);

        if (type == 1) {
            url = RequestConfig.SCOREAPPPAY;
        } else {
            url = RequestConfig.APPPAY;
        }

        payAmount.setText("￥" + model.Amount);
    }

    @OnClick({R.id.pay_confirm, R.id.pay_rlalipay, R.id.pay_rlwechat, R.id.pay_rllst})
    @Override
    public void onClick(View view) {
        // Lets the base class handle its own views first; ids not listed below fall through to
        // default.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.pay_rlalipay:

                payAlipaystatus.setSelected(true);
                payWechatstatus.setSelected(false);
                payLststatus.setSelected(false);

                isAlipay = true;
                isWxPay = false;
                isLstPay = false;
                break;
            case R.id.pay_rlwechat:

                payAlipaystatus.setSelected(false);
                payWechatstatus.setSelected(true);
                payLststatus.setSelected(false);

                isAlipay = false;
                isWxPay = true;
                isLstPay = false;
                break;
            case R.id.pay_rllst:
                // When LST is insufficient, the click is refused and the previous selection and
                // flags stay unchanged.
                if (!isHave) {
                    showToast("LST数量不够");
                    return;
                }
                payAlipaystatus.setSelected(false);
                payWechatstatus.setSelected(false);
                payLststatus.setSelected(true);

                isAlipay = false;
                isWxPay = false;
                isLstPay = true;
                break;
            case R.id.pay_confirm:
                if (isAlipay) {
                    requetAlipayParams();
                } else if (isWxPay) {
                    // WeChat is tried only when its app is installed; otherwise the user gets a
                    // toast and no request is made.
                    if (checkWechat()) {
                        requestWechatParams();
                    }
                } else if (isLstPay) {
                    // LST is charged without leaving the app, so the amount is confirmed first,
                    // and the request is sent only from the confirm button.
                    LD_DialogUtil.showDialog(this, "提示", "您需要支付" + getLst + "LST，确定支付吗？", "确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            requestLstParams();
                        }
                    }, "取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    });
                }

                break;
            default:
                break;
        }
    }

    /**
     * Same request as the other two methods but with PayType 3; the server's success reply is the
     * payment itself, so no SDK is involved.
     */
    private void requestLstParams() {
        NetRequest netRequest = new NetRequest();
        Map<String, Object> params = new HashMap<>();
        if (type == 1) {
            params.put("ScoreOrderID", model.OrderID);
        } else {
            params.put("OrderID", model.OrderID);
        }
        params.put("PayType", 3);
        progress.show();
        netRequest.queryString(url, params, new NetRequest.OnQueryStringListener() {
            @Override
            public void success(String s) {
                progress.dismiss();
                // Success is handled in event() via code 0, so LST shares the post-payment refresh
                // and navigation logic there.
                EventBus.getDefault().post(new PayResultEvent(0));
            }

            @Override
            public void fail(String s) {
                progress.dismiss();
                showToast(s);
            }

            @Override
            public void login(String s) {
                progress.dismiss();
                showToast(s);
            }
        });
    }

    /**
     * 请求支付宝支付参数，成功后调起支付宝支付
     */
    private void requetAlipayParams() {
        // The server reply is passed unchanged to AliPay as the order string the Alipay SDK
        // expects.
        NetRequest netRequest = new NetRequest();
        Map<String, Object> params = new HashMap<>();
        if (type == 1) {
            params.put("ScoreOrderID", model.OrderID);
        } else {
            params.put("OrderID", model.OrderID);
        }
        // PayType tells the server the method: 1 here for Alipay, 2 in the WeChat request and 3 in
        // the LST request.
        params.put("PayType", 1);
        progress.show();
        netRequest.queryString(url, params, new NetRequest.OnQueryStringListener() {
            @Override
            public void success(String s) {
                progress.dismiss();
                AliPay(s);
            }

            @Override
            public void fail(String s) {
                progress.dismiss();
                showToast(s);
            }

            @Override
            public void login(String s) {
                progress.dismiss();
                showToast(s);
            }
        });
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {


            // msg.obj is the map returned by payV2; its string form is checked before the map is
            // wrapped in PayResult.
            if (!LD_StringUtil.ischeckEmpty(msg.obj.toString())) {
                @SuppressWarnings("unchecked")
                //获得信息，转化为支付宝支付类
                        PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                // 获取交易状态码，重点关注的是resultStatus
                String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                String resultStatus = payResult.getResultStatus();//返回状态
                // 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
                if (TextUtils.equals(resultStatus, "9000")) {
                    //刷新订单详情页以及订单列表
                    EventBus.getDefault().post(new OrderDetailRefreshEvent());
                    EventBus.getDefault().post(new OrderListRefreshEvent());
                    // Business orders go to page 3 of the order list and others to page 1, both
                    // for the reset event and for the MyOrderActivity extra.
                    int page;
                    //普通订单的支付
                    if (type != 1) {
                        // An isOrder extra of true means order screens are already open, so they
                        // are refreshed by events; otherwise the order list is opened on the
                        // chosen page.
                        if (getIntent().getBooleanExtra("isOrder", false)) {
                            EventBus.getDefault().post(new OrderrefresEvent("1"));
                            EventBus.getDefault().post(new OrderrefresEvent("2"));
                            page = model.IsBusiness == 1 ? 3 : 1;
                            EventBus.getDefault().post(new ResetPageEvent(page));
                        } else {
                            Intent intent = new Intent(PayActivity.this, MyOrderActivity.class);
                            page = model.IsBusiness == 1 ? 3 : 1;
                            intent.putExtra("page", page);
                            startActivity(intent);
                        }
                    }
                    finish();
                } else {
                    // 判断resultStatus 为非"9000"则代表可能支付失败
                    // "8000"代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                    showToast("支付失败");
                }
            } else {
                Toast.makeText(PayActivity.this, "支付系统异常", Toast.LENGTH_SHORT).show();
            }
            // Reached on every path, so the screen closes after a failed or empty Alipay result as
            // well as after success.
            finish();
        }
    };

    private boolean checkWechat() {
        // Only checks that the WeChat app is installed, not which version it is.
        boolean isPaySupported = mmIWXAPI.isWXAppInstalled();
        if (isPaySupported) {
            return true;
        } else {
            showToast("请安装最新版本微信");
            return false;
        }
    }

    private void requestWechatParams() {
        NetRequest netRequest = new NetRequest();
        Map<String, Object> params = new HashMap<>();
        if (type == 1) {
            params.put("ScoreOrderID", model.OrderID);
        } else {
            params.put("OrderID", model.OrderID);
        }
        params.put("PayType", 2);
        // Unlike the other two requests, this one parses the reply into WechatPayModel and shows
        // no progress dialog.
        netRequest.queryModel(url, WechatPayModel.class, params, new NetRequest.OnQueryModelListener<WechatPayModel>() {
            @Override
            public void success(WechatPayModel payModel) {
                Log.d("requestWechatParams", "appid: " + payModel.appid);
                Log.d("requestWechatParams", "partnerid: " + payModel.partnerid);
                Log.d("requestWechatParams", "prepayid: " + payModel.prepayid);
                Log.d("requestWechatParams", "Package: " + payModel.Package);
                Log.d("requestWechatParams", "noncestr: " + payModel.noncestr);
                Log.d("requestWechatParams", "timestamp: " + payModel.timestamp);
                Log.d("requestWechatParams", "sign: " + payModel.sign);

                // Each server field is copied one to one into WeChat's PayReq; the server's
                // Package field becomes packageValue.
                PayReq payReq = new PayReq();
                payReq.appId = payModel.appid;
                payReq.partnerId = payModel.partnerid;
                payReq.prepayId = payModel.prepayid;
                payReq.packageValue = payModel.Package;
                payReq.nonceStr = payModel.noncestr;
                payReq.timeStamp = payModel.timestamp;
                payReq.sign = payModel.sign;
                // A false return means the WeChat app was not opened, so the screen shows a toast
                // and closes; a true return only means the request was handed over.
                if (!mmIWXAPI.sendReq(payReq)) {
                    showToast("支付调起失败");
                    finish();
                }
            }

            @Override
            public void fail(String s) {

            }

            @Override
            public void login(String s) {

            }
        });
    }

    @Override
    public void event(BaseEvent payResultEvent) {
        // Only PayResultEvent is acted on: code 0 runs the success path and closes the screen, -1
        // and -2 only show a toast, and other codes are ignored.
        if (payResultEvent instanceof PayResultEvent) {
            switch (((PayResultEvent) payResultEvent).PAYCODE) {
                case 0:
                    showToast("支付成功");
                    //刷新订单详情页以及订单列表
                    EventBus.getDefault().post(new OrderDetailRefreshEvent());
                    EventBus.getDefault().post(new OrderListRefreshEvent());
                    int page;
                    //普通订单的支付
                    if (type != 1) {
                        if (getIntent().getBooleanExtra("isOrder", false)) {
                            EventBus.getDefault().post(new OrderrefresEvent("1"));
                            EventBus.getDefault().post(new OrderrefresEvent("2"));
                            page = model.IsBusiness == 1 ? 3 : 1;
                            EventBus.getDefault().post(new ResetPageEvent(page));
                        } else {
                            Intent intent = new Intent(PayActivity.this, MyOrderActivity.class);
                            page = model.IsBusiness == 1 ? 3 : 1;
                            intent.putExtra("page", page);
                            startActivity(intent);
                        }
                    }
                    finish();
                    break;
                case -1:
                    showToast("支付错误");
                    break;
                case -2:
                    showToast("取消支付");
                    break;
            }
        }
    }

    /**
     * payV2 blocks until the Alipay flow ends, so it runs on a new thread, and its result map is
     * sent to mHandler rather than touching views here.
     */
    public void AliPay (String orderInfo) {
        //新建任务
        //这里的orderInfo是从服务端返回的信息
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                //这里涉及到支付宝需要用到的activity和上面的orderInfo,获得支付类
                PayTask alipay = new PayTask(PayActivity.this);
                //调用支付
                Map<String,String> result = alipay.payV2(orderInfo,true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        //新建子线程
        Thread payThread = new Thread(payRunnable);
        //开始支付
        payThread.start();
    }

}
