/*
 * Shows the signed-in user's account page: a profile header, order-status badges, shortcut entries
 * and a paged two-column grid of suggested products. initViews starts the user-info and my-center
 * requests. The first page of suggestions is only fetched from the user-info success callback, so
 * the grid fills only after that call succeeds. Pull-to-refresh repeats both requests and resets
 * the grid to page 1. Load-more moves PageSuggestIndex forward and moves it back when a page
 * fails. onResume redraws the header from the shared BaseApplication.loginModel, bus events can
 * reload the badges or clear them and the grid, and one click handler routes most entries through
 * a sign-in check.
 */
package com.lorbedex.guaguagou.fragment;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.activity.AgencyPerformanceActivity;
import com.lorbedex.guaguagou.activity.FriendsCircleActivity;
import com.lorbedex.guaguagou.activity.GuaguaBiActivity;
import com.lorbedex.guaguagou.activity.HisActivity;
import com.lorbedex.guaguagou.activity.IntegrationActivity;
import com.lorbedex.guaguagou.activity.IntegrationMallActivity;
import com.lorbedex.guaguagou.activity.JoinUSActivity;
import com.lorbedex.guaguagou.activity.MyCouponActivity;
import com.lorbedex.guaguagou.activity.MyOrderActivity;
import com.lorbedex.guaguagou.activity.PersonActivity;
import com.lorbedex.guaguagou.activity.PersonMomentsActivity;
import com.lorbedex.guaguagou.activity.PersonQRCodeActivity;
import com.lorbedex.guaguagou.activity.ProductDetailActivity;
import com.lorbedex.guaguagou.activity.ServiceWebActivity;
import com.lorbedex.guaguagou.activity.SettingActivity;
import com.lorbedex.guaguagou.activity.SpreadNewActivity;
import com.lorbedex.guaguagou.activity.WebActivity;
import com.lorbedex.guaguagou.adapter.CommonAdapter;
import com.lorbedex.guaguagou.adapter.MomentGridItemDecoration;
import com.lorbedex.guaguagou.adapter.MultiItemTypeAdapter;
import com.lorbedex.guaguagou.adapter.ViewHolder;
import com.lorbedex.guaguagou.base.BaseApplication;
import com.lorbedex.guaguagou.base.BaseFragment;
import com.lorbedex.guaguagou.constant.LiuliangkaConstant;
import com.lorbedex.guaguagou.constant.RequestConfig;
import com.lorbedex.guaguagou.event.BaseEvent;
import com.lorbedex.guaguagou.event.MineLikeVisibilityEvent;
import com.lorbedex.guaguagou.event.MineRefreshLikeEvent;
import com.lorbedex.guaguagou.event.NewMineProductEvent;
import com.lorbedex.guaguagou.model.MyCenterModel;
import com.lorbedex.guaguagou.model.ProductModel;
import com.lorbedex.guaguagou.model.UserModel;
import com.lorbedex.guaguagou.util.DesUtils;
import com.lorbedex.guaguagou.util.LD_PreferencesUtil;
import com.lorbedex.guaguagou.util.LD_SystemUtils;
import com.lorbedex.guaguagou.util.PicasoUtil;
import com.lorbedex.guaguagou.widget.CheckInfoPopWindow;
import com.lorbedex.netrequest.NetRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import q.rorbin.badgeview.QBadgeView;

public class NewMineFragment extends BaseFragment {

    @BindView(R.id.mine_head)
    CircleImageView mineHead;
    @BindView(R.id.mine_title)
    LinearLayout mineTitle;
    @BindView(R.id.mine_phone)
    TextView minePhone;
    @BindView(R.id.mine_img_set)
    ImageView mineImgSet;
    @BindView(R.id.mine_img_qr_code)
    ImageView mineImgQrCode;
    @BindView(R.id.mine_service)
    ImageView mineService;
    @BindView(R.id.mine_head_ll)
    LinearLayout mineHeadLL;
    @BindView(R.id.mine_integral)
    TextView mineIntegral;
    @BindView(R.id.mine_coupon)
    TextView mineCoupon;
    @BindView(R.id.mine_share)
    TextView mineShare;
    @BindView(R.id.mine_snail_ticket)
    TextView mineSnailTicket;
    @BindView(R.id.mine_moreOrder)
    TextView mineMoreOrder;
    @BindView(R.id.mine_payment)
    TextView minePayment;
    @BindView(R.id.mine_delivery)
    TextView mineDelivery;
    @BindView(R.id.mine_receive)
    TextView mineReceive;
    @BindView(R.id.mine_complete)
    TextView mineComplete;
    @BindView(R.id.mine_return)
    TextView mineReturn;
    @BindView(R.id.mine_footprint)
    TextView mineFootprint;
    @BindView(R.id.mine_moments)
    TextView mineMoments;
    @BindView(R.id.mine_album)
    TextView mineAlbum;
    @BindView(R.id.mine_guide)
    TextView mineGuide;
    @BindView(R.id.mine_join)
    TextView mineJoin;
    @BindView(R.id.mine_question)
    TextView mineQuestion;
    @BindView(R.id.mine_integral_mall)
    TextView mineIntegralMall;
    @BindView(R.id.mine_product_recycler)
    RecyclerView mineProductRecycler;
    @BindView(R.id.mine_like_view)
    LinearLayout mineLikeView;
    @BindView(R.id.mine_nestedscroll)
    NestedScrollView mineNestedscroll;
    @BindView(R.id.mine_leveimage)
    ImageView imageLevel;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Drives the suggestion grid. It wraps dataSuggestions, which is changed in place, so every
     * add or clear of that list needs a notifyDataSetChanged to keep positions in step with the
     * click handler.
     */
    CommonAdapter<ProductModel> adapterSuggestion;
    List<ProductModel> dataSuggestions = new ArrayList<>();
    private List<ProductModel> list = new ArrayList<>();
    /**
     * One-based page number sent as PageIndex. Load-more raises it before requesting, and every
     * failure path lowers it again (never below 1), so the next load-more asks for the same page.
     */
    int PageSuggestIndex = 1;
    CheckInfoPopWindow checkInfoPopWindow;
    private CommonAdapter<ProductModel> adapter;

    @BindView(R.id.badgeView_payment)
    LinearLayout badgeViewPayment;
    @BindView(R.id.badgeView_delivery)
    LinearLayout badgeViewDelivery;
    @BindView(R.id.badgeView_receive)
    LinearLayout badgeViewReceive;
    @BindView(R.id.badgeView_complete)
    LinearLayout badgeViewComplete;
    /**
     * Badge views are created in initViews and attached to the wrapper layouts; initBadgeView and
     * the event handler both assume they already exist.
     */
    private QBadgeView qBadgePayment;
    private QBadgeView qBadgeDelivery;
    private QBadgeView qBadgeReceive;
    @BindView(R.id.badgeView_return)
    LinearLayout badgeViewReturn;
    /**
     * One-shot flag: the incomplete-profile popup is offered only on the first successful
     * user-info response for this fragment instance, not on every refresh or resume.
     */
    private boolean isCheckInfo=true;

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the header picks up login or profile changes made in other
        // screens.
        initData();
    }

    @Override
    protected void initViews(View view) {
        // The progress dialog must exist before any request, because requestUserInfo calls
        // progress.show() right away.
        initProgress("请稍后");
        if (BaseApplication.loginModel != null) {

            // Customer item "18" hides the ticket and share entries. The cached login value is
            // applied here at once, and the server's value is applied again in requestUserInfo's
            // success callback.
            if (BaseApplication.loginModel.CustomerItemID.equals("18")) {
                mineSnailTicket.setVisibility(View.GONE);
                mineShare.setVisibility(View.GONE);
            }else {
                mineSnailTicket.setVisibility(View.VISIBLE);
                mineShare.setVisibility(View.VISIBLE);
            }
        }


        // bindTarget returns the library's badge interface, hence the cast back to QBadgeView.
        qBadgePayment = (QBadgeView) new QBadgeView(getActivity()).bindTarget(badgeViewPayment);
        qBadgeDelivery = (QBadgeView) new QBadgeView(getActivity()).bindTarget(badgeViewDelivery);
        qBadgeReceive = (QBadgeView) new QBadgeView(getActivity()).bindTarget(badgeViewReceive);

        // When signed out, nothing is requested, so the badges and the suggestion grid stay empty.
        if (BaseApplication.loginModel != null) {

            requestUserInfo();
            requestMyCenter();
        }

        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        // Refresh empties the grid and resets the page to 1. The new first page is not requested
        // here; it comes from requestUserInfo's success callback calling requestData, so a failed
        // user-info call leaves the grid empty.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                requestUserInfo();
                requestMyCenter();
                dataSuggestions.clear();
                adapterSuggestion.notifyDataSetChanged();
                PageSuggestIndex = 1;
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The index is raised first so requestData sends the next page; requestData's
                // failure paths undo this.
                PageSuggestIndex++;
                requestData();
            }
        });
        changeBarTransparence();
        initShopSuggestionView();
    }


    /**
     * Sets the title background alpha (0 to 255). mutate() keeps the change from reaching other
     * views that share the same drawable state. The cast assumes the title background is a
     * ColorDrawable.
     */
    private void alphaTitle(int y) {
        ColorDrawable dra = (ColorDrawable) mineTitle.getBackground();
        dra.mutate().setAlpha(y);
    }

    /**
     * Builds the two-column suggestion grid over dataSuggestions and opens product details when an
     * item is tapped.
     */
    private void initShopSuggestionView() {
        adapterSuggestion = new CommonAdapter<ProductModel>(getActivity(), R.layout.item_moment, dataSuggestions) {
            @Override
            protected void convert(ViewHolder holder, ProductModel model, int postion) {
                ImageView imageView = holder.getView(R.id.item_moment_img);
                PicasoUtil.setCropImage(getActivity(), imageView, getString(R.string.pic_heade, model.HeadPic),
                        LD_SystemUtils.dip2px(getActivity(), 8));
                // Each image is about half the screen wide, minus 10dp and 8px. For example, on a
                // 1080px-wide screen where dip2px(10) gives 30, the height is 540 − 30 − 8 =
                // 502px.
                imageView.getLayoutParams().height = (LD_SystemUtils.getScreenWidth(getActivity()) / 2) - LD_SystemUtils.dip2px(getContext(), 10) - 8;
                holder.setText(R.id.item_moment_money, model.ProPrice + "");
                holder.setText(R.id.item_moment_name, model.ProductName);
                holder.setText(R.id.item_moment_saleCount, model.SaleCount + "人付款");
            }
        };
        // The decoration's column count of 2 matches the GridLayoutManager span set below.
        mineProductRecycler.addItemDecoration(new MomentGridItemDecoration(16, 2));
        mineProductRecycler.setAdapter(adapterSuggestion);
        // With nested scrolling off, the grid scrolls as part of the outer NestedScrollView rather
        // than on its own.
        mineProductRecycler.setNestedScrollingEnabled(false);
        mineProductRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        adapterSuggestion.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(getActivity(), ProductDetailActivity.class);
                // The position indexes dataSuggestions directly, which is valid only while the
                // adapter has been notified of every change to that list.
                intent.putExtra("ProductID", dataSuggestions.get(position).ProductID);
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * Requests one page of liked or suggested products for PageSuggestIndex and appends it to the
     * grid.
     */
    private void requestData() {
        // When signed out, the load-more spinner is closed and the page increment is undone, so no
        // request is sent with a missing login.
        if (BaseApplication.loginModel == null) {
            refreshLayout.finishLoadMore();
            if (PageSuggestIndex > 1) PageSuggestIndex--;
            return;
        }
        Map<String, Object> map = new HashMap<>();
        NetRequest<ProductModel> request = new NetRequest<>();
        map.put("PageIndex", PageSuggestIndex);
        map.put("PageSize", pageSize);
        // A null token is sent as an empty string instead of being left out of the request.
        map.put("Token", BaseApplication.loginModel.LoginToken == null ? "" : BaseApplication.loginModel.LoginToken);
        request.queryList("Shop/LikeProductList", ProductModel.class, map, new NetRequest.OnQueryListListener<ProductModel>() {
            @Override
            public void success(List<ProductModel> list) {
                progress.dismiss();
                refreshLayout.finishLoadMore();
                // A short page means the end has been reached. With pageSize 10, a reply of 7
                // items stops further load-more; a full reply of 10 keeps it enabled.
                if (list.size() < pageSize) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
                // The whole "like" section is shown or hidden by the size of the page just
                // received.
                if (list.size() == 0) {
                    mineLikeView.setVisibility(View.GONE);
                } else {
                    mineLikeView.setVisibility(View.VISIBLE);
                }
                // Pages are appended; only refresh and the sign-out event clear earlier pages.
                dataSuggestions.addAll(list);
                adapterSuggestion.notifyDataSetChanged();
            }

            @Override
            public void login(String state) {
                progress.dismiss();
                refreshLayout.finishLoadMore();
                // Undoes the increment from onLoadMore so a retry asks for the same page.
                if (PageSuggestIndex > 1) PageSuggestIndex--;
                showToast(state);
                mineLikeView.setVisibility(View.GONE);
            }

            @Override
            public void fail(String msg) {
                progress.dismiss();
                refreshLayout.finishLoadMore();
                if (PageSuggestIndex > 1) PageSuggestIndex--;
                showToast(msg);
                mineLikeView.setVisibility(View.GONE);
            }
        });
    }


    /**
     * Fetches order counters and a product list with empty parameters, updating the badges and the
     * list field. Like requestUserInfo, it ends the refresh indicator, so whichever reply comes
     * first closes it.
     */
    private void requestMyCenter() {
        new NetRequest<MyCenterModel>().queryModel(RequestConfig.MYCENTER, MyCenterModel.class, new HashMap<String, Object>(), new NetRequest.OnQueryModelListener<MyCenterModel>() {
            @Override
            public void success(MyCenterModel model) {
                progress.dismiss();
                // myModel must be stored before initBadgeView, which reads its counts.
                myModel = model;
                initBadgeView();
                list.clear();
                list.addAll(model.ProductList);
                refreshLayout.finishRefresh();
            }

            @Override
            public void login(String state) {
                progress.dismiss();
                showToast(state);
                refreshLayout.finishRefresh();
            }

            @Override
            public void fail(String msg) {
                progress.dismiss();
                showToast(msg);
                refreshLayout.finishRefresh();
            }
        });
    }

    /**
     * Last user-info response; it stays null until the first success, which is why several click
     * handlers check it before use.
     */
    private UserModel model;
    private MyCenterModel myModel;

    /**
     * Shows the progress dialog. This request's own callbacks never dismiss it; that is left to
     * requestMyCenter's callbacks or to requestData's, which success starts.
     */
    private void requestUserInfo() {
        progress.show();
        new NetRequest<UserModel>().queryModel(RequestConfig.QUERYUSERINFO, UserModel.class, new HashMap<String, Object>(), new NetRequest.OnQueryModelListener<UserModel>() {
            @Override
            public void success(UserModel model) {
                // Dealer and CustomerItemID are copied into the cached login and saved under
                // "loginModel", so the next initViews starts with the server's values.
                if (BaseApplication.loginModel != null) {
                    BaseApplication.loginModel.Dealer = model.Dealer;
                    BaseApplication.loginModel.CustomerItemID = model.CustomerItemID;
                    LD_PreferencesUtil.setObject("loginModel", BaseApplication.loginModel);
                }




                if (model.CustomerItemID.equals("18")) {
                    mineSnailTicket.setVisibility(View.GONE);
                    mineShare.setVisibility(View.GONE);
                }else {
                    mineSnailTicket.setVisibility(View.VISIBLE);
                    mineShare.setVisibility(View.VISIBLE);
                }

                // Starts the suggestion page for the current PageSuggestIndex, which refresh has
                // set back to 1.
                requestData();
                refreshLayout.finishRefresh();
                NewMineFragment.this.model = model;


                try {
                    // A non-empty level logo is loaded with memory caching off, so a changed logo
                    // image is shown instead of a stale one. An empty logo, or an exception while
                    // loading, hides the level image.
                    if (NewMineFragment.this.model.CustomerLevelLogo != null && !NewMineFragment.this.model.CustomerLevelLogo.isEmpty()) {

                        Picasso.with(getActivity())
                                .load(NewMineFragment.this.model.CustomerLevelLogo)
                                .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)


                                .placeholder(R.mipmap.placeholder)
                                .error(R.mipmap.placeholder)
                                .into(NewMineFragment.this.imageLevel);
                    }else {
                        imageLevel.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    imageLevel.setVisibility(View.GONE);

                    e.printStackTrace();
                }

                // IsAgency selects both this label and the screen opened by the same entry in
                // onClick.
                if(NewMineFragment.this.model.IsAgency == 0){
                    mineShare.setText("分享记录");
                }
                else{
                    mineShare.setText("我的业绩");
                }

                // The flag is cleared before the check so that later responses never show the
                // popup again.
                if(isCheckInfo){
                    isCheckInfo=false;
                    checkUserInfo(model);
                }

            }

            @Override
            public void login(String state) {
                showToast(state);
                mineLikeView.setVisibility(View.GONE);
                dataSuggestions.clear();
                refreshLayout.finishRefresh();
                gotoLogin();
            }

            @Override
            public void fail(String msg) {
                refreshLayout.finishRefresh();
                showToast(msg);
            }
        });
    }


    /**
     * Maps the my-center counts to badges: PayCount to payment, GetCount to receive and SendCount
     * to delivery.
     */
    private void initBadgeView() {

        initQBadge(qBadgePayment, myModel.PayCount);

        initQBadge(qBadgeReceive, myModel.GetCount);
        initQBadge(qBadgeDelivery, myModel.SendCount);
    }

    /**
     * Re-applies the full style (top-end position, 10-unit text, white fill, red text and red
     * 2-unit outline) on each call, then sets the number. The event handler reuses it with 0 to
     * reset the counts.
     */
    private void initQBadge(QBadgeView qBadgeViewItem, int total) {
        qBadgeViewItem.setBadgeGravity(Gravity.END | Gravity.TOP);//显示位置 右上角
        qBadgeViewItem.setBadgeTextSize(10, true);//大小
        qBadgeViewItem.setBadgeBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
        qBadgeViewItem.setBadgeTextColor(ContextCompat.getColor(getActivity(), R.color.red));
        qBadgeViewItem.setBadgeNumber(total);
        qBadgeViewItem.stroke(ContextCompat.getColor(getActivity(), R.color.red), 2, false);
    }

    /**
     * Only profiles with IsComplete equal to 0 get the popup, which is anchored just below the
     * title bar.
     */
    private void checkUserInfo(UserModel model) {
        if (model.IsComplete == 0) {
            checkInfoPopWindow = new CheckInfoPopWindow(getActivity());
            checkInfoPopWindow.setData(model);
            checkInfoPopWindow.showAsDropDown(mineTitle);
        }
    }

    private void changeBarTransparence() {
    }


    /**
     * Reads the system status-bar height in pixels through its resource identifier. It falls back
     * to 60 when the resource is missing or reports 0.
     */
    private int getStateBar() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        if (result == 0) {
            result = 60;
        }
        return result;
    }

    private void initData() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mineTitle.getLayoutParams();
        // The top margin equal to the status-bar height keeps the title row below the system bar.
        layoutParams.setMargins(0, getStateBar(), 0, 0);
        // When signed out, the header shows the app logo and a sign-in prompt; otherwise it shows
        // the cached nickname and avatar.
        if (BaseApplication.loginModel == null) {
            mineHead.setImageResource(R.mipmap.logo);
            minePhone.setText("点我登录");
        } else {
            minePhone.setText(BaseApplication.loginModel.NickName);
            PicasoUtil.setImage(getContext(), mineHead, getString(R.string.pic_heade, BaseApplication.loginModel.HeadPic));
        }
    }

    /**
     * Returns whether a login is cached. As a side effect, it opens the sign-in flow when none is.
     */
    private boolean isUserLogin() {
        if (BaseApplication.loginModel == null) {
            gotoLogin();
            return false;
        } else
            return true;
    }

    @Override
    protected void reloadData() {
        // Same pair of requests as a pull-to-refresh, but without clearing the grid or resetting
        // the page index.
        requestUserInfo();
        requestMyCenter();
    }

    /**
     * Single click handler for every entry on the page. Most branches require a cached login, and
     * some also require the user-info model to be loaded, doing nothing when it is not.
     */
    @Override
    @OnClick({R.id.mine_head_ll, R.id.mine_img_qr_code, R.id.mine_img_set, R.id.mine_moreOrder
            , R.id.mine_payment, R.id.mine_delivery, R.id.mine_receive, R.id.mine_complete, R.id.mine_return
            , R.id.mine_footprint, R.id.mine_moments, R.id.mine_album, R.id.mine_guide, R.id.mine_join
            , R.id.mine_question, R.id.mine_integral, R.id.mine_coupon, R.id.mine_snail_ticket, R.id.mine_collection
            , R.id.mine_share, R.id.mine_service, R.id.mine_integral_mall,R.id.mine_leveimage})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mine_leveimage:
                // Builds a JSON object of the app code and the customer ID, encrypts it with
                // DesUtils.strEnc using the three LiuliangkaConstant keys, and passes the result
                // as the ParmGet query parameter of the web page.
                if (checkLogin()){
                    HashMap<String, Object> map1 = new HashMap<>();
                    map1.put("code", "YOUR_APP_CODE");
                    map1.put("WNCustomerID", BaseApplication.loginModel.CustomerID);
                    String parmString=DesUtils.strEnc(new JSONObject(map1).toString(), LiuliangkaConstant.firstKey, LiuliangkaConstant.secondKey, LiuliangkaConstant.thirdkey);
                    startActivity(new Intent(getContext(),WebActivity.class)
                            .putExtra("type",1).putExtra("weburl",
                                    "https://appapi.shop.example/h5/GLogin?ParmGet="+parmString));
                }



                break;
            case R.id.mine_head_ll:
                if (isUserLogin())
                    startActivity(new Intent(getActivity(), PersonActivity.class));
                break;
            case R.id.mine_img_qr_code:
                if (isUserLogin()) {
                    Intent intent = new Intent(getActivity(), PersonQRCodeActivity.class);
                    // If user info has not loaded yet, the QR screen receives empty strings
                    // instead of null extras.
                    intent.putExtra("QRCode", model == null ? "" : model.QRCode2);
                    intent.putExtra("NickName", model == null ? "" : model.NickName);
                    intent.putExtra("HeadPic", model == null ? "" : model.HeadPic);
                    startActivity(intent);
                }
                break;
            case R.id.mine_img_set:
                // Settings opens without a sign-in check.
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.mine_share:
                // This does nothing until user info has loaded, since IsAgency decides which
                // screen to open.
                if (isUserLogin() && model != null) {
                    if(model.IsAgency == 0){
                        startActivity(new Intent(getActivity(), SpreadNewActivity.class));
                    }
                    else{
                        startActivity(new Intent(getActivity(), AgencyPerformanceActivity.class));
                    }
                }
                break;
            case R.id.mine_service:
                if (isUserLogin()) {
                    Intent intent = new Intent(getActivity(), ServiceWebActivity.class);
                    intent.putExtra("title","客服");
                    intent.putExtra("weburl", getString(R.string.keFu_webUrl));
                    startActivity(intent);
                }
                break;
            case R.id.mine_integral:
                if (isUserLogin())
                    startActivity(new Intent(getActivity(), IntegrationActivity.class));
                break;
            case R.id.mine_integral_mall:
                // The mall receives the score and dealer from the latest user-info response, so it
                // needs that response to have arrived.
                if (isUserLogin() && model != null) {
                    Intent intent = new Intent(getActivity(), IntegrationMallActivity.class);
                    intent.putExtra("score", model.Score);
                    intent.putExtra("dealer", model.Dealer);
                    startActivity(intent);
                }
                break;
            case R.id.mine_coupon://优惠券
                if (isUserLogin())
                    startActivity(new Intent(getActivity(), MyCouponActivity.class));
                break;
            case R.id.mine_snail_ticket:
                if (isUserLogin())
                    startActivity(new Intent(getActivity(), GuaguaBiActivity.class));
                break;
            case R.id.mine_collection://我的收藏
                if (isUserLogin()) {
                    Intent intent = new Intent(getActivity(), HisActivity.class);
                    intent.putExtra("title", "我的收藏");
                    intent.putExtra("requesturl", RequestConfig.COLLECTLIST);
                    startActivity(intent);
                }
                break;
            case R.id.mine_moreOrder://全部订单
                if (isUserLogin())
                    startActivity(new Intent(getActivity(), MyOrderActivity.class));
                break;
            // No "page" extra is sent, so this opens the order list exactly as the all-orders
            // entry does.
            case R.id.mine_payment:
                if (isUserLogin())
                    startActivity(new Intent(getActivity(), MyOrderActivity.class));
                break;
            case R.id.mine_delivery://待发货
                if (isUserLogin()) {
                    Intent intent = new Intent(getActivity(), MyOrderActivity.class);
                    // The "page" extra selects which order tab opens: 1 for delivery, 2 for
                    // receive, 3 for complete and 4 for return.
                    intent.putExtra("page", 1);
                    startActivity(intent);
                }
                break;
            case R.id.mine_receive:
                if (isUserLogin()) {
                    Intent intent = new Intent(getActivity(), MyOrderActivity.class);
                    intent.putExtra("page", 2);
                    startActivity(intent);
                }
                break;
            case R.id.mine_complete:
                if (isUserLogin()) {
                    Intent intent = new Intent(getActivity(), MyOrderActivity.class);
                    intent.putExtra("page", 3);
                    startActivity(intent);
                }
                break;
            case R.id.mine_return:
                if (isUserLogin()) {
                    Intent intent = new Intent(getActivity(), MyOrderActivity.class);
                    intent.putExtra("page", 4);
                    startActivity(intent);
                }
                break;
            case R.id.mine_footprint://浏览记录
                if (isUserLogin()) {
                    Intent intent = new Intent(getActivity(), HisActivity.class);
                    intent.putExtra("title", "浏览记录");
                    intent.putExtra("requesturl", RequestConfig.FOOTPRINT);
                    startActivity(intent);
                }
                break;
            case R.id.mine_moments://朋友圈
                if (isUserLogin())
                    startActivity(new Intent(getActivity(), FriendsCircleActivity.class));
                break;
            case R.id.mine_album://微主页
                if (isUserLogin()) {
                    Intent intent = new Intent(getActivity(), PersonMomentsActivity.class);
                    // The profile header data comes from the cached login rather than from the
                    // user-info response.
                    intent.putExtra("nickName", BaseApplication.loginModel.NickName);
                    intent.putExtra("header", getString(R.string.pic_heade, BaseApplication.loginModel.HeadPic));
                    intent.putExtra("mobile", BaseApplication.loginModel.Mobile);
                    startActivity(intent);
                }
                break;
            case R.id.mine_guide:
                // The guide and question pages open without a sign-in check, using URLs from
                // string resources.
                startActivity(new Intent(getActivity(), WebActivity.class)
                        .putExtra("title", "蜗牛指引").putExtra("weburl", getString(R.string.guideUrl)));
                break;
            case R.id.mine_join:
                if (isUserLogin())
                    startActivity(new Intent(getActivity(), JoinUSActivity.class));
                break;
            case R.id.mine_question:
                startActivity(new Intent(getActivity(), WebActivity.class)
                        .putExtra("title", "常见问题").putExtra("weburl", getString(R.string.questionUrl)));
                break;

            default:
                break;
        }
    }

    @Override
    protected int setViewLayout() {
        return R.layout.fragment_mine_new;
    }

    @Override
    public void event(BaseEvent event) {
        super.event(event);
        if (event instanceof NewMineProductEvent)
            requestMyCenter();
        if (event instanceof MineLikeVisibilityEvent) {
            // The grid data is cleared here without notifying the adapter.
            mineLikeView.setVisibility(View.GONE);
            dataSuggestions.clear();
            initQBadge(qBadgePayment, 0);
            initQBadge(qBadgeReceive, 0);
            initQBadge(qBadgeDelivery, 0);
        }
        if (event instanceof MineRefreshLikeEvent)
            requestData();
    }
}
