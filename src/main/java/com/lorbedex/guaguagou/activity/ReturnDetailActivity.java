/*
 * Shows one return/refund order read-only, from a ReturnOrderListModel passed as the serializable
 * "model" extra; startToMe builds that intent. initViews fills the headline fields and turns
 * ReturnStatus plus ReturnMethod into a status label and timestamp. It decides whether the "fill
 * in return address" entry is shown and lists the ReturnDetail items through a CommonAdapter. That
 * entry opens ReturnAddressActivity with the order's ReturnID and closes this screen. formatType
 * is shared by the refunded-amount texts and switches to an LST suffix when the refund goes back
 * as LST.
 */
package com.lorbedex.guaguagou.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.adapter.CommonAdapter;
import com.lorbedex.guaguagou.adapter.ViewHolder;
import com.lorbedex.guaguagou.base.BaseTitleActivity;
import com.lorbedex.guaguagou.model.ReturnDetailModel;
import com.lorbedex.guaguagou.model.ReturnOrderListModel;
import com.lorbedex.guaguagou.util.LD_SystemUtils;
import com.lorbedex.guaguagou.util.PicasoUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 退款详情页面
 */
public class ReturnDetailActivity extends BaseTitleActivity {

    @BindView(R.id.recyclerPro)
    RecyclerView recyclerPro;
    @BindView(R.id.ll_kefu)
    LinearLayout llKefu;
    @BindView(R.id.tv_why)
    TextView tvWhy;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.return_state)
    TextView returnState;
    @BindView(R.id.return_time)
    TextView returnTime;
    @BindView(R.id.apply_price)
    TextView applyPrice;
    @BindView(R.id.return_price)
    TextView returnPrice;
    @BindView(R.id.ll_success)
    LinearLayout llSuccess;
    @BindView(R.id.tv_returnType)
    TextView tvReturnType;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.tv_go_address)
    TextView tvGoAddress;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;

    /**
     * Row adapter over dataList; built at the end of initViews once dataList is filled.
     */
    private CommonAdapter<ReturnDetailModel> adapter;
    /**
     * Backing list handed to the adapter and filled from model.ReturnDetail.
     */
    private List<ReturnDetailModel> dataList = new ArrayList<>();

    //金额格式：默认￥%.2f，退回LST时为%.2fLST
    private String formatType = "￥%.2f";

    //数据对象
    private ReturnOrderListModel model;

    /**
     * Entry point; initViews reads the model back with getSerializableExtra under the same "model"
     * key.
     */
    public static void startToMe(Context context, ReturnOrderListModel data) {
        Intent i = new Intent(context, ReturnDetailActivity.class);
        i.putExtra("model", data);
        context.startActivity(i);
    }

    @Override
    protected void setContentLayout(Bundle bundle) {
        setContentView(R.layout.activity_return_detail);
    }

    @Override
    protected void initViews() {
        initProgressView("请稍后");
        tv_title.setText("退款详情");

        // Without a model there is nothing to show, so the screen closes; the return is needed
        // because finish does not stop this method.
        if (getIntent().getSerializableExtra("model") == null) {
            finish();
            return;
        }

        model = (ReturnOrderListModel) getIntent().getSerializableExtra("model");
        // ReturnDetail must be non-null here, because addAll throws on a null collection.
        dataList.addAll(model.ReturnDetail);

        //赋值
        if (model.ReturnOrder.ReturnValue.equals("LST")) {
            // Example: with ReturnAmount 12.5 and LST, returnPrice shows "12.50" and tvPrice shows
            // "退款金额：12.50LST". Otherwise both show "￥12.50".
            formatType = "%.2fLST";
            returnPrice.setText(String.format("%.2f", Float.valueOf(model.ReturnOrder.ReturnAmount)));
        } else {
            returnPrice.setText(String.format(formatType, Float.valueOf(model.ReturnOrder.ReturnAmount)));
        }

        tvId.setText("退款编号：" + model.ReturnOrder.RETURNNO);
        // The label is joined to formatType before formatting, so the amount lands where the
        // format's %.2f sits.
        tvPrice.setText(String.format("退款金额：" + formatType, Float.valueOf(model.ReturnOrder.ReturnAmount)));
        tvTime.setText("申请时间：" + model.ReturnOrder.CreateDateValue);
        tvWhy.setText("提交原因：" + model.ReturnOrder.Reason);
        tvInfo.setText("问题说明：" + model.ReturnOrder.Remark);

        // The applied amount always uses the ￥ format, whatever ReturnValue is.
        applyPrice.setText(String.format("￥%.2f", Float.valueOf(model.ReturnOrder.ApplyAmount)));
        tvReturnType.setText("退回" + model.ReturnOrder.ReturnValue);


        //0 未审核 1同意 2成功 -1拒绝
        switch (model.ReturnOrder.ReturnStatus) {
            // ReturnMethod 1 or 2 gets refund-only wording; any other method gets
            // return-and-refund wording. Refusal shows the audit time, pending shows the creation
            // time, and success shows the return time. A status outside -1..2 leaves both views at
            // their layout defaults.
            case -1:
                if (model.ReturnOrder.ReturnMethod == 1 || model.ReturnOrder.ReturnMethod == 2) {
                    returnState.setText("拒绝退款");
                } else {
                    returnState.setText("拒绝退货退款");
                }
                returnTime.setText(model.ReturnOrder.AuditDateValue);
                break;
            case 0:
                returnTime.setText(model.ReturnOrder.CreateDateValue);
                returnState.setText("请等待商家审核");
                break;
            case 1:
                if (model.ReturnOrder.ReturnMethod == 1 || model.ReturnOrder.ReturnMethod == 2) {
                    returnState.setText("商家已同意退款");
                } else {
                    returnState.setText("商家已同意退货退款");
                }
                returnTime.setText(model.ReturnOrder.AuditDateValue);
                break;
            case 2:
                if (model.ReturnOrder.ReturnMethod == 1 || model.ReturnOrder.ReturnMethod == 2) {
                    returnState.setText("退款成功");
                } else {
                    returnState.setText("退货退款成功");
                }

                returnTime.setText(model.ReturnOrder.ReturnDateValue);
                break;
        }

        //退货寄退货，才有这个按钮  0未审核 1表示审核同意
        if (model.ReturnOrder.ReturnMethod == 3 && model.ReturnOrder.ReturnStatus == 1) {
            //还没有填写物流单号
            if (model.ReturnOrder.ExpressCode.equals("")) {
                // Reached only for ReturnMethod 3 with status 1 and an empty ExpressCode, meaning
                // no tracking number has been filled in yet.
                tvGoAddress.setVisibility(View.VISIBLE);
                tvGoAddress.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(new Intent(ReturnDetailActivity.this, ReturnAddressActivity.class)
                                .putExtra("returnID", model.ReturnOrder.ReturnID));
                        // Closes this screen, so leaving the address form goes back to whatever
                        // was beneath it.
                        finish();
                    }
                });
            } else {
                // Once a tracking number exists, the entry is hidden.
                tvGoAddress.setVisibility(View.GONE);
            }
        }

        // llAddress copies the button's visibility. For example, method 3, status 1 with an empty
        // code makes both visible, and a filled code makes both GONE. Outside that case the button
        // keeps its layout visibility.
        llAddress.setVisibility(tvGoAddress.getVisibility());
        // Runs after the copy, so for methods 1 and 2 the button is hidden while llAddress keeps
        // the copied visibility.
        if (model.ReturnOrder.ReturnMethod == 1 || model.ReturnOrder.ReturnMethod == 2)
            tvGoAddress.setVisibility(View.GONE);

        adapter = new CommonAdapter<ReturnDetailModel>(this, R.layout.recycleitem_orderitem, dataList) {
            @Override
            protected void convert(ViewHolder holder, ReturnDetailModel m, int position) {
                RelativeLayout rlParent = holder.getView(R.id.rl_item);
                // Rows get the gray background and a 6dp bottom margin converted to pixels, which
                // spaces the items apart.
                rlParent.setBackgroundColor(getResources().getColor(R.color.gray_background));

                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) rlParent.getLayoutParams();
                layoutParams.setMargins(0, 0, 0, LD_SystemUtils.dip2px(ReturnDetailActivity.this, 6));
                rlParent.setLayoutParams(layoutParams);

                holder.setText(R.id.orderitem_proCount, "X" + m.Qty);
                final TextView tv_price = holder.getView(R.id.orderitem_proPrice);
                // Holders are recycled, so the label is cleared first. Otherwise a row with an
                // empty or unknown ReturnValue would keep an earlier row's text.
                tv_price.setText("");
                // Item ReturnValue is a string status ("-1", "0", "1", "2"), and ReturnMethod
                // below 3 picks the refund-only wording. Item status "1" reads as in progress,
                // whereas the order-level label says agreed.
                if (m.ReturnValue != null && !m.ReturnValue.equals("")) {
                    switch (m.ReturnValue) {
                        case "-1":
                            if (m.ReturnMethod < 3)
                                tv_price.setText("拒绝退款");
                            else
                                tv_price.setText("拒绝退货退款");

                            break;
                        case "0":
                            tv_price.setText("申请中");
                            break;
                        case "1":
                            if (m.ReturnMethod < 3)
                                tv_price.setText("退款中");
                            else tv_price.setText("退货退款中");

                            break;
                        case "2":
                            if (m.ReturnMethod < 3)
                                tv_price.setText("退款成功");
                            else
                                tv_price.setText("退货退款成功");
                            break;
                    }
                }


                ImageView imageView = holder.getView(R.id.orderitem_proImage);
                // The image URL is the pic_heade string resource formatted with the item's
                // PicPath.
                PicasoUtil.setImage(ReturnDetailActivity.this, imageView, getString(R.string.pic_heade, m.PicPath));

                holder.setText(R.id.orderitem_proName, m.ProductName);
                holder.setText(R.id.orderitem_proMessage, m.SkuName);
            }
        };
        recyclerPro.setAdapter(adapter);
        // Items stack vertically.
        recyclerPro.setLayoutManager(new LinearLayoutManager(this));

        // Customer service opens ServiceWebActivity with a fixed title and the keFu_webUrl
        // resource.
        llKefu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(ReturnDetailActivity.this, ServiceWebActivity.class)
                        .putExtra("title", "客服")
                        .putExtra("weburl", getString(R.string.keFu_webUrl)));
            }
        });
    }
}
