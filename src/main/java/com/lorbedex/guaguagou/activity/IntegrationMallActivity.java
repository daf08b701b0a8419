/*
 * Lists point-redeemable products in a two-column grid with pull-to-refresh and paged load-more,
 * and opens a detail screen for the tapped product, forwarding the "score" and "dealer" extras it
 * received. initViews must call initData before requestData, because the request callbacks use
 * adapter and refreshLayout. isRefresh and the inherited pageIndex are shared state between the
 * listeners and the callbacks: refresh resets pageIndex to 1 and replaces the list, while
 * load-more advances pageIndex and appends. The title's right text opens the exchange history.
 */
package com.lorbedex.guaguagou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.adapter.CommonAdapter;
import com.lorbedex.guaguagou.adapter.MomentGridItemDecoration;
import com.lorbedex.guaguagou.adapter.MultiItemTypeAdapter;
import com.lorbedex.guaguagou.adapter.ViewHolder;
import com.lorbedex.guaguagou.base.BaseTitleActivity;
import com.lorbedex.guaguagou.constant.RequestConfig;
import com.lorbedex.guaguagou.model.ScoreProductModel;
import com.lorbedex.guaguagou.util.LD_SystemUtils;
import com.lorbedex.guaguagou.util.PicasoUtil;
import com.lorbedex.guaguagou.widget.LD_EmptyRecycleView;
import com.lorbedex.netrequest.NetRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IntegrationMallActivity extends BaseTitleActivity {
    @BindView(R.id.recycler)
    LD_EmptyRecycleView recycler;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.emptyview)
    RelativeLayout emptyview;

    private List<ScoreProductModel> dataLists =new ArrayList<>();
    /**
     * True while a pull-to-refresh request is running; it decides whether success clears the list
     * and which finish call the refresh layout gets. It starts false, so the first load appends
     * into the empty list and ends with finishLoadMore.
     */
    private boolean isRefresh;
    private  CommonAdapter<ScoreProductModel> adapter;

    @Override
    protected void setContentLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_integration_mall);
    }

    @Override
    protected void initViews() {
        initProgressView("请稍后");
        tv_title.setText("积分商城");
        tv_right.setText("兑换记录");
        initData();
        requestData();
    }

    private void  initData(){
         adapter = new CommonAdapter<ScoreProductModel>(this,R.layout.recycleitem_integrationmall,dataLists) {
            @Override
            protected void convert(ViewHolder holder, ScoreProductModel model, int position) {
                ImageView imageView = holder.getView(R.id.item_integration_mall_img);
                PicasoUtil.setImage(IntegrationMallActivity.this,imageView,getString(R.string.pic_heade,model.HeadPic));
                ViewGroup.LayoutParams lp= imageView.getLayoutParams();
                // Image height is half the screen width, tying it to one column of the two-column
                // grid.
                lp.height= LD_SystemUtils.getScreenWidth(IntegrationMallActivity.this)/2;
                if(model.Price!=0){
                    holder.setText(R.id.item_integration_mall_money, model.Score + "积分");
                }else{
                    holder.setText(R.id.item_integration_mall_money, model.Score + "积分");
                }
                holder.setText(R.id.item_integration_mall_name,model.ProductName);
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(IntegrationMallActivity.this,IntegrationMallDetailActivity.class);
                // The item at the tapped position is passed whole as a Serializable extra.
                intent.putExtra("ScoreProductModel",(Serializable)dataLists.get(position));
                // Both extras are passed through unchanged from what IntegrationActivity sent.
                intent.putExtra("score",getIntent().getStringExtra("score"));
                intent.putExtra("dealer",getIntent().getIntExtra("dealer",0));
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        recycler.setLayoutManager(new GridLayoutManager(this,2));
        recycler.addItemDecoration(new MomentGridItemDecoration(10, 2));
        recycler.setAdapter(adapter);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Flag and page are set before the request, since the success and fail callbacks
                // read them.
                isRefresh=true;
                pageIndex=1;
                requestData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                isRefresh=false;
                // The page is advanced before the request; the fail callback rolls it back.
                pageIndex++;
                requestData();
            }
        });
    }
    private void requestData(){
        NetRequest request=new NetRequest();
        Map<String,Object> map = new HashMap<>();
        map.put("PageIndex",pageIndex);
        map.put("PageSize",pageSize);
        map.put("Keyword","");
        progress.show();
        request.queryList(RequestConfig.SCOREPRODUCT, ScoreProductModel.class, map, new NetRequest.OnQueryListListener<ScoreProductModel>() {
            @Override
            public void success(List<ScoreProductModel> data) {
                progress.dismiss();
                // Only a refresh clears the list; a load-more keeps the earlier pages and appends.
                if(isRefresh){
                    dataLists.clear();
                    refreshLayout.finishRefresh();
                }else {
                    refreshLayout.finishLoadMore();
                }
                // A short page marks the end: if pageSize were 10 and 7 items came back, load-more
                // is switched off.
                if(data.size()<pageSize){
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
                dataLists.addAll(data);
                adapter.notifyDataSetChanged();
                recycler.setEmptyView(emptyview);
            }

            @Override
            public void login(String des) {
                progress.dismiss();
                gotoLogin();
                // After opening login this screen is closed, so returning does not land on an
                // unloaded list.
                finish();
            }

            @Override
            public void fail(String msg) {
                progress.dismiss();
                if(isRefresh){
                    refreshLayout.finishRefresh();
                }else {
                    // A failed load-more steps the page back so the next attempt asks for the same
                    // page: page 3 fails, pageIndex returns to 2, and the next load-more requests
                    // 3 again. The guard keeps it at no less than 1.
                    if(pageIndex>1){
                        pageIndex--;
                    }
                    refreshLayout.finishLoadMore();
                }
                recycler.setEmptyView(emptyview);
                showToast(msg);
            }
        });
    }

    @Override
    protected void onrightClick() {
        super.onrightClick();
        startActivity(new Intent(this, ExchangeHisActivity.class));
    }
}
