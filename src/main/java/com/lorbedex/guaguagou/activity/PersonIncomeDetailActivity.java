/*
 * Shows the income detail layout with its title set. incomeValue and the list rvIntegration are
 * bound through ButterKnife, and this class sets no content on either.
 */
package com.lorbedex.guaguagou.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.base.BaseTitleActivity;
import com.lorbedex.guaguagou.widget.LD_EmptyRecycleView;

/**
 * 类的用途：收入明细
 */

public class PersonIncomeDetailActivity extends BaseTitleActivity {
    @BindView(R.id.income_value)
    TextView incomeValue;
    @BindView(R.id.rv_integration)
    LD_EmptyRecycleView rvIntegration;

    @Override
    protected void setContentLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_incomedetail);
    }

    @Override
    protected void initViews() {
        tv_title.setText("收入明细");
    }
}
