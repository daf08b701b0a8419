/*
 * Hosts one WithdrawDetailFragment under a title taken from the intent; the LogType extra is
 * passed straight through to the fragment's factory.
 */
package com.lorbedex.guaguagou.activity;

import android.os.Bundle;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.base.BaseTitleActivity;
import com.lorbedex.guaguagou.fragment.WithdrawDetailFragment;

/**
 * 提现/收入明细：标题取 extra "title"，extra "LogType" 交给 WithdrawDetailFragment 作为它的类型。
 */
public class WithdrawDetailActivity extends BaseTitleActivity {

    @Override
    protected void setContentLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_withdrawdetail);
    }

    @Override
    protected void initViews() {
        tv_title.setText(getIntent().getStringExtra("title"));
        // The fragment is added into withdrawdetail_frame during initViews, so that frame must
        // exist in activity_withdrawdetail.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.withdrawdetail_frame, WithdrawDetailFragment.newInstance(getIntent().getStringExtra("LogType")))
                .commit();
    }

}
