/*
 * Shows a two-level product category browser below a carousel of ad pictures. initViews sizes the
 * carousel and then starts two independent requests: one loads ad pictures into the carousel, and
 * the other loads top-level categories into the vertical tab strip on the left. Selecting a tab
 * fills the right-hand list with that category's second-level groups, and each group shows its
 * third-level children in a three-column grid. Child lists are cached by TypeID in dataMemory, so
 * going back to a tab reuses the cached list. Tapping a third-level item opens
 * ProductListActivity.
 */
package com.lorbedex.guaguagou.activity;

import android.content.Intent;
import android.os.Bundle;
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
import com.lorbedex.guaguagou.adapter.CommonAdapter;
import com.lorbedex.guaguagou.adapter.MultiItemTypeAdapter;
import com.lorbedex.guaguagou.adapter.RecycleViewDivider;
import com.lorbedex.guaguagou.adapter.ViewHolder;
import com.lorbedex.guaguagou.base.BaseTitleActivity;
import com.lorbedex.guaguagou.model.HomeAdModel;
import com.lorbedex.guaguagou.model.ProductTypeModel;
import com.lorbedex.guaguagou.util.LD_SystemUtils;
import com.lorbedex.guaguagou.util.NetUtil;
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

public class MallActivity extends BaseTitleActivity {
    @BindView(R.id.frameTitle)
    LinearLayout frameTitle;
    @BindView(R.id.mall_typeparent)
    VerticalTabLayout mallTypeparent;
    @BindView(R.id.slider)
    SliderLayout slider;
    @BindView(R.id.mall_typlechildren)
    LD_EmptyRecycleView mallTyplechildren;
    @BindView(R.id.empty_image)
    ImageView emptyImage;
    @BindView(R.id.empty_title)
    TextView emptyTitle;
    @BindView(R.id.emptyview)
    RelativeLayout emptyview;
    @BindView(R.id.fragment_mall_main)
    LinearLayout fragmentMallMain;
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;


    @Override
    protected void setContentLayout(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_mall);
    }

    @Override
    protected void initViews() {
        // The height is a third of five sevenths of the screen width, using integer division. For
        // a screen 1080 px wide: 1080*5 = 5400, 5400/7 = 771, 771/3 = 257 px.
        slider.getLayoutParams().height= LD_SystemUtils.getScreenWidth(this)*5/7/3;
        initProgressView("请稍后");
        tv_title.setText("分类");
        // Tapping the empty or offline layout sends the top-level category request again.
        emptyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestParentType();
            }
        });
        // The order matters here. initChildTypes creates adapter, and both the tab listener and
        // the success callback of requestChildrenTypes call notifyDataSetChanged on it, so adapter
        // must exist before requestParentType can deliver tabs.
        initTypeParent();
        initChildTypes();
        requestParentType();

    }
    /**
     * The adapter for the right-hand list. It is backed by dataSource, so the code changes that
     * list in place and then notifies the adapter.
     */
    CommonAdapter<ProductTypeModel> adapter;
    /**
     * Second-level lists keyed by parent TypeID, filled only by successful child requests. A tab
     * whose TypeID is already here is shown without a network call.
     */
    Map<String,List<ProductTypeModel>> dataMemory=new HashMap<>();

    /**
     * The list behind adapter. The code only clears and refills it and never reassigns it, because
     * adapter holds this same instance.
     */
    List<ProductTypeModel> dataSource=new ArrayList<>();

    /**
     * Ad entries from shop/TypePic. Tapping a slide passes that entry's PicType and ToID to
     * startNewIntent.
     */
    List<HomeAdModel> adPicList=new ArrayList<>();
    private void initSlider(){
            // Old slides are removed first, so a repeated load replaces the carousel contents
            // instead of adding to them.
            slider.removeAllSliders();
        if(adPicList.size()>0){
            // Auto-cycling starts only when there are two or more slides; a single picture stays
            // still.
            if(adPicList.size()>1) {
                slider.startAutoCycle();
            }
            for (int i=0;i<adPicList.size();i++) {
                RoundSliderView roundSliderView=new RoundSliderView(this);
                // Each picture path is formatted into the pic_heade string resource to build the
                // image address.
                roundSliderView.image(getString(R.string.pic_heade,adPicList.get(i).PicPath));
                // A final copy of the loop index for the anonymous listener, so each slide opens
                // its own entry.
                final int j=i;
                roundSliderView.setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {

                    @Override
                    public void onSliderClick(BaseSliderView slider) {
                        startNewIntent(adPicList.get(j).PicType, adPicList.get(j).ToID);
                    }
                });
                slider.addSlider(roundSliderView);

            }
        }else {
            // With no ad entries, the carousel is removed from the layout completely.
            slider.setVisibility(View.GONE);
        }
    }
    private void initChildTypes(){
         // Each row is a second-level category. Every time a row is bound, convert builds a new
         // grid adapter over that row's ProductTypeChild list.
         adapter=new CommonAdapter<ProductTypeModel>(this,R.layout.recycleitem_typesecond,dataSource) {
            @Override
            protected void convert(ViewHolder helper, final ProductTypeModel productTypeModel, int position) {
                helper.setText(R.id.typesecond_title,productTypeModel.TypeName);
                CommonAdapter<ProductTypeModel> adapter=new CommonAdapter<ProductTypeModel>(MallActivity.this,R.layout.recycleitem_typethird,productTypeModel.ProductTypeChild) {
                    @Override
                    protected void convert(ViewHolder helper, ProductTypeModel productTypeModel, int position) {
                        ImageView imageView=helper.getView(R.id.typethird_image);
                        // Third-level icons are square and one eighth of the screen width: 1080 px
                        // gives 135 px. The same size is used for the Picasso load and for the
                        // view's layout width and height.
                        int imageSize=LD_SystemUtils.getScreenWidth(MallActivity.this)/8;
                        PicasoUtil.setImage(MallActivity.this,imageView,
                                getString(R.string.pic_heade,productTypeModel.PicPath),imageSize,imageSize);
                        imageView.getLayoutParams().height=imageSize;
                        imageView.getLayoutParams().width=imageSize;
                        helper.setText(R.id.typethird_title,productTypeModel.TypeName);

                    }
                };
                RecyclerView typesecondList=helper.getView(R.id.typesecond_list);
                typesecondList.setAdapter(adapter);
                // Third-level items are laid out three per row.
                typesecondList.setLayoutManager(new GridLayoutManager(MallActivity.this,3));
                // productTypeModel here is the outer, second-level model, because the inner
                // convert's parameter is not in scope. The TypeID therefore comes from that
                // model's child at the tapped position, and the whole second-level model is put
                // into the Intent.
                adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                        Intent intent=new Intent(MallActivity.this,ProductListActivity.class);
                        intent.putExtra("TypeID",productTypeModel.ProductTypeChild.get(position).TypeID);
                        // The key is spelled "selectpositon", so the receiving screen must read
                        // exactly this spelling.
                        intent.putExtra("selectpositon",position);
                        intent.putExtra("productTypeModel",productTypeModel);
                        startActivity(intent);
                    }

                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                        return false;
                    }
                });
            }
        };
        mallTyplechildren.setLayoutManager(new LinearLayoutManager(this));
        mallTyplechildren.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, 0, R.color.gray_background));
        mallTyplechildren.setAdapter(adapter);
    }

    /**
     * Top-level categories behind the tab strip. The TabAdapter reads its count and tab names from
     * this list when it needs them.
     */
    List<ProductTypeModel> dataList=new ArrayList<>();
    private void initLeftData(){
        // Tabs show text only: badge and icon are null, and every position uses the same
        // background drawable.
        TabAdapter tabAdapter=new TabAdapter() {
            @Override
            public int getCount() {
                return dataList.size();
            }

            @Override
            public ITabView.TabTitle getTitle(int position) {
                ITabView.TabTitle tabTitle= new ITabView.TabTitle.Builder()
                        .setTextSize(14)
                        .setContent(dataList.get(position).TypeName)
                        .setTextColor(getResources().getColor(R.color.main_color), getResources().getColor(R.color.black_normal))
                        .build();
                return tabTitle;
            }

            @Override
            public int getBackground(int position) {
                return R.drawable.typeparant_bg;
            }

            @Override
            public ITabView.TabBadge getBadge(int position) {
                return null;
            }

            @Override
            public ITabView.TabIcon getIcon(int position) {
                return null;
            }
        };
        mallTypeparent.setTabAdapter(tabAdapter);
        // When dataList holds entries, tab 0 is selected before the listener is
        // added, so its children are requested directly here.
        if(dataList.size()>0){
            mallTypeparent.getTabAt(0).setSelected(true);
            requestChildrenTypes(dataList.get(0).TypeID);
        }
        // On a cache hit the right-hand list is replaced at once. On a miss, setEmptyViewHide is
        // called and the children are requested, and their success callback stores the result in
        // dataMemory.
        mallTypeparent.addOnTabSelectedListener(new VerticalTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabView tab, int position) {
                List<ProductTypeModel> temp= dataMemory.get(dataList.get(position).TypeID);
                if(temp!=null){
                    dataSource.clear();
                    dataSource.addAll(temp);
                    adapter.notifyDataSetChanged();
                }else {
                    mallTyplechildren.setEmptyViewHide();
                    requestChildrenTypes(dataList.get(position).TypeID);
                }

            }

            @Override
            public void onTabReselected(TabView tab, int position) {

            }
        });
    }
    private void initTypeParent(){
        Map<String,Object> map=new HashMap<>();
        // Failures and login errors from the ad request are ignored, and the carousel is left as
        // it is.
        new NetRequest<HomeAdModel>().queryList("shop/TypePic", HomeAdModel.class, map, new NetRequest.OnQueryListListener<HomeAdModel>() {
            @Override
            public void success(List<HomeAdModel> datas) {
                adPicList.clear();
                adPicList.addAll(datas);
                initSlider();
            }

            @Override
            public void fail(String err) {

            }

            @Override
            public void login(String err) {

            }
        });
    }
    private void requestParentType(){
        // The progress dialog is shown before the request, and each of the three callbacks
        // dismisses it.
        progress.show();
        new NetRequest<ProductTypeModel>().queryList("Shop/ProductType", ProductTypeModel.class, new HashMap<String, Object>(), new NetRequest.OnQueryListListener< ProductTypeModel>() {
            @Override
            public void success(List<ProductTypeModel> datas) {
                progress.dismiss();
                // The results are appended to dataList, and then the tab adapter is rebuilt from
                // that list.
                dataList.addAll(datas);
                initLeftData();
            }

            @Override
            public void login(String err) {
                progress.dismiss();
                showToast(err);
            }

            @Override
            public void fail(String err) {
                progress.dismiss();
                showToast(err);
            }
        });
        // This runs right after the request is sent and before any reply, so it checks dataList as
        // it is at that moment.
        checkNetWork(dataList,fragmentMallMain);
    }
    /**
     * Chooses between showing emptyLayout and showing the given layout. The result is true when
     * object is null, or when NetUtil.getNetworkState returns -1 and object is an empty ArrayList.
     * For example, a return of -1 with an empty dataList shows emptyLayout and hides
     * fragmentMallMain; a return of -1 with three entries shows the main layout.
     */
    protected void checkNetWork(Object object, View layout){
        boolean falge=false;
        if(NetUtil.getNetworkState(this)==-1 && object instanceof ArrayList){
            ArrayList arrayList=(ArrayList)object;
            if(arrayList.size()==0){
                falge=true;
            }
        }else if(object==null){
            falge=true;
        }
        if(falge){
            emptyLayout.setVisibility(View.VISIBLE);
            layout.setVisibility(View.GONE);
        }else {
            emptyLayout.setVisibility(View.GONE);
            layout.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Loads the second-level groups for one top-level TypeID into the right-hand list.
     */
    private void requestChildrenTypes(final String typeId){
        Map<String,Object> map=new HashMap<>();
        NetRequest netRequest=new NetRequest<ProductTypeModel>();
        map.put("TypeID",typeId);
        progress.show();
        netRequest.queryList("Shop/ProductTypeChild", ProductTypeModel.class, map, new NetRequest.OnQueryListListener< ProductTypeModel>() {
            @Override
            public void success(List<ProductTypeModel> datas) {
                progress.dismiss();
                dataSource.clear();
                dataSource.addAll(datas);
                // The result is cached under the typeId that was requested, so later selections of
                // this tab skip the network.
                dataMemory.put(typeId,datas);
                adapter.notifyDataSetChanged();
                // The empty view is attached only after a reply arrives, so no empty placeholder
                // appears before the first load.
                mallTyplechildren.setEmptyView(emptyview);
            }

            @Override
            public void login(String err) {
                // A login error only shows a toast; nothing is cached, so selecting the tab again
                // sends the request again.
                progress.dismiss();
                showToast(err);
            }

            @Override
            public void fail(String err) {
                progress.dismiss();
                showToast(err);
                // On failure the list shows its empty view. Nothing is cached, so the next
                // selection of this tab retries.
                mallTyplechildren.setEmptyView(emptyview);
            }
        });
    }
}
