/*
 * Shows the agent's total performance amount and the orders behind it, both filled from one
 * AGENCYPERFORMANCES request sent when the screen opens. initViews builds the adapter over
 * dataSource and starts the request. The success callback puts the returned OrderJson rows into
 * dataSource, writes the total into agencyAmount and ends any refresh or load-more state.
 * Pull-to-refresh and load-more are both switched off, so the data loads only once.
 */
package com.lorbedex.guaguagou.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.adapter.CommonAdapter;
import com.lorbedex.guaguagou.adapter.DividerItemDecoration;
import com.lorbedex.guaguagou.adapter.ViewHolder;
import com.lorbedex.guaguagou.base.BaseTitleActivity;
import com.lorbedex.guaguagou.constant.RequestConfig;
import com.lorbedex.guaguagou.model.AgencyItemModel;
import com.lorbedex.guaguagou.model.AgencyTotalModel;
import com.lorbedex.netrequest.NetRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AgencyPerformanceActivity extends BaseTitleActivity
{

    @BindView(R.id.agencyperformance_recycle)
    RecyclerView withdrawdetailRvDataList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.agencyperformance_value)
    TextView agencyAmount;
    List<AgencyItemModel> dataSource = new ArrayList<>();
    CommonAdapter<AgencyItemModel> adapter;
    /**
     * Decides whether a reply replaces the rows or is appended to them. It starts true and nothing
     * here changes it, so each reply replaces the list.
     */
    private boolean isRefresh = true;

    @Override
    protected void setContentLayout(Bundle savedInstanceState)
    {
        setContentView(R.layout.activity_agencyperformance);
    }

    @Override
    protected void initViews()
    {
        tv_title.setText("我的业绩");
        // With both gestures off, the layout only wraps the list.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        initProgressView("请稍后");
        // Reuses the withdraw-detail row layout. Its status slot shows OrderAmount parsed as a
        // float with two decimals, so "12.5" reads 12.50元; a value that isn't a number makes
        // Float.valueOf throw NumberFormatException.
        adapter = new CommonAdapter<AgencyItemModel>(mContext, R.layout.recycleitem_withdrawdetail, dataSource)
        {
            @Override
            protected void convert(ViewHolder holder, AgencyItemModel agencyItemModel, int position)
            {
                holder.setText(R.id.withdrawitem_status, String.format("%.2f元", Float.valueOf(agencyItemModel.OrderAmount)));
                holder.setText(R.id.withdrawitem_name, "用户手机：" + agencyItemModel.CustomerName);
                holder.setText(R.id.withdrawitem_info, "订单号：" + agencyItemModel.OrderNO);
                holder.setText(R.id.withdrawitem_date, agencyItemModel.OrderDateValue);
            }
        };
        withdrawdetailRvDataList.setLayoutManager(new LinearLayoutManager(mContext));
        withdrawdetailRvDataList.setAdapter(adapter);
        withdrawdetailRvDataList.addItemDecoration(new DividerItemDecoration(this, 1, 1));
        progress.show();
        requestAgencyOrders();
        // Leaves scrolling to the enclosing layout and keeps the list from taking focus, so it
        // doesn't pull the page to itself when loaded.
        withdrawdetailRvDataList.setNestedScrollingEnabled(false);
        withdrawdetailRvDataList.setFocusable(false);
    }

    private void requestAgencyOrders()
    {
        NetRequest netRequest = new NetRequest();
        progress.show();
        // The request carries no parameters.
        HashMap<String, Object> hashMap = new HashMap<>();
        netRequest.queryModel(RequestConfig.AGENCYPERFORMANCES, AgencyTotalModel.class, hashMap, new NetRequest.OnQueryModelListener<AgencyTotalModel>()
        {
            @Override
            public void success(AgencyTotalModel agencyTotalModel)
            {
                progress.dismiss();
                if (isRefresh)
                {
                    dataSource.clear();
                }
                dataSource.addAll(agencyTotalModel.OrderJson);
                adapter.notifyDataSetChanged();
                // The total is turned into text by concatenation, so it isn't cut to two decimals
                // like the row amounts.
                agencyAmount.setText(agencyTotalModel.Amount + "");
                // Both finish calls run on every success, so neither indicator is left running.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            @Override
            public void login(String msg)
            {
                // A login reply only hides the progress view; nothing opens the sign-in screen.
                progress.dismiss();
            }

            @Override
            public void fail(String msg)
            {
                progress.dismiss();
                showToast(msg);
            }
        });
    }
}
