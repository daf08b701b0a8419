/*
 * Shows a paged, searchable list of the products that one coupon applies to, using a coupon ID and
 * description taken from the launching intent. initViews builds the adapter, fires the first
 * request, and wires up pull-to-refresh, load-more and the search popup. Each of these sets the
 * inherited pageIndex and the isRefresh flag before calling requestData. requestData posts the
 * token, page, keyword and coupon ID. On success it either replaces or appends to dataList, which
 * the adapter renders by reference. Tapping a row or its cart icon opens ProductDetailActivity
 * with the product's ID.
 */
package com.lorbedex.guaguagou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.adapter.CommonAdapter;
import com.lorbedex.guaguagou.adapter.DividerItemDecoration;
import com.lorbedex.guaguagou.adapter.MultiItemTypeAdapter;
import com.lorbedex.guaguagou.adapter.ViewHolder;
import com.lorbedex.guaguagou.base.BaseActivity;
import com.lorbedex.guaguagou.base.BaseApplication;
import com.lorbedex.guaguagou.constant.RequestConfig;
import com.lorbedex.guaguagou.model.ProductModel;
import com.lorbedex.guaguagou.util.LD_SystemUtils;
import com.lorbedex.guaguagou.util.PicasoUtil;
import com.lorbedex.guaguagou.widget.LD_EmptyRecycleView;
import com.lorbedex.guaguagou.widget.SearchPopupWindow;
import com.lorbedex.netrequest.NetRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class CouponProductListActivity extends BaseActivity {

    @BindView(R.id.statusView)
    View statusView;
    @BindView(R.id.iv_back)
    ImageButton ivBack;
    @BindView(R.id.recycler)
    LD_EmptyRecycleView recycler;
    @BindView(R.id.empty_image)
    ImageView emptyImage;
    @BindView(R.id.empty_title)
    TextView emptyTitle;
    @BindView(R.id.emptyview)
    RelativeLayout emptyview;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.tv_info)
    TextView tvInfo;

    SearchPopupWindow searchPopupWindow;

    private int couponID;

    @Override
    protected void setContentLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_coupon_product_list);
    }

    @Override
    protected void initViews() {
        initProgressView("请稍后");
        // Falls back to 0 when the intent carries no couponID. The value is sent as CouponID with
        // every request.
        couponID = getIntent().getIntExtra("couponID", 0);
        initAdapter();
        tvInfo.setText("限时优惠：以下商品可使用" + getIntent().getStringExtra("info") + "的优惠券");
        // tvSearch shows the default prompt text until a search is made. That prompt is mapped to
        // an empty keyword so it is never sent as a search term. Both listeners below repeat the
        // same check.
        requestData(tvSearch.getText().toString().trim().equals("请输入要搜索的商品名称") ? "" : tvSearch.getText().toString().trim());
        initSearchPop();
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Advances one page and clears isRefresh so that success appends rather than
                // clears. fail undoes this increment.
                pageIndex++;
                isRefresh = false;
                requestData(tvSearch.getText().toString().trim().equals("请输入要搜索的商品名称") ? "" : tvSearch.getText().toString().trim());
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Returns to the first page with isRefresh set, so the next success replaces the
                // whole list.
                pageIndex = 1;
                isRefresh = true;
                requestData(tvSearch.getText().toString().trim().equals("请输入要搜索的商品名称") ? "" : tvSearch.getText().toString().trim());
            }
        });
        recycler.setEmptyView(emptyview);

    }

    /**
     * The adapter holds this same list. requestData mutates it in place and then notifies the
     * adapter, so it must not be reassigned.
     */
    List<ProductModel> dataList = new ArrayList<>();
    CommonAdapter<ProductModel> adapter;
    /**
     * True when the pending request should replace dataList (first load, pull-to-refresh, new
     * search). False when it should append a further page.
     */
    private boolean isRefresh = true;

    private void initAdapter() {
        adapter = new CommonAdapter<ProductModel>(this, R.layout.recycleritem_coupon_product, dataList) {
            @Override
            protected void convert(final ViewHolder holder, final ProductModel productModel, final int position) {
                Log.d("TestCouponProdcutList", "convert: " + productModel.CouponNames.size());
                holder.setText(R.id.tv_pro, productModel.ProductName);
                // Formats the price to two decimals, so 12.5 becomes ￥12.50.
                holder.setText(R.id.tv_price, String.format("￥%.2f", productModel.ProPrice));
                if (productModel.CouponNames.size() == 1) {
                    if (productModel.CouponNames.get(0).UserType == 1) {//直减
                        holder.setText(R.id.tv_info, "直减" + productModel.CouponNames.get(0).Amount);
                    } else {
                        holder.setText(R.id.tv_info, "满" + productModel.CouponNames.get(0).NeedAmount + "减" + productModel.CouponNames.get(0).Amount);
                    }
                    holder.getView(R.id.tv_info2).setVisibility(View.GONE);
                } else if (productModel.CouponNames.size() == 2) {
                    if (productModel.CouponNames.get(0).UserType == 1) {//直减
                        holder.setText(R.id.tv_info, "直减" + productModel.CouponNames.get(0).Amount);
                    } else {
                        holder.setText(R.id.tv_info, "满" + productModel.CouponNames.get(0).NeedAmount + "减" + productModel.CouponNames.get(0).Amount);
                    }
                    if (productModel.CouponNames.get(1).UserType == 1) {//直减
                        holder.setText(R.id.tv_info2, "直减" + productModel.CouponNames.get(1).Amount);
                    } else {
                        holder.setText(R.id.tv_info2, "满" + productModel.CouponNames.get(1).NeedAmount + "减" + productModel.CouponNames.get(1).Amount);
                    }
                    holder.getView(R.id.tv_info2).setVisibility(View.VISIBLE);
                }

                ImageView imageView = holder.getView(R.id.img_pro);
                // The image URL comes from the pic_heade string resource, with HeadPic as its
                // format argument.
                PicasoUtil.setImage(CouponProductListActivity.this, imageView, getString(R.string.pic_heade, productModel.HeadPic));
                // Makes the thumbnail a square one fifth of the screen width. A 1080 px wide
                // screen gives 216 by 216.
                imageView.getLayoutParams().height = LD_SystemUtils.getScreenWidth(CouponProductListActivity.this) / 5;
                imageView.getLayoutParams().width = LD_SystemUtils.getScreenWidth(CouponProductListActivity.this) / 5;
                // The cart icon opens the same detail page as a row tap, passing this item's
                // ProductID.
                holder.getView(R.id.img_cart).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(CouponProductListActivity.this, ProductDetailActivity.class).putExtra("ProductID", productModel.ProductID));
                    }
                });
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // position indexes dataList directly, because that is the list handed to the
                // adapter.
                startActivity(new Intent(CouponProductListActivity.this, ProductDetailActivity.class).putExtra("ProductID", dataList.get(position).ProductID));
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
        recycler.setAdapter(adapter);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.addItemDecoration(new DividerItemDecoration(this, 1));
    }

    private void requestData(String search) {
        // Shows the progress view set up in initViews. Every callback below dismisses it.
        progress.show();
        NetRequest<ProductModel> request = new NetRequest<>();
        // params is a shared field, so each call overwrites the same five keys. A null login token
        // is sent as an empty string.
        params.put("Token", BaseApplication.loginModel.LoginToken == null ? "" : BaseApplication.loginModel.LoginToken);
        params.put("PageIndex", pageIndex);
        params.put("PageSize", pageSize);
        params.put("Keyword", search);
        params.put("CouponID", couponID);
        request.queryList(RequestConfig.COUPONPRODUCT, ProductModel.class, params, new NetRequest.OnQueryListListener<ProductModel>() {
            @Override
            public void success(List<ProductModel> list) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                progress.dismiss();
                // Clearing only on refresh is what keeps earlier pages when more are appended.
                if (isRefresh) dataList.clear();
                dataList.addAll(list);
                // A page shorter than pageSize ends paging. For example, with pageSize 10,
                // receiving 7 items disables further load-more.
                if (list.size() < pageSize) refreshLayout.finishLoadMoreWithNoMoreData();
                adapter.notifyDataSetChanged();
            }

            @Override
            public void login(String msg) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                progress.dismiss();
                showToast(msg);
                // This callback sends the user to login and closes this screen instead of keeping
                // the list.
                gotoLogin();
                finish();
            }

            @Override
            public void fail(String msg) {
                // Rolls back the load-more increment so the next attempt asks for the same page.
                // For example, a failed page 3 leaves pageIndex at 2, and the next load-more
                // requests page 3 again.
                if (!isRefresh) pageIndex--;
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                progress.dismiss();
                showToast(msg);
            }
        });
    }

    private void initSearchPop() {
        searchPopupWindow = new SearchPopupWindow(this);
        searchPopupWindow.setOnSearchListener(new SearchPopupWindow.SearchListener() {
            @Override
            public void search(String search) {
                // A new search restarts at page 1 and replaces the list. tvSearch is updated so
                // later refresh and load-more reuse this keyword.
                pageIndex = 1;
                isRefresh = true;
                requestData(search);
                tvSearch.setText(search);
            }
        });
    }

    @Override
    @OnClick({R.id.iv_back, R.id.ll_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_search:
                // Anchors the popup to the title bar with gravity 0 and zero offsets.
                searchPopupWindow.showAtLocation(llTitle, 0, 0, 0);
                break;
        }
    }
}
