/*
 * Builds and drives the home screen. It shows a banner slider, an icon menu, rotating news titles,
 * ad images, flash-sale, same-city and video rows, a two-tile feature grid, timed group offers and
 * a paged grid of recommended products. initViews attaches a CommonAdapter over a field list to
 * every RecyclerView, then requestHomeData fetches one HomeDataModel. On a refresh, initHomeData
 * refills every list from that model; on a load-more, only its RmdProductList is appended. The
 * pull listeners, network callbacks, countdown timers and retry click all share the fields model,
 * isRefresh and pageIndex, so each request uses whatever page and mode the last action set. Taps
 * go to other activities according to the type codes carried in each model.
 */
package com.lorbedex.guaguagou.fragment.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.activity.AliVideoPlayerActivity;
import com.lorbedex.guaguagou.activity.CouponActivity;
import com.lorbedex.guaguagou.activity.IntegrationMallActivity;
import com.lorbedex.guaguagou.activity.MainActivity;
import com.lorbedex.guaguagou.activity.MiaoShaActivity;
import com.lorbedex.guaguagou.activity.NewsListActivity;
import com.lorbedex.guaguagou.activity.ProductDetailActivity;
import com.lorbedex.guaguagou.activity.ProductListActivity;
import com.lorbedex.guaguagou.activity.ProductListWebViewActivity;
import com.lorbedex.guaguagou.activity.VoteListActivity;
import com.lorbedex.guaguagou.activity.WebActivity;
import com.lorbedex.guaguagou.activity.luckdraw.LuckDrawActivity;
import com.lorbedex.guaguagou.adapter.CommonAdapter;
import com.lorbedex.guaguagou.adapter.MomentGridItemDecoration;
import com.lorbedex.guaguagou.adapter.MultiItemTypeAdapter;
import com.lorbedex.guaguagou.adapter.ViewHolder;
import com.lorbedex.guaguagou.base.BaseApplication;
import com.lorbedex.guaguagou.base.BaseFragment;
import com.lorbedex.guaguagou.constant.LiuliangkaConstant;
import com.lorbedex.guaguagou.constant.RequestConfig;
import com.lorbedex.guaguagou.imageLoader.GlideImageLoader;
import com.lorbedex.guaguagou.model.HomeAdModel;
import com.lorbedex.guaguagou.model.HomeDataModel;
import com.lorbedex.guaguagou.model.HomeMenuModel;
import com.lorbedex.guaguagou.model.HomeStoeTypeModel;
import com.lorbedex.guaguagou.model.HomeTypeModel;
import com.lorbedex.guaguagou.model.ProductModel;
import com.lorbedex.guaguagou.model.UserModel;
import com.lorbedex.guaguagou.util.DesUtils;
import com.lorbedex.guaguagou.util.LD_PreferencesUtil;
import com.lorbedex.guaguagou.util.LD_StringUtil;
import com.lorbedex.guaguagou.util.LD_SystemUtils;
import com.lorbedex.guaguagou.util.PicasoUtil;
import com.lorbedex.guaguagou.widget.HCouponPopupWindow;
import com.lorbedex.guaguagou.widget.RoundSliderView;
import com.lorbedex.netrequest.NetRequest;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class HomeFirstFragment extends BaseFragment {
    @BindView(R.id.fragment_home)
    LinearLayout fragment_home;
    @BindView(R.id.tipImageView)
    ImageView tipImageView;
    @BindView(R.id.dialog_view)
    LinearLayout dialogView;
    @BindView(R.id.home_slider)
    SliderLayout homeSlider;
    @BindView(R.id.home_menu)
    RecyclerView homeMenu;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.mine_like_view)
    LinearLayout likeView;
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;
    @BindView(R.id.home_news)
    LinearLayout homeNews;
    @BindView(R.id.home_flipenews)
    ViewFlipper homeFlipenews;
    @BindView(R.id.home_type_miaosha_ll)
    LinearLayout homeTypeMiaoshaLl;
    @BindView(R.id.miaosha_tv)
    TextView miaoshaTv;
    @BindView(R.id.miaosha_time_tv)
    TextView miaoshaTimeTv;
    @BindView(R.id.img_hoome_adv)
    ImageView imgHoomeAdv;
    @BindView(R.id.img_home_adv)
    ImageView imgHomeAdv;
    @BindView(R.id.img_home_shop)
    ImageView imgHomeShop;
    @BindView(R.id.ll_home_shop)
    LinearLayout llHomeShop;
    @BindView(R.id.recycler_shopVideo)
    RecyclerView recyclerShopVideo;
    @BindView(R.id.tv_home_shopVideo)
    TextView tvHomeShopVideo;
    @BindView(R.id.tv_same_city_more)
    TextView tvSameCityMore;
    @BindView(R.id.recycler_same_city)
    RecyclerView recyclerSameCity;
    @BindView(R.id.ll_same_city_product)
    LinearLayout llSameCityProduct;
    @BindView(R.id.recycler_Ms)
    RecyclerView recyclerMs;
    @BindView(R.id.recyclerType)
    RecyclerView recyclerType;
    @BindView(R.id.order_product_recycler)
    RecyclerView productRecycler;
    @BindView(R.id.tv_home_ms_more)
    TextView tvHomeMsMore;
    @BindView(R.id.ll_bg)
    LinearLayout llBg;
    @BindView(R.id.recycler_home_goods)
    RecyclerView recyclerHomeGoods;
    /**
     * Latest payload from requestHomeData. It is replaced on every successful response, load-more
     * pages included. Click listeners and the feature-grid binder read it when they run, so they
     * always see the newest response, not the one on screen when the row was bound.
     */
    HomeDataModel model;

    CommonAdapter<HomeTypeModel> adapterType;

    /**
     * Banner height computed once in initViews from the screen width; see the worked numbers
     * there.
     */
    int baseHeight;
    private CommonAdapter<HomeMenuModel> menuAdapter;
    private CommonAdapter<ProductModel> msAdapter;
    private CommonAdapter<ProductModel> sCAdapter;
    /**
     * Each list here backs the adapter with the matching prefix. The code refills the same list
     * instance with clear and addAll, then calls notifyDataSetChanged on that adapter. Click
     * listeners index into the same list by adapter position, so list and adapter must stay in
     * step.
     */
    List<ProductModel> sCList = new ArrayList<>();
    List<ProductModel> msList = new ArrayList<>();
    private CommonAdapter<HomeAdModel> shopVideoAdapter;
    List<HomeAdModel> shopVideoList = new ArrayList<>();
    private CommonAdapter<ProductModel> productAdapter;
    List<ProductModel> productList = new ArrayList<>();
    List<HomeTypeModel> homeTypeList = new ArrayList<>();
    /**
     * Limits the coupon popup to one scheduling per fragment instance: it is cleared on the first
     * successful response, so later refreshes and pages never show the popup again.
     */
    private boolean canShow = true;
    private CommonAdapter<HomeStoeTypeModel> storeTypeAdapter;
    private List<HomeStoeTypeModel> dataMomments = new ArrayList<>();
    /**
     * Collects every CountDownTimer started by initTime. Each bind of a group-offer row starts
     * another timer, so initHomeData cancels them all before rebinding. Otherwise old timers would
     * keep writing into row text views and calling requestHomeData when they finish.
     */
    List<CountDownTimer> countDownList = new ArrayList<>();
    HCouponPopupWindow couponPopupWindow;

    @Override
    protected void initViews(View view) {
        initProgress("请稍后");
        // Banner is two fifths of the screen width minus a 20dp margin. On a 1080px screen where
        // dip2px(20) returns 60, the height is (1080 - 60) * 2 / 5 = 408px.
        baseHeight = (LD_SystemUtils.getScreenWidth(getActivity()) - LD_SystemUtils.dip2px(getContext(), 20)) * 2 / 5;
        homeSlider.getLayoutParams().height = baseHeight;
        // Nested scrolling is turned off for the menu grid and the bottom offer list so the outer
        // refresh layout scrolls the whole page; the horizontal rows turn it back on for their own
        // sideways scrolling.
        homeMenu.setNestedScrollingEnabled(false);
        recyclerHomeGoods.setNestedScrollingEnabled(false);
        // Every adapter is created here, before the first request is sent. initHomeData notifies
        // each of them and would fail on one that had not been built yet.
        initHomeMenu();
        initMsRecycler();
        initScRecycler();
        initShopVideoAdapter();
        initMommentAdapter();
        initProductRecycler();
        initTypeRecycler2();
        // The looping animation plays on the tip image inside dialogView. Every response path
        // hides dialogView, so the animation is only visible until the first reply arrives.
        Animation operatingAnim = AnimationUtils.loadAnimation(getContext(), R.anim.home_loading);
        tipImageView.startAnimation(operatingAnim);
        requestHomeData();
        // User details are fetched again only for a logged-in user whose Dealer flag is 0 or whose
        // CustomerItemID is missing, because requestUserInfo fills in exactly those two fields.
        if (BaseApplication.loginModel != null&&(BaseApplication.loginModel.Dealer==0||BaseApplication.loginModel.CustomerItemID==null)) {
            requestUserInfo();
        }
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-down switches to refresh mode and page 1, so a successful reply rebuilds
                // every section through initHomeData rather than appending.
                isRefresh=true;
                pageIndex = 1;
                requestHomeData();
                if (BaseApplication.loginModel != null&&(BaseApplication.loginModel.Dealer==0||BaseApplication.loginModel.CustomerItemID==null)) {
                    requestUserInfo();
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // A pull-up keeps the current sections and asks for the next page. A successful
                // reply appends only RmdProductList; a failed one moves pageIndex back.
                isRefresh =false;
                pageIndex++;
                requestHomeData();
            }
        });
    }

    private void initScRecycler() {
        sCAdapter = new CommonAdapter<ProductModel>(getContext(), R.layout.recycler_item_same_city, sCList) {
            @Override
            protected void convert(ViewHolder holder, ProductModel productModel, int position) {
                ImageView imageView = holder.getView(R.id.iv_pro);
                // Product tiles are square, one third of the screen width minus 20px; on a 1080px
                // screen that is 1080 / 3 - 20 = 340px on each side.
                imageView.getLayoutParams().width = LD_SystemUtils.getScreenWidth((Activity) mContext) / 3 - 20;
                imageView.getLayoutParams().height = LD_SystemUtils.getScreenWidth((Activity) mContext) / 3 - 20;
                holder.setText(R.id.tv_price, "￥" + productModel.ProPrice);
                holder.setText(R.id.tv_type, productModel.ViceName);
                holder.setText(R.id.tv_info, productModel.ProductName);
                // Image URLs come from the pic_heade format string filled with the model's picture
                // path; every loader call in this class builds them the same way.
                GlideImageLoader.getInstance().displayNoPlaceImage(getContext(), getString(R.string.pic_heade, productModel.HeadPic), imageView);
            }
        };
        sCAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(getContext(), ProductDetailActivity.class);
                // The tapped position indexes sCList directly, so the list must not change between
                // binding and the tap without a matching notify.
                intent.putExtra("ProductID", sCList.get(position).ProductID);
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        recyclerSameCity.setAdapter(sCAdapter);
        recyclerSameCity.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerSameCity.setNestedScrollingEnabled(true);
    }

    private void initMsRecycler() {
        msAdapter = new CommonAdapter<ProductModel>(getContext(), R.layout.recycler_item_home_ms, msList) {
            @Override
            protected void convert(ViewHolder holder, ProductModel productModel, int position) {
                ImageView imageView = holder.getView(R.id.iv_pic);
                imageView.getLayoutParams().width = LD_SystemUtils.getScreenWidth((Activity) mContext) / 3 - 20;
                imageView.getLayoutParams().height = LD_SystemUtils.getScreenWidth((Activity) mContext) / 3 - 20;
                GlideImageLoader.getInstance().displayNoPlaceImage(getContext(), getString(R.string.pic_heade, productModel.HeadPic), imageView);
                holder.setText(R.id.tv_name, productModel.ViceName);
                // Both prices are formatted to two decimals, so 12.5 becomes 12.50. Only the kill
                // price gets the currency sign and the strike-through paint.
                holder.setText(R.id.tv_pro_price, String.format("%.2f", productModel.ProPrice));
                TextView tvKill = holder.getView(R.id.tv_kill_price);
                tvKill.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
                holder.setText(R.id.tv_kill_price, String.format("￥%.2f", productModel.KillPrice));
            }
        };
        msAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(getContext(), ProductDetailActivity.class);
                intent.putExtra("ProductID", msList.get(position).ProductID);
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        recyclerMs.setAdapter(msAdapter);
        recyclerMs.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerMs.setNestedScrollingEnabled(true);
    }

    private void initShopVideoAdapter() {
        shopVideoAdapter = new CommonAdapter<HomeAdModel>(getContext(), R.layout.layout_img, shopVideoList) {
            @Override
            protected void convert(ViewHolder holder, HomeAdModel homeAdModel, int position) {
                ImageView imageView = holder.getView(R.id.pro_img);
                // The video badge is made visible on every tile, because every item in this grid
                // opens the video player.
                holder.getView(R.id.iv_video).setVisibility(View.VISIBLE);
                GlideImageLoader.getInstance().displayNoPlaceImage(getContext(), getString(R.string.pic_heade, homeAdModel.PicPath), imageView);
            }
        };
        shopVideoAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(getContext(), AliVideoPlayerActivity.class);
                // The ad's ToID is passed as the video address for the player activity.
                intent.putExtra("videoUrl", shopVideoList.get(position).ToID);
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        recyclerShopVideo.setAdapter(shopVideoAdapter);
        // Three columns, so six videos fill two rows.
        recyclerShopVideo.setLayoutManager(new GridLayoutManager(getContext(), 3));
    }

    private void initTypeRecycler2() {
        adapterType = new CommonAdapter<HomeTypeModel>(getContext(), R.layout.layout_home_live, homeTypeList) {
            @Override
            protected void convert(ViewHolder holder, HomeTypeModel homeTypeModel, int position) {
                holder.setText(R.id.item_home_type_tv, homeTypeModel.IndexName);
                LinearLayout linearLayout=holder.getView(R.id.ll_view);
                // Only the first two positions get rounded backgrounds, left then right, matching
                // the two-column grid. homeTypeList holds at most two entries: the first item of
                // IndexCenter3 and the first of IndexCenter4.
                if(position==0){
                    linearLayout.setBackgroundResource(R.drawable.bg_white_shape_left);
                }else if(position==1){
                    linearLayout.setBackgroundResource(R.drawable.bg_white_shape_right);
                }
                // IndexType "1" marks the flash-sale tile. If StartDate is "10:00" and EndDate is
                // "12:00", it shows "10:00" and "10:00-12:00". If either date is null or empty, it
                // shows the fixed pending text and hides the start label.
                if (homeTypeModel.IndexType.equals("1")) {
                    holder.getView(R.id.item_home_type_miaosha_ll).setVisibility(View.VISIBLE);
                    if (model.StartDate != null && model.EndDate != null && !model.StartDate.equals("") && !model.EndDate.equals("")) {
                        holder.setText(R.id.miaosha_tv, model.StartDate);
                        holder.setText(R.id.miaosha_time_tv, model.StartDate + "-" + model.EndDate);
                    } else {
                        holder.setText(R.id.miaosha_time_tv, "即将开始");
                        holder.getView(R.id.miaosha_tv).setVisibility(View.GONE);
                    }
                } else {
                    holder.getView(R.id.item_home_type_miaosha_ll).setVisibility(View.GONE);
                }
                ImageView imageView = holder.getView(R.id.item_home_type_img);
                // Tile image height is one fifth of the screen width, 216px on a 1080px screen;
                // the width comes from the row layout.
                imageView.getLayoutParams().height = LD_SystemUtils.getScreenWidth(getActivity()) / 5;
                GlideImageLoader.getInstance().displayImage(getContext(), getString(R.string.pic_heade, homeTypeModel.IndexPic), imageView,false);
                // Positions 1 and 3 hide the vertical hint view; every other position leaves its
                // visibility as the layout or an earlier bind set it.
                if(position==1||position==3){
                    holder.getView(R.id.ll_hint_vertical).setVisibility(View.GONE);
                }
            }
        };
        adapterType.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // IndexType "3" opens the web product list with the tile's ToID; every other type,
                // including the flash-sale tile, opens the flash-sale screen.
                if (homeTypeList.get(position).IndexType.equals("3")) {
                    startActivity(new Intent(getActivity(), ProductListWebViewActivity.class).putExtra("ID", homeTypeList.get(position).ToID));
                } else {
                    startActivity(new Intent(getActivity(), MiaoShaActivity.class));
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        recyclerType.setAdapter(adapterType);
        // Two columns, so the two tiles sit side by side.
        recyclerType.setLayoutManager(new GridLayoutManager(getContext(), 2));
    }

    private void initProductRecycler() {
        productAdapter = new CommonAdapter<ProductModel>(getContext(), R.layout.item_moment, productList) {
            @Override
            protected void convert(ViewHolder holder, ProductModel productInfo, int position) {
                ImageView picImg = holder.getView(R.id.item_moment_img);
                // The picture is loaded through PicasoUtil with a corner radius of 8dp converted
                // to pixels.
                PicasoUtil.setCropImage(getActivity(), picImg, getString(R.string.pic_heade, productInfo.HeadPic),
                        LD_SystemUtils.dip2px(getActivity(), 8));
                // Height is half the screen width minus a 10dp margin and 8px. On a 1080px screen
                // where dip2px(10) returns 30, that is 540 - 30 - 8 = 502px.
                picImg.getLayoutParams().height = LD_SystemUtils.getScreenWidth(getActivity()) / 2- LD_SystemUtils.dip2px(getContext(), 10) - 8;
                // Price is shown as a bare number with no currency sign; the sales count gets a
                // fixed suffix.
                holder.setText(R.id.item_moment_money, "" + productInfo.ProPrice);
                holder.setText(R.id.item_moment_name, productInfo.ProductName);
                holder.setText(R.id.item_moment_saleCount, productInfo.SaleCount + "人付款");
            }
        };
        // The decoration is added once here. initProductRecycler runs only from initViews, so
        // refreshes do not stack extra spacing.
        productRecycler.addItemDecoration(new MomentGridItemDecoration(16, 2));
        productRecycler.setAdapter(productAdapter);
        productRecycler.setNestedScrollingEnabled(false);
        productRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        productAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(getActivity(), ProductDetailActivity.class);
                intent.putExtra("ProductID", productList.get(position).ProductID);
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // The news flipper is paused while the fragment is hidden, for example when another tab is
        // shown, and resumed when the fragment is shown again, so it does not animate off screen.
        super.onHiddenChanged(hidden);
        if (hidden) {
            homeFlipenews.stopFlipping();
        } else {
            homeFlipenews.startFlipping();
        }
    }


    private void requestUserInfo() {
        // Sends an empty parameter map. On success it copies Dealer and CustomerItemID onto the
        // shared BaseApplication.loginModel and saves that object under "loginModel", so the
        // stored login keeps the new values. The fail and login callbacks do nothing, leaving both
        // fields unchanged.
        new NetRequest<UserModel>().queryModel(RequestConfig.QUERYUSERINFO, UserModel.class, new HashMap<>(), new NetRequest.OnQueryModelListener<UserModel>() {
            @Override
            public void success(UserModel model) {
                BaseApplication.loginModel.Dealer = model.Dealer;
                BaseApplication.loginModel.CustomerItemID = model.CustomerItemID;
                LD_PreferencesUtil.setObject("loginModel", BaseApplication.loginModel);
            }

            @Override
            public void fail(String message) {

            }

            @Override
            public void login(String message) {

            }
        });
    }

    /**
     * Rebuilds every section from model, so model must already hold a response. It is called only
     * from the refresh branch of requestHomeData's success callback.
     */
    private void initHomeData() {


        // Cancels the timers from earlier group-offer binds before dataMomments is refilled below,
        // because that refill starts a fresh timer for each row with an end date.
        for (int i = 0; i < countDownList.size(); i++) {
            countDownList.get(i).cancel();
        }
        // Applies the same date rule as the flash-sale grid tile, here to the header labels: both
        // dates present shows start and range, otherwise the pending text and no start label.
        if (model.StartDate != null && model.EndDate != null && !model.StartDate.equals("") && !model.EndDate.equals("")) {
            miaoshaTv.setText(model.StartDate);
            miaoshaTimeTv.setText(model.StartDate + "-" + model.EndDate);

        } else {
            miaoshaTimeTv.setText("即将开始");
            miaoshaTv.setVisibility(View.GONE);
        }

        // The slider is cleared and rebuilt from FocusPic, one slide per entry.
        initHomeSlider(model.FocusPic);

        menuDataSource.clear();
        menuDataSource.addAll(model.Menu);
        menuAdapter.notifyDataSetChanged();

        initViewFliper();

        initImgAdv();

        // When ShopVideo is empty, both the section title and its grid are hidden; otherwise both
        // are shown again, so a later refresh that brings videos restores the section.
        shopVideoList.clear();
        shopVideoList.addAll(model.ShopVideo);
        if(model.ShopVideo.size()==0){
            tvHomeShopVideo.setVisibility(View.GONE);
            recyclerShopVideo.setVisibility(View.GONE);
        }else{
            tvHomeShopVideo.setVisibility(View.VISIBLE);
            recyclerShopVideo.setVisibility(View.VISIBLE);
        }
        shopVideoAdapter.notifyDataSetChanged();

        List<HomeTypeModel> homeTypeModels = model.IndexCenter1;

        // Only the first element of IndexCenter3 and of IndexCenter4 is used, each only when that
        // list is non-null. Either tile may be missing.
        homeTypeList.clear();
        if(model.IndexCenter3!=null){
            homeTypeList.add(model.IndexCenter3.get(0));
        }
        if(model.IndexCenter4!=null){
            homeTypeList.add(model.IndexCenter4.get(0));
        }

        msList.clear();
        msList.addAll(model.KillProductList);
        msAdapter.notifyDataSetChanged();
        // adapterType is notified only after homeTypeList has been rebuilt above, so the grid
        // binds the new tiles together with the current model dates.
        adapterType.notifyDataSetChanged();
        productList.clear();
        productList.addAll(model.RmdProductList);
        productAdapter.notifyDataSetChanged();

        // Refilling the group-offer list makes each row with an EndDateValue start a new countdown
        // when it is bound.
        dataMomments.clear();
        dataMomments.addAll(model.ProductGroupList);
        storeTypeAdapter.notifyDataSetChanged();

        sCList.clear();
        sCList.addAll(model.CityProductList);
        sCAdapter.notifyDataSetChanged();
        // The whole same-city block is hidden when the response has no city products and shown
        // again when it does.
        if(model.CityProductList.size()==0){
            llSameCityProduct.setVisibility(View.GONE);
        }else{
            llSameCityProduct.setVisibility(View.VISIBLE);
        }
    }

    private void initImgAdv() {
        // The shop banner is optional. When ShopPic is present, its tap hands PicType and ToID to
        // startNewIntent; when absent, the whole block is hidden.
        if (model.ShopPic != null) {
            GlideImageLoader.getInstance().displayNoPlaceImage(getContext(), getString(R.string.pic_heade, model.ShopPic.PicPath), imgHomeShop);
            imgHomeShop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startNewIntent(model.ShopPic.PicType, model.ShopPic.ToID);
                }
            });
            llHomeShop.setVisibility(View.VISIBLE);
        } else {
            llHomeShop.setVisibility(View.GONE);

        }

        // The number of Pic1 entries picks the layout. One entry shows only the first image view;
        // two entries show both; any other count, including zero or three, hides both.
        if (model.Pic1.size() == 1) {
            GlideImageLoader.getInstance().displayNoPlaceImage(getContext(), getString(R.string.pic_heade, model.Pic1.get(0).PicPath), imgHoomeAdv);
            imgHoomeAdv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.d("Tag", "onClick: " + model.Pic1.get(0).ToID);
                    // AdPicID "70" takes a separate path that needs login. A JSON object holding a
                    // fixed code and the user's CustomerID is encrypted with DesUtils.strEnc using
                    // the three LiuliangkaConstant keys. The cipher text is appended to ToID as
                    // the ParmGet query value, and the result opens in WebActivity with type 1.
                    if (model.Pic1.get(0).AdPicID.equals("70")) {
                        if (checkLogin()) {
                            Map<String, Object> req = new HashMap<>();
                            req.put("code", "YOUR_PARTNER_CODE");
                            req.put("WNCustomerID", BaseApplication.loginModel.CustomerID);
                            JSONObject json1 = new JSONObject(req);
                            String encrypt = DesUtils.strEnc(json1.toString(), LiuliangkaConstant.firstKey, LiuliangkaConstant.secondKey, LiuliangkaConstant.thirdkey);
                            Log.d("xxx", "onClick: "+encrypt);
                            startActivity(new Intent(getContext(), WebActivity.class).putExtra("type", 1).putExtra("weburl", model.Pic1.get(0).ToID + "?ParmGet=" + encrypt));
                        }
                    } else {
                        startNewIntent(model.Pic1.get(0).PicType, model.Pic1.get(0).ToID);
                    }
                }
            });
            imgHoomeAdv.setVisibility(View.VISIBLE);
            imgHomeAdv.setVisibility(View.GONE);
        } else if (model.Pic1.size() == 2) {
            GlideImageLoader.getInstance().displayNoPlaceImage(getContext(), getString(R.string.pic_heade, model.Pic1.get(0).PicPath), imgHoomeAdv);
            imgHoomeAdv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.d("Tag", "onClick: " + model.Pic1.get(0).ToID);
                    if (model.Pic1.get(0).AdPicID.equals("70")) {
                        if (checkLogin()) {
                            Map<String, Object> req = new HashMap<>();
                            req.put("code", "YOUR_PARTNER_CODE");
                            req.put("WNCustomerID", BaseApplication.loginModel.CustomerID);
                            JSONObject json1 = new JSONObject(req);
                            String encrypt = DesUtils.strEnc(json1.toString(), LiuliangkaConstant.firstKey, LiuliangkaConstant.secondKey, LiuliangkaConstant.thirdkey);
                            startActivity(new Intent(getContext(), WebActivity.class).putExtra("type", 1).putExtra("weburl", model.Pic1.get(0).ToID + "?ParmGet=" + encrypt));
                        }
                    } else {
                        startNewIntent(model.Pic1.get(0).PicType, model.Pic1.get(0).ToID);
                    }
                }
            });
            GlideImageLoader.getInstance().displayNoPlaceImage(getContext(), getString(R.string.pic_heade, model.Pic1.get(1).PicPath), imgHomeAdv);
            imgHomeAdv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startNewIntent(model.Pic1.get(1).PicType, model.Pic1.get(1).ToID);
                }
            });
            imgHoomeAdv.setVisibility(View.VISIBLE);
            imgHomeAdv.setVisibility(View.VISIBLE);
        } else {
            imgHomeAdv.setVisibility(View.GONE);
            imgHoomeAdv.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches one home page using the current pageIndex, page size and isRefresh mode. Pull
     * listeners, the retry click and finished countdowns all call this, and each reuses whatever
     * values those fields hold at that moment.
     */
    private void requestHomeData() {
        Log.d("NetRequest", "requestHomeData: 开始加载数据");
        NetRequest<HomeDataModel> request = new NetRequest<>();
        Map<String, Object> params = new HashMap<>();
        // The same size and index go under both key pairs, so the response's two paged lists
        // advance together; page 2 asks for page 2 of each.
        params.put("PageSize", pageSize);
        params.put("PageIndex", pageIndex);
        params.put("PageSize2", pageSize);
        params.put("PageIndex2", pageIndex);
        Log.d("requestHomeData", BaseApplication.getInstance().curCity.contains("永川")?"1":"0");
        // CityID is 1 when the current city name contains the fixed place name and 0 otherwise;
        // the same-city "more" link sends the identical value.
        params.put("CityID", BaseApplication.getInstance().curCity.contains("永川")?1:0);
        // The saved token is read fresh on each request, with an empty string as the default when
        // none is stored.
        params.put("Token", LD_PreferencesUtil.getStringData("Token", ""));
        request.queryModel(RequestConfig.NEWHOME, HomeDataModel.class, params, new NetRequest.OnQueryModelListener<HomeDataModel>() {
            @Override
            public void success(HomeDataModel mod) {
                Log.d("NetRequest", "requestHomeData: 加载数据成功");
                // model is replaced before branching, so after a load-more it holds only that
                // page's data, and click handlers that read model see the newer payload.
                model = mod;
                // The loading overlay, both refresh indicators and the progress dialog are all
                // closed before any rebuild, so a later failure while rebuilding still leaves the
                // spinners stopped.
                dialogView.setVisibility(View.GONE);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                progress.dismiss();
                if (isRefresh) {
                    initHomeData();
                    // The page background colour comes from the Background hex string via hex2Int,
                    // and is applied only on refresh.
                    fragment_home.setBackgroundColor(LD_StringUtil.hex2Int(model.Background));
                    checkNetWork(model,refreshLayout);
                } else {
                    productList.addAll(model.RmdProductList);
                    productAdapter.notifyDataSetChanged();
                }
                // A short page ends paging. With pageSize 10, a reply of 7 recommended products
                // shows the no-more-data footer; a full reply of 10 turns paging back on, so a
                // refresh after the end allows loading again.
                if (model.RmdProductList.size() < pageSize) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    refreshLayout.setNoMoreData(false);
                }
                // A non-null RedCount is pushed to the main activity's badge; the shared
                // mainActivity reference is cast to MainActivity for this.
                if (mod.RedCount != null)
                    ((MainActivity) BaseApplication.mainActivity).setTvNum(mod.RedCount);

                Log.d("NetRequest", "success: 优惠券");
                if (canShow) {
                    canShow = false;
                    // The popup needs coupons in the response and a logged-in user. It opens one
                    // second later on the main thread, centred over the refresh layout.
                    // getActivity and model are read when it runs, not when it is scheduled.
                    if (model.CouponList.size() > 0 && BaseApplication.loginModel != null) {
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                couponPopupWindow = new HCouponPopupWindow(getActivity(), model.CouponList);
                                couponPopupWindow.showAtLocation(refreshLayout, Gravity.CENTER, 0, 0);
                            }
                        }, 1000);
                    }
                }
            }

            @Override
            public void login(String message) {
                // A login-expired reply only stops the indicators and calls checkNetWork. There is
                // no toast, and pageIndex is not moved back.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                dialogView.setVisibility(View.GONE);
                progress.dismiss();
                checkNetWork(model,refreshLayout);
            }

            @Override
            public void fail(String message) {
                dialogView.setVisibility(View.GONE);
                progress.dismiss();
                showToast(message);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // Only a failed load-more moves back. If pageIndex went to 3 and that request
                // failed, it returns to 2, so the next pull-up asks for page 3 again. A refresh
                // stays on page 1.
                if (!isRefresh && pageIndex > 1) pageIndex--;
                checkNetWork(model,refreshLayout);

            }
        });
    }

    private void initMommentAdapter() {
        // Binds the group-offer rows from dataMomments. Each row shows content, a starting price,
        // a rounded picture and, when an end date exists, a live countdown.
        storeTypeAdapter = new CommonAdapter<HomeStoeTypeModel>(getContext(), R.layout.recycler_item_home_bottom, dataMomments) {
            @Override
            protected void convert(ViewHolder holder, HomeStoeTypeModel homeStoeTypeModel, int position) {
                holder.setText(R.id.tv_name, homeStoeTypeModel.Content);
                // Price text is the currency sign, the raw Price value and a fixed suffix; no
                // decimal formatting is applied.
                holder.setText(R.id.tv_price, "￥" + homeStoeTypeModel.Price + "元起");
                TextView tvTime=holder.getView(R.id.tv_time);
                // A non-null EndDateValue starts a new countdown on every bind of that row.
                // initTime registers the timer in countDownList so initHomeData can cancel it.
                if(homeStoeTypeModel.EndDateValue!=null){
                    initTime(homeStoeTypeModel.EndDateValue,tvTime);
                }
                ImageView imageView = holder.getView(R.id.iv_pic);
                // Picture height is half the screen width minus 40px, 500px on a 1080px screen;
                // the corner radius below is 14.
                imageView.getLayoutParams().height = LD_SystemUtils.getScreenWidth(getActivity()) / 2 - 40;

                GlideImageLoader.getInstance().displayRoundImage(getContext(), getString(R.string.pic_heade, homeStoeTypeModel.PicPath1), 14, imageView);
            }
        };
        recyclerHomeGoods.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerHomeGoods.setAdapter(storeTypeAdapter);
        storeTypeAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // A ProductID of "0" means the row stands for a product group: it opens the
                // product list with TypeID "0" and its ProductGroupID. Any other ID opens that
                // product's detail page.
                if (dataMomments.get(position).ProductID.equals("0")) {
                    Intent intent = new Intent(getActivity(), ProductListActivity.class);
                    intent.putExtra("TypeID", "0");
                    intent.putExtra("GroupID", dataMomments.get(position).ProductGroupID);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), ProductDetailActivity.class);
                    intent.putExtra("ProductID", dataMomments.get(position).ProductID);
                    startActivity(intent);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * Parses time as "yyyy-MM-dd HH:mm" in the device's default time zone and subtracts the
     * current time to get the remaining milliseconds. If parsing fails, time1 stays 0, so the
     * method returns without a timer. An end time already passed also returns, leaving whatever
     * text the view last had.
     */
    private void initTime(String time,TextView timeView){
        Date date = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        long time1 = 0, time2;
        try {
            time1 = simpleDateFormat.parse(time).getTime();
            time2 = date.getTime();
            time1 = time1 - time2;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (time1 <= 0) {
            return;
        }
        // Ticks once per second for the whole remaining span.
        CountDownTimer countDownTimer = new CountDownTimer(time1, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Ticks after the fragment has left its activity do not touch the view.
                if (getActivity() != null){
                    // Remaining time is split with integer division. For 3,725,000 ms: 3,725,000 /
                    // 3,600,000 = 1 hour, 125,000 / 60,000 = 2 minutes, 5 seconds. The output is
                    // "1:2:5", without zero padding.
                    long hour = millisUntilFinished / (1000 * 60 * 60);
                    long minute = (millisUntilFinished % (1000 * 60 * 60)) / (1000 * 60); //剩余分钟
                    long second = (millisUntilFinished % (1000 * 60)) / 1000;
                    timeView.setText(String.format("%d:%d:%d", hour, minute, second));
                }
            }

            @Override
            public void onFinish() {
                // A finished countdown reloads the page using whatever isRefresh and pageIndex
                // currently hold.
                requestHomeData();
            }
        };
        // Every timer is recorded before it starts so the next initHomeData can cancel it.
        countDownList.add(countDownTimer);
        countDownTimer.start();
    }

    private String getTimeString(int hourOfDay) {
        // Zero-pads to two digits, so 7 becomes "07" and 12 stays "12".
        return String.format("%02d",hourOfDay);
    }


    /**
     * Backs menuAdapter. initHomeData replaces its contents with model.Menu on every refresh.
     */
    private List<HomeMenuModel> menuDataSource = new ArrayList<>();

    // 选项按钮
    private void initHomeMenu() {
        // Menu icons are square, one tenth of the screen width: 108px on a 1080px screen, so five
        // fit in a row of the grid below.
        menuAdapter = new CommonAdapter<HomeMenuModel>(getActivity(), R.layout.recycleitem_homemenu, menuDataSource) {
            @Override
            protected void convert(ViewHolder holder, final HomeMenuModel homeMenuModel, int position) {
                holder.setText(R.id.homemenu_title, homeMenuModel.MenuName);
                ImageView imageView = holder.getView(R.id.homemenu_image);
                imageView.getLayoutParams().height = (LD_SystemUtils.getScreenWidth(getActivity()) / 10);
                imageView.getLayoutParams().width = (LD_SystemUtils.getScreenWidth(getActivity()) / 10);
                GlideImageLoader.getInstance().displayImage(mContext, getString(R.string.pic_heade, homeMenuModel.PicPath), imageView,false);
            }
        };
        menuAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                HomeMenuModel homeMenuModel = menuDataSource.get(position);
                // Routes by MenuType. When IsLogin is 1, a branch runs only if checkLogin passes.
                // Type 7, and any type not listed, does nothing.
                switch (homeMenuModel.MenuType) {
                    // Type 1 differs by login flag. With IsLogin 1 it opens the product list with
                    // SourceID as TypeID; otherwise it opens the product detail for SourceID.
                    case 1:
                        if(homeMenuModel.IsLogin==1){
                            if (checkLogin()) {
                                Intent intent = new Intent(getActivity(), ProductListActivity.class);
                                intent.putExtra("TypeID", homeMenuModel.SourceID);
                                startActivity(intent);
                            }
                        }else{
                            Intent intent = new Intent(getActivity(), ProductDetailActivity.class);
                            intent.putExtra("ProductID", homeMenuModel.SourceID);
                            startActivity(intent);
                        }
                        break;
                    case 2:
                        if (homeMenuModel.IsLogin == 1) {
                            if (checkLogin()) {
                                Intent intent = new Intent(getActivity(), ProductListActivity.class);
                                intent.putExtra("TypeID", homeMenuModel.SourceID);
                                startActivity(intent);
                            }
                        } else {
                            Intent intent = new Intent(getActivity(), ProductListActivity.class);
                            intent.putExtra("TypeID", homeMenuModel.SourceID);
                            startActivity(intent);
                        }
                        // 商品大类
                        break;
                    // Type 3 always goes to sign-in; userSign does its own login check.
                    case 3:
                        userSign();
                        break;
                    case 4:
                        if(homeMenuModel.IsLogin==1){
                            if (checkLogin()) {
                                Intent intent = new Intent(getActivity(), VoteListActivity.class);
                                startActivity(intent);
                            }
                        }else{
                            Intent intent = new Intent(getActivity(), VoteListActivity.class);
                            startActivity(intent);
                        }
                        break;
                    // Type 5 always sends the fixed score string "100000". In the no-login branch,
                    // the dealer flag is added only when a login exists.
                    case 5:
                        if (homeMenuModel.IsLogin == 1) {
                            if (checkLogin()) {
                                Intent intent = new Intent(getActivity(), IntegrationMallActivity.class);
                                intent.putExtra("score", "100000");
                                intent.putExtra("dealer", BaseApplication.loginModel.Dealer);
                                startActivity(intent);
                            }
                        } else {
                            Intent intent = new Intent(getActivity(), IntegrationMallActivity.class);
                            intent.putExtra("score", "100000");
                            if (BaseApplication.loginModel != null) {
                                intent.putExtra("dealer", BaseApplication.loginModel.Dealer);
                            }
                            startActivity(intent);
                        }
                        break;
                    case 6:
                        if (homeMenuModel.IsLogin == 1) {
                            if (checkLogin()) {
                                Intent intent = new Intent(getActivity(), CouponActivity.class);
                                intent.putExtra("ProductID", "0");
                                startActivity(intent);
                            }
                        } else {
                            Intent intent = new Intent(getActivity(), CouponActivity.class);
                            intent.putExtra("ProductID", "0");
                            startActivity(intent);
                        }
                        break;
                    // Type 8 opens the web product list. Only in the login branch, and only when
                    // MenuID is "3", is "?mobile=" plus the user's mobile appended to SourceID.
                    case 8:
                        if(homeMenuModel.IsLogin==1){
                            if (checkLogin()) {
                                Intent intent = new Intent(getActivity(), ProductListWebViewActivity.class);
                                intent.putExtra("ID", homeMenuModel.MenuID.equals("3") ? homeMenuModel.SourceID + "?mobile=" + BaseApplication.loginModel.Mobile : homeMenuModel.SourceID);
                                startActivity(intent);
                            }
                        }else{
                            Intent intent = new Intent(getActivity(), ProductListWebViewActivity.class);
                            intent.putExtra("ID", homeMenuModel.SourceID);
                            startActivity(intent);
                        }
                        break;
                    // Type 9 opens a group's product list, with TypeID "0" and SourceID as
                    // GroupID.
                    case 9:
                        if (homeMenuModel.IsLogin == 1) {
                            if (checkLogin()) {
                                Intent intent = new Intent(getActivity(), ProductListActivity.class);
                                intent.putExtra("TypeID", "0");
                                intent.putExtra("GroupID", homeMenuModel.SourceID);
                                startActivity(intent);
                            }
                        } else {
                            Intent intent = new Intent(getActivity(), ProductListActivity.class);
                            intent.putExtra("TypeID", "0");
                            intent.putExtra("GroupID", homeMenuModel.SourceID);
                            startActivity(intent);
                        }
                        break;
                    // Type 10 always needs login, whatever IsLogin says.
                    case 10:
                        if (checkLogin()) {
                            startActivity(new Intent(getContext(), LuckDrawActivity.class));
                        }
                        break;
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        homeMenu.setAdapter(menuAdapter);
        // Five columns, with scrolling refused in both directions. The grid never scrolls by
        // itself and moves with the outer page.
        homeMenu.setLayoutManager(new GridLayoutManager(getActivity(), 5) {
            /**
             * 禁止RecyclerView滑动
             * @return
             */
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            /**
             * 禁止RecyclerView滑动
             * @return
             */
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });
    }

    /**
     * Clears the flipper first so a refresh does not duplicate titles. It then adds one inflated
     * title view per Article entry and flips every 2000 ms with the news animations.
     */
    private void initViewFliper() {
        homeFlipenews.removeAllViews();
        for (int i = 0; i < model.Article.size(); i++) {
            View viewpress = getActivity().getLayoutInflater().inflate(R.layout.home_newstext, null);
            TextView title = viewpress.findViewById(R.id.home_news_title);
            title.setText(model.Article.get(i).Title);
            homeFlipenews.addView(viewpress);
        }
        homeFlipenews.setInAnimation(getActivity(), R.anim.news_in);
        homeFlipenews.setOutAnimation(getActivity(), R.anim.news_out);
        homeFlipenews.setAutoStart(true);
        homeFlipenews.setFlipInterval(2000);
        homeFlipenews.startFlipping();
    }

    /**
     * 签到
     */
    private void userSign() {
        // Without a login the user is sent to login and no request is made. Otherwise the SIGNIN
        // upload is sent with an empty parameter map while the progress dialog shows.
        if (BaseApplication.loginModel == null) {
            gotoLogin();
            return;
        }
        progress.show();
        NetRequest<String> add = new NetRequest<>();
        add.upLoadData(RequestConfig.SIGNIN, new HashMap(), new NetRequest.OnUploadListener() {
            @Override
            public void success() {
                progress.dismiss();
                showToast("签到成功");
            }

            @Override
            public void login(String message) {
                progress.dismiss();
                showToast(message);
                // A login-expired reply shows the server message and then opens the login screen.
                gotoLogin();
            }

            @Override
            public void fail(String message) {
                progress.dismiss();
                showToast(message);
            }
        });
    }

    /**
     * Removes every existing slide before adding the new ones so a refresh replaces the banner.
     * The loop index is copied into a final local so each slide's click routes its own entry's
     * PicType and ToID.
     */
    private void initHomeSlider(final List<HomeAdModel> data) {
        // 初始化轮播图
        homeSlider.removeAllSliders();
        for (int i = 0; i < data.size(); i++) {
            RoundSliderView textSliderView = new RoundSliderView(getActivity());
            textSliderView.image(getString(R.string.pic_heade, data.get(i).PicPath));
            final int position = i;
            textSliderView
                    .setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                        @Override
                        public void onSliderClick(BaseSliderView slider) {
                            startNewIntent(data.get(position).PicType, data.get(position).ToID);
                        }
                    });
            homeSlider.addSlider(textSliderView);
        }
    }

    @Override
    @OnClick({R.id.empty_layout, R.id.home_news, R.id.tv_home_ms_more,R.id.tv_same_city_more})
    public void onClick(View view) {
        // The empty layout acts as a retry. It shows the progress dialog and calls requestHomeData
        // with the current pageIndex and isRefresh.
        switch (view.getId()) {
            case R.id.empty_layout:
                progress.show();
                requestHomeData();
                break;
            case R.id.home_news:
                startActivity(new Intent(getActivity(), NewsListActivity.class));
                break;
            case R.id.tv_home_ms_more:
                startActivity(new Intent(getContext(), MiaoShaActivity.class));
                break;
            case R.id.tv_same_city_more:
                Intent intent=new Intent(getActivity(), ProductListActivity.class);
                intent.putExtra("TypeID", "0");
                // Sends the same CityID rule as requestHomeData, with TypeID "0", so the full list
                // matches the same-city row.
                intent.putExtra("CityID", BaseApplication.getInstance().curCity.contains("永川")?1:0);
                startActivity(intent);
                break;

        }
    }

    @Override
    protected int setViewLayout() {
        // Supplies the layout resource that holds every view bound above.
        return R.layout.fragment_first_home;
    }

}
