/*
 * Shows a product category screen: a vertical tab strip of top-level categories, a list of the
 * selected category's subcategories with a grid of third-level entries under each, and a picture
 * banner above. initViews sets up the banner request and the subcategory adapter, then requests
 * the top-level list. That answer builds the tabs and loads the first tab's children. Subcategory
 * answers are cached per category ID in dataMemory, so returning to a tab refills the shown list
 * from the cache instead of asking again, and tapping a third-level cell opens
 * ProductListActivity.
 */
package com.lorbedex.guaguagou.fragment;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.activity.ProductListActivity;
import com.lorbedex.guaguagou.adapter.CommonAdapter;
import com.lorbedex.guaguagou.adapter.MultiItemTypeAdapter;
import com.lorbedex.guaguagou.adapter.RecycleViewDivider;
import com.lorbedex.guaguagou.adapter.ViewHolder;
import com.lorbedex.guaguagou.base.BaseTitleFragment;
import com.lorbedex.guaguagou.model.HomeAdModel;
import com.lorbedex.guaguagou.model.ProductTypeModel;
import com.lorbedex.guaguagou.util.LD_SystemUtils;
import com.lorbedex.guaguagou.util.PicasoUtil;
import com.lorbedex.guaguagou.widget.LD_EmptyRecycleView;
import com.lorbedex.guaguagou.widget.RoundSliderView;
import com.lorbedex.netrequest.NetRequest;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import q.rorbin.verticaltablayout.VerticalTabLayout;
import q.rorbin.verticaltablayout.adapter.TabAdapter;
import q.rorbin.verticaltablayout.widget.ITabView;
import q.rorbin.verticaltablayout.widget.TabView;

public class MallFragment extends BaseTitleFragment {
    @BindView(R.id.mall_typeparent)
    VerticalTabLayout tabLayout;
    @BindView(R.id.mall_typlechildren)
    LD_EmptyRecycleView mallTyplechildren;
    @BindView(R.id.emptyview)
    RelativeLayout emptyview;
    /**
     * Outer adapter over dataSource. It is created in initChildTypes, which must run before any
     * subcategory answer arrives, because those answers call notifyDataSetChanged on it.
     */
    CommonAdapter<ProductTypeModel> adapter;
    @BindView(R.id.empty_title)
    TextView emptyTitle;
    @BindView(R.id.fragment_mall_main)
    LinearLayout fragment_mall_main;
    /**
     * Top-level categories in the order the server returned them; tab index equals list index.
     */
    List<ProductTypeModel> dataList = new ArrayList<>();
    /**
     * Subcategory lists keyed by top-level TypeID. An entry exists only after a successful request
     * for that ID.
     */
    Map<String, List<ProductTypeModel>> dataMemory = new HashMap<>();
    /**
     * The list the subcategory view shows. It is cleared and refilled in place on every tab change
     * or subcategory answer.
     */
    List<ProductTypeModel> dataSource = new ArrayList<>();
    @BindView(R.id.slider)
    SliderLayout slider;
    List<HomeAdModel> adPicList = new ArrayList<>();

    @Override
    protected void initViews(View view) {
        // Integer division happens at each step: for a 1080 px wide screen, 1080 * 5 = 5400, 5400
        // / 7 = 771, then 771 / 3 = 257 px.
        slider.getLayoutParams().height = LD_SystemUtils.getScreenWidth(getActivity()) * 5 / 7 / 3;
        iv_back.setVisibility(View.GONE);
        initProgress("请稍后");
        tv_title.setText("分类");
        // Tapping the empty layout repeats the top-level request.
        empty_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestParentType();
            }
        });
        // The adapter is built before requestParentType because that request's answer leads to
        // notifyDataSetChanged calls.
        initTypeParent();
        initChildTypes();
        requestParentType();

    }

    /**
     * Rebuilds the banner from adPicList. Old slides are removed first so a repeated answer does
     * not stack duplicates. Auto cycling starts only with at least two pictures, and an empty list
     * hides the banner.
     */
    private void initSlider() {
        slider.removeAllSliders();
        if (adPicList.size() > 0) {
            if (adPicList.size() > 1)
                slider.startAutoCycle();
            for (int i = 0; i < adPicList.size(); i++) {
                RoundSliderView sliderView = new RoundSliderView(getContext());
                // The picture URL comes from formatting the pic_heade string resource with the
                // entry's PicPath.
                sliderView.image(getString(R.string.pic_heade, adPicList.get(i).PicPath));
                // Copied into a final local so each slide's click handler reads its own entry, not
                // the loop's last index.
                final int position = i;
                sliderView.setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                    @Override
                    public void onSliderClick(BaseSliderView slider) {
                        startNewIntent(adPicList.get(position).PicType, adPicList.get(position).ToID);
                    }
                });
                slider.addSlider(sliderView);
            }
        } else {
            slider.setVisibility(View.GONE);
        }
    }

    private void initChildTypes() {
        // Each outer row shows a subcategory title and a three-column grid of its ProductTypeChild
        // entries. A fresh inner adapter and click listener are created every time a row is bound.
        adapter = new CommonAdapter<ProductTypeModel>(getActivity(), R.layout.recycleitem_typesecond, dataSource) {
            @Override
            protected void convert(ViewHolder holder, final ProductTypeModel productTypeModel, int i) {
                holder.setText(R.id.typesecond_title, productTypeModel.TypeName);
                CommonAdapter<ProductTypeModel> adapter = new CommonAdapter<ProductTypeModel>(getActivity(), R.layout.recycleitem_typethird, productTypeModel.ProductTypeChild) {
                    @Override
                    protected void convert(ViewHolder holder, ProductTypeModel productTypeModel, int i) {
                        ImageView image = holder.getView(R.id.typethird_image);
                        // Cells are square at an eighth of the screen width. A 1080 px screen
                        // gives 135 px, which is used for both the image request size and the
                        // view's layout size.
                        int width = LD_SystemUtils.getScreenWidth(getActivity()) / 8;
                        PicasoUtil.setImage(getActivity(), image, getString(R.string.pic_heade, productTypeModel.PicPath), width, width);
                        image.getLayoutParams().height = width;
                        image.getLayoutParams().width = width;
                        holder.setText(R.id.typethird_title, productTypeModel.TypeName);
                    }
                };
                RecyclerView recyclerView = holder.getView(R.id.typesecond_list);
                recyclerView.setAdapter(adapter);
                recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
                adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                        Intent intent = new Intent(getActivity(), ProductListActivity.class);
                        // position indexes the inner grid, so it selects the tapped entry from the
                        // outer row's ProductTypeChild list. The whole outer model is sent along
                        // with the index under the key selectpositon.
                        intent.putExtra("TypeID", productTypeModel.ProductTypeChild.get(position).TypeID);
                        intent.putExtra("selectpositon", position);
                        intent.putExtra("productTypeModel", productTypeModel);
                        startActivity(intent);
                    }

                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                        return false;
                    }
                });
            }
        };

        mallTyplechildren.setLayoutManager(new LinearLayoutManager(getActivity()));
        mallTyplechildren.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.VERTICAL, 0, R.color.gray_background));
        mallTyplechildren.setAdapter(adapter);

    }

    /**
     * Builds the tabs from dataList. When dataList is not empty it selects tab 0 and loads its
     * children at once.
     */
    private void initLeftData() {
        // The adapter reads dataList on every call, so the tab count and titles follow whatever
        // dataList holds.
        tabLayout.setTabAdapter(new TabAdapter() {
            @Override
            public int getCount() {
                return dataList.size();
            }

            @Override
            public ITabView.TabBadge getBadge(int position) {
                return null;
            }

            @Override
            public ITabView.TabIcon getIcon(int position) {
                return null;
            }

            @Override
            public ITabView.TabTitle getTitle(int position) {
                return new ITabView.TabTitle.Builder()
                        .setTextSize(14)
                        .setContent(dataList.get(position).TypeName)
                        .setTextColor(getResources().getColor(R.color.main_color), getResources().getColor(R.color.black_normal))
                        .build();
            }

            @Override
            public int getBackground(int position) {
                return R.drawable.typeparant_bg;
            }
        });
        // The tab listener is added only below this point, so the first tab's children are
        // requested directly here.
        if (!dataList.isEmpty()) {
            tabLayout.getTabAt(0).setSelected(true);
            requestChildrenTypes(dataList.get(0).TypeID);
        }
        tabLayout.addOnTabSelectedListener(new VerticalTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabView tab, int position) {
                // On a cache hit, the shown list is refilled without a request. On a miss,
                // setEmptyViewHide is called and that category's children are requested; the
                // answer then fills the cache.
                List<ProductTypeModel> list = dataMemory.get(dataList.get(position).TypeID);
                if (list != null) {
                    dataSource.clear();
                    dataSource.addAll(list);
                    adapter.notifyDataSetChanged();
                } else {
                    mallTyplechildren.setEmptyViewHide();
                    requestChildrenTypes(dataList.get(position).TypeID);
                }
            }

            @Override
            public void onTabReselected(TabView tab, int position) {

            }
        });
    }

    /**
     * Loads the banner pictures. Failure and login answers are ignored, which leaves the banner as
     * it was.
     */
    private void initTypeParent() {
        new NetRequest<HomeAdModel>().queryList("shop/TypePic", HomeAdModel.class, new HashMap<String, Object>(), new NetRequest.OnQueryListListener<HomeAdModel>() {
            @Override
            public void success(List<HomeAdModel> datas) {
                adPicList.clear();
                adPicList.addAll(datas);
                initSlider();
            }

            @Override
            public void fail(String errorInfo) {

            }

            @Override
            public void login(String loginMsg) {

            }
        });
    }

    private void requestParentType() {
        // Each of the three callbacks dismisses the progress dialog shown here.
        progress.show();
        new NetRequest<ProductTypeModel>().queryList("Shop/ProductType", ProductTypeModel.class, new HashMap<String, Object>(), new NetRequest.OnQueryListListener<ProductTypeModel>() {
            @Override
            public void success(List<ProductTypeModel> paramT) {
                progress.dismiss();
                // The answer is appended to dataList, then the tabs are built from it.
                dataList.addAll(paramT);
                initLeftData();
            }

            @Override
            public void login(String loginMsg) {
                progress.dismiss();
                showToast(loginMsg);
            }

            @Override
            public void fail(String errorInfo) {
                progress.dismiss();
                showToast(errorInfo);
            }
        });
        checkNetWork(dataList, fragment_mall_main);
    }

    /**
     * Fetches the children of one top-level category, sending its ID as the typeid parameter.
     */
    private void requestChildrenTypes(final String typeId) {
        Map<String, Object> params = new HashMap<>();
        NetRequest<ProductTypeModel> request = new NetRequest<>();
        params.put("typeid", typeId);
        progress.show();
        request.queryList("Shop/ProductTypeChild", ProductTypeModel.class, params, new NetRequest.OnQueryListListener<ProductTypeModel>() {
            @Override
            public void success(List<ProductTypeModel> paramT) {
                progress.dismiss();
                dataSource.clear();
                dataSource.addAll(paramT);
                // The same list object whose items were copied into dataSource becomes the cache
                // entry for typeId; a later tab switch copies from it.
                dataMemory.put(typeId, paramT);
                adapter.notifyDataSetChanged();
                // The empty view is attached only after an answer, so it can show after an empty
                // result or a failure. A login answer leaves the empty view untouched.
                mallTyplechildren.setEmptyView(emptyview);
            }

            @Override
            public void fail(String errorInfo) {
                progress.dismiss();
                showToast(errorInfo);
                mallTyplechildren.setEmptyView(emptyview);
            }

            @Override
            public void login(String loginMsg) {
                progress.dismiss();
                showToast(loginMsg);
            }
        });
    }

    @Override
    protected int setViewLayout() {

        return R.layout.fragment_mall;
    }

    @Override
    public void onClick(View v) {

    }
}
