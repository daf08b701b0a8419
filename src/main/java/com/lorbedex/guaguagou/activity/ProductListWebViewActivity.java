/*
 * Shows the web page whose address comes in the "ID" extra and turns some link clicks into native
 * screens. Both shouldOverrideUrlLoading overloads match the URL by substring in a fixed else-if
 * order: product, list and coupon links open activities, skuid links post an order request, and
 * .pdf links are downloaded and shown in the PDFView in place of the WebView. The flags isFirst,
 * isError and isPDF link the client callbacks, the retry tap and onKeyDown. The downloaded file is
 * deleted when the screen is left through the back icon or an unhandled key press.
 */
package com.lorbedex.guaguagou.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.base.BaseTitleActivity;
import com.lorbedex.guaguagou.constant.RequestConfig;
import com.lorbedex.guaguagou.model.CartOrderModel;
import com.lorbedex.guaguagou.util.DeleteFileUtil;
import com.lorbedex.netrequest.DownloadUtil;
import com.lorbedex.netrequest.NetRequest;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnDrawListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductListWebViewActivity extends BaseTitleActivity implements OnDrawListener, OnPageChangeListener,
        OnLoadCompleteListener {
    private WebView webView;
    private ProgressBar progressbar;
    /**
     * Tap target that reloads url after a failed load; its click handler is set in initViews.
     */
    LinearLayout emptyLayout;
    @BindView(R.id.pdfView)
    PDFView pdfView;
    /**
     * Last downloaded PDF, kept so the file can be deleted on exit; null until a download
     * succeeds.
     */
    private File pdfFile;


    /**
     * Set after the second main-frame load error; while true, onPageFinished leaves the WebView
     * hidden. Only a tap on emptyLayout clears it.
     */
    private boolean isError = false;
    /**
     * Allows one automatic reload after the first load error; it is never set back to true, so
     * later errors go straight to the error state.
     */
    private boolean isFirst = true;

    /**
     * True while the PDFView stands in for the WebView; onKeyDown checks it before any other key
     * handling.
     */
    private boolean isPDF = false;
    /**
     * Page to load, taken from the "ID" extra; the retry paths reload this same field.
     */
    private String url = "";

    @Override
    protected void setContentLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_product_webview);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initViews() {
        webView = findViewById(R.id.webView);
        progressbar = findViewById(R.id.progressbar);
        emptyLayout = findViewById(R.id.empty_layout);
        initProgressView("请稍后");
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(webChromeClient);
        // Must be read before loadUrl below and before any retry, since all of them use this
        // field.
        url = getIntent().getStringExtra("ID");
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);//开启缩放开关
        webSettings.setDisplayZoomControls(false);//zoom缩放控件
        // LOAD_NO_CACHE makes each load fetch from the network rather than the HTTP cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setSavePassword(true);
        //自适应屏幕
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // setAcceptThirdPartyCookies exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }
        Log.d("测试webactivity", url);
        webView.loadUrl(url);
        emptyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isError = false;
                webView.loadUrl(url);
            }
        });
        // Leaving through the title bar's back icon deletes the downloaded PDF first, if one was
        // kept.
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pdfFile != null) {
                    DeleteFileUtil.delete(pdfFile.toString());
                }
                finish();
            }
        });


    }

    /**
     * One client serves every page load; newer systems call the request overload of
     * shouldOverrideUrlLoading, older ones the string overload further down.
     */
    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            Log.d("测试webactivity--new", "shouldOverrideUrlLoading: ");
            // WebResourceRequest.getUrl exists only from API 21; below that this overload goes
            // straight to the default handling.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                String urlNew = request.getUrl().toString();
                Log.d("urlLoading-new", urlNew);
                if (urlNew.contains("Product/")) {
                    String productId = urlNew.substring(urlNew.lastIndexOf("/") + 1);
                    if (!productId.equals("")) {
                        startActivity(new Intent(ProductListWebViewActivity.this, ProductDetailActivity.class)
                                .putExtra("ProductID", productId));
                        return true;
                    }
                } else if (urlNew.contains("ProductList?")) {
                    String productId = urlNew.substring(urlNew.lastIndexOf("=") + 1);
                    if (!productId.equals("")) {
                        startActivity(new Intent(ProductListWebViewActivity.this, ProductListActivity.class)
                                .putExtra("TypeID", productId));
                        return true;
                    }
                } else if (urlNew.contains("skuid?")) {
                    String skuid = urlNew.substring(urlNew.lastIndexOf("=") + 1);
                    if (!skuid.equals("")) {
                        cardOrderConfirmRequest(buyProduct(skuid));
                        return true;
                    }
                } else if (urlNew.contains("CouponList")) {
                    startActivity(new Intent(ProductListWebViewActivity.this, CouponActivity.class)
                            .putExtra("ProductID", "0"));
                    return true;
                } else if (urlNew.contains("fanhui")) {
                    finish();
                    return true;
                } else if (urlNew.contains(".pdf")) {
                    progressbar.setVisibility(View.VISIBLE);
                    DownloadUtil.get().download(urlNew, Environment.getExternalStorageDirectory() + "/woniukp/",
                            "health.pdf", new DownloadUtil.OnDownloadListener() {


                                @Override
                                public void onDownloadSuccess(File file) {

                                    // View changes are posted to the UI thread because views must
                                    // not be touched from another thread.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Keeping the file lets the exit paths delete it, and
                                            // isPDF makes the next key press return to the page.
                                            pdfFile = file;
                                            isPDF = true;
                                            progressbar.setVisibility(View.GONE);
                                            webView.setVisibility(View.GONE);
                                            pdfView.setVisibility(View.VISIBLE);
                                            // This activity is registered as the draw, page-change
                                            // and load listener, and those methods do nothing.
                                            pdfView.fromUri(Uri.fromFile(file))
                                                    .enableDoubletap(true)
                                                    .onDraw(ProductListWebViewActivity.this)
                                                    .onPageChange(ProductListWebViewActivity.this)
                                                    .enableAnnotationRendering(true)
                                                    .onLoad(ProductListWebViewActivity.this)
                                                    .enableDoubletap(true)
                                                    .swipeVertical(true).load();
                                        }
                                    });


                                }

                                @Override
                                public void onDownloading(float progress) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The float progress is truncated to an int for the
                                            // bar.
                                            progressbar.setProgress((int) progress);
                                        }
                                    });
                                }


                                @Override
                                public void onDownloadFailed(Exception e) {
                                    // Only isPDF is reset here; the views are left as they are.
                                    isPDF = false;
                                }
                            });
                    // Returning true stops the WebView from loading the PDF URL itself.
                    return true;

                }
            }

            // Unmatched links, and matched ones with an empty id, go to the default handling.
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            Log.d("测试webactivity--ssl错误", "--");
            // cancel() stops loading the page that raised the certificate error.
            handler.cancel();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            Log.d("测试webactivity--开始", "--");
            // The bar is shown at each page start and hidden again in onPageFinished.
            progressbar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Log.d("测试webactivity--结束", "--");
            // After the retry has also failed, isError keeps the WebView hidden even though this
            // callback still fires.
            if (!isError) {
                webView.setVisibility(View.VISIBLE);
            }
            progressbar.setVisibility(View.GONE);
            String webViewTitle = view.getTitle();
            Log.d("测试webactivity", "onPageFinished: " + webViewTitle);
            // The title bar keeps its earlier text when the page has no title.
            if (!TextUtils.isEmpty(webViewTitle)) {
                tv_title.setText(webViewTitle);
            }
        }

        // Deprecated error callback; it uses the same one-retry logic as the request overload
        // below.
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            Log.d("--error错误", "onReceivedError: " + errorCode);
            //加载失败的时候会回调该方法
            if (isFirst) {
                isFirst = false;
                webView.loadUrl(url);
            } else {
                isError = true;
                webView.setVisibility(View.GONE);
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // getErrorCode is only available from API 23.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Log.d("测试webactivity--error错误", "onReceivedError: " + error.getErrorCode());
            }
            // Subresource failures, such as a missing image, are ignored, so they trigger neither
            // the retry nor the error state.
            if (!request.isForMainFrame()) {
                return;
            }
            //加载失败的时候会回调该方法
            if (isFirst) {
                isFirst = false;
                webView.loadUrl(url);
            } else {
                isError = true;
                webView.setVisibility(View.GONE);
            }
        }

        // Older overload with the same mapping but a different order: ".pdf" is tested before the
        // return keyword, and "skuid" matches without "?".
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.d("测试webactivity--old", "shouldOverrideUrlLoading: ");
            // As above, "…/Product/88" opens product "88", and a trailing slash leaves the link to
            // the WebView.
            if (url.contains("Product/")) {
                String productId = url.substring(url.lastIndexOf("/") + 1);
                if (!productId.equals("")) {
                    startActivity(new Intent(ProductListWebViewActivity.this, ProductDetailActivity.class)
                            .putExtra("ProductID", productId));
                    return true;
                }
            } else if (url.contains("ProductList?")) {
                String productId = url.substring(url.lastIndexOf("=") + 1);
                if (!productId.equals("")) {
                    startActivity(new Intent(ProductListWebViewActivity.this, ProductListActivity.class)
                            .putExtra("TypeID", productId));
                    return true;
                }
            } else if (url.contains("skuid")) {
                // For "…?skuid=5" the text after the last "=" gives "5".
                String skuid = url.substring(url.lastIndexOf("=") + 1);
                if (!skuid.equals("")) {
                    cardOrderConfirmRequest(buyProduct(skuid));
                    return true;
                }
            } else if (url.contains("CouponList")) {
                startActivity(new Intent(ProductListWebViewActivity.this, CouponActivity.class)
                        .putExtra("ProductID", "0"));
                return true;
            } else if (url.contains(".pdf")) {
                progressbar.setVisibility(View.VISIBLE);
                DownloadUtil.get().download(url, Environment.getExternalStorageDirectory() + "/woniukp/",
                        "health.pdf", new DownloadUtil.OnDownloadListener() {


                            @Override
                            public void onDownloadSuccess(File file) {

                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        pdfFile = file;
                                        isPDF = true;
                                        progressbar.setVisibility(View.GONE);
                                        webView.setVisibility(View.GONE);
                                        pdfView.setVisibility(View.VISIBLE);
                                        pdfView.fromUri(Uri.fromFile(file))
                                                .enableDoubletap(true)
                                                .onDraw(ProductListWebViewActivity.this)
                                                .onPageChange(ProductListWebViewActivity.this)
                                                .enableAnnotationRendering(true)
                                                .onLoad(ProductListWebViewActivity.this)
                                                .enableDoubletap(true)
                                                .swipeVertical(true).load();
                                    }
                                });


                            }

                            @Override
                            public void onDownloading(float progress) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        progressbar.setProgress((int) progress);
                                    }
                                });


                            }


                            @Override
                            public void onDownloadFailed(Exception e) {
                                isPDF = false;
                            }
                        });
                // Returning true keeps the WebView from navigating to the PDF.
                return true;


            } else if (url.contains("fanhui")) {
                finish();
                return true;
            }

            // Every other link is left to the WebView, as in the request overload.
            return false;
        }
    };

    /**
     * The isPDF check runs before keyCode is examined, so any key pressed while the PDF shows
     * returns to the WebView and releases the PDFView with recycle().
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (isPDF) {
            isPDF = false;
            webView.setVisibility(View.VISIBLE);
            pdfView.setVisibility(View.GONE);
            pdfView.recycle();
            return true;
        }
        // The back key walks the WebView history, and the screen closes only when no history is
        // left.
        if (webView.canGoBack() && keyCode == KeyEvent.KEYCODE_BACK) {
            webView.goBack();        //后退
            return true;
        }
        // Reached when the key was not consumed above, e.g. back with no history. The file is
        // removed before the default handling, which for back finishes the activity.
        if (pdfFile != null) {
            DeleteFileUtil.delete(pdfFile.toString());
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Feeds page load progress (0 to 100) to the shared bar, which the PDF download also writes
     * to.
     */
    private WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            progressbar.setProgress(newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }
    };

    /**
     * Takes the JSON text from buyProduct and sends it under SkuIDs to PRODUCTTOORDER. The
     * progress dialog is shown first and dismissed in each outcome. Success opens
     * OrderConfirmActivity with the returned model in the bundle, login calls gotoLogin, and fail
     * shows the message.
     */
    private void cardOrderConfirmRequest(String skuId) {
        NetRequest netRequest = new NetRequest<CartOrderModel>();
        Map<String, Object> params = new HashMap<>();
        params.put("SkuIDs", skuId);
        progress.show();
        netRequest.queryModel(RequestConfig.PRODUCTTOORDER, CartOrderModel.class, params, new NetRequest.OnQueryModelListener<CartOrderModel>() {
            @Override
            public void success(CartOrderModel cartOrderModel) {
                progress.dismiss();
                Intent intent = new Intent(ProductListWebViewActivity.this, OrderConfirmActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("cartOrderModel", cartOrderModel);
                intent.putExtras(bundle);
                startActivity(intent);
            }

            @Override
            public void login(String msg) {
                progress.dismiss();
                gotoLogin();
            }

            @Override
            public void fail(String msg) {
                progress.dismiss();
                showToast(msg);
            }
        });
    }

    /**
     * Wraps one sku into a single-item order, so "42" becomes {"skuid":"42","count":1}.
     * JSONObject.put throws only for a null name or a non-finite number, neither of which is
     * passed here.
     */
    private String buyProduct(String skuId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("skuid", skuId);
            jsonObject.put("count", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * Required by OnPageChangeListener; page changes need no handling here.
     */
    @Override
    public void onPageChanged(int page, int pageCount) {

    }

    /**
     * Required by OnLoadCompleteListener; nothing happens once the PDF has loaded.
     */
    @Override
    public void loadComplete(int nbPages) {

    }

    /**
     * Releases the WebView's resources after the base class has run its own teardown.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        webView.destroy();
        webView = null;
    }

    /**
     * Required by OnDrawListener; nothing extra is drawn over the pages.
     */
    @Override
    public void onLayerDrawn(Canvas canvas, float pageWidth, float pageHeight, int displayedPage) {

    }
}
