/*
 * Shows one page of the user's coupons for a single status given at creation (0 unused, 1 used, 2
 * expired), fetched from the coupon endpoint and shown in a recycler list. newInstance stores the
 * status in the arguments, onCreateView reads it back before the base setup runs, and initViews
 * builds the adapter over the shared lists field and then calls requestCoupon. A successful
 * response is appended to lists, the adapter is refreshed, and the new count is passed to an
 * optional TitleChange listener so a host can update its title. Only unused coupons get a click
 * action, which opens the product list for that coupon.
 */
package com.lorbedex.guaguagou.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.activity.CouponProductListActivity;
import com.lorbedex.guaguagou.adapter.CommonAdapter;
import com.lorbedex.guaguagou.adapter.MultiItemTypeAdapter;
import com.lorbedex.guaguagou.adapter.ViewHolder;
import com.lorbedex.guaguagou.base.BaseFragment;
import com.lorbedex.guaguagou.constant.RequestConfig;
import com.lorbedex.guaguagou.model.MyCouponModel;
import com.lorbedex.guaguagou.widget.LD_EmptyRecycleView;
import com.lorbedex.netrequest.NetRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 我的优惠券
 */

public class MyCouponFragment extends BaseFragment {


    /**
     * The empty placeholder is attached only in the request callbacks, so it cannot show while the
     * first request is still loading.
     */
    @BindView(R.id.coupon_recycle)
    LD_EmptyRecycleView couponRecycle;
    @BindView(R.id.emptyview)
    RelativeLayout emptyview;
    private CommonAdapter<MyCouponModel> adapter;
    /**
     * The adapter is built over this same list instance, so new items are added into it and
     * followed by notifyDataSetChanged rather than replacing the list.
     */
    private List<MyCouponModel> lists = new ArrayList<>();
    /**
     * Fixed for the life of the fragment; it sets the request's CouponType and each row's label,
     * background and click behaviour.
     */
    private int status;

    /**
     * 0.未使用,1.已使用,2.已过期,
     */

    public static MyCouponFragment newInstance(int status) {
        // The status goes into the arguments bundle rather than straight into the field, so it
        // survives the system recreating the fragment; onCreateView reads it back.
        MyCouponFragment fragment = new MyCouponFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViews(View view) {
        initProgress("请稍后");
        // Each row reads its summary from the nested CouponModel, which may be null; the row texts
        // are then left empty or unset, and the click passes an empty info string.
        adapter = new CommonAdapter<MyCouponModel>(getActivity(), R.layout.recycler_item_coupon, lists) {
            @Override
            protected void convert(ViewHolder holder, final MyCouponModel couponModel, int position) {
                RelativeLayout couponItemRl = holder.getView(R.id.coupon_item_rl);
                String couponInfo = "";
                // For example, UserType 1 with Amount 10 gives "直减10", while any other UserType
                // with NeedAmount 100 and Amount 10 gives "满100减10".
                if (couponModel.CouponModel != null) {
                    couponInfo = couponModel.CouponModel.UserType == 1 ? "直减" + couponModel.CouponModel.Amount : "满" + couponModel.CouponModel.NeedAmount + "减" + couponModel.CouponModel.Amount;
                }
                // Every row in one list takes the same branch; a value outside 0 to 2 leaves the
                // status text and background as the layout defines them.
                if (status == 0) {
                    holder.setText(R.id.coupon_item_status, "立即\n使用");
                    // Copied into a final local so the anonymous listener can capture it; the
                    // listener sends the coupon ID and this summary to CouponProductListActivity.
                    final String finalInfo = couponInfo;
                    couponItemRl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            startActivity(new Intent(getContext(), CouponProductListActivity.class).putExtra("couponID", couponModel.CouponID).putExtra("info", finalInfo));
                        }
                    });
                    couponItemRl.setBackgroundResource(R.mipmap.coupon_bg2);
                } else if (status == 1) {
                    holder.setText(R.id.coupon_item_status, "已经\n使用");
                    couponItemRl.setBackgroundResource(R.mipmap.coupon_bg3);
                } else if (status == 2) {
                    holder.setText(R.id.coupon_item_status, "已经\n过期");
                    couponItemRl.setBackgroundResource(R.mipmap.coupon_bg3);
                }

                // Html.fromHtml turns the markup into styled text, and the string concatenation
                // then reduces it to plain text, so the tags disappear along with any styling.
                holder.setText(R.id.coupon_item_content_tv, couponModel.CouponModel != null ? "" + Html.fromHtml(couponModel.CouponModel.Content) : "");
                if (couponModel.CouponModel != null) {
                    holder.setText(R.id.coupon_item_price, "" + couponModel.CouponModel.Amount); // 金额
                    holder.setText(R.id.coupon_item_available, couponModel.CouponModel.CouponName); // 优惠券名字
                    holder.setText(R.id.coupon_item_content, couponModel.CouponModel.CouponTypeValue); //优惠券适用范围
                    holder.setText(R.id.coupon_item_time, couponModel.CouponModel.UseDate1Value + "-" + couponModel.CouponModel.UseDate2Value); // 优惠券日期范围
                }
            }
        };
        // Tapping a row toggles its detail block, using the arrow image's rotation as the state: 0
        // degrees goes with the details visible and 180 with them hidden, and each tap switches to
        // the other pair.
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                ImageView imageView = holder.itemView.findViewById(R.id.coupon_item_img);
                LinearLayout layout = holder.itemView.findViewById(R.id.coupon_item_content_ll);
                if (imageView.getRotation() != 0.0f) {
                    imageView.setRotation(0.0f);
                    layout.setVisibility(View.VISIBLE);
                } else {
                    imageView.setRotation(180.0f);
                    layout.setVisibility(View.GONE);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        couponRecycle.setAdapter(adapter);
        couponRecycle.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The request starts only after the adapter and layout manager are attached, so results
        // can be drawn as soon as they arrive.
        requestCoupon();
    }

    /**
     * 0.未使用,1.已使用,2.已过期,
     */
    private void requestCoupon() {
        // Uses the dialog prepared by initProgress in initViews, so that call must come first;
        // each of the three callbacks dismisses it.
        progress.show();
        NetRequest request = new NetRequest<MyCouponModel>();
        HashMap<String, Object> map = new HashMap<>();
        // pageIndex and pageSize are inherited and never changed here, so each call asks for the
        // same page.
        map.put("PageIndex", pageIndex);
        map.put("PageSize", pageSize);
        // CouponType is the status shifted by one: status 0 sends 1, and status 2 (expired) sends
        // 3.
        map.put("CouponType", status + 1);
        request.queryList(RequestConfig.MYCOUPON, MyCouponModel.class, map, new NetRequest.OnQueryListListener<MyCouponModel>() {
            @Override
            public void success(List<MyCouponModel> list) {
                progress.dismiss();
                // Results are appended to the list the adapter reads, then the adapter redraws and
                // the new total is reported.
                lists.addAll(list);
                adapter.notifyDataSetChanged();
                setTitleChange();
                // The binding nulls couponRecycle on unbind, so a response arriving after the view
                // is gone skips this step; the empty view is attached only now so it appears once
                // the list is known to be empty.
                if (couponRecycle != null) {
                    couponRecycle.setEmptyView(emptyview);
                }
            }

            @Override
            public void login(String message) {
                // On the login callback, the message is shown, the login screen is opened and the
                // hosting activity is closed.
                progress.dismiss();
                showToast(message);
                gotoLogin();
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }

            @Override
            public void fail(String message) {
                progress.dismiss();
                showToast(message);
                if (couponRecycle != null) {
                    couponRecycle.setEmptyView(emptyview);
                }
            }
        });
    }

    private void setTitleChange() {
        // The count is simply lists.size(), the running total after each append; no report is made
        // when no listener was set.
        int count = lists.size() > 0 ? lists.size() : 0;
        if (onChangeListener != null) {
            onChangeListener.setTitleChange(count);
        }
    }


    @Override
    protected int setViewLayout() {
        return R.layout.fragment_my_coupon;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Expects creation through newInstance; the status is read before calling super so any
        // setup the base runs during view creation already sees it.
        Bundle bundle = getArguments();
        status = bundle.getInt("status");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Optional host callback set through setOnChangeListener; it receives the number of loaded
     * coupons after each successful request.
     */
    TitleChange onChangeListener;

    public void setOnChangeListener(TitleChange onChangeListener) {
        this.onChangeListener = onChangeListener;
    }

    public interface TitleChange {
        void setTitleChange(int s);
    }
}
