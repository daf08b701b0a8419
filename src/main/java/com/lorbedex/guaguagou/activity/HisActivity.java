/*
 * Shows a paged, pull-to-refresh list of product rows whose title and request URL both come from
 * the launching intent, so one screen serves several lists. initViews builds the adapter over
 * dataList, wires refresh and load-more to requestHis and fires the first request. requestHis
 * posts the current page, and its callbacks merge the reply into dataList, close the running
 * gesture and roll the page back on failure. isRefresh, set just before each request, tells the
 * shared callbacks whether to replace or append. A CollectionEvent can also trigger a refresh.
 */
package com.lorbedex.guaguagou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.adapter.CommonAdapter;
import com.lorbedex.guaguagou.adapter.DividerItemDecoration;
import com.lorbedex.guaguagou.adapter.MultiItemTypeAdapter;
import com.lorbedex.guaguagou.adapter.ViewHolder;
import com.lorbedex.guaguagou.base.BaseTitleActivity;
import com.lorbedex.guaguagou.event.BaseEvent;
import com.lorbedex.guaguagou.event.CollectionEvent;
import com.lorbedex.guaguagou.model.HisModel;
import com.lorbedex.guaguagou.util.PicasoUtil;
import com.lorbedex.guaguagou.widget.LD_EmptyRecycleView;
import com.lorbedex.guaguagou.widget.SwipeItemLayout;
import com.lorbedex.netrequest.NetRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HisActivity extends BaseTitleActivity {


    @BindView(R.id.rv_history)
    LD_EmptyRecycleView rvHistory;
    @BindView(R.id.home_search)
    TextView homeSearch;
    @BindView(R.id.emptyview)
    RelativeLayout emptyview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Backing list shared by reference with the adapter, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    List<HisModel> dataList = new ArrayList<>();
    CommonAdapter<HisModel> adapter;
    /**
     * Starts false, so the first load from initViews is handled as an append into the still-empty
     * list.
     */
    private boolean isRefresh;

    @Override
    protected void setContentLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_his);
    }

    @Override
    protected void initViews() {
        // The title also acts as a mode flag: event compares it to decide whether to reload.
        tv_title.setText(getIntent().getStringExtra("title"));
        initProgressView("请稍后");

        adapter = new CommonAdapter<HisModel>(this, R.layout.recycleitm_his, dataList) {
            @Override
            protected void convert(ViewHolder holder, HisModel o, int position) {
                holder.setText(R.id.hisitem_proName, o.ProductName);
                holder.setText(R.id.hisitem_proMessage, o.SkuName);
                holder.setText(R.id.hisitem_proPrice, o.Price);
                holder.setText(R.id.hisitem_time, o.CreateDateValue);
                ImageView goodsimage = holder.getView(R.id.hisitem_proImage);
                // The image address is built by formatting the pic_heade string resource with the
                // row's ProductPic.
                PicasoUtil.setImage(mContext, goodsimage, getString(R.string.pic_heade,o.ProductPic));
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(mContext,ProductDetailActivity.class);
                // position indexes dataList directly, which holds because the adapter renders that
                // same list.
                intent.putExtra("ProductID",dataList.get(position).ProductID);
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        rvHistory.setLayoutManager(new LinearLayoutManager(this));
        rvHistory.addItemDecoration(new DividerItemDecoration(this, 1));
        rvHistory.setAdapter(adapter);
        // This touch listener lets swipeable item layouts in the rows open and close.
        rvHistory.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(this));
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                isRefresh = true;
                // Refresh always restarts at the first page; the old rows are cleared only when
                // the reply arrives, so they stay visible if the request fails.
                pageIndex = 1;
                requestHis();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                isRefresh = false;
                // The page is advanced before the request; the login and fail callbacks undo it.
                pageIndex++;
                requestHis();
            }
        });
        progress.show();
        requestHis();
    }

    private void requestHis() {
        NetRequest<HisModel> netRequest = new NetRequest<>();
        Map<String, Object> map = new HashMap<>();
        // pageIndex and pageSize are inherited from the base activity.
        map.put("PageIndex", pageIndex);
        map.put("PageSize", pageSize);
        netRequest.queryList(getIntent().getStringExtra("requesturl"), HisModel.class, map, new NetRequest.OnQueryListListener<HisModel>() {
            @Override
            public void success(List<HisModel> data) {
                progress.dismiss();
                if (isRefresh) {
                    dataList.clear();
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
                // A short page means the list has run out: with a page size of 10, for example, a
                // reply of 7 rows turns load-more off.
                if (data.size() < pageSize) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }

                dataList.addAll(data);
                adapter.notifyDataSetChanged();
                // Set after the data is added, so the empty view can only appear once a reply has
                // arrived.
                rvHistory.setEmptyView(emptyview);
            }

            @Override
            public void login(String info) {
                progress.dismiss();
                if (isRefresh) {
                    refreshLayout.finishRefresh();
                } else {
                    // Rolls back the increment from onLoadMore so the next attempt asks for the
                    // same page again; a failed request for page 3 leaves pageIndex at 2, and the
                    // check keeps it at 1 or above.
                    if (pageIndex > 1) {
                        pageIndex--;
                    }
                    refreshLayout.finishLoadMore();
                }
                gotoLogin();
            }

            @Override
            public void fail(String info) {
                progress.dismiss();
                if (isRefresh) {
                    refreshLayout.finishRefresh();
                } else {
                    if (pageIndex > 1) {
                        pageIndex--;
                    }
                    refreshLayout.finishLoadMore();
                }
                showToast(info);
                rvHistory.setEmptyView(emptyview);
            }
        });
    }

    @Override
    public void event(BaseEvent event) {
        // Reloads from page one only when the screen was opened with this title, so other lists
        // that reuse this activity ignore collection changes.
        if(event instanceof CollectionEvent && tv_title.getText().equals("我的收藏")){
            isRefresh = true;
            pageIndex = 1;
            requestHis();
        }
    }
}
