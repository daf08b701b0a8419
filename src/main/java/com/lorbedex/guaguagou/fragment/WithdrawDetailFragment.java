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
import com.lorbedex.guaguagou.model.OrderModel;
import com.lorbedex.guaguagou.model.OrderProductModel;
import com.lorbedex.guaguagou.widget.LD_EmptyRecycleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 提现详情
 */

public class WithdrawDetailFragment extends BaseFragment {

    @BindView(R.id.orderlist_list)
    LD_EmptyRecycleView orderlistList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.emptyview)
    RelativeLayout emptyview;

    CommonAdapter<OrderModel> adpter;

    List<OrderModel> dataList = new ArrayList<>();
    private String orderType;


    /**
     * The type is stored in the arguments under "orderType", the key initViews reads back.
     */
    public static WithdrawDetailFragment newInstance(String type) {
        WithdrawDetailFragment fragment = new WithdrawDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("orderType", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViews(View view) {
        // Requires creation through newInstance; otherwise getArguments() returns null.
        orderType = getArguments().getString("orderType");
        initData();
        // The adapter renders dataList directly; rows appear only after that list is filled and
        // the adapter notified.
        adpter = new CommonAdapter<OrderModel>(getActivity(), R.layout.recycleitem_withdrawdetail, dataList) {
            @Override
            protected void convert(ViewHolder viewHolder, OrderModel item, int position) {

            }
        };

        // Divider height comes from a dimension resource, so rows are separated by padding-sized
        // gaps, not hairlines.
        orderlistList.addItemDecoration(new RecycleViewDivider(getActivity(),
                LinearLayoutManager.VERTICAL, getResources().getDimensionPixelSize(R.dimen.common_padding_normal),
                R.color.gray_background));
        orderlistList.setAdapter(adpter);
        // The empty view is attached before any data, so it shows while dataList stays empty.
        orderlistList.setEmptyView(emptyview);
        orderlistList.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    private void initData() {
        for (int i = 0; i < 20; i++) {
            int size = i % 3 + 1;
            List<OrderProductModel> productModels = new ArrayList<>();
            for (int j = 0; j < size; j++) {
                productModels.add(new OrderProductModel());
            }

        }
    }

    @Override
    protected int setViewLayout() {
        return R.layout.fragment_order;
    }


    @Override
    public void onClick(View v) {

    }
}
