/*
 * Shows a paged, pull-to-refresh list of votes from the VOTELIST request and opens a vote's detail
 * screen when one is tapped. initViews builds the adapter over dataSource, wires refresh and
 * load-more, shows the progress dialog and makes the first request. requestNews sends the
 * inherited pageIndex and pageSize, and its callbacks use isrefresh to decide whether to replace
 * or append and which indicator to stop.
 */
package com.lorbedex.guaguagou.activity;

import android.content.Intent;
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
import com.lorbedex.guaguagou.model.VoteModel;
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

public class VoteListActivity extends BaseTitleActivity {

    CommonAdapter<VoteModel> adapter;
    List<VoteModel> dataSource = new ArrayList<>();
    @BindView(R.id.votelist_data)
    LD_EmptyRecycleView votelistData;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Set by the gesture listeners before each request. It is false on the initial load, so the
     * first page is appended to the empty list and finishLoadMore is the call made.
     */
    private boolean isrefresh;
    @BindView(R.id.emptyview)
    RelativeLayout emptyview;

    @Override
    protected void setContentLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_votelist);
    }

    @Override
    protected void initViews() {
        tv_title.setText("投票");
        initProgressView("请稍后");

        adapter = new CommonAdapter<VoteModel>(VoteListActivity.this,
                R.layout.recycleitem_newsitem, dataSource) {
            @Override
            protected void convert(ViewHolder holder, VoteModel voteModel, int position) {

                ImageView image=holder.getView(R.id.newsitem_image);
                PicasoUtil.setImage(mContext,image,getString(R.string.pic_heade,voteModel.PicPath));

                holder.setText(R.id.newsitem_title,voteModel.Title);

                holder.setText(R.id.newsitem_content,voteModel.Content);
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(mContext, VoteDetailActivity.class);
                // The detail screen receives this list's VoteModel under the model extra and
                // requests the full vote using its VoteID.
                intent.putExtra("model", dataSource.get(position));
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        votelistData.setLayoutManager(new LinearLayoutManager(VoteListActivity.this));
        votelistData.setAdapter(adapter);
        votelistData.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL, 1));

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh resets to page 1 and re-enables load-more on the layout, so paging works
                // again after a refresh.
                pageIndex = 1;
                isrefresh = true;
                requestNews();
                refreshlayout.setEnableLoadMore(true);

            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more moves to the next page first; a fail or login response moves it back,
                // for example from 3 to 2.
                pageIndex++;
                isrefresh = false;
                requestNews();
            }
        });
        // The progress dialog is shown only for this first load, though every callback dismisses
        // it.
        progress.show();
        requestNews();

    }

    private void requestNews() {
        NetRequest<VoteModel> netReqeust = new NetRequest<>();
        // params is an inherited field and gets a fresh map on each request.
        params = new HashMap<>();
        params.put("PageIndex", pageIndex);
        params.put("PageSize", pageSize);

        netReqeust.queryList(RequestConfig.VOTELIST, VoteModel.class, params, new NetRequest.OnQueryListListener<VoteModel>() {
            @Override
            public void success(List<VoteModel> datas) {
                progress.dismiss();
                // Each branch stops only the indicator that belongs to the gesture that started
                // the request.
                if (isrefresh) {
                    dataSource.clear();
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }

                dataSource.addAll(datas);
                adapter.notifyDataSetChanged();
                // The empty view is handed to the list only after a successful response has
                // updated dataSource.
                votelistData.setEmptyView(emptyview);
            }

            @Override
            public void login(String message) {
                progress.dismiss();
                // A login response is handled like a failure: it stops the indicator, undoes a
                // load-more page step without going below 1, and shows the message.
                if (isrefresh) {
                    refreshLayout.finishRefresh();
                } else {
                    if (pageIndex > 1) {
                        pageIndex--;
                    }
                    refreshLayout.finishLoadMore();
                }
                showToast(message);
            }

            @Override
            public void fail(String message) {
                progress.dismiss();
                if (isrefresh) {
                    refreshLayout.finishRefresh();
                } else {
                    if (pageIndex > 1) {
                        pageIndex--;
                    }
                    refreshLayout.finishLoadMore();
                }
                showToast(message);
            }
        });

    }

}
