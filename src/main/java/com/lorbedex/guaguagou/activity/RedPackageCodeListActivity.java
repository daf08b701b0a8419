/*
 * Shows a pageable, pull-to-refresh list of HomeArticleModel items fetched from
 * RequestConfig.REDLIST with RedType 2, and opens RedPackageCodeDetailActivity for a tapped item.
 * initViews wires the adapter and the refresh and load-more listeners, then fires the first
 * request; every later load goes through requestNews. The shared state is pageIndex, isrefresh and
 * dataSource. The listeners set the first two before requesting. The reply callbacks read
 * isrefresh to decide whether to clear dataSource or append to it, and they roll pageIndex back
 * when a page fails.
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

public class RedPackageCodeListActivity extends BaseTitleActivity {

    @BindView(R.id.newslist_data)
    LD_EmptyRecycleView newslistData;
    @BindView(R.id.emptyview)
    RelativeLayout emptyview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    String title;

    /**
     * Set by whoever starts a request and read by its callback; true means the reply replaces
     * dataSource, false means it is appended as the next page.
     */
    private boolean isrefresh;
    /**
     * Backing list shared by the adapter and the click listener; it is changed in place and
     * followed by notifyDataSetChanged, so it must stay the same object the adapter was built
     * with.
     */
    List<HomeArticleModel> dataSource = new ArrayList<>();
    CommonAdapter<HomeArticleModel> adapter;

    @Override
    protected void setContentLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_newslist);
    }

    @Override
    protected void initViews() {
        // This local shadows the field of the same name, and it is what the item click listener
        // below reads; it is null when the starting intent carried no title extra.
        String title = getIntent().getStringExtra("title");

        tv_title.setText(title);

        initProgressView("请稍后");

        // Each row's image URL is built from the pic_heade format string with PicPath, while
        // title, content and date text come straight from the model.
        adapter = new CommonAdapter<HomeArticleModel>(this, R.layout.recycleitem_newsitem, dataSource) {
            @Override
            protected void convert(ViewHolder holder, HomeArticleModel o, int position) {

                ImageView imageView = holder.getView(R.id.newsitem_image);
                PicasoUtil.setImage(mContext, imageView, getString(R.string.pic_heade, o.PicPath));
                holder.setText(R.id.newsitem_title, o.Title);
                holder.setText(R.id.newsitem_content, o.ContentValue);
                holder.setText(R.id.newsitem_date, o.CreateDateValue);
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(mContext, RedPackageCodeDetailActivity.class);
                // position indexes dataSource directly, which holds because the adapter was built
                // on this same list.
                intent.putExtra("model", dataSource.get(position));

                if (title != null) {
                    // The detail screen gets a fixed title whenever this screen was opened with
                    // any title at all, not the title this screen received.
                    intent.putExtra("title", "口令红包");
                }
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });


        newslistData.setLayoutManager(new LinearLayoutManager(this));
        newslistData.setAdapter(adapter);
        newslistData.addItemDecoration(new DividerItemDecoration(this, 1, 1));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                // A pull-down restarts at page 1 and re-enables load-more, which
                // finishLoadMoreWithNoMoreData may have turned off after a short page.
                pageIndex = 1;
                isrefresh = true;
                requestNews();
                refreshlayout.setEnableLoadMore(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page number is advanced before the request; fail() undoes this if the page
                // cannot be loaded.
                pageIndex++;
                isrefresh = false;
                requestNews();
            }
        });

        progress.show();
        requestNews();


    }

    private void requestNews() {
        NetRequest<HomeArticleModel> request = new NetRequest<>();
        // A new map per call, so parameters from an earlier request never linger.
        params = new HashMap<>();
        params.put("PageIndex", pageIndex);
        params.put("PageSize", pageSize);
        params.put("RedType", 2);
        request.queryList(RequestConfig.REDLIST, HomeArticleModel.class, params, new NetRequest.OnQueryListListener<HomeArticleModel>() {
            @Override
            public void success(List<HomeArticleModel> entities) {
                progress.dismiss();
                // isrefresh decides which spinner to stop and whether old rows are dropped; it is
                // read at reply time, so it reflects the last request that was started.
                if (isrefresh) {
                    dataSource.clear();
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
                // A short page marks the end: with pageSize 10, a reply of 7 entities stops
                // further load-more, while exactly 10 leaves it on and the next load may return 0.
                if (entities.size() < pageSize) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
                dataSource.addAll(entities);
                adapter.notifyDataSetChanged();
                newslistData.setEmptyView(emptyview);
            }

            @Override
            public void login(String msg) {
                progress.dismiss();
                showToast(msg);
            }

            @Override
            public void fail(String msg) {
                progress.dismiss();
                if (isrefresh) {
                    refreshLayout.finishRefresh();
                } else {
                    // Undoes the increment from onLoadMore so the same page is retried: failing on
                    // page 3 resets pageIndex to 2, and the next load-more asks for 3 again; page
                    // 1 is never taken below 1.
                    if (pageIndex > 1) {
                        pageIndex--;
                    }
                    refreshLayout.finishLoadMore();
                }
                showToast(msg);
            }
        });

    }

    @Override
    public void event(BaseEvent event) {
        // An ArticleEvent triggers a reload in refresh mode, so a successful reply clears
        // dataSource before adding the new rows; pageIndex is left as it is.
        if (event instanceof ArticleEvent) {
            isrefresh = true;
            requestNews();
        }
    }
}
