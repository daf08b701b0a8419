/*
 * Shows one level of the user's promotion records as a paged, pull-to-refresh list of customers.
 * newInstance stores the level in the arguments, and initViews reads it back, builds the row
 * adapter over dataSource and sends the first request. The refresh and load-more listeners set
 * isRefresh and move pageIndex before calling requestData again. The request callback then either
 * replaces or extends dataSource, depending on isRefresh. It also rolls pageIndex back when a load
 * more fails, and shows a progress dialog around every request.
 */
package com.lorbedex.guaguagou.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.adapter.CommonAdapter;
import com.lorbedex.guaguagou.adapter.RecycleViewDivider;
import com.lorbedex.guaguagou.adapter.ViewHolder;
import com.lorbedex.guaguagou.base.BaseFragment;
import com.lorbedex.guaguagou.constant.RequestConfig;
import com.lorbedex.guaguagou.model.CustomerModel;
import com.lorbedex.guaguagou.util.PicasoUtil;
import com.lorbedex.guaguagou.widget.LD_CornerImageView;
import com.lorbedex.guaguagou.widget.LD_EmptyRecycleView;
import com.lorbedex.netrequest.NetRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description: 推广记录
 */

public class SpreadListFragment extends BaseFragment {

    @BindView(R.id.orderlist_list)
    LD_EmptyRecycleView orderlistList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.emptyview)
    RelativeLayout emptyview;

    /**
     * Binds rows straight from dataSource, so every change to that list is followed by
     * notifyDataSetChanged.
     */
    CommonAdapter<CustomerModel> adpter;

    List<CustomerModel> dataSource = new ArrayList<>();

    /**
     * True only while the latest request came from pull-to-refresh. success reads it to choose
     * between replacing and appending, and fail reads it to decide whether to roll pageIndex back.
     * It starts false, so the first load appends into the empty list.
     */
    private boolean isRefresh = false;
    private String level;

    /**
     * Passing level through the arguments bundle rather than a field lets it survive the system
     * re-creating the fragment.
     */
    public static SpreadListFragment newInstance(String level) {
        SpreadListFragment fragment = new SpreadListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("level", level);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    protected void initViews(View view) {
        level = getArguments().getString("level");
        // Runs before the first requestData call, which shows and dismisses progress.
        initProgress("请稍后");

        adpter = new CommonAdapter<CustomerModel>(getActivity(),R.layout.recycleitem_tuiguangitem,dataSource) {
            @Override
            protected void convert(ViewHolder viewHolder, CustomerModel item, int position) {

                LD_CornerImageView header = viewHolder.getView(R.id.spreaditem_header);
                // The header image address is built by formatting the pic_heade string resource
                // with HeadPic.
                PicasoUtil.setImage(mContext,header,getString(R.string.pic_heade,item.HeadPic));
                TextView nickTV = viewHolder.getView(R.id.spreaditem_nick);
                TextView dataTV = viewHolder.getView(R.id.spreaditem_data);
                TextView feeTV = viewHolder.getView(R.id.spreaditem_fee);
                TextView countTV = viewHolder.getView(R.id.spreaditem_count);

                nickTV.setText(item.NickName);
                // Dealer equal to 1 adds the sign icon and the dealer date. Any other value clears
                // the icon, which a reused row view could otherwise still carry, and shows the
                // registration date instead.
                if(item.Dealer == 1) {
                    nickTV.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.tuiguang_record_sign,0,0,0);
                    dataTV.setText("成为蜗蜗客时间:" + item.DealerDateValue);
                } else {
                    nickTV.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
                    dataTV.setText("注册时间:"+item.CreateDateValue);
                }
                feeTV.setText("消费:"+item.OrderAmount+"元");
                countTV.setText(item.OrderCount+"个订单");

            }
        };

        orderlistList.addItemDecoration(new RecycleViewDivider(getActivity(),
                LinearLayoutManager.VERTICAL, 1, R.color.gray_background));
        orderlistList.setAdapter(adpter);
        orderlistList.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The first load uses pageIndex as it stands, with isRefresh still false.
        requestData();

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh restarts at page 1 and flags the reply to replace the list rather than
                // extend it.
                isRefresh = true;
                pageIndex = 1;
                requestData();

            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Advances before the request. fail undoes this if the page does not arrive, e.g.
                // 3 goes back to 2.
                pageIndex++;
                isRefresh = false;
                requestData();
            }
        });
    }

    /**
     * Sends pageIndex, pageSize and level exactly as they are, so callers set isRefresh and
     * pageIndex before calling.
     */
    private void requestData() {
        NetRequest<CustomerModel> request = new NetRequest<>();

        Map<String,Object> keys = new HashMap<>();
        keys.put("pageIndex",pageIndex);
        keys.put("pageSize",pageSize);
        keys.put("Level",level);
        progress.show();
        request.queryList(RequestConfig.CUSTOMERLEVELLIST, CustomerModel.class, keys, new NetRequest.OnQueryListListener<CustomerModel>() {
            @Override
            public void success(List<CustomerModel> response) {
                progress.dismiss();
                if(isRefresh) {
                    dataSource.clear();
                }
                dataSource.addAll(response);
                adpter.notifyDataSetChanged();
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // A page shorter than pageSize is the last one: with pageSize 10, a reply of 7
                // rows stops further load more.
                if(response.size()<pageSize) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
                // Attached on each success, after the list has been filled, rather than during
                // setup.
                orderlistList.setEmptyView(emptyview);
            }

            @Override
            public void login(String errorInfo) {
                progress.dismiss();
                // A login reply sends the user to log in and closes the hosting activity, leaving
                // the list as it was.
                gotoLogin();
                getActivity().finish();
            }

            @Override
            public void fail(String errorInfo) {
                progress.dismiss();
                showToast(errorInfo);
                // Only a failed load more past page 1 steps pageIndex back, so the next load more
                // asks for the same page again. A failed refresh stays on page 1.
                if(!isRefresh && pageIndex > 1) {
                    pageIndex--;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        });
    }

    @Override
    protected int setViewLayout() {
        // Reuses the order list layout, which holds the list, the refresh layout and the empty
        // view bound above.
        return R.layout.fragment_order;
    }


    @Override
    public void onClick(View v) {

    }
}
