/*
 * Shows a full-screen popup listing the caller's coupons, with a title giving their summed value.
 * The constructor builds the view, sets the window flags and binds the list through a
 * CommonAdapter, so the list must be non-null by then. Each row has either a use button, which
 * dismisses the popup and opens CouponProductListActivity, or a claim button, which calls
 * getCoupon. A successful claim marks the item as owned and rebinds, so its button turns into the
 * use button.
 */
package com.lorbedex.guaguagou.widget;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.activity.CouponProductListActivity;
import com.lorbedex.guaguagou.activity.LoginActivity;
import com.lorbedex.guaguagou.adapter.CommonAdapter;
import com.lorbedex.guaguagou.adapter.ViewHolder;
import com.lorbedex.guaguagou.constant.RequestConfig;
import com.lorbedex.guaguagou.model.CouponListModel;
import com.lorbedex.netrequest.NetRequestMsg;

import java.util.HashMap;
import java.util.List;

public class HCouponPopupWindow extends PopupWindow {
    private Activity context;
    private WindowManager.LayoutParams lp;
    private Window window;
    private View myView;
    private RecyclerView recyclerView;
    private CommonAdapter<CouponListModel> adapter;
    /**
     * The caller's list, kept by reference; getCoupon writes MyCount into its items.
     */
    List<CouponListModel> list;

    public HCouponPopupWindow(Activity context, List<CouponListModel> list) {
        super(context);
        this.context = context;
        this.list = list;
        initView();
    }

    private void initView() {
        myView = context.getLayoutInflater().inflate(R.layout.popupwindow_coupon, null);
        recyclerView = myView.findViewById(R.id.recyclerView);
        TextView tvTitle = myView.findViewById(R.id.coupon_title);
        ((ImageView) myView.findViewById(R.id.dismiss)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // Sums every Amount as a float and then truncates for the title. For example, amounts 10
        // and 20 read 送你30元优惠券; the int cast drops any fraction, and an empty list shows 0.
        float allMoney = 0;
        for (CouponListModel couponListModel : list) {
            allMoney = allMoney + (float) couponListModel.Amount;
        }
        tvTitle.setText(String.format("送你%d元优惠券", (int) allMoney));
        setContentView(myView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable lets the popup receive key events such as back, which dismisses it.
        setFocusable(true);
        setOutsideTouchable(true);
        window = context.getWindow();
        lp = window.getAttributes();
        setClippingEnabled(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        initDate();
    }


    private void initDate() {
        // Binds one coupon per row. The button text and its click listener depend on MyCount and
        // are set again on each bind, so a rebind is enough to switch a claimed row to the use
        // state.
        adapter = new CommonAdapter<CouponListModel>(context, R.layout.homecouponlist, list) {
            @Override
            protected void convert(ViewHolder holder, CouponListModel couponListModel, int position) {
                TextView tvMoney = holder.getView(R.id.coupon_tv_money);
                TextView tvArrive = holder.getView(R.id.coupon_tv_arrive);
                TextView tvScope = holder.getView(R.id.coupon_tv_scope);
                TextView tvExp = holder.getView(R.id.coupon_tv_Exp);
                tvMoney.setText(couponListModel.Amount + "");
                // Type 1 labels the coupon as limited to specified products and type 2 as
                // store-wide; any other value leaves the scope text as it was.
                if (couponListModel.CouponType == 1) {
                    tvScope.setText("指定商品");
                } else if (couponListModel.CouponType == 2) {
                    tvScope.setText("全场商品");
                }
                String info;
                // Builds the rule text that is shown in the row and also sent as the info extra.
                // UserType 1 gives a straight cut such as 直减10; anything else gives a threshold
                // rule, e.g. NeedAmount 100 and Amount 10 give 满100减10.
                if (couponListModel.UserType == 1) {
                    info = "直减" + couponListModel.Amount;
                } else {
                    info = "满" + couponListModel.NeedAmount + "减" + couponListModel.Amount;
                }
                tvArrive.setText(info);
                // An owned coupon (MyCount above 0) gets the use button and an unclaimed one
                // (exactly 0) gets the claim button. A negative count matches neither branch, and
                // no listener is set.
                if (couponListModel.MyCount > 0) {
                    holder.setText(R.id.coupon_tv_receive, "立即使用");
                    holder.getView(R.id.coupon_tv_receive).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dismiss();
                            HCouponPopupWindow.this.context.startActivity(new Intent(HCouponPopupWindow.this.context, CouponProductListActivity.class)
                                    .putExtra("couponID", couponListModel.CouponID)
                                    .putExtra("info",info));
                        }
                    });
                } else if (couponListModel.MyCount == 0) {
                    holder.setText(R.id.coupon_tv_receive, "领取");
                    holder.getView(R.id.coupon_tv_receive).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            getCoupon(couponListModel, position);
                        }
                    });
                }
                tvExp.setText("有效期:" + couponListModel.UseDate1Value + "-" + couponListModel.UseDate2Value);
            }
        };

        // The adapter and a vertical LinearLayoutManager are attached once here; later changes
        // only need notifyDataSetChanged, as getCoupon does.
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter.notifyDataSetChanged();
    }

    /**
     * Claims a coupon by sending its CouponID to GETCOUPON. Success confirms and updates the row.
     * A login response shows the server message and opens LoginActivity. A failure only shows the
     * message and leaves the row claimable.
     */
    private void getCoupon(CouponListModel successModel, final int position) {
        NetRequestMsg netRequest = new NetRequestMsg<CouponListModel>();
        HashMap<String, Object> httpParameters = new HashMap();
        httpParameters.put("CouponID", successModel.CouponID);
        netRequest.queryString(RequestConfig.GETCOUPON, httpParameters, new NetRequestMsg.OnQueryStringListener() {
            @Override
            public void success(String message) {
                Toast.makeText(context, "领取成功", Toast.LENGTH_SHORT).show();
                // MyCount 1 moves the item into the owned branch of convert on the rebind that
                // follows.
                list.get(position).MyCount = 1;
                adapter.notifyDataSetChanged();
            }

            @Override
            public void login(String message) {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                context.startActivity(new Intent(context, LoginActivity.class));
            }

            @Override
            public void fail(String message) {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();

            }
        });
    }
}
