/*
 * Shows a paged, pull-to-refresh list of topics fetched from the THEME request, and either opens a
 * topic's detail screen or hands the picked topic back to the caller. initViews builds the adapter
 * over topicModelList, wires the click, refresh and load-more listeners, then fires the first
 * request. requestTopics sends the inherited pageIndex and pageSize, and its callback uses
 * isRefresh to decide whether the page replaces the shared list or extends it. The isSelect intent
 * extra, read once at startup, switches item clicks between returning a result and navigating.
 */
package com.lorbedex.guaguagou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.adapter.CommonAdapter;
import com.lorbedex.guaguagou.adapter.MultiItemTypeAdapter;
import com.lorbedex.guaguagou.adapter.ViewHolder;
import com.lorbedex.guaguagou.base.BaseTitleActivity;
import com.lorbedex.guaguagou.constant.RequestConfig;
import com.lorbedex.guaguagou.model.TopicModel;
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

public class TopicListActivity extends BaseTitleActivity {

    private final int SELECT_TOPIC = 1;
    @BindView(R.id.show_recylerView)
    RecyclerView showRecylerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.emptyview)
    View emptyView;

    private CommonAdapter<TopicModel> adapter;
    List<TopicModel> topicModelList = new ArrayList<>();
    /**
     * Set by the refresh and load-more listeners before each request; the response callback reads
     * it to choose between replacing and appending, so it must be set before requestTopics runs.
     */
    private boolean isRefresh = false;
    /**
     * Taken from the isSelect intent extra, which defaults to false when absent; true means item
     * clicks return a topic instead of opening its detail screen.
     */
    private boolean isSelect;

    @Override
    protected void setContentLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_topic_list);
    }

    @Override
    protected void initViews() {
        tv_title.setText("话题");
        isSelect = getIntent().getBooleanExtra("isSelect", false);

        adapter = new CommonAdapter<TopicModel>(TopicListActivity.this,
                R.layout.item_topic, topicModelList) {
            @Override
            protected void convert(ViewHolder holder, TopicModel topicModel, int position) {
                ImageView imageView = holder.getView(R.id.iv_topicPic);
                // PicPath is substituted into the pic_heade string resource to form the image
                // address passed to PicasoUtil.
                PicasoUtil.setImage(mContext, imageView,
                        getString(R.string.pic_heade, topicModel.PicPath));
                ((TextView) holder.getView(R.id.tv_topicTitle)).setText(topicModel.ThemeName);
                ((TextView) holder.getView(R.id.tv_topicDesc)).setText(topicModel.Content);
                ((TextView) holder.getView(R.id.tv_discussAmount)).setText(topicModel.DisCount + "讨论");
                ((TextView) holder.getView(R.id.tv_attentionAmount)).setText(topicModel.Attention + "关注");
                ((TextView) holder.getView(R.id.tv_browseAmount)).setText(topicModel.Views + "浏览");
            }

        };

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                if (isSelect){
                    //选中则返回信息
                    Intent intent= new Intent();
                    // In picking mode the chosen topic's ThemeName and ThemeID go back as
                    // topicName and topicCode with RESULT_OK, and the screen closes so the caller
                    // receives them.
                    TopicModel topicModel = topicModelList.get(position);
                    intent.putExtra("topicName",topicModel.ThemeName);
                    intent.putExtra("topicCode",topicModel.ThemeID);
                    setResult(RESULT_OK,intent);
                    finish();
                }else {
                    // In browsing mode the detail screen opens only when checkLogin returns true,
                    // and it receives the whole TopicModel under the model extra.
                    if (checkLogin()) {
                        Intent intent = new Intent(TopicListActivity.this, TopicDetailActivity.class);
                        intent.putExtra("model", topicModelList.get(position));
                        startActivity(intent);
                    }
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;

            }
        });

        showRecylerView.setAdapter(adapter);
        showRecylerView.setLayoutManager(new LinearLayoutManager(this));

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh restarts at page 1, and with isRefresh true the success callback
                // clears the list before adding the new page.
                pageIndex = 1;
                isRefresh = true;
                requestTopics();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more advances the page before requesting, for example from 2 to 3; if that
                // request fails, fail steps it back to 2 so the next attempt asks for the same
                // page.
                pageIndex++;
                isRefresh = false;
                requestTopics();
            }
        });
        requestTopics();
    }

    private void requestTopics() {

        NetRequest<TopicModel> netRequest = new NetRequest<TopicModel>();
        Map<String, Object> params = new HashMap<>();
        params.put("PageIndex", pageIndex);
        params.put("PageSize", pageSize);

        netRequest.queryList(RequestConfig.THEME, TopicModel.class,
                params, new NetRequest.OnQueryListListener<TopicModel>() {
            @Override
            public void success(List<TopicModel> datas) {
                // Refresh responses replace the list, while load-more responses are appended after
                // the earlier pages.
                if (isRefresh){
                    topicModelList.clear();
                }

                topicModelList.addAll(datas);
                // Both finish calls are made whichever gesture started the request, so neither
                // indicator is left running.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                adapter.notifyDataSetChanged();
            }

            @Override
            public void login(String message) {

            }

            @Override
            public void fail(String message) {
                // Only a failed load-more undoes its page increment, and the guard keeps pageIndex
                // from dropping below 1; a failed refresh leaves pageIndex at 1 and the existing
                // list untouched.
                if (!isRefresh && pageIndex > 1) {
                    pageIndex--;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                showToast(message);
            }
        });
    }
}
