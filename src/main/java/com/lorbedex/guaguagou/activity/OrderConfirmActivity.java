/*
 * Shows an order-confirmation screen for the CartOrderModel passed in the launching intent, with
 * its address, SKU list, score and balance limits and totals. Two text watchers clamp the score
 * and balance inputs against each other's remaining headroom and call calTotalMoney to refresh the
 * deduction and the amount payable. Address and coupon choices come back through onActivityResult;
 * a new address triggers a freight request that rewrites model.OrderAmount and model.ExpressPrice,
 * which every later calculation reads. Confirming runs the address check, the deliverability flag,
 * an optional parent-code dialog and an optional pay-password dialog before saveOrder submits the
 * order and routes to the order list or payment.
 */
package com.lorbedex.guaguagou.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.adapter.CommonAdapter;
import com.lorbedex.guaguagou.adapter.ViewHolder;
import com.lorbedex.guaguagou.base.BaseTitleActivity;
import com.lorbedex.guaguagou.constant.AppConstant;
import com.lorbedex.guaguagou.constant.RequestConfig;
import com.lorbedex.guaguagou.event.NewMineProductEvent;
import com.lorbedex.guaguagou.event.RefreshCartEvent;
import com.lorbedex.guaguagou.model.AddressModel;
import com.lorbedex.guaguagou.model.CartOrderModel;
import com.lorbedex.guaguagou.model.MyCouponModel;
import com.lorbedex.guaguagou.model.OrderPayModel;
import com.lorbedex.guaguagou.model.SkuModel;
import com.lorbedex.guaguagou.util.LD_DialogUtil;
import com.lorbedex.guaguagou.util.LD_StringUtil;
import com.lorbedex.guaguagou.util.PicasoUtil;
import com.lorbedex.netrequest.NetRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单确认
 */
public class OrderConfirmActivity extends BaseTitleActivity {


    /**
     * Adapter backing list; filled once from model.SkuList in initData and never changed
     * afterwards.
     */
    private List<SkuModel> datasource = new ArrayList<>();

    @BindView(R.id.orderconfirm_coupon_user)
    TextView orderconfirmCouponUser;
    @BindView(R.id.orderconfirm_llAddress)
    LinearLayout orderconfirmLlAddress;
    @BindView(R.id.orderconfirm_guaguabo)
    TextView orderconfirmGuaguabo;
    @BindView(R.id.orderconfirm_productlist)
    RecyclerView orderconfirmProductlist;
    @BindView(R.id.orderconfirm_userScore)
    TextView orderconfirmUserScore;
    @BindView(R.id.orderconfirm_maxScore)
    TextView orderconfirmMaxScore;
    @BindView(R.id.orderconfirm_scoreratio)
    TextView orderconfirmScoreratio;
    @BindView(R.id.orderconfirm_score)
    EditText orderconfirmScore;
    @BindView(R.id.orderconfirm_guaguabiuse)
    EditText orderconfirmGuaguabiuse;
    @BindView(R.id.orderconfirm_remark)
    EditText orderconfirmRemark;
    @BindView(R.id.orderconfirm_dikou)
    TextView orderconfirmDikou;
    @BindView(R.id.orderconfirm_money)
    TextView orderconfirmMoney;
    @BindView(R.id.orderconfirm_real)
    TextView orderconfirmReal;
    @BindView(R.id.orderconfirm_scoreend)
    ImageView orderconfirmScoreIntroduce;
    @BindView(R.id.orderconfirm_confirm)
    TextView orderconfirmConfirm;
    @BindView(R.id.orderconfirm_addressContact)
    TextView orderconfirmAddressContact;
    @BindView(R.id.orderconfirm_addressPhone)
    TextView orderconfirmAddressPhone;
    @BindView(R.id.orderconfirm_addressAddress)
    TextView orderconfirmAddressAddress;

    //推广码
    @BindView(R.id.orderconfirm_llparentcode)
    LinearLayout orderconfirmLlparentcode;
    @BindView(R.id.orderconfirm_parentcode)
    EditText orderconfirmParentcode;

    /**
     * Created anew each time the parent-code dialog opens; the dialog's positive callback reads it
     * back.
     */
    private EditText etParentCode;


    /**
     * Request code for the address picker; the coupon picker uses the literal 100 instead.
     */
    private static final int SELECTLOCATION = 1;

    /**
     * Read from the intent in initViews and dereferenced by nearly every method, so it must be
     * present; its OrderAmount, ExpressPrice and Address are changed in place after address and
     * freight updates.
     */
    private CartOrderModel model;

    /**
     * True only when model.ParentCode is empty, ProductBusiness is 1 and IsBusiness is 0; it
     * decides whether confirming may prompt for a code.
     */
    private boolean needParentCode;


    /**
     * Sent to the server as is; 0 stands for no coupon chosen and is restored when the picker
     * returns none.
     */
    private int CustomerCouponID = 0;

    /**
     * Cleared whenever the express price is -1; while false, confirming only shows the
     * not-deliverable toast.
     */
    private boolean isHaveQty = true;

    /**
     * Set only by the pay-password dialog; saveOrder hashes whatever it holds at submit time.
     */
    private String payPass = "";

    @Override
    protected void setContentLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_orderconfirm);
    }

    @Override
    protected void initViews() {
        initProgressView("请稍后");
        tv_title.setText("订单确认");
        // initData dereferences this model straight away, so the launching intent must carry it
        // under "cartOrderModel".
        model = (CartOrderModel) getIntent().getSerializableExtra("cartOrderModel");
        initData();
    }

    @SuppressLint("SetTextI18n")
    private void initData() {

        // With no address only a placeholder is shown, and orderCheck blocks confirming until one
        // is picked.
        if (model.Address != null) {
            //initData 收货地址
            initAddress();
        } else {
            orderconfirmAddressContact.setText("");
            orderconfirmAddressPhone.setText("");
            orderconfirmAddressAddress.setText("请选择收货地址");
        }

        datasource.addAll(model.SkuList);
        CommonAdapter commonAdapter = new CommonAdapter<SkuModel>(this, R.layout.recycleitm_orderitem, datasource) {
            @Override
            protected void convert(ViewHolder holder, SkuModel item, int position) {
                holder.setText(R.id.orderitem_proName, item.ProductName);
                holder.setText(R.id.orderitem_proMessage, item.SkuName);
                holder.setText(R.id.orderitem_proCount, "X" + item.Count);
                holder.setText(R.id.orderitem_proPrice, "￥" + item.Price);
                ImageView ivPic = holder.getView(R.id.orderitem_proImage);
                // The image URL comes from formatting the pic_heade string resource with the
                // item's PicPath.
                PicasoUtil.setImage(mContext, ivPic, OrderConfirmActivity.this.getString(R.string.pic_heade, item.PicPath));
            }
        };
        orderconfirmProductlist.setLayoutManager(new LinearLayoutManager(OrderConfirmActivity.this));
        orderconfirmProductlist.setAdapter(commonAdapter);

        orderconfirmUserScore.setText(model.Score + "");
        orderconfirmMaxScore.setText(model.UseScore + "");
        // Shows the money value of the usable score, e.g. UseScore 200 with ScoreRaito 0.5 gives
        // "积分( 100.0元)".
        orderconfirmScoreratio.setText("积分( " + model.UseScore * model.ScoreRaito + "元)");

        orderconfirmGuaguabo.setText(model.CusAmount + "");

        // ExpressPrice -1 marks an undeliverable area and 0 free shipping; OrderAmount already
        // contains the freight, which is why requestExpressCalcAmount subtracts the old
        // ExpressPrice before adding the new one.
        if (model.ExpressPrice == -1) {
            orderconfirmMoney.setText(model.OrderAmount + "(当前地区不可派送)");
            isHaveQty = false;
        } else if (model.ExpressPrice == 0) {
            orderconfirmMoney.setText(model.OrderAmount + "(包邮)");
            isHaveQty = true;
        } else {
            orderconfirmMoney.setText(model.OrderAmount + "(含运费" + model.ExpressPrice + "元)");
            isHaveQty = true;
        }
        orderconfirmReal.setText(model.OrderAmount + "");
        orderconfirmDikou.setText(0 + "");

        // ParentCode must be non-null here; an empty code on a business product for a non-business
        // customer shows the parent-code row.
        if (model.ParentCode.equals("") && (model.ProductBusiness == 1) && (model.IsBusiness == 0)) {
            orderconfirmLlparentcode.setVisibility(View.VISIBLE);
            needParentCode = true;
        } else {
            orderconfirmLlparentcode.setVisibility(View.GONE);
            needParentCode = false;
        }

        // Score input is only editable when IsBusiness is 1; otherwise the field stays empty and
        // every calculation reads it as 0.
        if (model.IsBusiness == 1) {
            orderconfirmScore.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Empty text counts as 0. Setting the clamped text re-enters this watcher; on
                    // that pass the input equals the limit, so nothing is set again and
                    // calTotalMoney runs once more. E.g. a limit of 150 and typed 300 become "150"
                    // with the cursor at position 3.
                    String txt = s.toString().equals("") ? "0" : s.toString();
                    int input = Integer.parseInt(txt);

                    if (input > getMinScore()) {
                        orderconfirmScore.setText(getMinScore() + "");
                        orderconfirmScore.setSelection((getMinScore() + "").length());
                    }

                    calTotalMoney();

                }
            });
        } else {
            orderconfirmScore.setEnabled(false);
        }

        orderconfirmGuaguabiuse.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.i("TAG", s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A lone "." would fail Float.parseFloat, so "0" is inserted in front; the insert
                // re-enters this watcher, which then parses "0." as 0 and recalculates, hence the
                // early return.
                if (s.toString().equals(".")) {
                    s.insert(0, "0");
                    return;
                }
                String txt = s.toString().equals("") ? "0" : s.toString();
                float input = Float.parseFloat(txt);

                // Clamped against getMineMoney, which already subtracts the score and coupon
                // values, so score, balance and coupon together cannot exceed OrderAmount.
                if (input > getMineMoney()) {
                    orderconfirmGuaguabiuse.setText(getMineMoney() + "");
                    orderconfirmGuaguabiuse.setSelection((getMineMoney() + "").length());
                }

                calTotalMoney();
            }
        });

    }

    /**
     * Deduction is score times ScoreRaito plus the balance input plus the coupon Amount; payable
     * is OrderAmount minus that, to two decimals. E.g. score 100, ratio 0.5, balance 20, coupon 10
     * give 80.0, and OrderAmount 150 shows "70.00".
     */
    private void calTotalMoney() {
        String scoretxt = orderconfirmScore.getText().toString().equals("") ? "0" : orderconfirmScore.getText().toString();
        String mine = orderconfirmGuaguabiuse.getText().toString().equals("") ? "0" : orderconfirmGuaguabiuse.getText().toString();

        int score = Integer.parseInt(scoretxt);

        float total = score * model.ScoreRaito + Float.parseFloat(mine);

        int guaguabi = myCouponModel != null ? myCouponModel.CouponModel.Amount : 0;

        total = total + guaguabi;

        orderconfirmDikou.setText(total + "");
        // String.format uses the default locale, so the decimal separator follows the device
        // setting.
        orderconfirmReal.setText(String.format("%.2f", model.OrderAmount - total));
    }


    /**
     * 计算刮刮币可使用数
     */
    private float getMineMoney() {

        // Result is the smallest of CusAmount, OrderAmount and what remains after score and
        // coupon, floored at 0. E.g. OrderAmount 150, CusAmount 100, score 100 at ratio 0.5,
        // coupon 10: remaining 90, so 90 is returned.
        float defaultMoney = 0;

        if (model.CusAmount > model.OrderAmount) {
            defaultMoney = model.OrderAmount;
        } else {
            defaultMoney = model.CusAmount;
        }

        String scoretxt = orderconfirmScore.getText().toString().equals("") ? "0" : orderconfirmScore.getText().toString();

        int score = Integer.parseInt(scoretxt);
        float total = score * model.ScoreRaito;

        //优惠券金额
        int guaguabi = myCouponModel != null ? myCouponModel.CouponModel.Amount : 0;

        float pay = model.OrderAmount - total - guaguabi;

        // A negative remainder, when score and coupon already cover the order, is raised to 0 so
        // no balance can be entered.
        float mine = pay < 0 ? 0 : pay;

        if (mine > defaultMoney) {
            mine = defaultMoney;
        }
        return mine;
    }

    /**
     * 计算积分可使用分数
     */
    private int getMinScore() {
        // Result is the smallest of Score, UseScore and the score that would cover what remains
        // after balance and coupon. E.g. OrderAmount 150, balance 90, coupon 10, ratio 0.5:
        // (150-90-10)/0.5 = 100; with Score 300 and UseScore 200 it returns 100.
        int defaultscore = 0;
        if (model.UseScore > model.Score) {
            defaultscore = model.Score;
        } else {
            defaultscore = model.UseScore;
        }
        String txt = orderconfirmGuaguabiuse.getText().toString().equals("") ? "0" : orderconfirmGuaguabiuse.getText().toString();

        float minus = Float.parseFloat(txt);
        //优惠券金额
        int guaguabi = myCouponModel != null ? myCouponModel.CouponModel.Amount : 0;

        // The int cast drops the fraction toward zero, so a part of a point that would overshoot
        // the remaining amount is never allowed.
        int score = (int) ((model.OrderAmount - minus - guaguabi) / model.ScoreRaito);
        return score <= defaultscore ? score : defaultscore;
    }

    @OnClick({R.id.orderconfirm_confirm, R.id.orderconfirm_coupon, R.id.orderconfirm_llAddress, R.id.orderconfirm_scoreend})
    @Override
    public void onClick(View view) {
        // The base class handles its own views first; the switch below only reacts to the ids
        // bound in the annotation.
        super.onClick(view);
        Intent intent;
        switch (view.getId()) {
            case R.id.orderconfirm_llAddress:  //收货地址
                intent = new Intent(OrderConfirmActivity.this, AddressListActivity.class);
                intent.putExtra("isSelect", true);
                startActivityForResult(intent, SELECTLOCATION);
                break;
            case R.id.orderconfirm_confirm:   //确认页面

                if (orderCheck()) {
                    if (isHaveQty) {
                        // The prompt only appears when a parent code is required and the field is
                        // still empty; both buttons go on to submit, while "已输入" with a blank
                        // entry only shows a toast and submits nothing.
                        if (needParentCode && orderconfirmParentcode.getText().toString().equals("")) {
                            etParentCode = new EditText(this);
                            etParentCode.setHint("请输入推广码");
                            etParentCode.setTextSize(14);
                            etParentCode.setTextColor(getResources().getColor(R.color.black_normal));
                            etParentCode.setPadding(16, 16, 16, 16);
                            etParentCode.setBackgroundColor(getResources().getColor(R.color.white));

                            LD_DialogUtil.showNoDissDialog(this, "提示", etParentCode, "已输入", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (etParentCode.getText().toString().trim().equals("")) {
                                        showToast("请输入推广码");
                                    } else {
                                        orderconfirmParentcode.setText(etParentCode.getText().toString());
                                        Log.d("1668626317", "!orderconfirmGuaguabiuse.getText().toString().equals(\"0\") -> " + (!orderconfirmGuaguabiuse.getText().toString().equals("0")) + "     " + orderconfirmGuaguabiuse.getText().toString());
                                        // An empty balance or exactly "0" submits at once; any
                                        // other text, even "0.0", asks for the pay password first.
                                        if (orderconfirmGuaguabiuse.getText().toString().trim().isEmpty() || (orderconfirmGuaguabiuse.getText().toString().trim().equals("0"))) {
                                            saveOrder();
                                        } else {
                                            //需要输入支付密码
                                            showInputPayPassDialog();

                                        }

                                    }
                                }
                            }, "暂不输入", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Log.d("1668626317", "!orderconfirmGuaguabiuse.getText().toString().equals(\"0\") -> " + (!orderconfirmGuaguabiuse.getText().toString().equals("0")) + "     " + orderconfirmGuaguabiuse.getText().toString());
                                    if (orderconfirmGuaguabiuse.getText().toString().trim().isEmpty() || (orderconfirmGuaguabiuse.getText().toString().trim().equals("0"))) {
                                        saveOrder();
                                    } else {
                                        //需要输入支付密码
                                        showInputPayPassDialog();

                                    }
                                }
                            });

                        } else {
                            Log.d("1668626317", "!orderconfirmGuaguabiuse.getText().toString().equals(\"0\") -> " + (!orderconfirmGuaguabiuse.getText().toString().equals("0")) + "     " + orderconfirmGuaguabiuse.getText().toString());
                            if (orderconfirmGuaguabiuse.getText().toString().trim().isEmpty() || (orderconfirmGuaguabiuse.getText().toString().trim().equals("0"))) {
                                saveOrder();
                            } else {
                                //需要输入支付密码
                                showInputPayPassDialog();
                            }
                        }
                    } else {
                        showToast("当前地区不可派送");
                    }

                }
                break;
            case R.id.orderconfirm_coupon:   //优惠券
                // Opens the coupon picker in selection mode with the order's candidate coupons;
                // the choice comes back under request code 100.
                intent = new Intent(OrderConfirmActivity.this, CouponActivity.class).putExtra("user", true);
                if (model != null) {
                    intent.putExtra("CustomerCouponList", (Serializable) model.CustomerCouponList);
                }
                startActivityForResult(intent, 100);
                break;
            case R.id.orderconfirm_scoreend:

                intent = new Intent(OrderConfirmActivity.this, ScoreIntroduceActivity.class);
                intent.putExtra("title", "积分说明");
                intent.putExtra("weburl", AppConstant.SCOREINTRO);
                startActivity(intent);
                break;
        }
    }


    /**
     * Confirm stores the trimmed password in payPass and submits; cancel does nothing, so the
     * order stays unsent.
     */
    private void showInputPayPassDialog() {

        View view = LayoutInflater.from(this).inflate(R.layout.layout_paypass, null);

        EditText payPassEdit = view.findViewById(R.id.payedit);

        LD_DialogUtil.showDialog(this, "请输入支付密码", view, "确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                payPass = payPassEdit.getText().toString().trim();
                saveOrder();
            }
        }, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });


    }


    /**
     * 订单验证
     */
    private boolean orderCheck() {
        // Only the address is checked here; deliverability and parent code are handled by the
        // caller.
        if (model.Address == null) {
            showToast("请选择收货地址");
            return false;
        }
        return true;
    }

    /**
     * 提交订单
     */
    private void saveOrder() {
        // Score and OnlineAmount are read from the inputs again, empty counting as 0, so the
        // server receives exactly what was last shown on screen.
        NetRequest<OrderPayModel> netrequest = new NetRequest<>();
        Map<String, Object> map = new HashMap<>();
        map.put("AddressID", model.Address.AddressID);
        map.put("SkuIDs", getSkuIDs());
        map.put("Score", Integer.parseInt(orderconfirmScore.getText().toString().equals("") ? "0" : orderconfirmScore.getText().toString()));
        map.put("OnlineAmount", Float.parseFloat(orderconfirmGuaguabiuse.getText().toString().equals("") ? "0" : orderconfirmGuaguabiuse.getText().toString()));
        map.put("Remark", orderconfirmRemark.getText().toString());
        map.put("RecommendCode", orderconfirmParentcode.getText().toString());
        // The pay password is hashed by LD_StringUtil.getMD5 before it is sent.
        map.put("PayPass", LD_StringUtil.getMD5(payPass.getBytes()));
        map.put("CustomerCouponID", CustomerCouponID);
        // Each of the three callbacks dismisses the progress view before acting.
        progress.show();
        netrequest.queryModel(RequestConfig.ADDORDER, OrderPayModel.class, map, new NetRequest.OnQueryModelListener<OrderPayModel>() {
            @Override
            public void success(OrderPayModel model) {
                progress.dismiss();
                // Posted before navigating so cart and owned-product screens refresh whichever way
                // the flow continues.
                EventBus.getDefault().post(new RefreshCartEvent());
                EventBus.getDefault().post(new NewMineProductEvent());

                // The callback parameter model shadows the field, so the cart model is reached as
                // OrderConfirmActivity.this.model. A zero Amount means nothing is left to pay
                // online, so the order list opens on page 3 for ProductBusiness 1, else page 1.
                if (model.Amount == 0) {  //纯刮刮币
                    Intent intent = new Intent(OrderConfirmActivity.this, MyOrderActivity.class);
                    intent.putExtra("page", OrderConfirmActivity.this.model.ProductBusiness == 1 ? 3 : 1);
                    finish();
                    startActivity(intent);
                } else {
                    finish();
                    Intent intent = new Intent(OrderConfirmActivity.this, PayActivity.class);
                    // The response's IsBusiness is overwritten with the cart's ProductBusiness
                    // before it is passed on as "payModdle".
                    model.IsBusiness = OrderConfirmActivity.this.model.ProductBusiness;
                    intent.putExtra("payModdle", model);
                    startActivity(intent);
                }
            }

            @Override
            public void login(String message) {
                progress.dismiss();
                gotoLogin();
            }

            @Override
            public void fail(String error) {
                progress.dismiss();
                showToast(error);
            }
        });
    }

    /**
     * 商品的 skuid 与数量，JSON 数组字符串
     */
    public String getSkuIDs() {
        // Builds a JSON array with one {"skuid", "count"} object per SKU in list order; an entry
        // whose put fails is skipped and the rest are still sent.
        JSONArray list = new JSONArray();
        for (int i = 0; i < this.model.SkuList.size(); i++) {
            try {
                JSONObject jsObject = new JSONObject();
                jsObject.put("skuid", this.model.SkuList.get(i).SkuID);
                jsObject.put("count", this.model.SkuList.get(i).Count);
                list.put(jsObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return list.toString();
    }


    /**
     * 初始化收货地址
     */
    private void initAddress() {
        // The address parts are joined without separators, in province, city, area, detail order.
        orderconfirmAddressContact.setText(model.Address.Contact);
        orderconfirmAddressPhone.setText(model.Address.Mobile);
        orderconfirmAddressAddress.setText(model.Address.ProvinceName
                + model.Address.CityName + model.Address.AreaName + model.Address.AdrDetail);
    }


    /**
     * 重新获取运费
     *
     * @param AddressID
     */
    private void requestExpressCalcAmount(String AddressID, String Skuids) {
        // The response is parsed as the new freight: -1 leaves OrderAmount and ExpressPrice
        // unchanged and blocks ordering; otherwise the old freight, with -1 read as 0, is taken
        // out and the new one added. E.g. OrderAmount 110 with ExpressPrice 10 and a new freight
        // of 8 gives 108.
        progress.show();
        NetRequest<String> nrs = new NetRequest<>();
        Map<String, Object> map = new HashMap<>();
        map.put("skuids", Skuids);
        map.put("AddressID", AddressID);
        nrs.queryString(RequestConfig.EXPRESSCALCAMOUNT, map, new NetRequest.OnQueryStringListener() {
            @Override
            public void success(String data) {
                progress.dismiss();
                Float money = Float.parseFloat(data);

                if (money == -1) {   //不可派送
                    orderconfirmMoney.setText(model.OrderAmount + "(当前地区不可派送)");
                    isHaveQty = false;
                } else if (money == 0) {   //包邮
                    isHaveQty = true;
                    Float AddFright = model.OrderAmount - (model.ExpressPrice == -1 ? 0 : model.ExpressPrice) + money;
                    orderconfirmMoney.setText(AddFright + "(包邮)");

                    model.OrderAmount = AddFright;
                    model.ExpressPrice = money;
                } else {      //运费
                    isHaveQty = true;
                    Float AddFright = model.OrderAmount - (model.ExpressPrice == -1 ? 0 : model.ExpressPrice) + money;
                    orderconfirmMoney.setText(String.format("%.2f(含运费%.2f元)", AddFright, money));
                    model.ExpressPrice = money;
                    model.OrderAmount = AddFright;
                }
                // Recalculated after every successful reply because OrderAmount may have changed
                // under existing score, balance and coupon inputs.
                calTotalMoney();
            }

            @Override
            public void login(String message) {
                // Unlike saveOrder, a login response here only shows the message and does not open
                // the login screen.
                progress.dismiss();
                showToast(message);
            }

            @Override
            public void fail(String message) {
                progress.dismiss();
                showToast(message);
            }
        });
    }

    /**
     * Null means no coupon; calTotalMoney, getMineMoney and getMinScore all add its
     * CouponModel.Amount when set.
     */
    private MyCouponModel myCouponModel;

    @SuppressLint("SetTextI18n")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == SELECTLOCATION && resultCode == Activity.RESULT_OK) {
            // A new address replaces the model's one, then freight is requested again because it
            // depends on the address.
            model.Address = (AddressModel) data.getSerializableExtra("addressModel");
            initAddress();
            requestExpressCalcAmount(model.Address.AddressID, getSkuIDs());

        } else if (requestCode == 100 && resultCode == Activity.RESULT_OK) {

            if (data != null) {
                // A null result clears the coupon; the field is replaced first so the checks below
                // and calTotalMoney see the new choice.
                myCouponModel = (MyCouponModel) data.getSerializableExtra("myCouponModel");
                if (myCouponModel != null) {
                    orderconfirmCouponUser.setText(myCouponModel.CouponModel.Amount + "");
                    CustomerCouponID = myCouponModel.CustomerCouponID;

                    String scoretxt = orderconfirmScore.getText().toString().equals("") ? "0" : orderconfirmScore.getText().toString();
                    String mine = orderconfirmGuaguabiuse.getText().toString().equals("") ? "0" : orderconfirmGuaguabiuse.getText().toString();

                    int score = Integer.parseInt(scoretxt);

                    float total = score * model.ScoreRaito + Float.parseFloat(mine);

                    int guaguabi = myCouponModel != null ? myCouponModel.CouponModel.Amount : 0;

                    total = total + guaguabi;

                    // If the new coupon pushes the total past OrderAmount, both inputs are
                    // cleared; clearing fires their watchers, which recalculate. E.g. OrderAmount
                    // 100, score worth 50, balance 40 and coupon 20 make 110, so both are emptied.
                    if (total > model.OrderAmount) {
                        showToast("抵扣金额大于订单金额，请重新输入积分和蜗蜗券");
                        orderconfirmGuaguabiuse.setText("");
                        orderconfirmScore.setText("");
                    }

                } else {
                    CustomerCouponID = 0;
                    orderconfirmCouponUser.setText("未使用");
                }
                calTotalMoney();
            }
        }
        // The base class still gets every result, including ones this method does not handle.
        super.onActivityResult(requestCode, resultCode, data);
    }

}
