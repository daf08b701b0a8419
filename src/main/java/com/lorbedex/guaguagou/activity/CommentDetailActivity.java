/*
 * Shows a paged list of comments for one product, whose ID arrives as the "ProductID" intent
 * extra. initViews binds the list and refresh views, initData wires an adapter over the shared
 * list plus pull-to-refresh and load-more listeners, and then the first page is fetched. Every
 * fetch goes through requestEvaluateList, which reads the inherited pageIndex and pageSize. The
 * isRefresh flag, set by whichever listener fired, decides whether the response replaces or
 * extends the list, and a failed fetch closes the screen.
 */
package com.lorbedex.guaguagou.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.adapter.CommonAdapter;
import com.lorbedex.guaguagou.adapter.ViewHolder;
import com.lorbedex.guaguagou.base.BaseTitleActivity;
import com.lorbedex.guaguagou.constant.RequestConfig;
import com.lorbedex.guaguagou.model.EvaluateListModel;
import com.lorbedex.guaguagou.util.PicasoUtil;
import com.lorbedex.netrequest.NetRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommentDetailActivity extends BaseTitleActivity {
    private RecyclerView recycler;
    private SmartRefreshLayout refreshLayout;
    /**
     * Backing list handed to the adapter by reference, so it is cleared and appended in place and
     * the adapter is notified rather than replaced.
     */
    private List<EvaluateListModel> list = new ArrayList<>();
    /**
     * Starts true so the first request, made from initViews without any listener firing, clears
     * the list and finishes the refresh state.
     */
    private boolean isRefresh = true;
    private CommonAdapter<EvaluateListModel> adapter;

    @Override
    protected void setContentLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_detail_comment);
    }

    @Override
    protected void initViews() {
        initProgressView("请稍后");
        tv_title.setText("宝贝评论");
        recycler = findViewById(R.id.recycler);
        refreshLayout = findViewById(R.id.refreshLayout);

        // initData must run before the first request, because the success callback calls
        // notifyDataSetChanged on the adapter that initData creates.
        initData();
        requestEvaluateList();
    }

    private void initData() {
        adapter = new CommonAdapter<EvaluateListModel>(CommentDetailActivity.this, R.layout.item_detail_comment, list) {
            @Override
            protected void convert(ViewHolder holder, EvaluateListModel evaluateListModel, int position) {
                holder.setText(R.id.tv_comment_detail_name, evaluateListModel.CustomerName);
                holder.setText(R.id.tv_comment_detail_content, evaluateListModel.Content);
                ImageView img = holder.getView(R.id.img_comment_detail);
                // The avatar URL is built by formatting the pic_heade string resource with the
                // comment's CustomerPic value.
                PicasoUtil.setImage(CommentDetailActivity.this, img, getString(R.string.pic_heade, evaluateListModel.CustomerPic));
                holder.setText(R.id.tv_comment_detail_time, evaluateListModel.CreateDateValue);

            }
        };
        recycler.setAdapter(adapter);
        recycler.setLayoutManager(new LinearLayoutManager(CommentDetailActivity.this));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh restarts at page 1 and re-enables load-more, which an earlier short
                // page may have switched off through finishLoadMoreWithNoMoreData.
                pageIndex = 1;
                isRefresh = true;
                requestEvaluateList();
                refreshLayout.setEnableLoadMore(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advances the page before requesting; with isRefresh false the result is appended
                // and finishLoadMore is called instead of finishRefresh.
                pageIndex++;
                isRefresh = false;
                requestEvaluateList();
            }
        });
    }

    /**
     * @describe 商品评论列表
     */
    private void requestEvaluateList() {
        NetRequest<EvaluateListModel> request = new NetRequest<EvaluateListModel>();
        Map<String, Object> map = new HashMap<>();
        // The progress dialog is shown for every request and dismissed in each of the three
        // callbacks.
        progress.show();
        map.put("ProductID", getIntent().getStringExtra("ProductID"));
        map.put("PageIndex", pageIndex);
        map.put("PageSize", pageSize);
        request.queryList(RequestConfig.PRODUCTDETAILCOMMENT, EvaluateListModel.class, map, new NetRequest.OnQueryListListener<EvaluateListModel>() {
            @Override
            public void success(List<EvaluateListModel> p) {
                progress.dismiss();
                if (isRefresh) {
                    list.clear();
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
                // A page shorter than pageSize is treated as the last one; with pageSize 10 and 4
                // comments returned, load-more is turned off until the next refresh.
                if (p.size() < pageSize) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
                list.addAll(p);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void login(String m) {
                progress.dismiss();
                showToast(m);
            }

            @Override
            public void fail(String m) {
                progress.dismiss();
                showToast(m);
                // Any failure, including one during load-more, closes the screen after the toast.
                finish();
            }
        });
    }
}
