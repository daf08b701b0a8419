/*
 * Balance withdrawal screen: it fetches withdrawal info (available Amount, minimum WithdrawAmount,
 * fee WithdrawRatio, default BankCard) into model, fills the labels, and lets the user pick
 * another card through BankSelectActivity. A text watcher caps the typed amount at the available
 * balance, checkData enforces the remaining rules, and userWithdraw posts the amount with the card
 * id. The watcher, checkData and the withdraw-all button all need model, which stays null until
 * the info request succeeds.
 */
package com.lorbedex.guaguagou.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.base.BaseTitleActivity;
import com.lorbedex.guaguagou.constant.RequestConfig;
import com.lorbedex.guaguagou.event.WoWoBiRefresh;
import com.lorbedex.guaguagou.model.BankCardModel;
import com.lorbedex.guaguagou.model.WithdrawInfoModel;
import com.lorbedex.guaguagou.util.LD_DialogUtil;
import com.lorbedex.guaguagou.util.PicasoUtil;
import com.lorbedex.netrequest.NetRequest;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 余额提现界面
 */


public class PersonWithdrawActivity extends BaseTitleActivity {
    @BindView(R.id.withdraw_bank)
    ImageView withdrawBank;
    @BindView(R.id.withdraw_cardNo)
    TextView withdrawcardNo;
    @BindView(R.id.withdraw_bankselect)
    RelativeLayout withdrawBankselect;
    @BindView(R.id.withdraw_amount)
    EditText withdrawAmount;
    @BindView(R.id.withdraw_canapply)
    TextView withdrawCanapply;
    @BindView(R.id.withdraw_apply)
    TextView withdrawApply;
    @BindView(R.id.withdraw_ratio)
    TextView withdrawRatio;
    @BindView(R.id.withdraw_applytotal)
    TextView withdrawTotal;

    /**
     * Matched in onActivityResult to pick up the card chosen in BankSelectActivity.
     */
    private static final int REQUESTCODE_BANKSELECT = 11;//选择银行卡request code

    /**
     * The card to withdraw to: first model.BankCard, then any card returned from selection; null
     * blocks submission in checkData.
     */
    private BankCardModel bankCardModel;
    private WithdrawInfoModel model;
    @Override
    protected void setContentLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_withdraw);
    }

    @Override
    protected void initViews() {
        tv_title.setText(getString(R.string.withdraw_title));
        tv_right.setText("提现明细");
        /**-------限制提现额度----------*/
        withdrawAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().equals("")) return;
                try {
                    float money = Float.parseFloat(s.toString());
                    // Setting the text below re-enters this method, but the new value equals
                    // model.Amount, so it is not greater and the loop stops; e.g. with 500
                    // available, typing 600 is replaced by the string form of 500. Text that fails
                    // to parse, such as a lone '.', or a null model lands in the catch and is left
                    // as typed.
                    if (money > model.Amount) {
                        withdrawAmount.setText(model.Amount + "");
                        // Puts the cursor after the replaced text so typing continues at the end.
                        withdrawAmount.setSelection(withdrawAmount.getText().toString().length());
                    }
                } catch (Exception e) {
                }
            }
        });
        // Called before requestWithdrawInfo, whose first step is progress.show().
        initProgressView("请稍后");
        requestWithdrawInfo();
    }

    @Override
    @OnClick({R.id.withdraw_bankselect, R.id.withdraw_apply,R.id.withdraw_applytotal})
    public void onClick(View view) {
        // The base class sees the click first; the switch then handles this screen's three bound
        // views.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.withdraw_bankselect://选择银行卡
                Intent bankSelect=new Intent(this,BankSelectActivity.class);
                startActivityForResult(bankSelect,REQUESTCODE_BANKSELECT);
                break;
            case R.id.withdraw_apply://申请提现
                if (checkData()) {
                    userWithdraw();
                }
                break;
            case R.id.withdraw_applytotal:
                if (model == null) break;
                // Rounds the balance down to a whole hundred: 1234 gives 1234/100 = 12.34 (or 12),
                // cast to 12, times 100 = 1200. A balance under 100 gives 0.
                withdrawAmount.setText(((int)(model.Amount/100)*100)+"");
                break;
        }
    }

    @Override
    protected void onrightClick() {
        Intent detail=new Intent(this,WithdrawDetailActivity.class);
        detail.putExtra("LogType","1");
        detail.putExtra("title","提现明细");
        startActivity(detail);

    }

    private void requestWithdrawInfo() {
        NetRequest<WithdrawInfoModel> request=new NetRequest<>();
        progress.show();
        request.queryModel(RequestConfig.WITHDRAWINFO, WithdrawInfoModel.class, new HashMap<String, Object>(), new NetRequest.OnQueryModelListener<WithdrawInfoModel>() {
            @Override
            public void success(WithdrawInfoModel model) {
                // Qualified with the class name because the callback parameter shadows the field;
                // initData reads the field, so it must be set first.
                PersonWithdrawActivity.this.model=model;
                progress.dismiss();
                initData();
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
     * Checks run in order and stop at the first failure: card, non-empty amount, loaded model,
     * parsable number, then the minimum. The upper bound is kept by the text watcher, not here,
     * and a null model fails without a toast.
     */
    private boolean checkData() {
        if (bankCardModel == null) {
            showToast("请选择要提现的银行卡");
            return false;
        }

        if (withdrawAmount.getText().toString().equals("")) {
            showToast("请输入提现金额");
            return false;
        }

        if (model == null) {
            return false;
        }

        float amount;
        try {
            amount = Float.parseFloat(withdrawAmount.getText().toString());
        } catch (NumberFormatException e) {
            showToast("请输入提现金额");
            return false;
        }

        // E.g. with a minimum of 100, an amount of 99.5 is rejected and 100 passes.
        if (amount < model.WithdrawAmount) {
            showToast("未满足最低提现金额");
            return false;
        }
        return true;
    }

    //提交申请
    private void userWithdraw() {
        NetRequest<Object> request=new NetRequest<>();
        Map<String,Object> params=new HashMap<>();
        // The amount is sent as the typed text, not as the parsed float.
        params.put("Amount",withdrawAmount.getText().toString());
        params.put("BankCardID",bankCardModel.BankCardID);
        progress.show();
        request.upLoadData(RequestConfig.WITHDRAW, params, new NetRequest.OnUploadListener() {
            @Override
            public void success() {
                progress.dismiss();
                // Posted before the dialog, so subscribers are notified even if the user never
                // confirms it.
                EventBus.getDefault().post(new WoWoBiRefresh());
                LD_DialogUtil.showDialog(mContext, "提示", "您的提现申请提交成功，我们将尽快处理", "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
            }

            @Override
            public void login(String msg) {
                progress.dismiss();
            }

            @Override
            public void fail(String msg) {
                progress.dismiss();
                LD_DialogUtil.showDialog(PersonWithdrawActivity.this, "提示", msg, "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
            }
        });
    }

    private void initData(){
        // May be null when no default card comes back; initBankInfo then leaves the card views as
        // they are.
        bankCardModel=model.BankCard;
        withdrawRatio.setText("提现金额(收取"+model.WithdrawRatio+"%手续费)");
        withdrawCanapply.setText("可提现:" + model.Amount + "元");
        initBankInfo();
    }
    //初始化银行卡数据
    private void initBankInfo(){
        if (bankCardModel != null) {
            if (bankCardModel.PicPath != null) {
                PicasoUtil.setImage(PersonWithdrawActivity.this, withdrawBank, bankCardModel.PicPath);
            }
            // Shows the last four characters of BankCode, e.g. 6222021234567890 gives 7890.
            withdrawcardNo.setText("(尾号" + bankCardModel.BankCode.substring(bankCardModel.BankCode.length() - 4) + ")");
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful bank selection is handled here, without calling super; every other
        // result goes to the base class.
        if(requestCode==REQUESTCODE_BANKSELECT&&resultCode==RESULT_OK){
            bankCardModel= (BankCardModel) data.getSerializableExtra("BankCard");
            initBankInfo();
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void reloadData() {
        // Repeats the info request, which refreshes model and reruns initData, resetting the card
        // to model.BankCard.
        requestWithdrawInfo();
    }
}
