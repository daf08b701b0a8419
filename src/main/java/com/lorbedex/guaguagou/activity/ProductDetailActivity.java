/*
 * Shows one product, loaded by the "ProductID" intent extra, and lets the user collect it, add it
 * to the cart or buy it now. initViews inflates two snap pages: an info page and a WebView page
 * for the product content. It then calls requestProductDetail, whose success stores the result in
 * model and runs initData to fill both pages, build the SKU popup and start any flash-sale
 * countdown. Add-to-cart and buy-now act at once when skuId is already known; otherwise they open
 * the popup, and SkuSelect finishes the action chosen by type. The cart badge is reloaded from the
 * server at start, after each add and on ProductDeltailCarNumEvent.
 */
package com.lorbedex.guaguagou.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.base.BaseApplication;
import com.lorbedex.guaguagou.base.BaseTitleActivity;
import com.lorbedex.guaguagou.constant.AppConstant;
import com.lorbedex.guaguagou.constant.RequestConfig;
import com.lorbedex.guaguagou.event.BaseEvent;
import com.lorbedex.guaguagou.event.CollectionEvent;
import com.lorbedex.guaguagou.event.ProductDeltailCarNumEvent;
import com.lorbedex.guaguagou.event.RefreshCartEvent;
import com.lorbedex.guaguagou.model.CartOrderModel;
import com.lorbedex.guaguagou.model.ProToSpecModel;
import com.lorbedex.guaguagou.model.ProductDetailModel;
import com.lorbedex.guaguagou.model.SkuModel;
import com.lorbedex.guaguagou.util.LD_SystemUtils;
import com.lorbedex.guaguagou.util.NavgationbarUtils;
import com.lorbedex.guaguagou.util.PicasoUtil;
import com.lorbedex.guaguagou.util.ShareUtil;
import com.lorbedex.guaguagou.widget.BoxPopWindow;
import com.lorbedex.guaguagou.widget.McoyProductContentPage;
import com.lorbedex.guaguagou.widget.McoyProductDetailInfoPage;
import com.lorbedex.guaguagou.widget.McoySnapPageLayout;
import com.lorbedex.guaguagou.widget.PopupShare;
import com.lorbedex.guaguagou.widget.ProductSkuPopupWindow2;
import com.lorbedex.netrequest.NetRequest;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.tencent.tauth.Tencent;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import q.rorbin.badgeview.QBadgeView;

/**
 * 功能：产品详情页
 */
public class ProductDetailActivity extends BaseTitleActivity implements ProductSkuPopupWindow2.OnSkuSelectListener {

    /**
     * Image carousel; initFirstPage and initViews set its height to the screen width, so pictures
     * show as squares.
     */
    private SliderLayout productImage;
    private TextView productName;
    private TextView productPice;
    private TextView proMinePrice;
    private TextView productSku;
    private TextView productScore;
    private TextView productVipPrice;
    private TextView tvSales;
    private TextView tvQty;
    private LinearLayout llShowVipHint;

    @BindView(R.id.fproductPageLayout)
    McoySnapPageLayout fproductPageLayout;
    @BindView(R.id.frameTitle)
    LinearLayout llTitle;
    @BindView(R.id.productbottom)
    LinearLayout productbottom;
    @BindView(R.id.productdetail_addToShopCard)
    TextView productdetailAddToShopCard;
    @BindView(R.id.productdetail_buyNow)
    TextView productdetailBuyNow;
    @BindView(R.id.productdetail_goService)
    TextView productdetailGoService;
    @BindView(R.id.productdetail_goShopCard)
    TextView productdetailGoShopCard;
    @BindView(R.id.productdetail_notStart)
    TextView productdetailNotStart;

    private WebView webView;
    /**
     * Product returned by the detail request; stays null until the first success, so click
     * handlers that read it check for null first.
     */
    private ProductDetailModel model;
    /**
     * Largest stock over all SKUs, set in initData; add-to-cart and buy-now refuse with a "库存不足"
     * toast while it is 0.
     */
    private int maxQty;
    /**
     * Chosen SKU; set by initData only when the product has exactly one SKU, and otherwise by
     * SkuSelect; while empty, add and buy open the popup instead.
     */
    private String skuId;
    /**
     * Built in initData once the model is known, so it is null before the detail request succeeds.
     */
    private ProductSkuPopupWindow2 popupWindow;
    /**
     * Quantity sent with add-to-cart and buy-now; stays 1 until the popup reports another value
     * through SkuSelect.
     */
    private int mCount = 1;
    // 0：初始化，1：选择规格，2：加入购物车，3：立即购买
    private int type = 0;
    private TextView tvNowOpen;
    private TextView tvVipHintInfo;
    private TextView tvCommentCount;
    private TextView tvCommentName;
    private TextView tvCommentContent;
    private CircleImageView imgCommentHead;
    private LinearLayout ll_product_comment, ll_no_comment;
    TextView homeMiaoshaHour, homeMiaoshaMinite, homeMiaoshaSecond;
    private QBadgeView shopCart;
    @BindView(R.id.productdetail_collection)
    TextView tvCollection;
    private LinearLayout llequity;
    private TextView tvEquity;
    TextView seckillTimeNotice;
    LinearLayout seckillView;
    private BoxPopWindow boxPopWindow;
    private PopupShare popupShare;

    @Override
    protected void setContentLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_productdetail);
    }
    @SuppressLint("InflateParams")
    @Override
    protected void initViews() {
        // Creates the progress dialog that every request below shows and dismisses.
        initProgressView("请稍后");
        tv_title.setText("商品详情");
        ib_person.setImageResource(R.mipmap.top_right_add);
        ib_person.setVisibility(View.VISIBLE);
        View pageInfo = getLayoutInflater().inflate(R.layout.produt_detail_layout, null);
        View pageContent = getLayoutInflater().inflate(R.layout.product_introduce_page, null);
        McoyProductDetailInfoPage mcoyDetailPage = new McoyProductDetailInfoPage(this, pageInfo);
        McoyProductContentPage mcoyContentPage = new McoyProductContentPage(this, pageContent);
        // Links the two pages so the layout snaps from the info page to the content page.
        fproductPageLayout.setSnapPages(mcoyDetailPage, mcoyContentPage);
        // Must run before the height line below, because productImage is only assigned inside
        // initFirstPage.
        initFirstPage(pageInfo);
        initSecondPage(pageContent);
        productImage.getLayoutParams().height = LD_SystemUtils.getScreenWidth(this);
        // The box popup exists before any data arrives; its share item checks model itself.
        initPopBox();
        requestProductDetail();
        // The badge is bound before initCartNum so that the async callback's initQBadge has a view
        // to update.
        shopCart = (QBadgeView) new QBadgeView(this).bindTarget(productbottom);
        initCartNum();
    }

    /**
     * Asks the server for the cart item count and shows it on the badge; guests get no request, so
     * the badge keeps its previous state.
     */
    private void initCartNum() {
        if (BaseApplication.loginModel == null) {
            return;
        }
        NetRequest<ProductDetailModel> request = new NetRequest<>();
        Map<String, Object> map = new HashMap<>();
        // A logged-in user with a null token still sends the key, with an empty value.
        map.put("Token", BaseApplication.loginModel.LoginToken == null ? "" : BaseApplication.loginModel.LoginToken);
        request.queryString(RequestConfig.CARTCOUNT, map, new NetRequest.OnQueryStringListener() {
            @Override
            public void success(String string) {
                // The success body is the count as plain text, for example "3" shows 3 on the
                // badge.
                initQBadge(Integer.parseInt(string));
            }

            @Override
            public void login(String loginMessage) {
                // A login or failure response shows 0 instead of leaving an old count.
                initQBadge(0);
            }

            @Override
            public void fail(String failMessage) {
                initQBadge(0);
            }
        });
    }
    /**
     * Styles the cart badge (white fill, red text and 2-wide red stroke, anchored top-left of the
     * bottom bar and shifted by 95, -2) and sets its number; callers ignore the return value.
     */
    public MainActivity initQBadge(int number) {
        //角标 start
        QBadgeView badgeView = shopCart;
        badgeView.setBadgeGravity(Gravity.START | Gravity.TOP);
        badgeView.setBadgeTextSize(8, true);
        badgeView.setGravityOffset(95, -2, false);
        badgeView.setBadgeBackgroundColor(ContextCompat.getColor(this, R.color.white));
        badgeView.setBadgeTextColor(ContextCompat.getColor(this, R.color.red));
        badgeView.setBadgeNumber(number);
        badgeView.stroke(ContextCompat.getColor(this, R.color.red), 2, false);
        //角标 end
        return null;
    }
    /**
     * Builds the top-right menu popup; item 0 opens JoinUSActivity and item 1 shares the product.
     */
    private void initPopBox() {
        boxPopWindow = new BoxPopWindow(this);
        boxPopWindow.setOnBoxItemSelect(new BoxPopWindow.OnBoxItemSelect() {
            @Override
            public void boxClick(int position) {
                switch (position) {
                    case 0: //商家入驻
                        Intent intent1 = new Intent(mContext, JoinUSActivity.class);
                        startActivity(intent1);
                        break;
                    case 1: //分享
                        // Nothing to share until the detail request has filled model.
                        if (model == null) {
                            break;
                        }
                        // The share popup is built once from the first loaded model and reused on
                        // every later share.
                        if (popupShare == null) {
                            popupShare = new PopupShare(mContext, "商品分享", model.ProductName, getString(R.string.pic_heade, model.HeadPic), getString(R.string.sharepro_header, model.ProductID), ProductDetailActivity.this);
                        }
                        popupShare.showAtLocation(productdetailBuyNow, Gravity.NO_GRAVITY, 0, 0);
                        break;
                    default:
                        break;
                }
            }
        });
    }
    @Override
    protected void onrightClick() {
        // Right title button drops the menu popup below the title bar.
        boxPopWindow.showAsDropDown(llTitle);
    }
    /**
     * 初始化第一个页面（商品信息）
     */
    private void initFirstPage(View view) {
        productImage = view.findViewById(R.id.productdetail_images);
        productName = view.findViewById(R.id.productdetail_proName);
        productPice = view.findViewById(R.id.productdetail_price);
        proMinePrice = view.findViewById(R.id.productdetail_mineprice);
        productSku = view.findViewById(R.id.productdetail_sku);
        productScore = view.findViewById(R.id.productdetail_usescore);
        productVipPrice = view.findViewById(R.id.productdetail_vipprice);
        ImageView scoreEndIcon = view.findViewById(R.id.productdetail_scoreend);
        tvSales = view.findViewById(R.id.productdetail_salecount);
        tvQty = view.findViewById(R.id.productdetail_qtycount);
        llShowVipHint = view.findViewById(R.id.ll_show_vip_hint);
        tvNowOpen = view.findViewById(R.id.tv_now_open);
        tvVipHintInfo = view.findViewById(R.id.tv_vip_hint_info);
        tvCommentCount = view.findViewById(R.id.tv_comment_count);
        TextView tvCommentAll = view.findViewById(R.id.tv_comment_all);
        tvCommentName = view.findViewById(R.id.tv_comment_name);
        tvCommentContent = view.findViewById(R.id.tv_comment_content);
        imgCommentHead = view.findViewById(R.id.img_comment_head);
        ll_product_comment = view.findViewById(R.id.ll_product_comment);
        ll_no_comment = view.findViewById(R.id.ll_no_comment);

        homeMiaoshaHour = view.findViewById(R.id.home_miaoshaHour);
        homeMiaoshaMinite = view.findViewById(R.id.home_miaoshaMinite);
        homeMiaoshaSecond = view.findViewById(R.id.home_miaoshaSecond);

        LinearLayout llCoupon = view.findViewById(R.id.mine_llCoupon);
        LinearLayout llGuaguabi = view.findViewById(R.id.mine_llguaguabi);
        tvCommentAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ProductDetailActivity.this, CommentDetailActivity.class);
                // Passes on the ID this screen was opened with, not model.ProductID, so it works
                // before the detail request returns.
                intent.putExtra("ProductID", getIntent().getStringExtra("ProductID"));
                startActivity(intent);
            }
        });
        tvNowOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (model == null) {
                    return;
                }
                // The open link only reacts for a product with IsVip 0; a guest is sent to login,
                // a logged-in user opens model.InfoUrl in a web screen.
                if (model.IsVip == 0) {
                    if (BaseApplication.loginModel == null) {
                        gotoLogin();
                    } else {
                        startActivity(new Intent(ProductDetailActivity.this, ProductListWebViewActivity.class).putExtra("ID", model.InfoUrl));
                    }
                }
            }
        });
        llCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // checkLogin decides whether the coupon screen may open.
                if (model != null && checkLogin()) {
                    startActivity(new Intent(ProductDetailActivity.this, CouponActivity.class).putExtra("ProductID", model.ProductID));
                }
            }
        });

        scoreEndIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ProductDetailActivity.this, ScoreIntroduceActivity.class);
                intent.putExtra("title", "积分说明");
                intent.putExtra("weburl", AppConstant.SCOREINTRO);
                startActivity(intent);
            }
        });
        //选择规格
        llGuaguabi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (model != null) {
                    // Selecting a spec is blocked for a flash sale that has not started (IsSec 2),
                    // matching the hidden buy buttons.
                    if (model.IsSec == 2) {
                        return;
                    }
                }
                if (popupWindow == null) {
                    return;
                }
                // Shows the SKU popup above the navigation bar, raised by its height so the system
                // bar does not cover it.
                popupWindow.showAtLocation(statusView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, NavgationbarUtils.getNavigationBarHeight(ProductDetailActivity.this));
                // Type 1 means "only choose a spec"; SkuSelect treats every type other than 2 as
                // buy-now once the choice is final.
                type = 1;
                popupWindow.setType(type);
            }
        });
        //高度固定为屏幕的宽度
        productImage.getLayoutParams().height = LD_SystemUtils.getScreenWidth(this);

        llequity = view.findViewById(R.id.productdetial_equityview);

        llequity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ProductDetailActivity.this, ProductListWebViewActivity.class);
                // Fills the pic_heade string pattern with a fixed path, giving the equity page
                // URL.
                intent.putExtra("ID", getString(R.string.pic_heade, "/shop/equity"));
                startActivity(intent);
            }
        });
        tvEquity = view.findViewById(R.id.productdetail_equity);
        seckillTimeNotice = view.findViewById(R.id.seckilltimeNotice);
        seckillView = view.findViewById(R.id.productdetail_seckillview);
    }
    /**
     * 初始化第二个页面
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initSecondPage(View view) {
        webView = view.findViewById(R.id.productdetail_web);
        //设置Web视图
        webView.setWebViewClient(new WebViewClient());
        WebSettings webSettings = webView.getSettings();
        //允许JavaScript
        webSettings.setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loads every clicked link in the same view; returning true stops the system from
                // handing the URL elsewhere.
                view.loadUrl(url);
                return true;
            }
        });
    }
    @OnClick({R.id.productdetail_addToShopCard, R.id.productdetail_buyNow, R.id.productdetail_collection, R.id.productdetail_goService, R.id.productdetail_goShopCard})
    @Override
    public void onClick(View view) {
        // Lets the base class handle its own clicks first.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.productdetail_addToShopCard: //加入购物车
                if (BaseApplication.loginModel == null) {
                    gotoLogin();
                    return;
                }
                // Stock is checked before the SKU, so with zero stock the popup never opens.
                if (maxQty > 0) {
                    if (!TextUtils.isEmpty(skuId)) {
                        addToShopCart();
                    } else {
                        popupWindow.showAtLocation(statusView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, NavgationbarUtils.getNavigationBarHeight(ProductDetailActivity.this));
                        // Type 2 tells SkuSelect to add to cart when the user confirms.
                        type = 2;
                        popupWindow.setType(type);
                    }
                } else {
                    showToast("库存不足");
                }
                break;
            case R.id.productdetail_buyNow: //立即购买
                if (BaseApplication.loginModel == null) {
                    gotoLogin();
                    return;
                }
                if (maxQty > 0) {
                    if (!TextUtils.isEmpty(skuId)) {
                        // With a known SKU, buy-now skips the popup and sends the current skuId
                        // and mCount straight to order confirmation.
                        cardOrderConfirmRequest(buyProduct());
                    } else {
                        popupWindow.showAtLocation(statusView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, NavgationbarUtils.getNavigationBarHeight(ProductDetailActivity.this));
                        // Type 3 tells SkuSelect to go to order confirmation when the user
                        // confirms.
                        type = 3;
                        popupWindow.setType(type);
                    }
                } else {
                    showToast("库存不足");
                }
                break;
            case R.id.productdetail_collection: //收藏
                // Collect goes through checkLogin, while the other buttons test loginModel
                // directly and call gotoLogin.
                if (checkLogin()) {
                    requestCollect();
                }
                break;
            case R.id.productdetail_goShopCard: //购物车
                if (BaseApplication.loginModel == null) {
                    gotoLogin();
                    return;
                }
                startActivity(new Intent(this, ShopCartActivity.class));
                break;
            case R.id.productdetail_goService: //跳转到客服
                if (BaseApplication.loginModel == null) {
                    gotoLogin();
                    return;
                }
                Intent intent = new Intent(this, ServiceWebActivity.class);
                intent.putExtra("title", "客服");
                // Customer service URL comes from a string resource.
                intent.putExtra("weburl", getString(R.string.keFu_webUrl));
                startActivity(intent);
                break;
        }
    }
    /**
     * 收藏和取消收藏
     */
    private void requestCollect() {
        NetRequest<Object> request = new NetRequest<>();
        Map<String, Object> map = new HashMap<>();
        progress.show();
        map.put("ProductID", model.ProductID);
        // CollectType 1 collects an uncollected product (IsCollect 0); 2 removes the collection
        // for any other value.
        if (model.IsCollect == 0) {
            map.put("CollectType", 1);
        } else {
            map.put("CollectType", 2);
        }

        request.upLoadData(RequestConfig.COLLECT, map, new NetRequest.OnUploadListener() {
            @Override
            public void success() {
                progress.dismiss();
                // Reads the state from before the request, so the branch matches the CollectType
                // that was sent.
                if (model.IsCollect == 0) {
                    tvCollection.setText("已收藏");
                    tvCollection.setSelected(true);
                    model.IsCollect = 1;
                } else {
                    // Only removal shows a toast; collecting just changes the button text.
                    showToast("已取消收藏");
                    tvCollection.setSelected(false);
                    tvCollection.setText("收藏");
                    model.IsCollect = 0;
                }
                // Tells other screens the collection list changed.
                EventBus.getDefault().post(new CollectionEvent());
            }

            @Override
            public void login(String loginMessage) {
                progress.dismiss();
                showToast(loginMessage);

            }

            @Override
            public void fail(String failMessage) {
                progress.dismiss();
                showToast(failMessage);
            }
        });
    }

    /**
     * 请求商品详情
     */
    private void requestProductDetail() {
        // Fetches the product by the intent's ProductID; the token is added only for a logged-in
        // user. This runs again when a flash-sale countdown ends.
        NetRequest<ProductDetailModel> request = new NetRequest<>();
        Map<String, Object> map = new HashMap<>();
        progress.show();
        map.put("ProductID", getIntent().getStringExtra("ProductID"));
        if (BaseApplication.loginModel != null) {
            map.put("Token", BaseApplication.loginModel.LoginToken);
        }

        request.queryModel(RequestConfig.PRODUCTDETAIL, ProductDetailModel.class, map, new NetRequest.OnQueryModelListener<ProductDetailModel>() {
            @Override
            public void success(ProductDetailModel productDetailModel) {
                progress.dismiss();
                // model is replaced before initData so every view reads the new data.
                model = productDetailModel;
                initData();
            }

            @Override
            public void login(String loginMessage) {
                progress.dismiss();
                // A login response only shows the message; model stays as it was and the screen
                // stays open.
                showToast(loginMessage);
            }

            @Override
            public void fail(String failMessage) {
                progress.dismiss();
                showToast(failMessage);
                // A failed load closes the screen, since nothing can be shown without a model.
                finish();
            }
        });
    }

    /**
     * 初始化数据
     */
    @SuppressLint("SetTextI18n")
    private void initData() {
        // IsVip 0 shows the VIP hint and 1 hides it; any other value leaves its visibility
        // unchanged.
        if (model.IsVip == 0) {
            llShowVipHint.setVisibility(View.VISIBLE);
        } else if(model.IsVip == 1){
            llShowVipHint.setVisibility(View.GONE);
        }
        tvVipHintInfo.setText(model.Info);
        initSlider();
        productName.setText(model.ProductName);
        tvSales.setText("销量：" + model.SaleCount);
        // The score line is written only for a nonzero UseScore; otherwise the layout's text
        // stays.
        if (model.UseScore != 0) {
            productScore.setText("可抵扣" + model.UseScore + "积分");
        }
        productSku.setText("请选择 ");
        // Lists every spec title after "请选择 ", for example titles "颜色" and "尺码" give "请选择 颜色 尺码 ".
        for (ProToSpecModel proToSpecModel : model.ProToSpec) {
            productSku.setText(productSku.getText().toString() + proToSpecModel.Title + " ");
        }
        productPice.setText(model.PriceValue);
        //返现金额不为0且不等于售价时显示
        if (Float.parseFloat(model.Fanxian) != 0 && Float.parseFloat(model.Fanxian) != Float.parseFloat(model.PriceValue)) {
            proMinePrice.setText(String.format("返现:%.2f元", Float.parseFloat(model.Fanxian)));
            proMinePrice.setVisibility(View.VISIBLE);
        } else {
            proMinePrice.setVisibility(View.GONE);
        }
        productVipPrice.setText(model.Fanxian);
        // Keeps the largest Qty, for example SKUs with 3, 0 and 7 give 7; the field is not reset
        // first, so a reload after a countdown starts from the previous maximum.
        for (SkuModel skuModel : model.SkuList) {
            if (skuModel.Qty >= maxQty) {
                maxQty = skuModel.Qty;
            }
        }
        tvQty.setText("库存：" + maxQty);

        //如果只有一个规格,则直接使用这个规格的skuID
        if (model.SkuList.size() == 1) {
            skuId = model.SkuList.get(0).SkuID;
        }
        // Only the first review is shown, with the total from EvaluateCount; with no reviews the
        // empty-review block replaces it.
        if (model.Evaluate.size() > 0) {
            tvCommentContent.setText(model.Evaluate.get(0).Content);
            tvCommentName.setText(model.Evaluate.get(0).CustomerName);
            PicasoUtil.setImage(this, imgCommentHead, getString(R.string.pic_heade, model.Evaluate.get(0).CustomerPic));
            tvCommentCount.setText("宝贝评价("+model.EvaluateCount+")");
        } else {
            ll_product_comment.setVisibility(View.GONE);
            ll_no_comment.setVisibility(View.VISIBLE);
        }
        //填充内容
        webView.loadUrl(getString(R.string.pic_heade, model.Content));

        //sku选择
        popupWindow = new ProductSkuPopupWindow2(this, model);
        popupWindow.setOnSkuSelectListener(this);
        // Products with a positive BusinessID cannot be added to the cart, only bought.
        if (model.BusinessID > 0) {
            productdetailAddToShopCard.setVisibility(View.INVISIBLE);
        }
        //是否已经被收藏
        if (model.IsCollect == 1) {
            tvCollection.setText("已收藏");
            tvCollection.setSelected(true);
        } else {
            tvCollection.setSelected(false);
            tvCollection.setText("收藏");
        }
        //设置权益信息
        tvEquity.setText(model.Equity);

        //是否秒杀
        if (model.IsSec == 0) {
            productdetailNotStart.setVisibility(View.GONE);
            productdetailBuyNow.setVisibility(View.VISIBLE);
            productdetailAddToShopCard.setVisibility(model.BusinessID > 0 ? View.INVISIBLE : View.VISIBLE);
            seckillView.setVisibility(View.GONE);
        } else if (model.IsSec == 1){
            seckillView.setVisibility(View.VISIBLE);
            seckillTimeNotice.setText("距抢购结束");
            productdetailNotStart.setVisibility(View.GONE);
            productdetailBuyNow.setVisibility(View.VISIBLE);
            productdetailAddToShopCard.setVisibility(model.BusinessID > 0 ? View.INVISIBLE : View.VISIBLE);
            initMiaosha(model.EndDate);
        } else if (model.IsSec == 2){
            seckillView.setVisibility(View.VISIBLE);
            seckillTimeNotice.setText("距抢购开始");
            productdetailNotStart.setVisibility(View.VISIBLE);
            productdetailBuyNow.setVisibility(View.GONE);
            productdetailAddToShopCard.setVisibility(View.GONE);
            // With no StartDate the notice changes to "抢购结束" and no timer starts.
            if (model.StartDate == null) {
                seckillTimeNotice.setText("抢购结束");
            } else {
                initMiaosha(model.StartDate);
            }
        }
    }

    //初始化图片轮播
    private void initSlider() {
        // Clears old slides first so a reload does not duplicate pictures.
        productImage.removeAllSliders();
        for (int i = 0; i < model.ProPicList.size(); i++) {
            TextSliderView textSliderView = new TextSliderView(this);
            textSliderView.image(getString(R.string.pic_heade, model.ProPicList.get(i).PicPath));
            productImage.addSlider(textSliderView);
        }
    }
    /**
     * 监听SKU的选择
     */
    @Override
    public void SkuSelect(String skuId, int qty, String skuTitle, int maxQty, boolean finalCareful) {
        this.mCount = qty;
        this.skuId = skuId;
        if (!TextUtils.isEmpty(skuTitle)) {
            // An empty title leaves the previous spec text in place.
            productSku.setText(skuTitle);
        }
        // Shows the stock the popup reports for the current choice, not the overall maxQty field.
        tvQty.setText("库存：" + maxQty);
        if (!TextUtils.isEmpty(skuId)) {
            // Type 2 adds to the cart; any other type, including 1 from the spec row, goes to
            // order confirmation.
            if (type == 2) {

                //加入购物车
                if (finalCareful) {
                    addToShopCart();
                }
            } else {
                //立即购买
                if (finalCareful) {
                    cardOrderConfirmRequest(buyProduct());
                }
            }
        }
    }

    /**
     * 加入购物车
     */
    private void addToShopCart() {
        // Sends the product, chosen SKU and mCount to the cart endpoint; callers make sure skuId
        // is set and the user is logged in.
        NetRequest<Object> request = new NetRequest<>();
        Map<String, Object> map = new HashMap<>();
        progress.show();
        map.put("ProductID", model.ProductID);
        map.put("SkuID", skuId);
        map.put("Count", mCount);
        request.upLoadData(RequestConfig.ADDTOSHOPCART, map, new NetRequest.OnUploadListener() {
            @Override
            public void success() {
                progress.dismiss();
                Toast.makeText(ProductDetailActivity.this, "已成功加入购物车", Toast.LENGTH_SHORT).show();
                // RefreshCartEvent updates cart screens, and initCartNum refreshes this screen's
                // badge.
                EventBus.getDefault().post(new RefreshCartEvent());
                initCartNum();
            }

            @Override
            public void login(String loginMessage) {
                progress.dismiss();
                // A login response sends the user to log in instead of showing the message.
                gotoLogin();
            }

            @Override
            public void fail(String failMessage) {
                progress.dismiss();
                showToast(failMessage);
            }
        });
    }

    /**
     * 立即购买的提交订单
     */
    private String buyProduct() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("skuid", skuId);
            jsonObject.put("count", mCount);
        } catch (JSONException e) {
            // Putting a string and an int should not throw here; on error the object is returned
            // as it stands.
            e.printStackTrace();
        }
        return jsonObject.toString();
    }
    /**
     * 确认订单
     */
    private void cardOrderConfirmRequest(String sku) {
        NetRequest<CartOrderModel> netRequest = new NetRequest<>();
        Map<String, Object> map = new HashMap<>();
        map.put("SkuIDs", sku);
        progress.show();
        netRequest.queryModel(RequestConfig.PRODUCTTOORDER, CartOrderModel.class, map, new NetRequest.OnQueryModelListener<CartOrderModel>() {
            @Override
            public void success(CartOrderModel cartOrderModel) {
                progress.dismiss();
                Intent intent = new Intent(ProductDetailActivity.this, OrderConfirmActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("cartOrderModel", cartOrderModel);
                intent.putExtras(bundle);

                startActivity(intent);
            }

            @Override
            public void login(String loginMessage) {
                progress.dismiss();
                gotoLogin();
            }

            @Override
            public void fail(String failMessage) {
                progress.dismiss();
                showToast(failMessage);
            }
        });
    }

    /**
     * Current flash-sale timer; each initMiaosha overwrites it, and onDestroy cancels it.
     */
    private CountDownTimer countDownTimer;
    /**
     * Starts a per-second countdown to dateStr, which must match "yyyy-MM-dd HH:mm"; an unparsable
     * string leaves time at 0 and no timer starts.
     */
    private void initMiaosha(final String dateStr) {
        Date now = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        long time = 0;
        try {
            Date targetDate = simpleDateFormat.parse(dateStr);
            long targetTime = targetDate.getTime();

            time = targetTime - now.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // A target already in the past starts no countdown, so the digits keep their layout text.
        if (time <= 0) {
            return;
        }
        countDownTimer = new CountDownTimer(time, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                Log.i("time","time");
                if (ProductDetailActivity.this!= null) {
                    initTimeData(millisUntilFinished);
                }
            }
            @Override
            public void onFinish() {
                // When the countdown ends the product is reloaded, so initData can switch the sale
                // state, for example from not-started to running.
                requestProductDetail();
            }
        };
        countDownTimer.start();
    }

    /**
     * Splits the remaining time into hours, minutes and seconds; 7509000 ms gives 2 h, (7509000 %
     * 3600000) / 60000 = 5 min and (7509000 % 60000) / 1000 = 9 s, shown as "02", "05", "09".
     */
    private void initTimeData(long millisUntilFinished) {
        // Hours are not capped at 24, so a sale three days away shows 72.
        homeMiaoshaHour.setText(getTimeString((int)(millisUntilFinished/(1000*60*60))));
        homeMiaoshaMinite.setText(getTimeString((int)((millisUntilFinished%(1000 *60*60))/(1000*60))));
        homeMiaoshaSecond.setText(getTimeString((int)((millisUntilFinished%(1000 *60))/(1000))));
    }

    private String getTimeString(int number) {
        // Pads to two digits only; 100 or more keeps all its digits.
        return String.format("%02d", number);
    }
    @Override
    protected void reloadData() {}

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1001 is handled here: on RESULT_OK reloadData runs, and the result never
        // reaches the share listener or the base class.
        if (requestCode == 1001) {
            if (resultCode == RESULT_OK) {
                reloadData();
            }
            return;
        }
        // Any other result goes to the QQ share listener before the base class sees it.
        Tencent.onActivityResultData(requestCode, resultCode, data, ShareUtil.qqShareListener);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void event(BaseEvent baseEvent) {
        super.event(baseEvent);
        // Other screens post ProductDeltailCarNumEvent to refresh this screen's cart badge.
        if (baseEvent instanceof ProductDeltailCarNumEvent) {
            initCartNum();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks and the reload in onFinish from running after the screen is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
