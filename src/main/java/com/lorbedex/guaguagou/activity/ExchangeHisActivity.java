/*
 * Lists the user's exchange orders page by page, showing each product's image, name, status and
 * delivery details, with pull-to-refresh and load-more. initData builds the adapter and the two
 * refresh listeners. requestData sends the inherited pageIndex and pageSize to the SCOREORDERLIST
 * endpoint. Its callbacks use isRefresh to decide whether to replace the list or append to it, and
 * whether to finish the refresh or the load-more animation. A failed load-more steps pageIndex
 * back so the same page is requested again.
 */
package com.lorbedex.guaguagou.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.adapter.CommonAdapter;
import com.lorbedex.guaguagou.adapter.DividerItemDecoration;
import com.lorbedex.guaguagou.adapter.MultiItemTypeAdapter;
import com.lorbedex.guaguagou.adapter.ViewHolder;
import com.lorbedex.guaguagou.base.BaseTitleActivity;
import com.lorbedex.guaguagou.constant.RequestConfig;
import com.lorbedex.guaguagou.model.ScoreOrderListModel;
import com.lorbedex.guaguagou.util.PicasoUtil;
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

public class ExchangeHisActivity extends BaseTitleActivity {

    @BindView(R.id.recycler_exchange)
    LD_EmptyRecycleView recyclerExchange;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.emptyview)
    RelativeLayout emptyview;

    private CommonAdapter<ScoreOrderListModel> adapter;
    private List<ScoreOrderListModel> orderListModels=new ArrayList<>();

    /**
     * True while a pull-to-refresh request is in flight, false for load-more. It starts false, so
     * the first request from initViews appends to the empty list.
     */
    private boolean isRefresh;
    @Override
    protected void setContentLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_exchangehis);
    }

    @Override
    protected void initViews() {
        initProgressView("请稍后");
        tv_title.setText("兑换记录");
        initData();
        requestData();
    }

    private void initData() {
        adapter=new CommonAdapter<ScoreOrderListModel>(this,R.layout.recycleitem_exchange,orderListModels) {
            @Override
            protected void convert(ViewHolder holder, ScoreOrderListModel scoreOrderListModel, int position) {
                ImageView cover=((ImageView) holder.getView(R.id.item_exchange_img));
                // The image address is built by formatting the pic_heade string resource with the
                // product's picture path.
                PicasoUtil.setImage(ExchangeHisActivity.this,cover, getString(R.string.pic_heade,scoreOrderListModel.ProductPic));
                holder.setText(R.id.item_exchange_tv_name,scoreOrderListModel.ProductName);
                holder.setText(R.id.item_exchange_tv_state,scoreOrderListModel.OrderStatusValue);
                // An empty express code shows a placeholder; otherwise the courier name and code
                // are shown, separated by three spaces.
                if(scoreOrderListModel.ExpressCode.isEmpty()){
                    holder.setText(R.id.item_exchange_tv_logistics,"暂无物流信息");
                }else {
                    holder.setText(R.id.item_exchange_tv_logistics,scoreOrderListModel.ExpressName+"   "+scoreOrderListModel.ExpressCode);
                }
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
        recyclerExchange.addItemDecoration(new DividerItemDecoration(this,1));
        recyclerExchange.setAdapter(adapter);
        recyclerExchange.setLayoutManager(new LinearLayoutManager(this));
        // Lets load-more trigger on its own when the list is scrolled to the bottom.
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                isRefresh=true;
                // A refresh always restarts at the first page.
                pageIndex=1;
                requestData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                isRefresh=false;
                // The page number is advanced before the request; fail() undoes this if the load
                // does not succeed.
                pageIndex++;
                requestData();
            }
        });


    }
    private void requestData() {

        NetRequest request = new NetRequest();


        Map<String,Object> map=new HashMap<>();
        map.put("PageIndex",pageIndex);
        map.put("PageSize",pageSize);
        progress.show();
        request.queryList(RequestConfig.SCOREORDERLIST, ScoreOrderListModel.class, map, new NetRequest.OnQueryListListener<ScoreOrderListModel>() {
            @Override
            public void success(List<ScoreOrderListModel> list) {
                progress.dismiss();
                if(isRefresh){
                    orderListModels.clear();
                    refreshLayout.finishRefresh();
                }else {
                    refreshLayout.finishLoadMore();
                }
                // A short page means the server has no more data. For example, with pageSize 10
                // and 7 items returned, further load-more is switched off.
                if(list.size()<pageSize){
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }

                orderListModels.addAll(list);
                adapter.notifyDataSetChanged();
                // Set after the data is added, so the empty view appears only when the list really
                // has no items.
                recyclerExchange.setEmptyView(emptyview);
            }

            @Override
            public void login(String s) {
                progress.dismiss();
                gotoLogin();
            }

            @Override
            public void fail(String s) {
                progress.dismiss();
                if(isRefresh){
                    refreshLayout.finishRefresh();
                }else {
                    // Steps back to the page that failed so the next load-more retries it; the
                    // guard keeps pageIndex from dropping below 1.
                    if(pageIndex>1){
                        pageIndex--;
                    }
                    refreshLayout.finishLoadMore();
                }
                showToast(s);
                recyclerExchange.setEmptyView(emptyview);
            }
        });
    }
}
