/*
 * Lists products in one of two modes chosen by the launching intent's title. For the title tested
 * in initViews, it shows the products carried in a serialized HomeDataModel extra and disables
 * refresh and load-more. CustomerItemID then stays empty, so no request is made. For any other
 * title, it pages the products for the CustomerItemID extra from RequestConfig.PRODUCTITEM.
 * Refresh and load-more set isRefresh and pageIndex before calling requestProduct, whose callbacks
 * append to or replace dataSource and notify the adapter; login and failure replies close the
 * screen.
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
import com.lorbedex.guaguagou.adapter.MultiItemTypeAdapter;
import com.lorbedex.guaguagou.adapter.RecycleViewDivider;
import com.lorbedex.guaguagou.adapter.ViewHolder;
import com.lorbedex.guaguagou.base.BaseTitleActivity;
import com.lorbedex.guaguagou.constant.RequestConfig;
import com.lorbedex.guaguagou.model.HomeDataModel;
import com.lorbedex.guaguagou.model.ProductModel;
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

public class HomeMoreProActivity extends BaseTitleActivity {

    @BindView(R.id.common_recycle)
    LD_EmptyRecycleView recycleView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.emptyview)
    RelativeLayout emptyview;
    /**
     * Shared by reference with the adapter; it is changed in place and never reassigned.
     */
    private List<ProductModel> dataSource = new ArrayList<>();
    CommonAdapter<ProductModel> adapter;
    /**
     * An empty string marks the preloaded mode; initViews checks it to decide whether to fetch.
     */
    private String CustomerItemID = "";
    private boolean isRefresh = false;

    @Override
    protected void setContentLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_commonlist);
    }

    @Override
    protected void initViews() {
        String title = getIntent().getStringExtra("title");
        tv_title.setText(title);
        if (title.equals("秒杀专区")) {
            // The extra must hold a HomeDataModel whose Product list is copied into dataSource
            // before the adapter is created over it.
            HomeDataModel model = (HomeDataModel) getIntent().getSerializableExtra("model");
            dataSource.addAll(model.Product);
            refreshLayout.setEnableRefresh(false);
            refreshLayout.setEnableLoadMore(false);
        } else {
            CustomerItemID = getIntent().getStringExtra("CustomerItemID");
        }
        // Listeners are registered in both modes; in the preloaded mode the disabled gestures
        // never fire them.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                isRefresh = true;
                pageIndex = 1;
                requestProduct();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                isRefresh = false;
                pageIndex++;
                requestProduct();
            }
        });

        adapter = new CommonAdapter<ProductModel>(this, R.layout.recycleitme_morepro, dataSource) {
            @Override
            protected void convert(ViewHolder holder, ProductModel o, int position) {
                ImageView iv = holder.getView(R.id.productitem_proImage);
                PicasoUtil.setImage(mContext, iv, getString(R.string.pic_heade, o.HeadPic));
                holder.setText(R.id.productitem_proName, o.ProductName);
                holder.setText(R.id.productitem_proPrice, getString(R.string.pricevalue, o.Price));
                holder.setText(R.id.productitem_proMessage, o.SkuName);
                //折扣信息
                if (o.UseScore != 0) {
                    // Rows are recycled, so both branches set this field; passing null when
                    // UseScore is zero keeps an earlier row's discount text from showing.
                    holder.setText(R.id.productitem_discount, getString(R.string.usescore, o.UseScore));
                } else {
                    holder.setText(R.id.productitem_discount, null);
                }
            }
        };
        recycleView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, 8, R.color.gray_background));
        recycleView.setAdapter(adapter);
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(mContext,ProductDetailActivity.class);
                // position maps straight into dataSource because the adapter renders that list.
                intent.putExtra("ProductID",dataSource.get(position).ProductID);
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // Only the category mode fetches on open; this first call runs with isRefresh false, so it
        // appends to the empty list.
        if (!CustomerItemID.equals("")) {
            requestProduct();
        }
    }

    private void requestProduct() {
        NetRequest<ProductModel> netRequest = new NetRequest<>();
        Map<String, Object> map = new HashMap<>();
        map.put("CustomerItemID", CustomerItemID);
        // The keyword is always sent empty from this screen.
        map.put("Keyword", "");
        map.put("PageIndex", pageIndex);
        map.put("PageSize", pageSize);
        netRequest.queryList(RequestConfig.PRODUCTITEM, ProductModel.class, map, new NetRequest.OnQueryListListener<ProductModel>() {
            @Override
            public void success(List<ProductModel> data) {
                if (isRefresh) {
                    dataSource.clear();
                }
                // A reply with fewer than 10 rows, say 6, marks the list as having no more data
                // and disables further load-more.
                if (data.size() < 10) {
                    refreshLayout.setNoMoreData(true);
                }
                // Both gestures are closed regardless of which one started the request.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                dataSource.addAll(data);
                recycleView.setEmptyView(emptyview);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void login(String info) {
                // A login-required reply closes this screen and opens login, so the page index is
                // not rolled back.
                finish();
                gotoLogin();
                showToast(info);
            }

            @Override
            public void fail(String info) {
                // Any failure also closes the screen, and the toast shows the returned message.
                finish();
                showToast(info);
            }
        });
    }


}
