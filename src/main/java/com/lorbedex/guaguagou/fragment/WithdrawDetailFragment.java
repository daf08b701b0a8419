/*
 * Lists balance changes of one log type in pages, with pull-to-refresh to start over and load more
 * to append. newInstance stores the type under orderType, and initViews reads it, wires the
 * adapter, empty view and both listeners, then makes the first request. requestDetail sends the
 * type with pageIndex and pageSize and merges AmountLogoList from the reply into dataList
 * according to isRefresh. The listeners set isRefresh and pageIndex before each call, and a failed
 * load more steps pageIndex back. No progress dialog is shown, and a login reply opens login
 * without closing the activity.
 */
package com.lorbedex.guaguagou.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.adapter.CommonAdapter;
import com.lorbedex.guaguagou.adapter.RecycleViewDivider;
import com.lorbedex.guaguagou.adapter.ViewHolder;
import com.lorbedex.guaguagou.base.BaseFragment;
import com.lorbedex.guaguagou.constant.RequestConfig;
import com.lorbedex.guaguagou.model.WithdrawDetailModel;
import com.lorbedex.guaguagou.model.WithdrawListModel;
import com.lorbedex.guaguagou.widget.LD_EmptyRecycleView;
import com.lorbedex.netrequest.NetRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @Description: 余额明细：按类型（"2" 收入，"1" 提现，"-1" 分享收益）分页列出余额的变动，下拉刷新，上拉加载更多
 */

public class WithdrawDetailFragment extends BaseFragment {

    @BindView(R.id.orderlist_list)
    LD_EmptyRecycleView orderlistList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.emptyview)
    RelativeLayout emptyview;

    CommonAdapter<WithdrawDetailModel> adpter;

    /**
     * Backs the adapter; success changes it in place and then calls notifyDataSetChanged.
     */
    List<WithdrawDetailModel> dataList = new ArrayList<>();
    /**
     * Set once from the arguments and sent as the LogType request value.
     */
    private String orderType;


    public static WithdrawDetailFragment newInstance(String type) {
        WithdrawDetailFragment fragment = new WithdrawDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("orderType", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViews(View view) {
        orderType = getArguments().getString("orderType");
        adpter = new CommonAdapter<WithdrawDetailModel>(getActivity(), R.layout.recycleitem_withdrawdetail, dataList) {
            @Override
            protected void convert(ViewHolder viewHolder, WithdrawDetailModel item, int position) {
                // LogType "0" adds to the balance and "1" takes from it, e.g. 25 taken shows "-25.00元".
                viewHolder.setText(R.id.withdrawitem_status, String.format("%s%.2f元", "0".equals(item.LogType) ? "+" : "-", item.AmountValue));
                viewHolder.setText(R.id.withdrawitem_name, item.Info);
                viewHolder.setText(R.id.withdrawitem_info, item.LogStatusValue);
                viewHolder.setText(R.id.withdrawitem_date, item.CreateDateValue);
            }
        };

        // The gap between rows is the common_padding_normal dimension converted to pixels.
        orderlistList.addItemDecoration(new RecycleViewDivider(getActivity(),
                LinearLayoutManager.VERTICAL, getResources().getDimensionPixelSize(R.dimen.common_padding_normal),
                R.color.gray_background));
        orderlistList.setAdapter(adpter);
        orderlistList.setEmptyView(emptyview);
        orderlistList.setLayoutManager(new LinearLayoutManager(getActivity()));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                isRefresh = true;
                pageIndex = 1;
                requestDetail();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                isRefresh = false;
                pageIndex++;
                requestDetail();
            }
        });
        // The first request runs only after both listeners are set, using isRefresh and pageIndex
        // as they currently stand.
        requestDetail();
    }

    /**
     * Posts LogType, PageIndex and PageSize and parses the reply as one WithdrawListModel whose
     * AmountLogoList holds the page entries.
     */
    private void requestDetail() {
        NetRequest<WithdrawListModel> net = new NetRequest<>();
        HashMap<String, Object> map = new HashMap<>();
        map.put("LogType", orderType);
        map.put("PageIndex", pageIndex);
        map.put("PageSize", pageSize);
        net.queryModel(RequestConfig.WITHDRAWDETAIL, WithdrawListModel.class, map, new NetRequest.OnQueryModelListener<WithdrawListModel>() {
            @Override
            public void success(WithdrawListModel model) {
                // A refresh replaces the list and a load more appends to it; a short page is the last.
                if (isRefresh) {
                    dataList.clear();
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
                // With pageSize 10, a reply of 4 entries marks the end, so load more stops
                // offering pages.
                if (model.AmountLogoList.size() < pageSize) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
                // Appended after the end check, so a refreshed list ends up holding only this
                // page.
                dataList.addAll(model.AmountLogoList);
                adpter.notifyDataSetChanged();
            }

            @Override
            public void login(String msg) {
                // The message is shown before moving to login; the list and paging state stay as
                // they were.
                showToast(msg);
                gotoLogin();
            }

            @Override
            public void fail(String msg) {
                showToast(msg);
                // Only the gesture that started the request is finished. A failed load more also
                // steps pageIndex back so the same page is asked for next time, e.g. 4 back to 3.
                if (isRefresh) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                    if (pageIndex > 1) {
                        pageIndex--;
                    }
                }
            }
        });
    }

    @Override
    protected void reloadData() {
        requestDetail();
    }

    @Override
    protected int setViewLayout() {
        return R.layout.fragment_order;
    }


    @Override
    public void onClick(View v) {

    }
}
