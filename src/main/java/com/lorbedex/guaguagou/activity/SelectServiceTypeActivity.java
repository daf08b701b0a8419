/*
 * Lets the user choose between refund only and return plus refund for an order. startToMe packs
 * the order items and id into the intent. A tap on either option forwards them untouched to
 * ApplyReturnActivity with the matching type and title, then closes this screen.
 */
package com.lorbedex.guaguagou.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.base.BaseTitleActivity;
import com.lorbedex.guaguagou.model.OrderDetailModel;

import java.io.Serializable;
import java.util.List;

/**
 * 选择售后类型：仅退款（ReturnMethod 2）或退货退款（ReturnMethod 3），然后填写申请。
 */
public class SelectServiceTypeActivity extends BaseTitleActivity {

    /**
     * The list is sent as a Serializable extra, so the list object and its OrderDetailModel items
     * must be serializable.
     */
    public static void startToMe(Context context, List<OrderDetailModel> list, String orderID) {
        context.startActivity(new Intent(context, SelectServiceTypeActivity.class)
                .putExtra("list", (Serializable) list)
                .putExtra("orderID", orderID));
    }

    @Override
    protected void setContentLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_select_service_type);
    }

    @Override
    protected void initViews() {
        tv_title.setText("选择售后类型");
        findViewById(R.id.servicetype_refund).setOnClickListener(this);
        findViewById(R.id.servicetype_return).setOnClickListener(this);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.servicetype_refund:
                ApplyReturnActivity.startToMe(this, (List<OrderDetailModel>) getIntent().getSerializableExtra("list"),
                        getIntent().getStringExtra("orderID"), 2, "申请退款", false, 0);
                // Finishing here means going back from the form skips this chooser.
                finish();
                break;
            case R.id.servicetype_return:
                ApplyReturnActivity.startToMe(this, (List<OrderDetailModel>) getIntent().getSerializableExtra("list"),
                        getIntent().getStringExtra("orderID"), 3, "申请退货退款", false, 0);
                finish();
                break;
            default:
                // Other ids are left to the base class handler.
                super.onClick(v);
        }
    }
}
