/*
 * Shows a paged article list with pull-to-refresh and load-more, and opens a tapped article in
 * NewsDetailActivity. The IsRed intent extra picks the endpoint and is also sent as a parameter.
 * The title extra sets the header and decides whether the detail screen gets the 口令红包 title.
 * Refresh, load-more, the first load and ArticleEvent all set pageIndex and isrefresh and then
 * call requestNews. Its callbacks append or replace rows and settle the indicators, and
 * finishOnError undoes a failed page advance.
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

import butterknife.BindView;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.adapter.CommonAdapter;
import com.lorbedex.guaguagou.adapter.DividerItemDecoration;
import com.lorbedex.guaguagou.adapter.MultiItemTypeAdapter;
import com.lorbedex.guaguagou.adapter.ViewHolder;
import com.lorbedex.guaguagou.base.BaseTitleActivity;
import com.lorbedex.guaguagou.constant.RequestConfig;
import com.lorbedex.guaguagou.event.ArticleEvent;
import com.lorbedex.guaguagou.event.BaseEvent;
import com.lorbedex.guaguagou.model.HomeArticleModel;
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

public class NewsListActivity extends BaseTitleActivity {
    @BindView(R.id.newslist_data)
    LD_EmptyRecycleView newslistData;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    CommonAdapter<HomeArticleModel> adapter;
    List<HomeArticleModel> dataSource = new ArrayList<>();
    /**
     * Chooses between replacing and appending in requestNews, and which indicator to finish. It is
     * false for the first load, which appends to the empty list.
     */
    private boolean isrefresh;
    String title;
    @BindView(R.id.emptyview)
    RelativeLayout emptyview;

    @Override
    protected void setContentLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_newslist);
    }

    @Override
    protected void initViews() {
        String title = getIntent().getStringExtra("title");
        if (title == null) {
            tv_title.setText("蜗蜗快报");
        }else{
            tv_title.setText(title);
        }
        initProgressView("请稍后");
        adapter = new CommonAdapter<HomeArticleModel>(this, R.layout.recycleitem_newsitem, dataSource) {
            @Override
            protected void convert(ViewHolder holder, HomeArticleModel homeArticleModel, int position) {
                ImageView image = holder.getView(R.id.newsitem_image);
                PicasoUtil.setImage(mContext,image,getString(R.string.pic_heade,homeArticleModel.PicPath));
                holder.setText(R.id.newsitem_title,homeArticleModel.Title);
                holder.setText(R.id.newsitem_content,homeArticleModel.ContentValue);
                holder.setText(R.id.newsitem_date,homeArticleModel.CreateDateValue);
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent detail = new Intent(mContext,NewsDetailActivity.class);
                detail.putExtra("model",dataSource.get(position));
                // Uses the title read from the intent in initViews. When a title is present, the
                // detail screen is titled 口令红包.
                if (title!=null){
                    detail.putExtra("title","口令红包");
                }
                startActivity(detail);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        newslistData.setLayoutManager(new LinearLayoutManager(this));
        newslistData.setAdapter(adapter);
        newslistData.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL,1));
        //刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                pageIndex = 1;
                isrefresh = true;
                requestNews();
                // Load-more is enabled again on each refresh.
                refreshlayout.setEnableLoadMore(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageIndex++;
                isrefresh = false;
                requestNews();
            }
        });
        // First load: isrefresh is still false, so the page is appended and the load-more
        // indicator is finished.
        progress.show();
        requestNews();
    }

    private void requestNews(){
        NetRequest<HomeArticleModel> request =new NetRequest<>();
        // A fresh map each call, so nothing from earlier requests carries over.
        params = new HashMap<>();
        params.put("PageIndex",pageIndex);
        params.put("PageSize",pageSize);
        int IsRed = getIntent().getIntExtra("IsRed",0);
        params.put("IsRed",IsRed);
        // IsRed 0, which is also the default when the extra is missing, queries HEADLINE. Any
        // other value queries NEWSARTICLE.
        request.queryList(IsRed==0 ? RequestConfig.HEADLINE : RequestConfig.NEWSARTICLE, HomeArticleModel.class, params, new NetRequest.OnQueryListListener<HomeArticleModel>() {
            @Override
            public void success(List<HomeArticleModel> data) {
                progress.dismiss();

                if (isrefresh) {
                    dataSource.clear();
                    refreshLayout.finishRefresh();
                }else{
                    refreshLayout.finishLoadMore();
                }
                // A page shorter than pageSize is the last one. With pageSize 10, a page of 7 rows
                // marks the list as having no more data.
                if (data.size()<pageSize){
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
                dataSource.addAll(data);
                adapter.notifyDataSetChanged();
                // The empty view is attached after the rows are in place.
                newslistData.setEmptyView(emptyview);
            }

            @Override
            public void login(String msg) {
                progress.dismiss();
                finishOnError();
                showToast(msg);
            }

            @Override
            public void fail(String error) {
                progress.dismiss();
                finishOnError();
                showToast(error);
            }
        });
    }

    /**
     * Stops the active indicator. For load-more it also steps pageIndex back: a failed page 4
     * returns to 3, so the next load-more retries 4, and page 1 is never lowered.
     */
    private void finishOnError(){
        if (isrefresh) {
            refreshLayout.finishRefresh();
        }else{
            refreshLayout.finishLoadMore();
            if (pageIndex > 1) {
                pageIndex--;
            }
        }
    }
    /**
     * 刷新
     */
    @Override
    public void event(BaseEvent baseEvent) {
        // ArticleEvent, posted after a successful claim in NewsDetailActivity, reloads the list
        // from page 1 and replaces its rows.
        if (baseEvent instanceof ArticleEvent){
            pageIndex = 1;
            isrefresh = true;
            requestNews();
        }
    }
}
