package com.lorbedex.guaguagou.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.base.BaseTitleActivity;
import com.lorbedex.guaguagou.constant.RequestConfig;
import com.lorbedex.netrequest.NetRequest;

import java.util.HashMap;
import java.util.Map;

public class BankAddActivity extends BaseTitleActivity {

    @BindView(R.id.bankadd_cardName)
    EditText bankaddCardName;
    @BindView(R.id.bankadd_cardNo)
    EditText bankaddCardNo;
    @BindView(R.id.bankadd_add)
    TextView bankaddAdd;

    @Override
    protected void setContentLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_bankadd);
    }

    @Override
    protected void initViews() {
        tv_title.setText("绑定银行卡");
        initProgressView("请稍后");
    }

    @OnClick({R.id.bankadd_add})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.bankadd_add:
                if (checkData()) {
                    addBankCard();
                }
                break;
        }
    }
    /**
     * Rejects only empty fields. Whitespace-only text or a malformed card number passes through to
     * the server.
     */
    private boolean checkData() {

        if (bankaddCardName.getText().toString().equals("")) {
            showToast("请输入持卡人姓名");
            return false;
        }
        if (bankaddCardNo.getText().toString().equals("")) {
            showToast("请输入银行卡卡号");
            return false;
        }
        return true;
    }

    private void addBankCard() {
        NetRequest<com.lorbedex.guaguagou.model.BankCardModel> netRequest = new NetRequest<>();
        Map<String, Object> map = new HashMap<>();
        // The card number is sent under the BankCode key and the holder name under CustomerName.
        map.put("BankCode", bankaddCardNo.getText().toString());
        map.put("CustomerName", bankaddCardName.getText().toString());
        // Every callback below dismisses the progress view, so it does not stay up after the
        // request ends.
        progress.show();
        netRequest.upLoadData(RequestConfig.ADDBANKCARD, map, new NetRequest.OnUploadListener() {
            @Override
            public void success() {
                progress.dismiss();
                showToast("添加成功");
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void login(String msg) {
                progress.dismiss();
                // When the server asks for a login, the user is sent to sign in and the message is
                // not shown.
                gotoLogin();
            }

            @Override
            public void fail(String msg) {
                progress.dismiss();
                // On failure the screen stays open with the entered text intact, so the user can
                // correct it and tap again.
                showToast(msg);

            }
        });
    }
}
