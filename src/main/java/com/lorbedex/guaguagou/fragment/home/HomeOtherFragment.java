/*
 * Shows one product category's page, filled from a single paged query keyed by the id given to
 * newInstance: a header banner, up to three featured-product tiles and a two-column product grid.
 * The first request is lazy. It fires once the views are set up and the fragment is visible,
 * whichever of initViews or setUserVisibleHint comes last. Pull-to-refresh restarts at page 1 and
 * replaces the list, while load-more advances the page and appends to it. Grid and tile taps open
 * ProductDetailActivity with a ProductID, and a banner tap is handed to startNewIntent.
 */
package com.lorbedex.guaguagou.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.activity.ProductDetailActivity;
import com.lorbedex.guaguagou.adapter.CommonAdapter;
import com.lorbedex.guaguagou.adapter.MomentGridItemDecoration;
import com.lorbedex.guaguagou.adapter.MultiItemTypeAdapter;
import com.lorbedex.guaguagou.adapter.ViewHolder;
import com.lorbedex.guaguagou.base.BaseFragment;
import com.lorbedex.guaguagou.constant.RequestConfig;
import com.lorbedex.guaguagou.model.HomeAdModel;
import com.lorbedex.guaguagou.model.HomeTypeModel2;
import com.lorbedex.guaguagou.model.ProductModel;
import com.lorbedex.guaguagou.model.ProductTypeListModel;
import com.lorbedex.guaguagou.util.LD_SystemUtils;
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

public class HomeOtherFragment extends BaseFragment {
    @BindView(R.id.ll_bg)
    LinearLayout llBg;
    @BindView(R.id.title1)
    TextView title1;
    @BindView(R.id.title2)
    TextView title2;
    @BindView(R.id.recycler)
    LD_EmptyRecycleView recycler;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;
    @BindView(R.id.tipImageView)
    ImageView tipImageView;
    @BindView(R.id.tipTextView)
    TextView tipTextView;
    @BindView(R.id.dialog_view)
    LinearLayout dialogView;
    @BindView(R.id.fragment_home)
    LinearLayout fragmentHome;
    @BindView(R.id.emptyview)
    RelativeLayout emptyview;
    @BindView(R.id.empty_title)
    TextView emptyTitle;
    @BindView(R.id.iv_ad1)
    ImageView ivAd1;
    @BindView(R.id.iv_ad2)
    ImageView ivAd2;
    @BindView(R.id.iv_ad3)
    ImageView ivAd3;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.adv_img)
    ImageView advImg;
    /**
     * Category id, read from the arguments in onCreateView and sent as "Id" with every request.
     */
    private String id;
    /**
     * Last successful response, null until the first success; the failure callbacks pass this
     * older value to checkNetWork.
     */
    private HomeTypeModel2 model;
    /**
     * Set in onCreateView, so that visibility changes arriving before the views exist do not start
     * a request.
     */
    protected boolean isInit = false;
    /**
     * Set by the first automatic load and never cleared here, so later visibility changes do not
     * reload; refresh and load-more call requestData directly.
     */
    protected boolean isLoad = false;
    CommonAdapter<ProductModel> adapter;
    /**
     * Backing list shared by the adapter and the grid click handler; a grid position indexes
     * straight into it.
     */
    List<ProductModel> dataList = new ArrayList<>();
    /**
     * Banner height in pixels, 1.1 times the screen width.
     */
    int baseHeight;

    /**
     * Stores the category id in the arguments bundle under "id", the key onCreateView reads it
     * back from.
     */
    public static HomeOtherFragment newInstance(String id) {
        HomeOtherFragment fragment = new HomeOtherFragment();
        Bundle args = new Bundle();
        args.putString("id", id);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * This can be called before the view exists, so isCanLoadData decides whether loading may
     * start now.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isCanLoadData();
    }

    /**
     * Starts the first load only when the views are set up (isInit), no load has started (isLoad)
     * and the fragment is visible. It is called both here and at the end of initViews, so the load
     * runs on whichever call finds all three true.
     */
    private void isCanLoadData() {
        if (!isInit) {
            return;
        }
        if (isLoad) {
            return;
        }
        if (getUserVisibleHint()) {
            isLoad = true;
            requestData();
        } else {
            if (isLoad) {

            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The id is read before isInit is set, because any load allowed after that point sends it.
        id = getArguments().getString("id");
        isInit = true;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int setViewLayout() {
        return R.layout.fragment_other_home;
    }

    @Override
    protected void initViews(View view) {
        // Each featured tile is two sevenths of the screen width; a 1080 px screen gives 2160 / 7
        // = 308 px.
        ivAd1.getLayoutParams().width=LD_SystemUtils.getScreenWidth(getActivity())*2/7;
        ivAd2.getLayoutParams().width=LD_SystemUtils.getScreenWidth(getActivity())*2/7;
        ivAd3.getLayoutParams().width=LD_SystemUtils.getScreenWidth(getActivity())*2/7;
        initProgress("请稍后");
        emptyTitle.setText("暂无商品");
        // On a 1080 px screen this is 1.1 × 1080 = 1188 px, so the banner is taller than it is
        // wide.
        baseHeight = (int) (1.1 * LD_SystemUtils.getScreenWidth(getActivity()));
        advImg.getLayoutParams().height = baseHeight;
        recycler.setNestedScrollingEnabled(false);
        // The loading animation keeps running until one of the request callbacks clears it and
        // hides dialogView.
        Animation operatingAnim = AnimationUtils.loadAnimation(getContext(), R.anim.home_loading);
        tipImageView.startAnimation(operatingAnim);
        // Refresh restarts at page 1 and sets isRefresh, so the success handler clears dataList
        // before adding the page.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                isRefresh = true;
                pageIndex = 1;
                requestData();
            }
        });
        // Load-more increments the page before requesting it; the login and fail callbacks undo
        // this so the same page is asked for again.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                isRefresh = false;
                pageIndex++;
                requestData();
            }
        });
        // The adapter must exist before isCanLoadData runs, because a successful response calls
        // adapter.notifyDataSetChanged.
        initAdapter();
        isCanLoadData();
    }

    private void initAdapter() {
        // Each grid cell binds one ProductModel from dataList into the item_moment layout.
        adapter = new CommonAdapter<ProductModel>(getContext(), R.layout.item_moment, dataList) {
            @Override
            protected void convert(ViewHolder holder, ProductModel model, int position) {
                ImageView img = holder.getView(R.id.item_moment_img);
                PicasoUtil.setCropImage(getContext(), img, getString(R.string.pic_heade, model.HeadPic), LD_SystemUtils.dip2px(getContext(), 8));
                // Half the screen width minus dip2px(10) and 8 px; on a 1080 px screen where
                // dip2px(10) is 30 this gives 540 - 30 - 8 = 502 px.
                img.getLayoutParams().height = LD_SystemUtils.getScreenWidth(getActivity()) / 2 - LD_SystemUtils.dip2px(getContext(), 10) - 8;
                holder.setText(R.id.item_moment_money,"" + model.ProPrice);
                holder.setText(R.id.item_moment_name, model.ProductName);
                holder.setText(R.id.item_moment_saleCount,model.SaleCount+"人付款");
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(getContext(), ProductDetailActivity.class);
                // The position can index dataList directly because the adapter renders that same
                // list.
                intent.putExtra("ProductID", dataList.get(position).ProductID);
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        recycler.addItemDecoration(new MomentGridItemDecoration(15, 2));
        recycler.setAdapter(adapter);
        recycler.setEmptyView(emptyview);
        recycler.setLayoutManager(new GridLayoutManager(getContext(), 2));
    }

    /**
     * Sends Id, PageIndex and PageSize to PRODUCTTYPE2 and parses a HomeTypeModel2. Each of the
     * three callbacks stops the animation, hides the loading view and finishes both the refresh
     * and load-more states, so neither indicator is left running. Each then passes the last good
     * model to checkNetWork.
     */
    private void requestData() {
        NetRequest request = new NetRequest();
        Map<String, Object> map = new HashMap<>();
        map.put("Id", id);
        map.put("PageIndex", pageIndex);
        map.put("PageSize", pageSize);
        request.queryModel(RequestConfig.PRODUCTTYPE2, HomeTypeModel2.class, map, new NetRequest.OnQueryModelListener<HomeTypeModel2>() {
            @Override
            public void success(HomeTypeModel2 data) {
                tipImageView.clearAnimation();
                dialogView.setVisibility(View.GONE);
                model = data;
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // The list is emptied before this page is added when isRefresh is set. Otherwise
                // the page is appended.
                if (isRefresh) {
                    dataList.clear();
                }
                // A page shorter than pageSize is taken as the last one; with pageSize 10, a page
                // of 7 items turns off further load-more.
                if (data.Product.size() < pageSize) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
                // The banner and the tiles are rebuilt from every response, load-more pages
                // included, not only from the first page.
                initHomeImg(data.ProductTypePic);
                initAdvImg(data.TypeRemProduct);

                // Appending after the optional clear gives replace-on-refresh and
                // append-on-load-more with the same two lines.
                dataList.addAll(data.Product);
                adapter.notifyDataSetChanged();
                checkNetWork(model, refreshLayout);
            }

            @Override
            public void login(String msg) {
                tipImageView.clearAnimation();
                dialogView.setVisibility(View.GONE);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // Undoes the load-more increment. A failed request for page 3 sets pageIndex back
                // to 2, so the next load-more asks for page 3 again. Refreshes and page 1 are left
                // as they are.
                if (!isRefresh && pageIndex > 1) pageIndex--;
                checkNetWork(model, refreshLayout);
            }

            @Override
            public void fail(String msg) {
                tipImageView.clearAnimation();
                dialogView.setVisibility(View.GONE);
                showToast(msg);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // Same rollback as in login, done after the message is shown as a toast.
                if (!isRefresh && pageIndex > 1) pageIndex--;
                checkNetWork(model, refreshLayout);
            }
        });
    }

    /**
     * Fills the three featured tiles from the first three entries in order; a tile is hidden when
     * its entry is absent or null. For example, a list of two shows tiles 1 and 2 and hides tile
     * 3. A null or empty list hides all three tiles and the title row llTitle, while a non-empty
     * list leaves llTitle's visibility unchanged.
     */
    private void initAdvImg(final List<ProductTypeListModel> productTypeLists) {
        if (productTypeLists != null) {
            if (productTypeLists.size() > 0) {
                if (productTypeLists.get(0) != null) {
                    ivAd1.setVisibility(View.VISIBLE);
                    PicasoUtil.setImage(getContext(), ivAd1, getString(R.string.pic_heade, productTypeLists.get(0).PicPath));
                    // The listener captures the list passed in for this response and reads the
                    // entry's ProductID when the tile is tapped.
                    ivAd1.setOnClickListener(new
                            View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    startActivity(new Intent(getContext(), ProductDetailActivity.class).putExtra("ProductID", productTypeLists.get(0).ProductID));
                                }
                            });
                } else {
                    ivAd1.setVisibility(View.GONE);
                }

                if (productTypeLists.size() > 1 && productTypeLists.get(1) != null) {
                    ivAd2.setVisibility(View.VISIBLE);
                    PicasoUtil.setImage(getContext(), ivAd2, getString(R.string.pic_heade, productTypeLists.get(1).PicPath));
                    ivAd2.setOnClickListener(new
                            View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    startActivity(new Intent(getContext(), ProductDetailActivity.class).putExtra("ProductID", productTypeLists.get(1).ProductID));
                                }
                            });
                } else {
                    ivAd2.setVisibility(View.GONE);
                }
                if (productTypeLists.size() > 2 && productTypeLists.get(2) != null) {
                    ivAd3.setVisibility(View.VISIBLE);
                    PicasoUtil.setImage(getContext(), ivAd3, getString(R.string.pic_heade, productTypeLists.get(2).PicPath));
                    ivAd3.setOnClickListener(new
                            View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    startActivity(new Intent(getContext(), ProductDetailActivity.class).putExtra("ProductID", productTypeLists.get(2).ProductID));
                                }
                            });
                } else {
                    ivAd3.setVisibility(View.GONE);
                }
            } else {
                ivAd1.setVisibility(View.GONE);
                ivAd2.setVisibility(View.GONE);
                ivAd3.setVisibility(View.GONE);
                llTitle.setVisibility(View.GONE);
            }
        } else {
            ivAd1.setVisibility(View.GONE);
            ivAd2.setVisibility(View.GONE);
            ivAd3.setVisibility(View.GONE);
            llTitle.setVisibility(View.GONE);
        }
    }

    /**
     * Only the first entry is used: its image fills the banner, and a tap passes its PicType and
     * ToID to startNewIntent.
     */
    private void initHomeImg(final List<HomeAdModel> data) {
        Glide.with(getContext()).load(getString(R.string.pic_heade, data.get(0).PicPath)).into(advImg);
        advImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startNewIntent(data.get(0).PicType, data.get(0).ToID);
            }
        });
    }

    /**
     * Required override with no action; this fragment handles taps through the listeners set in
     * initViews, initAdapter and the image setup methods.
     */
    @Override
    public void onClick(View v) {

    }
}
