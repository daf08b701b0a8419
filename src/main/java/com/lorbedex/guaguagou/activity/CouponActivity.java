/*
 * Runs in one of two modes chosen by the boolean "user" extra. In use mode it lists the customer's
 * coupons passed in as the serializable "CustomerCouponList" extra, turns off refresh and
 * load-more, and returns the chosen coupon, or an empty result for the no-use button, to the
 * caller through setResult. In claim mode it pages CouponListModel items from the server through
 * requestCoupon. Tapping a row's button there either claims the coupon through getCoupon, which
 * reloads page 1 on success, or opens CouponProductListActivity for a coupon the user can already
 * use. The inherited pageIndex and the isRefresh flag are shared by the listeners and the request
 * callbacks.
 */
package com.lorbedex.guaguagou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.adapter.CommonAdapter;
import com.lorbedex.guaguagou.adapter.MultiItemTypeAdapter;
import com.lorbedex.guaguagou.adapter.ViewHolder;
import com.lorbedex.guaguagou.base.BaseTitleActivity;
import com.lorbedex.guaguagou.constant.RequestConfig;
import com.lorbedex.guaguagou.model.CouponListModel;
import com.lorbedex.guaguagou.model.MyCouponModel;
import com.lorbedex.guaguagou.util.LD_SystemUtils;
import com.lorbedex.guaguagou.util.PicasoUtil;
import com.lorbedex.guaguagou.widget.LD_EmptyRecycleView;
import com.lorbedex.guaguagou.widget.RoundProgressView;
import com.lorbedex.netrequest.NetRequest;
import com.lorbedex.netrequest.NetRequestMsg;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public class CouponActivity extends BaseTitleActivity {
    @BindView(R.id.coupon_noUse)
    TextView couponNoUse;
    @BindView(R.id.coupon_recycle)
    LD_EmptyRecycleView couponRecycle;
    @BindView(R.id.emptyview)
    RelativeLayout emptyview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Adapter for claim mode only; use mode builds its own local adapter over MyLists, so in use
     * mode this field stays null and requestCoupon is never called.
     */
    private CommonAdapter<CouponListModel> adapter;
    /**
     * Starts false, so the first request made from initViews takes the load-more branch, appending
     * to the still empty list and calling finishLoadMore.
     */
    private boolean isRefresh;
    private boolean user;//判断去领券还是用券
    /**
     * Server coupons for claim mode; MyLists below holds the coupons passed in for use mode.
     */
    private List<CouponListModel> lists = new ArrayList<>();
    private List<MyCouponModel> MyLists = new ArrayList<>();

    @Override
    protected void setContentLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_coupon);
    }

    @Override
    protected void initViews() {
        initProgressView("请稍后");
        user = getIntent().getBooleanExtra("user", false);
        if (user) {
            refreshLayout.setEnableRefresh(false);//是否启用下拉刷新功能
            refreshLayout.setEnableLoadMore(false);//是否启用上拉加载功能
            tv_title.setText("使用优惠券");
            couponNoUse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Choosing no coupon still returns RESULT_OK, but with an Intent carrying no
                    // myCouponModel extra, which is how the caller can tell it from a selection.
                    setResult(RESULT_OK, new Intent());
                    finish();
                }
            });
            if (getIntent().getSerializableExtra("CustomerCouponList") != null) {
                MyLists.addAll((Collection<? extends MyCouponModel>) getIntent().getSerializableExtra("CustomerCouponList"));
                // The no-use button is only shown when at least one coupon was passed in.
                if(MyLists.size()>0){
                    couponNoUse.setVisibility(View.VISIBLE);
                }
            }

            final CommonAdapter<MyCouponModel> adapter = new CommonAdapter<MyCouponModel>(CouponActivity.this, R.layout.recycler_item_coupon, MyLists) {
                @Override
                protected void convert(ViewHolder holder, final MyCouponModel myCouponModel, int position) {
                    RelativeLayout layout = holder.getView(R.id.coupon_item_rl);
                    // CanUse 0 gets the usable label and background; any other value gets the
                    // unavailable ones.
                    if (myCouponModel.CanUse == 0) {
                        holder.setText(R.id.coupon_item_status, "立即\n使用");
                        layout.setBackgroundResource(R.mipmap.coupon_bg2);
                    } else {
                        holder.setText(R.id.coupon_item_status, "暂不\n可用");
                        layout.setBackgroundResource(R.mipmap.coupon_bg3);
                    }
                    // Rows without a CouponModel show only the status and background and get no
                    // click handler.
                    if (myCouponModel.CouponModel != null) {
                        // Html.fromHtml turns the description's markup into styled text, and the
                        // "" + concatenation flattens that Spanned to a plain String.
                        holder.setText(R.id.coupon_item_content_tv, "" + Html.fromHtml(myCouponModel.CouponModel.Content));
                        holder.setText(R.id.coupon_item_price, "" + myCouponModel.CouponModel.Amount);
                        holder.setText(R.id.coupon_item_available, myCouponModel.CouponModel.CouponName);
                        holder.setText(R.id.coupon_item_content, myCouponModel.CouponModel.CouponTypeValue);
                        holder.setText(R.id.coupon_item_time, myCouponModel.CouponModel.UseDate1Value + "-" + myCouponModel.CouponModel.UseDate2Value);


                        holder.setOnClickListener(R.id.coupon_item_rl, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Taps on coupons with CanUse 1 are ignored; any other coupon is
                                // returned to the caller as the "myCouponModel" extra and the
                                // screen closes.
                                if (myCouponModel.CanUse == 1) {
                                    return;
                                }
                                Intent in = new Intent();
                                in.putExtra("myCouponModel", myCouponModel);
                                setResult(RESULT_OK, in);
                                finish();


                            }
                        });
                    }

                }
            };
            // A row tap flips the arrow between 0 and 180 degrees and shows or hides the content
            // block; this state lives only on the row's views, not in the model.
            adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    ImageView img = holder.itemView.findViewById(R.id.coupon_item_img);
                    LinearLayout ll = holder.itemView.findViewById(R.id.coupon_item_content_ll);
                    if (img.getRotation() != 0) {
                        img.setRotation(0);
                        ll.setVisibility(View.VISIBLE);
                    } else {
                        img.setRotation(180);
                        ll.setVisibility(View.GONE);
                    }
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
            couponRecycle.setAdapter(adapter);
        } else {
            tv_title.setText("领券中心");
            adapter = new CommonAdapter<CouponListModel>(CouponActivity.this, R.layout.recycleitem_couponnew, lists) {
                @Override
                protected void convert(ViewHolder holder, final CouponListModel couponListModel, int position) {
                    // Each row is forced to 108 dp, converted to pixels for the device's screen
                    // density.
                    holder.getConvertView().getLayoutParams().height = LD_SystemUtils.dip2px(CouponActivity.this, 108);

                    holder.setText(R.id.couponitem_price, "" + couponListModel.Amount);
                    holder.setText(R.id.couponitem_title, couponListModel.CouponName);


                    ImageView iv = holder.getView(R.id.couponitem_image);
                    PicasoUtil.setImage(CouponActivity.this, iv, getString(R.string.pic_heade, couponListModel.PicPath));
                    // UserType 1 is a flat discount; any other value is a threshold coupon that
                    // shows its NeedAmount.
                    if (couponListModel.UserType == 1) {
                        //直减多少
                        holder.setText(R.id.couponitem_type, "直减");
                    } else {
                        //满多少条件
                        holder.setText(R.id.couponitem_type, "满" + couponListModel.NeedAmount + "可用");
                    }

                    TextView get = holder.getView(R.id.coupon_item_get);
                    final TextView progressValue = holder.getView(R.id.couponitem_progressvalue);
                    final RoundProgressView progressbar = holder.getView(R.id.couponitem_progressbar);
                    // Three states, checked in this order: claimed up to the per-user limit
                    // (MyCount equals GetCount), sold out for today (Num equals CouponCount), or
                    // still claimable with a progress ring. When the first two both hold, the
                    // first wins.
                    if (couponListModel.MyCount == couponListModel.GetCount) {//可用
                        get.setText("立即使用");
                        get.setBackground(getResources().getDrawable(R.drawable.btn_main_bg));
                        progressValue.setText("");
                        progressbar.setCircleColor(getResources().getColor(R.color.gray_lightcolor));
                        progressbar.setProgress(0);
                        progressValue.setText("已经\n领取");
                        progressValue.setTextColor(ContextCompat.getColor(CouponActivity.this, R.color.gray_normal));
                    } else if (couponListModel.Num == couponListModel.CouponCount) {//抢光
                        progressValue.setText("");
                        progressbar.setCircleColor(getResources().getColor(R.color.gray_lightcolor));
                        progressbar.setProgress(0);
                        progressValue.setText("今日\n抢光");
                        progressValue.setTextColor(ContextCompat.getColor(CouponActivity.this, R.color.gray_dark));
                        // Even when a coupon is sold out, a user who already holds at least one
                        // can still use it.
                        if (couponListModel.MyCount > 0) {
                            get.setText("立即使用");
                            get.setBackground(getResources().getDrawable(R.drawable.btn_main_bg));
                        } else {
                            get.setText("已被抢光");
                            get.setBackground(getResources().getDrawable(R.drawable.btn_gray_bg));
                        }

                    } else {
                        progressValue.setTextColor(ContextCompat.getColor(CouponActivity.this, R.color.main_color));
                        progressbar.setCircleColor(getResources().getColor(R.color.main_color_alph));
                        // Percentage claimed, multiplied before dividing so integer division does
                        // not truncate to 0; Num 37 of CouponCount 200 gives 3700 / 200 = 18,
                        // shown as 18%.
                        int num = couponListModel.Num * 100 / couponListModel.CouponCount;
                        progressbar.setProgress(num);
                        progressValue.setText("已领\n" + num + "%");
                        get.setBackground(getResources().getDrawable(R.drawable.btn_main_bg));
                        get.setText("立即领取");
                    }
                    // Discount summary captured by the click listener and passed on as the "info"
                    // extra; UserType 1 with Amount 5 gives "直减5".
                    final String finalInfo;
                    if (couponListModel.UserType == 1) {
                        //直减多少
                        finalInfo = "直减" + couponListModel.Amount;
                    } else {
                        //满多少条件
                        finalInfo = "满" + couponListModel.NeedAmount + "减" + couponListModel.Amount;
                    }
                    get.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The click repeats the display's state checks in the same order, so
                            // the action matches the button's label.
                            if (couponListModel.MyCount == couponListModel.GetCount) {
                                //可使用  跳转 可用商品列表
                                startActivity(new Intent(CouponActivity.this, CouponProductListActivity.class)
                                        .putExtra("couponID", couponListModel.CouponID).putExtra("info", finalInfo));
                            } else {
                                if (couponListModel.Num == couponListModel.CouponCount) {
                                    //今日抢光  判断是否可使用==>跳转可用商品列表
                                    if (couponListModel.MyCount > 0) {
                                        startActivity(new Intent(CouponActivity.this, CouponProductListActivity.class)
                                                .putExtra("couponID", couponListModel.CouponID).putExtra("info", finalInfo));
                                    }
                                } else {
                                    //领取次数判断
                                    if (couponListModel.MyCount >= couponListModel.GetCount) {
                                        return;
                                    }
                                    getCoupon(couponListModel.CouponID);
                                }
                            }
                        }
                    });
                }
            };
            adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
            couponRecycle.setAdapter(adapter);
        }
        // The empty view appears whenever the recycler's adapter has no items; it is set for both
        // modes and again after each claim-mode response.
        couponRecycle.setEmptyView(emptyview);
        couponRecycle.setLayoutManager(new LinearLayoutManager(CouponActivity.this));
        // The listeners are registered in both modes, but in use mode refresh and load-more are
        // disabled and the callbacks skip the request.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                isRefresh = true;
                pageIndex = 1;
                if (!user) requestCoupon();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                isRefresh = false;
                pageIndex++;
                if (!user) requestCoupon();
            }
        });
        // Only claim mode loads coupons from the server.
        if (!user) requestCoupon();
    }

    /**
     * @describe 优惠券列表
     */
    private void requestCoupon() {
        // The progress dialog is shown here for both paging and the reload after a claim, and
        // dismissed in each callback.
        progress.show();
        NetRequest<CouponListModel> request = new NetRequest<>();
        HashMap<String, Object> map = new HashMap<>();
        map.put("PageIndex", pageIndex);
        map.put("PageSize", pageSize);
        // getStringExtra gives null when the screen is opened without a "ProductID" extra, so the
        // map then carries a null ProductID.
        map.put("ProductID", getIntent().getStringExtra("ProductID"));

        request.queryList(RequestConfig.COUPONLIST, CouponListModel.class, map, new NetRequest.OnQueryListListener<CouponListModel>() {
            @Override
            public void success(List<CouponListModel> p) {
                progress.dismiss();
                if (isRefresh) {
                    lists.clear();
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
                // A short page ends paging. A full page keeps load-more on even if nothing
                // remains: with pageSize 10 and exactly 10 items left, the next load returns 0 and
                // only then turns load-more off.
                if (p.size() < pageSize) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
                lists.addAll(p);
                adapter.notifyDataSetChanged();
                couponRecycle.setEmptyView(emptyview);
            }

            @Override
            public void login(String m) {
                progress.dismiss();
                showToast(m);
                // A login-required response opens the login screen and closes this one.
                gotoLogin();
                finish();
            }

            @Override
            public void fail(String m) {
                progress.dismiss();
                showToast(m);
                if (isRefresh) {
                    refreshLayout.finishRefresh();
                } else {
                    // After a failed load-more the counter steps back so the next attempt asks for
                    // the same page; the check keeps it from dropping below 1.
                    if (pageIndex > 1) {
                        pageIndex--;
                    }
                    refreshLayout.finishLoadMore();
                }
                couponRecycle.setEmptyView(emptyview);
            }
        });
    }

    /**
     * @param CouponID couponId
     * @describe 领取优惠券
     */
    private void getCoupon(int CouponID) {
        NetRequestMsg<String> msg = new NetRequestMsg<>();
        HashMap<String, Object> map = new HashMap<>();
        map.put("CouponID", CouponID);
        msg.queryString(RequestConfig.GETCOUPON, map, new NetRequestMsg.OnQueryStringListener() {
            @Override
            public void success(String msg) {
                showToast("领取成功");
                // After a successful claim the list reloads from page 1 as a refresh, so the
                // counts and button states reflect the new claim.
                isRefresh = true;
                pageIndex = 1;
                requestCoupon();
            }

            @Override
            public void login(String m) {
                showToast(m);
                gotoLogin();
                finish();
            }

            @Override
            public void fail(String m) {
                // A failed claim only shows the message; the list and paging state are left as
                // they were.
                showToast(m);
            }
        });
    }
}
