/*
 * Shows the confirmation step for exchanging points for a product. The product arrives as a
 * serialized intent extra. A server request then loads the user's points balance, available online
 * amount and default address, and only after that is the product section filled in. The quantity
 * stepper redraws the price labels through initPrice, and the amount field is capped through
 * getMineMoney. AddressListActivity can replace the address. Confirming posts the address, product
 * and quantity, then either finishes or opens PayActivity depending on the returned amount.
 * orderComModel stays null, and dealer stays 0, until the first request succeeds.
 */
package com.lorbedex.guaguagou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.base.BaseTitleActivity;
import com.lorbedex.guaguagou.constant.AppConstant;
import com.lorbedex.guaguagou.constant.RequestConfig;
import com.lorbedex.guaguagou.model.AddressModel;
import com.lorbedex.guaguagou.model.OrderPayModel;
import com.lorbedex.guaguagou.model.ScoreOrderComModel;
import com.lorbedex.guaguagou.model.ScoreProductModel;
import com.lorbedex.guaguagou.util.PicasoUtil;
import com.lorbedex.netrequest.NetRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Screen whose views are injected by the generated IntegrationOrderConfirmActivity_ViewBinding,
 * which also routes the four clickable views to Click.
 */
public class IntegrationOrderConfirmActivity extends BaseTitleActivity {

    @BindView(R.id.item_ll_count)
    LinearLayout itemLlCount;
    @BindView(R.id.item_integration_add)
    ImageView itemIntegrationAdd;
    @BindView(R.id.item_integration_sub)
    ImageView itemIntegrationSub;
    @BindView(R.id.item_integration_count)
    TextView itemIntegrationCount;
    @BindView(R.id.orderconfirm_addressContact)
    TextView orderconfirmAddressContact;
    @BindView(R.id.orderconfirm_addressPhone)
    TextView orderconfirmAddressPhone;
    @BindView(R.id.orderconfirm_addressAddress)
    TextView orderconfirmAddressAddress;
    @BindView(R.id.orderconfirm_llAddress)
    LinearLayout orderconfirmLlAddress;
    @BindView(R.id.orderconfirm_confirm)
    TextView orderconfirmConfirm;
    @BindView(R.id.orderitem_totaltitle)
    TextView orderitemTotaltitle;
    @BindView(R.id.orderconfirm_money)
    TextView orderconfirmMoney;
    @BindView(R.id.orderconfirm_dikou)
    TextView orderconfirmDikou;
    @BindView(R.id.orderconfirm_real)
    TextView orderconfirmReal;
    @BindView(R.id.orderconfirm_bottomview)
    RelativeLayout orderconfirmBottomview;
    @BindView(R.id.img_integrationconfirm)
    ImageView imgIntegrationconfirm;
    @BindView(R.id.tv_integrationconfirm_name)
    TextView tvIntegrationconfirmName;
    @BindView(R.id.tv_integrationconfirm_score)
    TextView tvIntegrationconfirmScore;
    @BindView(R.id.tv_integrationconfirm_wowo)
    TextView tvIntegrationconfirmWowo;
    @BindView(R.id.edt_integrationconfirm_use_wowo)
    EditText edtIntegrationconfirmUseWowo;
    @BindView(R.id.tv_integrationconfirm_jf)
    TextView tvIntegrationconfirmJf;
    @BindView(R.id.tv_integrationconfirm_type)
    TextView tvIntegrationconfirmType;
    @BindView(R.id.ll_wowo)
    LinearLayout llWowo;
    @BindView(R.id.ll_toBe_wowo)
    LinearLayout llToBeWowo;

    /**
     * Stays 0 until initProduct runs after the confirmation data has loaded; while it is 0, the
     * confirm button only finishes the screen instead of submitting.
     */
    private int dealer = 0;

    /**
     * Request code for the address picker, matched again in onActivityResult.
     */
    private int SELECTLOCATION = 11;
    private ScoreProductModel productModel;
    /**
     * Filled by the requestAddress success callback with the points balance (Score), the online
     * amount and the default Address; Click and getMineMoney read it.
     */
    private ScoreOrderComModel orderComModel;
    /**
     * Address chosen in the picker; goExchange uses it only when the server sent no default
     * address.
     */
    private AddressModel addressModel;

    @Override
    protected void setContentLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_integrationconfirm);
    }

    @Override
    protected void initViews() {
        initProgressView("请稍后");
        tv_title.setText("兑换确认");
        // Read before requestAddress starts so that initProduct, which runs in the success
        // callback, can use it.
        productModel = (ScoreProductModel) getIntent().getSerializableExtra("ScoreProductModel");
        requestAddress();
    }

    private void initProduct() {
        PicasoUtil.setImage(this, imgIntegrationconfirm, getString(R.string.pic_heade, productModel.HeadPic));
        tvIntegrationconfirmName.setText(productModel.ProductName);
        // Prices are first drawn for quantity 1; the stepper in Click redraws them with whatever
        // count is shown.
        initPrice(1);//默认为1
        tvIntegrationconfirmJf.setText(orderComModel.Score + "积分");
        tvIntegrationconfirmWowo.setText(orderComModel.OnlineAmount + "");
        llToBeWowo.setVisibility(View.GONE);
        // From here on the confirm button submits the exchange instead of closing the screen.
        dealer = 1;
        llToBeWowo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(IntegrationOrderConfirmActivity.this, ScoreIntroduceActivity.class);
                intent.putExtra("title", "积分说明");
                intent.putExtra("weburl", AppConstant.SCOREINTRO);
                startActivity(intent);
            }
        });
        edtIntegrationconfirmUseWowo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A lone "." is turned into "0.". The insert fires afterTextChanged again with
                // "0.", which parses, so this pass returns without parsing ".".
                if (s.toString().equals(".")) {
                    s.insert(0, "0");
                    return;
                }
                // An empty field counts as 0.
                float ss = Float.parseFloat(s.toString().equals("") ? "0" : s.toString());
                // Cap example: Price 5 and OnlineAmount 3 give a cap of 3, so typing 4 resets the
                // text to "3.0". That setText runs this watcher again, and the second pass sees
                // 3.0, which is not above the cap, so it goes on to calTotalMoney. setSelection
                // puts the cursor after the new text.
                if (ss > getMineMoney()) {
                    edtIntegrationconfirmUseWowo.setText(getMineMoney() + "");
                    edtIntegrationconfirmUseWowo.setSelection((getMineMoney() + "").length());
                }
                calTotalMoney();
            }
        });

    }

    /**
     * 按兑换数量显示价格
     *
     * @param num 兑换数量
     */
    private void initPrice(int num) {
        // A zero price means a points-only item. Example: Score 100 and num 3 show "300 积分" as the
        // total.
        if (productModel.Price == 0) {
            tvIntegrationconfirmScore.setText("￥0 + " + productModel.Score + "积分");
            orderconfirmReal.setText(productModel.Score * num + " 积分");
            tvIntegrationconfirmType.setText("(积分)");
            orderconfirmConfirm.setText("去兑换");
        } else {
            tvIntegrationconfirmScore.setText(productModel.Score + "积分");
            // Example: Price 2.5, Score 100 and num 3 show "￥7.50元运费 + 300积分".
            orderconfirmReal.setText("￥" + String.format("%.2f", (productModel.Price * num)) + "元运费 + " + productModel.Score * num + "积分");
            orderconfirmConfirm.setText("去支付");
        }
    }

    private void calTotalMoney() {
        // Reads the amount field the same way as the watcher, with empty meaning 0. Example: Price
        // 5 and an entry of 2 show "2.0" as the deduction and "3.0" as the remainder.
        float ss = Float.parseFloat(edtIntegrationconfirmUseWowo.getText().toString().equals("") ? "0" : edtIntegrationconfirmUseWowo.getText().toString());
        orderconfirmDikou.setText(ss + "");
        orderconfirmReal.setText((productModel.Price - ss) + "");
    }

    private float getMineMoney() {
        // Returns the smaller of the product price and the user's online amount. Example: Price 5
        // and OnlineAmount 3 give 3.
        return productModel.Price > orderComModel.OnlineAmount ? orderComModel.OnlineAmount : productModel.Price;
    }

    /**
     * 加载兑换确认信息及收货地址
     */
    private void requestAddress() {
        NetRequest<ScoreOrderComModel> netRequest = new NetRequest<>();
        progress.show();

        // On success the address is drawn before initProduct, and orderComModel is stored first
        // because both steps read it. A login response sends the user to sign in and closes this
        // screen.
        netRequest.queryModel(RequestConfig.TOSCORECOM, ScoreOrderComModel.class, params, new NetRequest.OnQueryModelListener<ScoreOrderComModel>() {
            @Override
            public void success(ScoreOrderComModel baseModel) {
                progress.dismiss();
                orderComModel = baseModel;
                initAddress(orderComModel.Address);
                initProduct();
            }

            @Override
            public void fail(String msg) {
                progress.dismiss();
                showToast(msg);
            }

            @Override
            public void login(String msg) {
                progress.dismiss();
                gotoLogin();
                finish();
            }
        });
    }

    private void initAddress(AddressModel address) {
        if (address != null) {
            orderconfirmAddressContact.setText(address.Contact);
            orderconfirmAddressAddress.setText(address.ProvinceName + address.CityName + address.AreaName + address.AdrDetail);
            orderconfirmAddressPhone.setText(address.Mobile);
        } else {
            orderconfirmAddressContact.setText("");
            orderconfirmAddressAddress.setText("请选择收货地址");
            orderconfirmAddressPhone.setText("");
        }
    }

    @OnClick({R.id.orderconfirm_llAddress, R.id.orderconfirm_confirm, R.id.item_integration_add, R.id.item_integration_sub})
    public void Click(View v) {
        switch (v.getId()) {
            case R.id.orderconfirm_llAddress:
                Intent intent = new Intent(this, AddressListActivity.class);
                intent.putExtra("isSelect", true);
                startActivityForResult(intent, SELECTLOCATION);
                break;
            case R.id.orderconfirm_confirm:
                // dealer is still 0 if the confirmation data never loaded; in that case the button
                // just closes the screen.
                if (dealer != 0) {
                    // Either the server's default address or one picked in AddressListActivity is
                    // enough to continue.
                    if (orderComModel.Address == null && addressModel == null) {
                        showToast("请选择地址");
                        return;
                    }
                    goExchange();
                } else {
                    finish();
                }
                break;
            case R.id.item_integration_add:
                // The count only goes up while the total points fit the balance. Example: Score
                // 100, balance 250 and a current count of 2 give num 3, and 300 is more than 250,
                // so the count stays at 2. Before the data has loaded, the shown count is left
                // unchanged.
                int num = Integer.parseInt(itemIntegrationCount.getText().toString()) + 1;
                if (productModel != null && orderComModel != null) {
                    if (productModel.Score * num > orderComModel.Score) {
                        itemIntegrationCount.setText((num - 1) + "");
                    } else {
                        itemIntegrationCount.setText(num + "");
                    }
                }
                initPrice(Integer.parseInt(itemIntegrationCount.getText().toString()));
                break;
            case R.id.item_integration_sub:
                int num1 = Integer.parseInt(itemIntegrationCount.getText().toString()) - 1;
                // The count never drops below 1.
                if (num1 <= 0) {
                    itemIntegrationCount.setText("1");
                } else {
                    itemIntegrationCount.setText(num1 + "");
                }
                initPrice(Integer.parseInt(itemIntegrationCount.getText().toString()));

                break;
        }
    }

    private void goExchange() {
        NetRequest<OrderPayModel> request = new NetRequest<OrderPayModel>();
        Map<String, Object> param = new HashMap<>();
        // The server's default address takes precedence, and the picked addressModel is used only
        // when there is no default.
        param.put("AddressID", orderComModel.Address == null ? addressModel.AddressID : orderComModel.Address.AddressID);
        param.put("OnlineAmount", 0);
        param.put("ScoreProductID", productModel.ScoreProductID);
        // Quantity is sent as the counter's text.
        param.put("Qty", itemIntegrationCount.getText().toString());
        progress.show();
        request.queryModel(RequestConfig.SCOREORDERCOM, OrderPayModel.class, param, new NetRequest.OnQueryModelListener<OrderPayModel>() {
            @Override
            public void success(OrderPayModel baseModel) {
                progress.dismiss();
                // An Amount of 0 means the points covered the whole order, so nothing is left to
                // pay.
                if (baseModel.Amount == 0f) {//兑换成功
                    showToast("兑换成功");
                    finish();
                } else {//生成订单去支付
                    // The screen is finished before PayActivity starts, so going back from payment
                    // does not return here; the returned model is passed on as "payModdle" with
                    // type 1.
                    finish();
                    Intent intent = new Intent(IntegrationOrderConfirmActivity.this, PayActivity.class);
                    intent.putExtra("payModdle", baseModel);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                }
            }

            @Override
            public void fail(String msg) {
                progress.dismiss();
                showToast(msg);
            }

            @Override
            public void login(String msg) {
                progress.dismiss();
                finish();
                gotoLogin();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == SELECTLOCATION && resultCode == RESULT_OK) {
            // The picker returns its choice under "addressModel"; it is kept so that Click and
            // goExchange can fall back to it.
            addressModel = (AddressModel) data.getExtras().getSerializable("addressModel");
            initAddress(addressModel);
        } else {
            // Any other request code, or a cancelled pick, is passed to the base class.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
