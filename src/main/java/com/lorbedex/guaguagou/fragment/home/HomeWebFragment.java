/*
 * Shows a web page inside a home tab and loads it only once the fragment has both a created view
 * and user visibility. newInstance stores the URL in the arguments, and onCreateView reads it.
 * Both onCreateView and setUserVisibleHint call isCanLoadData, which uses the isInit and isLoad
 * flags to load at most once per created view. MyClient hides the WebView when the main page
 * fails, shows it when a load finishes without error, and routes product, list, SKU and coupon
 * links to native screens or an order-confirmation request instead of the web page.
 */
package com.lorbedex.guaguagou.fragment.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.activity.CouponActivity;
import com.lorbedex.guaguagou.activity.OrderConfirmActivity;
import com.lorbedex.guaguagou.activity.ProductDetailActivity;
import com.lorbedex.guaguagou.activity.ProductListActivity;
import com.lorbedex.guaguagou.base.BaseFragment;
import com.lorbedex.guaguagou.constant.RequestConfig;
import com.lorbedex.guaguagou.model.CartOrderModel;
import com.lorbedex.netrequest.NetRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeWebFragment extends BaseFragment {

    @Override
    public void onClick(View view) {

    }

    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;
    /**
     * Read from the fragment arguments in onCreateView, so it is null until the view has been
     * created.
     */
    private String Url;
    /**
     * Set by the error callbacks and cleared before each load, so onPageFinished can tell whether
     * the load that just ended failed.
     */
    private boolean isError = false;

    /**
     * The URL travels in the argument Bundle under the key "Url", which is the key onCreateView
     * reads it back from.
     */
    public static HomeWebFragment newInstance(String url) {
        HomeWebFragment fragment = new HomeWebFragment();
        Bundle bundle = new Bundle();
        bundle.putString("Url", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Becomes true in onCreateView; until then there is no URL and no WebView, so isCanLoadData
     * does nothing.
     */
    protected boolean isInit = false;

    /**
     * Guards against loading the same page again each time the tab turns visible; onCreateView
     * resets it for every new view.
     */
    protected boolean isLoad = false;

    /**
     * The visibility hint can arrive before the view exists, which is why the load is routed
     * through the isInit check rather than done here.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isCanLoadData();
    }

    private void isCanLoadData() {
        if (!isInit) {
            return;
        }
        if (isLoad) {
            return;
        }
        // Loads only while visible. For example, a hidden tab whose view is created does not load
        // yet, and loads on the later setUserVisibleHint(true) call.
        if (getUserVisibleHint()) {
            // Clears the previous failure so this load's onPageFinished can make the WebView
            // visible again.
            isError = false;
            webView.loadUrl(Url);
            isLoad = true;
        } else {
            if (isLoad) {
            }
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Url = getArguments().getString("Url");
        isInit = true;
        // A newly created view holds a fresh WebView that has not loaded anything yet.
        isLoad = false;
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Runs after super.onCreateView has returned the view, so a tab that is already visible
        // loads as soon as it is created.
        isCanLoadData();
        return view;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initViews(View view) {
        webView.getSettings().setJavaScriptEnabled(true);
        // Without this client, link taps would not be intercepted and load errors would not hide
        // the WebView.
        webView.setWebViewClient(new MyClient());
        // Tapping the empty layout retries the same URL. The error flag is cleared first so a
        // successful retry shows the WebView again.
        emptyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isError = false;
                webView.loadUrl(Url);
            }
        });
    }

    @Override
    protected int setViewLayout() {
        return R.layout.layout_webview;
    }

    class MyClient extends WebViewClient {
        /**
         * This overload is also reported for failed subresources, so only a main-frame failure
         * hides the page.
         */
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            if (!request.isForMainFrame()) {
                return;
            }
            isError = true;
            webView.setVisibility(View.GONE);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            isError = true;
            webView.setVisibility(View.GONE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Only a load with no error since it started reveals the WebView. A failed page stays
            // hidden even though this callback still fires.
            if (!isError) {
                webView.setVisibility(View.VISIBLE);
            }
            super.onPageFinished(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // request.getUrl is read only from Lollipop on. Below that, this overload falls
            // through to the default handling.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                String url = request.getUrl().toString();
                if (url.contains("Product/")) {
                    // The ID is whatever follows the last slash, so ".../Product/123" opens
                    // product 123. A URL ending in "Product/" gives an empty ID, and the WebView
                    // loads that URL normally.
                    String id = url.substring(url.lastIndexOf("/") + 1);
                    if (!id.equals("")) {
                        startActivity(new Intent(getContext(), ProductDetailActivity.class).putExtra("ProductID", id));
                        return true;
                    }
                } else if (url.contains("ProductList?")) {
                    // The type ID is whatever follows the last '=', so ".../ProductList?type=5"
                    // gives "5".
                    String id = url.substring(url.lastIndexOf("=") + 1);
                    if (!id.equals("")) {
                        startActivity(new Intent(getContext(), ProductListActivity.class).putExtra("TypeID", id));
                        return true;
                    }
                } else if (url.contains("skuid?")) {
                    // A SKU link such as "...skuid?id=88" starts a one-item purchase of SKU "88"
                    // through the order-confirmation request instead of loading a page.
                    String skuid = url.substring(url.lastIndexOf("=") + 1);
                    if (!skuid.equals("")) {
                        cardOrderConfirmRequest(buyProduct(skuid));
                        return true;
                    }
                } else if (url.contains("CouponList")) {
                    // Coupon links always open the coupon screen with product ID "0", whatever
                    // else the URL carries.
                    startActivity(new Intent(getContext(), CouponActivity.class).putExtra("ProductID", "0"));
                    return true;
                }
            }
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.contains("Product/")) {
                String id = url.substring(url.lastIndexOf("/") + 1);
                if (!id.equals("")) {
                    startActivity(new Intent(getContext(), ProductDetailActivity.class).putExtra("ProductID", id));
                    return true;
                }
            } else if (url.contains("ProductList?")) {
                String id = url.substring(url.lastIndexOf("=") + 1);
                if (!id.equals("")) {
                    startActivity(new Intent(getContext(), ProductListActivity.class).putExtra("TypeID", id));
                    return true;
                }
            } else if (url.contains("skuid")) {
                String skuid = url.substring(url.lastIndexOf("=") + 1);
                if (!skuid.equals("")) {
                    cardOrderConfirmRequest(buyProduct(skuid));
                    return true;
                }
            } else if (url.contains("CouponList")) {
                startActivity(new Intent(getContext(), CouponActivity.class).putExtra("ProductID", "0"));
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    /**
     * 立即购买
     *
     * @param productSkuID 商品id
     */
    private String buyProduct(String productSkuID) {
        // Builds a single-item purchase, for example {"skuid":"88","count":1}. The quantity is
        // always 1.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("skuid", productSkuID);
            jsonObject.put("count", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * 商品购买确认页面
     */
    private void cardOrderConfirmRequest(String skuids) {
        NetRequest<CartOrderModel> netRequest = new NetRequest<>();
        Map<String, Object> map = new HashMap<>();
        // The JSON text from buyProduct is sent as the SkuIDs parameter of the product-to-order
        // request.
        map.put("SkuIDs", skuids);
        // The progress dialog is shown before the request, and each of the three callbacks
        // dismisses it before acting.
        progress.show();
        netRequest.queryModel(RequestConfig.PRODUCTTOORDER, CartOrderModel.class, map, new NetRequest.OnQueryModelListener<CartOrderModel>() {
            @Override
            public void success(CartOrderModel model) {
                progress.dismiss();
                // The returned order model is passed as a Serializable extra under
                // "cartOrderModel" to the confirmation screen.
                Intent intent = new Intent(getContext(), OrderConfirmActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("cartOrderModel", model);
                intent.putExtras(bundle);
                startActivity(intent);
            }

            @Override
            public void login(String msg) {
                progress.dismiss();
                gotoLogin();
            }

            @Override
            public void fail(String message) {
                progress.dismiss();
                showToast(message);
            }
        });
    }
}
