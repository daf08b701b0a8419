/*
 * Recharge screen that binds an amount field and a recharge button and sets its title; the bound
 * views get no listeners here.
 */
package com.lorbedex.guaguagou.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.base.BaseTitleActivity;

public class RechargeActivity extends BaseTitleActivity {
    @BindView(R.id.recharge_money)
    EditText rechargeMoney;
    @BindView(R.id.recharge_recharge)
    TextView rechargeRecharge;

    @Override
    protected void setContentLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_recharge);
    }

    @Override
    protected void initViews() {
        tv_title.setText(getString(R.string.recharge_title));
    }
}
