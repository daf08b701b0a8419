/*
 * Shows a paged two-column grid of products fetched from "Shop/Product", filtered by intent extras
 * (Keyword, TypeID, GroupID, CityID) and optionally by child-type tabs, and sorted by price or
 * sales. initViews reads the extras, sets the title or search box by typeID, builds the adapter,
 * wires pull-to-refresh and load-more, then issues the first request. Every trigger (tab change,
 * sort tap, search, refresh, load more) sets pageIndex and isrefresh before calling requestData.
 * Its success callback uses isrefresh to decide whether to replace or append to dataSource.
 * typeID, Keyword and OrderBy are shared state read fresh on each request.
 */
package com.lorbedex.guaguagou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.adapter.CommonAdapter;
import com.lorbedex.guaguagou.adapter.MomentGridItemDecoration;
import com.lorbedex.guaguagou.adapter.MultiItemTypeAdapter;
import com.lorbedex.guaguagou.adapter.ViewHolder;
import com.lorbedex.guaguagou.base.BaseApplication;
import com.lorbedex.guaguagou.base.BaseTitleActivity;
import com.lorbedex.guaguagou.model.ProductModel;
import com.lorbedex.guaguagou.model.ProductTypeModel;
import com.lorbedex.guaguagou.model.SearchLogList;
import com.lorbedex.guaguagou.util.LD_SystemUtils;
import com.lorbedex.guaguagou.util.PicasoUtil;
import com.lorbedex.guaguagou.widget.LD_EmptyRecycleView;
import com.lorbedex.guaguagou.widget.SearchPopupWindow;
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

public class ProductListActivity extends BaseTitleActivity {

 @BindView(R.id.produtlist_tabs)   TabLayout tabLayout;
 @BindView(R.id.rv_products)   LD_EmptyRecycleView rvProducts;
 @BindView(R.id.productlist_tvtypeprice)   TextView tvPrice;
 @BindView(R.id.productlist_tvtypesale)   TextView tvSale;
 @BindView(R.id.refreshLayout)   SmartRefreshLayout refreshLayout;
 @BindView(R.id.emptyview)   RelativeLayout emptyview;
 @BindView(R.id.home_search)   TextView productListSearch;

    /**
     * Parent type whose ProductTypeChild list supplies the tabs; set only when the
     * productTypeModel extra is present.
     */
    private ProductTypeModel typeModel;//tab的对象
    CommonAdapter<ProductModel> adapter;
    /**
     * Backing list for the adapter and for item-click lookups; it is changed in place and then
     * notifyDataSetChanged is called.
     */
    private List<ProductModel> dataSource = new ArrayList<>();
    /**
     * Starts from the TypeID extra, falling back to "-1"; a tab selection overwrites it with that
     * child's TypeID.
     */
    private String typeID ;//typeid
    /**
     * True means the next successful response replaces the list and ends the refresh animation;
     * false means it appends and ends load-more. It must be set before every requestData call.
     */
    private boolean isrefresh = true;

    List<SearchLogList> logLists=new ArrayList<>();
    private SearchPopupWindow searchPopupWindow;
    /**
     * Starts at 4 so that it matches tvSale being selected in initViews.
     */
    private int OrderBy=4;//OrderBy 是 排序(1：价格升序 ；2：价格降序；4：销量）
    private String Keyword;
    private SearchPopupWindow popupWindow;

    @Override
    protected void setContentLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_productlist);
    }

    @Override
    protected void initViews() {
        tvSale.setSelected(true);
        // A missing keyword becomes "" so the request always sends a string; a passed keyword is
        // also shown in the search box.
        Keyword = getIntent().getStringExtra("Keyword");//搜索有值 从搜索传过来就是有值
        if (Keyword==null) {
            Keyword="";
        }else {
            Log.d("Keyword=", Keyword);
            productListSearch.setText(Keyword);
        }
        // The price arrow starts in its neutral icon until price sorting is chosen.
        tvPrice.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_protypeprice_normal, 0);
        typeID = getIntent().getStringExtra("TypeID");
        Log.d("typeID=",String.valueOf(typeID));
        if (typeID == null) {
            typeID = "-1";
        }

        // Tabs are built only when a type model is passed; otherwise the tab bar is hidden and
        // typeID stays as read from the extra.
        Serializable serializableExtra = getIntent().getSerializableExtra("productTypeModel");
        if (!(serializableExtra==null)) {
            typeModel = (ProductTypeModel) serializableExtra;
            initTabs();
        }else {
            tabLayout.setVisibility(View.GONE);
        }
        // "-1" and "-2" show a fixed title and hide the search box; any other id hides the title
        // and shows the search box instead.
        switch (typeID){
            case "-1":
                tv_title.setText("礼包列表");
                tv_title.setVisibility(View.VISIBLE);
                productListSearch.setVisibility(View.GONE);
                break;
            case "-2":
                tv_title.setText("推荐商品");
                tv_title.setVisibility(View.VISIBLE);
                productListSearch.setVisibility(View.GONE);
                break;
            default:
                tv_title.setText("商品列表");
                tv_title.setVisibility(View.GONE);
                productListSearch.setVisibility(View.VISIBLE);
                break;
        }
        // 加载loading
        initProgressView("请稍后");
        adapter = new CommonAdapter<ProductModel>(this, R.layout.item_moment, dataSource) {
            @Override
            protected void convert(ViewHolder holder, ProductModel model, int position) {
                ImageView ivImg = holder.getView(R.id.item_moment_img);
                PicasoUtil.setCropImage(ProductListActivity.this, ivImg , getString(R.string.pic_heade,model.HeadPic),LD_SystemUtils.dip2px(ProductListActivity.this, 8));
                // Cell image width is half the screen minus 10dp minus 8px. For example, on a
                // 1080px screen where 10dp is 30px: 540 - 30 - 8 = 502px.
                int width = (LD_SystemUtils.getScreenWidth(ProductListActivity.this) / 2 - LD_SystemUtils.dip2px(ProductListActivity.this,10))-8;
                // Setting the height to the computed width makes each image square.
                ivImg.getLayoutParams().height = width;
                holder.setText(R.id.item_moment_money,model.ProPrice+"");
                holder.setText(R.id.item_moment_name,model.ProductName);
                holder.setText(R.id.item_moment_saleCount,model.SaleCount+"人付款");
            }
        };

        rvProducts.addItemDecoration(new MomentGridItemDecoration(15,2));
        rvProducts.setAdapter(adapter);
        rvProducts.setLayoutManager(new GridLayoutManager(this, 2));

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent inten = new Intent(mContext, ProductDetailActivity.class);
                // position indexes dataSource directly, so the adapter must stay bound to this
                // same list.
                inten.putExtra("ProductID",dataSource.get(position).ProductID);
                startActivity(inten);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });


        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts at page 1 and re-enables load-more for the new result
                // set.
                pageIndex = 1;
                isrefresh = true;
                requestData();
                refreshLayout.setEnableLoadMore(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request; the login callback steps it back if
                // this load fails that way.
                pageIndex++;
                isrefresh = false;
                requestData();
            }
        });
        progress.show();

        requestData();
    }



    private void initTabs() {
        // One tab is added per child type in list order, so a tab's position indexes
        // ProductTypeChild.
        for (int i = 0; i <typeModel.ProductTypeChild.size() ; i++) {
            tabLayout.addTab(tabLayout.newTab().setText(typeModel.ProductTypeChild.get(i).TypeName));
        }
        //初始化 选中某个tab
        tabLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                tabLayout.getTabAt(getIntent().getIntExtra("selectpositon",0)).select();
            }
        },100);
        tabLayout.getTabAt(getIntent().getIntExtra("selectpositon",0)).select();
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Switching tabs swaps the type and reloads page 1; Keyword and OrderBy are kept.
                typeID = typeModel.ProductTypeChild.get(tab.getPosition()).TypeID;
                pageIndex = 1;
                isrefresh = true;
                requestData();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }



    private void requestData() {

        // GroupID is read from the intent on every request and defaults to "0" when absent.
        String id = getIntent().getStringExtra("GroupID");
        String GroupID = "";
         if (id==null) {
             GroupID = "0";
        }else {
           GroupID=id;
        }


        Map<String, Object> paGrp = new HashMap<>();

        NetRequest<ProductModel> search = new NetRequest<>();

        paGrp.put("PageIndex", pageIndex);
        paGrp.put("PageSize", pageSize);
        paGrp.put("Keyword", Keyword);
        paGrp.put("TypeID", typeID);
        paGrp.put("GroupID", GroupID);
        paGrp.put("OrderBy", OrderBy);
        // CityID defaults to 0 when the extra is missing.
        paGrp.put("CityID", getIntent().getIntExtra("CityID",0));

        // Without a logged-in user, an empty token and CustomerItemID 0 are sent.
        paGrp.put("Token", BaseApplication.loginModel!=null?BaseApplication.loginModel.LoginToken:"");
        paGrp.put("CustomerItemID", BaseApplication.loginModel!=null?BaseApplication.loginModel.CustomerItemID:Integer.valueOf(0));


        search.queryList("Shop/Product", ProductModel.class, paGrp, new NetRequest.OnQueryListListener<ProductModel>() {
            @Override
            public void success(List<ProductModel> dataList) {
                progress.dismiss();
                // A refresh clears the old items before the new page is added; a load-more keeps
                // them and appends.
                if (isrefresh) {
                    dataSource.clear();
                    refreshLayout.finishRefresh();
                }else {
                    refreshLayout.finishLoadMore();
                }
                // A page shorter than pageSize marks the end. For example, 7 items when pageSize
                // is 10 stops further load-more.
                if (dataList.size() < pageSize) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
                dataSource.addAll(dataList);
                adapter.notifyDataSetChanged();
                // The empty view is attached only after data is applied, so it reflects the final
                // list size.
                rvProducts.setEmptyView(emptyview);
            }

            @Override
            public void login(String msg) {
                progress.dismiss();
                showToast(msg);
                if (isrefresh) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                    pageIndex--;
                }
            }

            @Override
            public void fail(String failMsg) {
                progress.dismiss();
                showToast(failMsg);
                finish();
            }

        });
    }

    /**
     * Its search callback reloads page 1 without touching Keyword, so the query repeats with the
     * current keyword.
     */
    private void initPopupWindow() {
        popupWindow = new SearchPopupWindow(this);
        popupWindow.setOnSearchListener(new SearchPopupWindow.SearchListener() {
            @Override
            public void search(String search) {
             pageIndex = 1;
             isrefresh = true;
             requestData();
            }
        });
    }

    /**
     * A new popup is created on each search tap; its callback copies the term into Keyword and the
     * search box, then reloads from page 1.
     */
    private void initSearchPop() {
        searchPopupWindow = new SearchPopupWindow(this);
        searchPopupWindow.setOnSearchListener(new SearchPopupWindow.SearchListener() {
            @Override
            public void search(String search) {
                productListSearch.setText(search);
                Keyword=search;
                pageIndex = 1;
                isrefresh = true;
                requestData();
            }
        });
    }

    @OnClick({R.id.home_search,R.id.productlist_typeprice,R.id.productlist_typesale})
    @Override
    public void onClick(View v) {
        // super.onClick runs first so the base class still handles its own views.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.home_search://搜索店铺商品
                initSearchPop();
                searchPopupWindow.showAtLocation(productListSearch, Gravity.NO_GRAVITY, 0, 0);
                break;
            case R.id.productlist_typeprice://1.表示 价格升序 2.表示价格降序
                // The first price tap after sales selects descending (2). Later taps alternate: 2
                // goes to 1, and any other value goes to 2. Each tap reloads page 1.
                pageIndex = 1;
                isrefresh = true;
                if (tvPrice.isSelected()) {
                    Log.i("orderby", OrderBy+"");
                    if (OrderBy==2){
                        OrderBy=1;
                        tvPrice.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_protypeprice_up, 0);
                    }else {
                        OrderBy=2;
                        tvPrice.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_protypeprice_down, 0);
                    }
                    requestData();
                } else {
                    OrderBy=2;
                    tvPrice.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_protypeprice_down, 0);
                    tvPrice.setSelected(true);
                    tvSale.setSelected(false);
                    requestData();
                }
                break;
            case R.id.productlist_typesale:
                // Tapping sales while it is already selected does nothing and sends no request.
                if (tvSale.isSelected()) {
                    return;
                }
                tvSale.setSelected(true);
                tvPrice.setSelected(false);
                tvPrice.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_protypeprice_normal, 0);
                // Going back to sales order (4) also resets the price arrow to neutral and reloads
                // page 1.
                OrderBy=4;
                pageIndex = 1;
                isrefresh = true;
                requestData();
                break;
                default:
                    break;
            }
        }
}
